/*
 * Runs the exchange and withdrawal screen on top of the library's ChangeActivity. One onClick
 * handles every button and works on the inherited fields type, subType, amount, scoreAmount,
 * coinAmount and money. Selection buttons set these fields, mark their button as selected and call
 * refreshAmount. The two submit buttons check the current user's identity, bank data and amounts
 * before a request or dialog starts.
 */
package com.almerex.bigdata.activity.guess;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

/**
 * 兑换球币
 * <p/>
 */
@SuppressWarnings("unused")
public class ChangeActivity extends com.garvavio.mobile.score.activity.guess.ChangeActivity {


    private LinearLayout lineType;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();

        lineType = (LinearLayout) findViewById(R.id.line_type);
        // The row is hidden right after it is looked up, in the same setup step.
        lineType.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The pay-type buttons are handled apart from the chain below, so a click can change pay
        // type and still reach focusTitle.
        if (id == R.id.btn_type_ll) {
            clearPayTypeSelection();
            llTypeButton.setSelected(true);
        } else if (id == R.id.btn_type_kq) {
            clearPayTypeSelection();
            kqTypeButton.setSelected(true);
        }

        // Only one of type1Layout and type2Layout is visible at a time, and type records which;
        // refreshAmount then recalculates for the new type.
        if (id == R.id.btn_type1) {
            type = 1;
            type1Button.setSelected(true);
            type2Button.setSelected(false);
            type1Layout.setVisibility(View.VISIBLE);
            type2Layout.setVisibility(View.GONE);
            refreshAmount();
        } else if (id == R.id.btn_type2) {
            type = 2;
            type1Button.setSelected(false);
            type2Button.setSelected(true);
            type1Layout.setVisibility(View.GONE);
            type2Layout.setVisibility(View.VISIBLE);
            refreshAmount();
        }

        else if (id == R.id.btn_type1_v1) {
            // The type-1 presets set amount to 50, 100, 200 or 500. Clearing first leaves exactly
            // one preset button selected.
            clearType1Selection();
            type1V1Button.setSelected(true);
            amount = 50;

            refreshAmount();
        } else if (id == R.id.btn_type1_v2) {
            clearType1Selection();
            type1V2Button.setSelected(true);
            amount = 100;
            refreshAmount();
        } else if (id == R.id.btn_type1_v3) {
            clearType1Selection();
            type1V3Button.setSelected(true);
            amount = 200;
            refreshAmount();
        }
        else if (id == R.id.btn_type1_v4) {
            clearType1Selection();
            type1V4Button.setSelected(true);
            amount = 500;
            refreshAmount();
        }

