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

    /**
     * Closes this screen; bound as the back button's click handler.
     */
    public void btnGoBack(View v) {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();

        lineType = (LinearLayout) findViewById(R.id.line_type);
        // Hidden here, once the view is found after super.initViews.
        lineType.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The pay-type buttons are handled apart from the chain below, so a click can change pay
        // type and still reach updateViews.
        if (id == R.id.btn_type_ll) {
            clearPayTypeSelection();
            btnTypeLl.setSelected(true);
        } else if (id == R.id.btn_type_kq) {
            clearPayTypeSelection();
            btnTypeKq.setSelected(true);
        }

        if (id == R.id.btn_type1) {
            changeType = 1;
            btnType1.setSelected(true);
            btnType2.setSelected(false);
            layoutType1.setVisibility(View.VISIBLE);
            layoutType2.setVisibility(View.GONE);
            calcPayAmount();
        } else if (id == R.id.btn_type2) {
            changeType = 2;
            btnType1.setSelected(false);
            btnType2.setSelected(true);
            layoutType1.setVisibility(View.GONE);
            layoutType2.setVisibility(View.VISIBLE);
            calcPayAmount();
        }

        else if (id == R.id.btn_type1_v1) {
            clearType1Selection();
            btnType1V1.setSelected(true);
            // Preset coin amounts; each pick clears the other presets and reprices.
            coinAmount = 50;

            calcPayAmount();
        } else if (id == R.id.btn_type1_v2) {
            clearType1Selection();
            btnType1V2.setSelected(true);
            coinAmount = 100;
            calcPayAmount();
        } else if (id == R.id.btn_type1_v3) {
            clearType1Selection();
            btnType1V3.setSelected(true);
            coinAmount = 200;
            calcPayAmount();
        }
        else if (id == R.id.btn_type1_v4) {
            clearType1Selection();
            btnType1V4.setSelected(true);
            coinAmount = 500;
            calcPayAmount();
        }

        else if (id == R.id.btn_subtype1) {
            layoutBankInfo.setVisibility(View.GONE);
            layoutExchange.setVisibility(View.VISIBLE);
            layoutWithdraw.setVisibility(View.GONE);
            subType = 1;
            // Subtypes 1, 3 and 5 refresh the balance line; subtype 2 does not.
            showBalance(getUserInfo());
            clearSubtypeSelection();
            resetAmountOptions();
            btnSubtype1.setSelected(true);
            calcPayAmount();
            btnSubmit.setText("确认兑换");
        } else if (id == R.id.btn_subtype2) {
            layoutBankInfo.setVisibility(View.GONE);
            layoutExchange.setVisibility(View.VISIBLE);
            layoutWithdraw.setVisibility(View.GONE);
            subType = 2;
            clearSubtypeSelection();
            resetAmountOptions();
            btnSubtype2.setSelected(true);
            calcPayAmount();
            btnSubmit.setText("确认兑换");
        } else if (id == R.id.btn_subtype3) {
            layoutBankInfo.setVisibility(View.GONE);
            layoutExchange.setVisibility(View.VISIBLE);
            layoutWithdraw.setVisibility(View.GONE);
            subType = 3;
            showBalance(getUserInfo());
            clearSubtypeSelection();
            resetAmountOptions();
            btnSubtype3.setSelected(true);
            calcPayAmount();
            btnSubmit.setText("确认兑换");
        }
        //提款
        else if (id == R.id.btn_subtype4) {
            layoutBankInfo.setVisibility(View.VISIBLE);
            layoutExchange.setVisibility(View.GONE);
            layoutWithdraw.setVisibility(View.VISIBLE);

            // The withdrawable figure shown is the user's ratio value, the same one the withdrawal
            // amount is later checked against.
            tvWithdrawable.setText(Html.fromHtml("可提现球币：" + AppUtils.wrapColorFont("red", String.valueOf(getUserInfo().getRatio()))));

            // Only a summary longer than four characters is shown, and then only its last four,
            // e.g. a 16-character value shows characters 13 to 16.
            if (getUserInfo().getSummary() != null && getUserInfo().getSummary().length() > 4) {
                tvBankInfo.setText(Html.fromHtml("提款银行：" + AppUtils.wrapColorFont("blue_guess_num", getUserInfo().getExtraInfo() + " 尾号：" + getUserInfo().getSummary().substring(getUserInfo().getSummary().length() - 4))));
            }

            subType = 4;
            clearSubtypeSelection();
            btnSubtype4.setSelected(true);
            btnSubmit.setText("确认提款");
        }


        else if (id == R.id.btn_subtype5) {
            layoutBankInfo.setVisibility(View.GONE);
            layoutExchange.setVisibility(View.VISIBLE);
            layoutWithdraw.setVisibility(View.GONE);
            subType = 5;
            showBalance(getUserInfo());
            clearSubtypeSelection();
            resetAmountOptions();
            btnSubtype5.setSelected(true);
            calcPayAmount();
            btnSubmit.setText("确认兑换");
        }

        else if (id == R.id.btn_type2_v1) {
            // Card options pair a price with a value, e.g. price 25 for value 50.
            clearType2Selection();
            btnType2V1.setSelected(true);
            cardPrice = 20;
            cardValue = 20;
            calcPayAmount();
        } else if (id == R.id.btn_type2_v2) {
            clearType2Selection();
            btnType2V2.setSelected(true);
            cardPrice = 25;
            cardValue = 50;
            calcPayAmount();
        } else if (id == R.id.btn_type2_v3) {
            clearType2Selection();
            btnType2V3.setSelected(true);
            cardPrice = 30;
            cardValue = 100;
            calcPayAmount();
        }
        else if (id == R.id.btn_type2_v4) {
            clearType2Selection();
            btnType2V4.setSelected(true);
            cardPrice = 35;
            cardValue = 500;

            calcPayAmount();
        } else if (id == R.id.line_userinfo) {
            startActivityByClass(AccountActivity.class);
        } else if (id == R.id.btn_submit1) {
            // Recharge is blocked until both names are set; an empty or null name counts as not
            // verified.
            if (getUserInfo().getNameTw() == null || getUserInfo().getNameTw().equals("") || getUserInfo().getNameCn() == null || getUserInfo().getNameCn().equals("")) {
                new DialogBuilder(this)
                        .setMessage("为确保您的交易安全\n首次充值必须进行身份认证")
                        .addButton(getStringById(R.string.ok), new ChangeIdNumberListener(this))
                        .addButton(getStringById(R.string.cancl), null).build().show();
                return;
            }

            // A custom amount replaces any preset; text that does not parse leaves payAmount at or
            // below zero and is rejected below.
            if (etCustomAmount.isSelected()) {
                coinAmount = AppUtils.parseIntSafe(etCustomAmount.getText().toString());
                calcPayAmount();
            }
            if (payAmount <= 0) {
                showToast("请输入正确的充值数量");
                return;
            }
            if (btnTypeLl.isSelected())
                submitTypeLl();
            else
                submitTypeKq();

        } else if (id == R.id.btn_submit2) {
            // Withdrawal needs both bank fields; which prompt shows depends on whether identity
            // verification was done.
            if (subType == 4 && (getUserInfo().getExtraInfo() == null || getUserInfo().getExtraInfo().equals("") || getUserInfo().getSummary() == null || getUserInfo().getSummary().equals(""))) {
                //如果姓名为空说明未进行身份认证操作
                if (getUserInfo().getNameTw() == null || getUserInfo().getNameTw().equals(""))
                    AppUtils.showDialogOk(this, "请先进行身份认证操作", new ChangeIdNumberRetryListener(this));
                else
                    AppUtils.showDialogOk(this, "请先绑定银行卡信息", new BindBankCardListener(this));
            } else {
                if (subType == 4) {
                    payAmount = AppUtils.parseIntSafe(etWithdrawAmount.getText().toString());
                    if (payAmount <= 0) {
                        showToast("请输入正确的提款金额");
                        return;
                    }

                    // Withdrawals are checked in order: positive, at least 100, then not above the
                    // withdrawable ratio.
                    if (payAmount < 100) {
                        showToast("提款金额至少100元");
                        return;
                    }

                    if (payAmount > getUserInfo().getRatio()) {
                        showToast("球币不足");
                        return;
                    }

                }

                // Nothing is sent here; the listener acts only after the user confirms.
                AppUtils.showDialogOk(this, "您确定要" + (subType == 4 ? "提款" : "兑换球币") + "吗？", new ChangeRetryListener(this));
            }
        }

        // Runs after every click except the early returns above.
        updateViews();
    }

    @Override
    protected void showBalance(TeamStanding ts) {
        // The colour comes from the current theme; %s is filled with the score text.
        String text = "球币:<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">%s</font>";
        text = String.format(text, ts.getScoreText());
        tvBalance.setText(Html.fromHtml(text));
    }
}