        else if (id == R.id.btn_subtype1) {
            // Subtypes 1, 2, 3 and 5 share the exchange layout, hide the withdrawal layout and
            // message, and relabel the submit button. Subtype 2 skips the showBalance call that
            // the others make.
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);
            subType = 1;
            showBalance(getCurrentUser());
            clearSubtypeSelection();
            updateType2Labels();
            subtype1Button.setSelected(true);
            refreshAmount();
            submit2Button.setText("确认兑换");
        } else if (id == R.id.btn_subtype2) {
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);
            subType = 2;
            clearSubtypeSelection();
            updateType2Labels();
            subtype2Button.setSelected(true);
            refreshAmount();
            submit2Button.setText("确认兑换");
        } else if (id == R.id.btn_subtype3) {
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);
            subType = 3;
            showBalance(getCurrentUser());
            clearSubtypeSelection();
            updateType2Labels();
            subtype3Button.setSelected(true);
            refreshAmount();
            submit2Button.setText("确认兑换");
        }
        //提款
        else if (id == R.id.btn_subtype4) {
            // Subtype 4 swaps in the withdrawal layout and shows the user's ratio value in red as
            // the amount that can be withdrawn.
            txMsgView.setVisibility(View.VISIBLE);
            duihuanLayout.setVisibility(View.GONE);
            tixianLayout.setVisibility(View.VISIBLE);

            canGetView.setText(Html.fromHtml("可提现球币：" + AppUtils.wrapColorFont("red", String.valueOf(getCurrentUser().getRatio()))));

            // Only a summary longer than four characters is shown, cut to its last four, so
            // "abcdefgh" shows "efgh". A shorter or null summary leaves bankView as it was.
            if (getCurrentUser().getSummary() != null && getCurrentUser().getSummary().length() > 4) {
                bankView.setText(Html.fromHtml("提款银行：" + AppUtils.wrapColorFont("blue_guess_num", getCurrentUser().getExtraInfo() + " 尾号：" + getCurrentUser().getSummary().substring(getCurrentUser().getSummary().length() - 4))));
            }

            // Unlike the exchange subtypes, this path calls neither updateType2Labels nor
            // refreshAmount, because the amount is typed into tixianEdit at submit time.
            subType = 4;
            clearSubtypeSelection();
            subtype4Button.setSelected(true);
            submit2Button.setText("确认提款");
        }


        else if (id == R.id.btn_subtype5) {
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);
            subType = 5;
            showBalance(getCurrentUser());
            clearSubtypeSelection();
            updateType2Labels();
            subtype5Button.setSelected(true);
            refreshAmount();
            submit2Button.setText("确认兑换");
        }

        else if (id == R.id.btn_type2_v1) {
            // Each type-2 preset sets a pair of scoreAmount and coinAmount: (20,20), (25,50),
            // (30,100) and (35,500).
            clearType2Selection();
            type2V1Button.setSelected(true);
            scoreAmount = 20;
            coinAmount = 20;
            refreshAmount();
        } else if (id == R.id.btn_type2_v2) {
            clearType2Selection();
            type2V2Button.setSelected(true);
            scoreAmount = 25;
            coinAmount = 50;
            refreshAmount();
        } else if (id == R.id.btn_type2_v3) {
            clearType2Selection();
            type2V3Button.setSelected(true);
            scoreAmount = 30;
            coinAmount = 100;
            refreshAmount();
        }
        else if (id == R.id.btn_type2_v4) {
            clearType2Selection();
            type2V4Button.setSelected(true);
            scoreAmount = 35;
            coinAmount = 500;

            refreshAmount();
        } else if (id == R.id.line_userinfo) {
            startActivityByClass(AccountActivity.class);
        } else if (id == R.id.btn_submit1) {
            // A first recharge needs both nameTw and nameCn non-empty. Otherwise the user is
            // offered identity verification through ChangeIdNumberListener, and nothing is
            // submitted.
            if (getCurrentUser().getNameTw() == null || getCurrentUser().getNameTw().equals("") || getCurrentUser().getNameCn() == null || getCurrentUser().getNameCn().equals("")) {
                new DialogBuilder(this)
                        .setMessage("为确保您的交易安全\n首次充值必须进行身份认证")
                        .addButton(getStringById(R.string.ok), new ChangeIdNumberListener(this))
                        .addButton(getStringById(R.string.cancl), null).build().show();
                return;
            }

            // A custom amount replaces any preset; text that does not parse leaves money at or
            // below zero and is rejected below.
            if (otherEdit.isSelected()) {
                amount = AppUtils.parseIntSafe(otherEdit.getText().toString());
                refreshAmount();
            }
            if (money <= 0) {
                showToast("请输入正确的充值数量");
                return;
            }
            // Only the ll pay type sends the in-app change request; the kq type, or no pay type
            // selected, goes to online payment.
            if (llTypeButton.isSelected())
                sendChangeRequest();
            else
                startOnlinePay();

        } else if (id == R.id.btn_submit2) {
            // A withdrawal needs bank data in extraInfo and summary. When it is missing, an empty
            // nameTw sends the user to identity verification first, and only then to bank binding.
            if (subType == 4 && (getCurrentUser().getExtraInfo() == null || getCurrentUser().getExtraInfo().equals("") || getCurrentUser().getSummary() == null || getCurrentUser().getSummary().equals(""))) {
                //如果姓名为空说明未进行身份认证操作
                if (getCurrentUser().getNameTw() == null || getCurrentUser().getNameTw().equals(""))
                    AppUtils.showDialogOk(this, "请先进行身份认证操作", new ChangeIdNumberRetryListener(this));
                else
                    AppUtils.showDialogOk(this, "请先绑定银行卡信息", new BindBankCardListener(this));
            } else {
                if (subType == 4) {
                    // The withdrawal amount is checked in order: it must be positive, at least
                    // 100, and not above the user's ratio. So 100 passes when the ratio is 100 or
                    // more, and 150 against a ratio of 120 fails with "球币不足".
                    money = AppUtils.parseIntSafe(tixianEdit.getText().toString());
                    if (money <= 0) {
                        showToast("请输入正确的提款金额");
                        return;
                    }

                    if (money < 100) {
                        showToast("提款金额至少100元");
                        return;
                    }

                    if (money > getCurrentUser().getRatio()) {
                        showToast("球币不足");
                        return;
                    }

                }

                // Nothing is sent here: the dialog's OK listener, ChangeRetryListener, carries on
                // once the user confirms. The wording depends on whether subType is 4.
                AppUtils.showDialogOk(this, "您确定要" + (subType == 4 ? "提款" : "兑换球币") + "吗？", new ChangeRetryListener(this));
            }
        }

        // Every click ends here, except the submit paths that returned early after a failed check
        // or a dialog.
        focusTitle();
    }

    @Override
    protected void showBalance(TeamStanding ts) {
        // The colour comes from the "text_remarkable5" theme entry, and String.format puts the
        // score text into the %s inside the font tag.
        String text = "球币:<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">%s</font>";
        text = String.format(text, ts.getScoreText());
        myMsgView.setText(Html.fromHtml(text));
    }
}
