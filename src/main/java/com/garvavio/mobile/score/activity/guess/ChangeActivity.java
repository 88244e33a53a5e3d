/*
 * Runs a two-mode funds screen for the logged-in user. Mode 1 recharges a preset amount (50, 100,
 * 200 or 500) or one typed into otherEdit, paying either through RankLoader or through an
 * online-payment page opened in WebViewActivity. Mode 2 has five sub-modes: 1, 2, 3 and 5 exchange
 * a chosen package, and 4 withdraws the amount typed into tixianEdit after bank and balance
 * checks. Clicks update the shared selection fields, refreshAmount turns them into money and the
 * cost labels, and the submit paths read money. Server replies come back through onRequestResult,
 * keyed by status and tag.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.data.request.RankLoader;
import com.garvavio.mobile.score.data.request.ReportLoader;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.widget.DialogBuilder;

@LoginRequired
public class ChangeActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    TextView titleView;
    ImageView avatarView;
    protected Button llTypeButton;
    protected Button kqTypeButton;
    protected TextView userNameView;
    protected TextView myMsgView;
    protected TextView canGetView;
    protected TextView bankView;
    protected TextView txMsgView;
    RankLoader rankLoader;
    protected LinearLayout type1Layout;
    protected LinearLayout type2Layout;
    protected LinearLayout duihuanLayout;
    protected LinearLayout tixianLayout;
    RelativeLayout userInfoLayout;

    protected Button type1Button;
    protected Button type2Button;
    protected Button type1V1Button;
    protected Button type1V2Button;
    protected Button type1V3Button;
    protected Button type1V4Button;
    protected Button submit1Button;
    protected Button subtype1Button;
    protected Button subtype2Button;
    protected Button subtype3Button;
    protected Button subtype4Button;
    protected Button subtype5Button;
    protected Button type2V1Button;
    protected Button type2V2Button;
    protected Button type2V3Button;
    protected Button type2V4Button;
    protected Button submit2Button;


    protected EditText otherEdit;
    protected EditText tixianEdit;
    TextView needMoneyView;
    TextView needCountView;

    /**
     * Screen mode, 1 or 2, set by btn_type1 and btn_type2.
     */
    protected int type = 1;
    /**
     * Sub-mode 1 to 5 inside mode 2; sendChangeRequest maps it to a request kind.
     */
    protected int subType = 1;
    /**
     * Mode-1 recharge amount; the default 50 matches type1V1Button, which initDefaultSelection
     * marks selected.
     */
    protected int amount = 50;
    /**
     * Mode-2 package price used for every sub-mode except 2, which uses coinAmount instead; both
     * defaults of 20 match type2V1Button.
     */
    protected int scoreAmount = 20;
    protected int coinAmount = 20;
    /**
     * Amount actually submitted. refreshAmount sets it from amount, scoreAmount or coinAmount, and
     * the withdrawal path of onClick overwrites it with the typed value.
     */
    protected int money = 0;

    /**
     * Time of the last keystroke in otherEdit (OtherTextWatcher); ChangeHandler reads it.
     */
    long lastTime = 0;

    /**
     * Created during field initialization with this activity; onPause removes its pending
     * messages.
     */
    Handler changeHandler = new ChangeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_charge_change);

        // Views must be looked up first because initDefaultSelection and refreshAmount write to
        // them; refreshAmount then sets money to 50 for the default mode 1.
        initViews();
        initDefaultSelection();

        refreshAmount();
        rankLoader = new RankLoader();

        // With no current user only a message is shown and no click listener is attached, so the
        // screen stays inert; onResume, which runs after onCreate, then finishes it.
        if (AccountHelper.getCurrentUser() == null) {
            showMessage("请先登录");
        } else {
            userNameView.setText(AccountHelper.getCurrentUser().getUserName());
            AppUtils.loadImage(avatarView, AccountHelper.getCurrentUser().getAvatarUrl());
            showBalance(getUserInfo());
            userInfoLayout.setOnClickListener(this);

            type1Button.setOnClickListener(this);
            type2Button.setOnClickListener(this);

            type1V1Button.setOnClickListener(this);
            type1V2Button.setOnClickListener(this);
            type1V3Button.setOnClickListener(this);
            type1V4Button.setOnClickListener(this);

            subtype1Button.setOnClickListener(this);
            subtype2Button.setOnClickListener(this);
            subtype3Button.setOnClickListener(this);
            subtype4Button.setOnClickListener(this);
            subtype5Button.setOnClickListener(this);

            type2V1Button.setOnClickListener(this);
            type2V2Button.setOnClickListener(this);
            type2V3Button.setOnClickListener(this);
            type2V4Button.setOnClickListener(this);
            submit1Button.setOnClickListener(this);
            submit2Button.setOnClickListener(this);

            llTypeButton.setOnClickListener(this);
            kqTypeButton.setOnClickListener(this);

            otherEdit.addTextChangedListener(new OtherTextWatcher(this));
            otherEdit.setOnFocusChangeListener(new OtherFocusListener(this));

            // Sent only after all listeners are attached; replies arrive in onRequestResult.
            new RequestSender().sendType6(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including a return from another screen, so the activity closes
        // whenever no current user exists.
        if (AccountHelper.getCurrentUser() == null) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued messages with this what code are dropped, so the handler gets none of them while
        // the screen is paused.
        if (changeHandler.hasMessages(1501061133)) {
            changeHandler.removeMessages(1501061133);
        }
    }

    /**
     * Looks up every view from guess_charge_change; it must run after setContentView and before
     * any other method touches a view field.
     */
    protected void initViews() {
        txMsgView = (TextView) findViewById(R.id.tv_tx_msg);
        titleView = (TextView) findViewById(R.id.tvTitle);
        userInfoLayout = (RelativeLayout) findViewById(R.id.line_userinfo);
        type1Layout = (LinearLayout) findViewById(R.id.line_type1);
        type2Layout = (LinearLayout) findViewById(R.id.line_type2);
        duihuanLayout = (LinearLayout) findViewById(R.id.line_duihuan);
        tixianLayout = (LinearLayout) findViewById(R.id.line_tixian);
        tixianEdit = (EditText) findViewById(R.id.tb_tixian);

        type1Button = (Button) findViewById(R.id.btn_type1);
        type2Button = (Button) findViewById(R.id.btn_type2);

        type1V1Button = (Button) findViewById(R.id.btn_type1_v1);
        type1V2Button = (Button) findViewById(R.id.btn_type1_v2);
        type1V3Button = (Button) findViewById(R.id.btn_type1_v3);
        type1V4Button = (Button) findViewById(R.id.btn_type1_v4);
        submit1Button = (Button) findViewById(R.id.btn_submit1);

        subtype1Button = (Button) findViewById(R.id.btn_subtype1);
        subtype2Button = (Button) findViewById(R.id.btn_subtype2);
        subtype3Button = (Button) findViewById(R.id.btn_subtype3);
        subtype4Button = (Button) findViewById(R.id.btn_subtype4);
        subtype5Button = (Button) findViewById(R.id.btn_subtype5);

        type2V1Button = (Button) findViewById(R.id.btn_type2_v1);
        type2V2Button = (Button) findViewById(R.id.btn_type2_v2);
        type2V3Button = (Button) findViewById(R.id.btn_type2_v3);
        type2V4Button = (Button) findViewById(R.id.btn_type2_v4);
        submit2Button = (Button) findViewById(R.id.btn_submit2);

        otherEdit = (EditText) findViewById(R.id.et_other);

        needMoneyView = (TextView) findViewById(R.id.tv_needmoney);
        needCountView = (TextView) findViewById(R.id.tv_needcount);

        avatarView = (ImageView) findViewById(R.id.img_user);
        userNameView = (TextView) findViewById(R.id.tv_username);
        myMsgView = (TextView) findViewById(R.id.tv_mymsg);
        canGetView = (TextView) findViewById(R.id.tv_canget);
        bankView = (TextView) findViewById(R.id.tv_bank);

        llTypeButton = (Button) findViewById(R.id.btn_type_ll);
        kqTypeButton = (Button) findViewById(R.id.btn_type_kq);
    }

    private void initDefaultSelection() {
        // Marks the defaults that match the initial field values: mode 1, the 50 button, sub-mode
        // 1, the first mode-2 package and the first pay method.
        type1Button.setSelected(true);
        type1V1Button.setSelected(true);
        subtype1Button.setSelected(true);
        type2V1Button.setSelected(true);
        llTypeButton.setSelected(true);
        focusTitle();
    }

    protected void focusTitle() {
        // The title takes focus so focus leaves the edit fields; onClick calls this after each
        // click that does not return early.
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_type_ll) {
            // Pay-method buttons are exclusive: both are cleared, then the tapped one is selected.
            // submit1 reads llTypeButton.isSelected() to choose the payment path.
            clearPayTypeSelection();
            llTypeButton.setSelected(true);
        } else if (id == R.id.btn_type_kq) {
            clearPayTypeSelection();
            kqTypeButton.setSelected(true);
        } else if (id == R.id.btn_type1) {
            // Switching mode only swaps the visible layout and recomputes money; the selections
            // inside each layout are kept.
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
        } else if (id == R.id.btn_type1_v1) {
            // clearType1Selection also deselects otherEdit, so picking a preset stops a typed
            // amount from being used at submit.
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
        } else if (id == R.id.btn_type1_v4) {
            clearType1Selection();
            type1V4Button.setSelected(true);
            amount = 500;

            refreshAmount();
        } else if (id == R.id.btn_subtype1) {
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);

            subType = 1;
            showBalance(getUserInfo());

            clearSubtypeSelection();
            // Runs after subType is assigned because it reads subType to choose the labels.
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
            showBalance(getUserInfo());

            clearSubtypeSelection();
            updateType2Labels();

            subtype3Button.setSelected(true);

            refreshAmount();
            submit2Button.setText("确认兑换");
        } else if (id == R.id.btn_subtype4) {
            // Withdrawal shows the withdrawal layout and does not call refreshAmount, so money
            // keeps its previous value until submit2 reads tixianEdit.
            txMsgView.setVisibility(View.VISIBLE);
            duihuanLayout.setVisibility(View.GONE);
            tixianLayout.setVisibility(View.VISIBLE);

            canGetView.setText(Html.fromHtml("可提现球币：" + AppUtils.wrapColorFont("red", String.valueOf(getUserInfo().getRatio()))));
            // The bank line is set only when the account has more than 4 characters, and shows the
            // bank name plus the last four, e.g. "6222001234" gives "1234".
            if (getUserInfo().getBankAccount() != null && getUserInfo().getBankAccount().length() > 4)
                bankView.setText(Html.fromHtml("提款银行：" + AppUtils.wrapColorFont("blue_guess_num", getUserInfo().getBankName() + " 尾号：" +
                        getUserInfo().getBankAccount().substring(getUserInfo().getBankAccount().length() - 4))));

            subType = 4;
            clearSubtypeSelection();
            subtype4Button.setSelected(true);

            submit2Button.setText("确认提款");
        } else if (id == R.id.btn_subtype5) {
            txMsgView.setVisibility(View.GONE);
            duihuanLayout.setVisibility(View.VISIBLE);
            tixianLayout.setVisibility(View.GONE);

            subType = 5;
            showBalance(getUserInfo());

            clearSubtypeSelection();
            updateType2Labels();

            subtype5Button.setSelected(true);

            refreshAmount();
            submit2Button.setText("确认兑换");
        } else if (id == R.id.btn_type2_v1) {
            clearType2Selection();
            type2V1Button.setSelected(true);

            scoreAmount = 20;
            coinAmount = 20;

            refreshAmount();
        } else if (id == R.id.btn_type2_v2) {
            clearType2Selection();
            type2V2Button.setSelected(true);

            // Each package sets both prices; refreshAmount uses coinAmount for sub-mode 2 and
            // scoreAmount otherwise, so this button yields 50 or 25.
            scoreAmount = 25;
            coinAmount = 50;

            refreshAmount();
        } else if (id == R.id.btn_type2_v3) {
            clearType2Selection();
            type2V3Button.setSelected(true);

            scoreAmount = 30;
            coinAmount = 100;

            refreshAmount();
        } else if (id == R.id.btn_type2_v4) {
            clearType2Selection();
            type2V4Button.setSelected(true);

            scoreAmount = 35;
            coinAmount = 500;

            refreshAmount();
        } else if (id == R.id.line_userinfo) {
            startActivityByClass(AccountActivity.class);
        } else if (id == R.id.btn_submit1) {
            // Recharge is refused until both ID number and real name are non-empty; the dialog's
            // OK button goes to ConfirmDialogListener.
            if (getUserInfo().getIdNumber() == null || getUserInfo().getIdNumber().equals("") || getUserInfo().getRealName() == null || getUserInfo().getRealName().equals("")) {
                new DialogBuilder(this).setMessage("为确保您的交易安全\n首次充值必须进行身份认证").addButton(getStringById(R.string.ok),
                        new ConfirmDialogListener(this)).addButton(getStringById(R.string.cancl), null).build().show();
                return;
            }
            // A selected otherEdit means the typed amount replaces the preset; refreshAmount
            // copies it into money when type is 1.
            if (otherEdit.isSelected()) {
                amount = AppUtils.parseIntSafe(otherEdit.getText().toString());

                refreshAmount();
            }

            // Rejects zero or negative money, e.g. a typed "0" gives amount 0 and money 0.
            if (money <= 0) {
                showToast("请输入正确的充值数量");
                return;
            }
            if (llTypeButton.isSelected()) {
                sendChangeRequest();
            } else {
                startOnlinePay();
            }
        } else if (id == R.id.btn_submit2) {
            // A withdrawal needs both bank name and account. If either is missing, the dialog
            // points to bank binding when an ID number exists, otherwise to identity verification.
            if (subType == 4 && (getUserInfo().getBankName() == null || getUserInfo().getBankName().equals("") || getUserInfo().getBankAccount() == null || getUserInfo().getBankAccount().equals(""))) {
                if (getUserInfo().getIdNumber() != null && !getUserInfo().getIdNumber().equals("")) {
                    AppUtils.showDialogOk(this, "请先绑定银行卡信息", new BindBankClickListener(this));
                } else {
                    AppUtils.showDialogOk(this, "请先进行身份认证操作", new IdentityVerifyListener(this));
                }
            } else {
                if (subType == 4) {
                    // Checks run in order: positive, at least 100, not above getRatio(). For
                    // example, 150 with a ratio of 120 fails the last check.
                    money = AppUtils.parseIntSafe(tixianEdit.getText().toString());
                    if (money <= 0) {
                        showToast("请输入正确的提款金额");
                        return;
                    } else if (money < 100) {
                        showToast("提款金额至少100元");
                        return;
                    } else if (money > getUserInfo().getRatio()) {
                        showToast("球币不足");
                        return;
                    }
                }

                // Any case that passes the checks asks for confirmation first; the wording depends
                // on whether subType is 4, and ChangeConfirmListener handles the answer.
                AppUtils.showDialogOk(this, "您确定要" + (subType == 4 ? "提款" : "兑换球币") + "吗？",
                        new ChangeConfirmListener(this));
            }
        }

        focusTitle();
    }

    /**
     * Has an empty body here; it is called with the user info on start, after a tag-6 reply and on
     * several sub-mode switches.
     */
    protected void showBalance(final TeamStanding user) {

    }

    public void sendChangeRequest() {
        // This local shadows the type field and holds the request kind, not the screen mode; the
        // initial 3 is always overwritten below.
        int type = 3;
        showProgress();

        // Mode 1 maps to 11. In mode 2, sub-modes 1, 3, 4 and 5 map to 2, 3, 4 and 5, and sub-mode
        // 2 falls through to 1.
        if (this.type == 1) {
            type = 11;
        } else {
            if (subType == 1) {
                type = 2;
            } else if (subType == 3) {
                type = 3;
            } else if (subType == 4) {
                type = 4;
            } else if (subType == 5) {
                type = 5;
            } else {
                type = 1;
            }
        }
        LogUtil.e("kind: " + type + ",money: " + money);

        rankLoader.loadRank(this, this, type, money);
    }

    protected void startOnlinePay() {
        // The ASP.NET_SessionId cookie value is read at call time and put into the query string
        // next to money and payMethod.
        String session = HttpUtil.getCookie("ASP.NET_SessionId");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("type", "kqpay");
        // WebViewActivity receives the page address in the "url" extra and "kqpay" in the "type"
        // extra.
        intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/DepositOnline.aspx?payMethod=bill99&PayMoney="
                + money + "&sessionid=" + session + "&from=1");
        startActivity(intent);
    }

    protected void clearPayTypeSelection() {
        llTypeButton.setSelected(false);
        kqTypeButton.setSelected(false);
    }

    protected void clearType1Selection() {
        type1V1Button.setSelected(false);
        type1V2Button.setSelected(false);
        type1V3Button.setSelected(false);
        type1V4Button.setSelected(false);
        // otherEdit's selected state is the flag submit1 reads to decide whether to parse the
        // typed amount.
        otherEdit.setSelected(false);
    }

    protected void clearType2Selection() {
        type2V1Button.setSelected(false);
        type2V2Button.setSelected(false);
        type2V3Button.setSelected(false);
        type2V4Button.setSelected(false);
    }

    protected void updateType2Labels() {
        // Labels follow the price refreshAmount will use: 20/50/100/500 (the coinAmount values)
        // for sub-mode 2, otherwise 20/25/30/35 (the scoreAmount values).
        type2V1Button.setText("￥20元");
        type2V2Button.setText(subType == 2 ? "￥50元" : "￥25元");
        type2V3Button.setText(subType == 2 ? "￥100元" : "￥30元");
        type2V4Button.setText(subType == 2 ? "￥500元" : "￥35元");
    }

    protected void clearSubtypeSelection() {
        subtype1Button.setSelected(false);
        subtype2Button.setSelected(false);
        subtype3Button.setSelected(false);
        subtype4Button.setSelected(false);
        subtype5Button.setSelected(false);
    }

    protected void refreshAmount() {
        // In sub-mode 2, money and the shown count are both coinAmount. Other sub-modes charge
        // scoreAmount but show scoreAmount times ScoreApplication.scoreRate as the needed points.
        // Sub-mode 4 also lands in that else branch.
        if (type == 2) {
            String tip;
            int count;
            if (subType == 2) {
                tip = "所需球币：";
                money = coinAmount;
                count = coinAmount;
            } else {
                // Default label for sub-mode 1; sub-modes 3 and 5 replace it.
                String scoreName = "竞猜分";
                money = scoreAmount;
                count = ScoreApplication.scoreRate * scoreAmount;
                if (subType == 3) {
                    scoreName = "积分";
                } else if (subType == 5) {
                    scoreName = "滚盘分";
                }
                tip = "所需" + scoreName + "：";
            }
            needCountView.setText(Html.fromHtml(tip + "<font color=\"" + AppUtils.getColorHex("guess_needcount") + "\">" + count + "</font>"));
        } else {
            // Mode 1: money equals amount, e.g. the 200 button gives money 200.
            money = amount;

            needMoneyView.setText(Html.fromHtml("应付金额：<font color=\"" + AppUtils.getColorHex("guess_needcount") + "\">" + amount + "</font> 元"));
        }
    }

    @Override
    public void onRequestResult(String url, String result, String format, int tag, String rand, String key) {
        super.onRequestResult(url, result, format, tag, rand, key);

        // Replies may arrive after the activity is destroyed, and then nothing is done.
        if (!isActivityDestroyed()) {
            // Status "100" shows the result text first, then the tag picks any extra work; tag 11
            // has none.
            if (url.equals("100")) {
                showResultMessage(result);

                if (tag == 11) {

                } else if (tag == 6) {
                    // The -1 limit keeps trailing empty fields, so the count stays stable. At
                    // least 14 fields are needed before index 2 (draws) and index 11 (coin
                    // balance) are read.
                    String[] strs = format.split("\\^", -1);

                    if (strs.length >= 14) {
                        getUserInfo().setDraws(AppUtils.parseIntSafe(strs[2]));
                        getUserInfo().setCoinBalance(AppUtils.parseFloatSafe(strs[11]));

                        showBalance(getUserInfo());
                    }
                } else if (tag == 21) {
                    // For tag 21 the format argument carries the token that BindUserActivity reads
                    // from its "token" extra.
                    Intent lamIntent = new Intent();
                    lamIntent.putExtra("token", format);
                    lamIntent.setClass(this, BindUserActivity.class);
                    startActivity(lamIntent);
                }
            } else if (url.equals("106")) {
                // An empty result gives the dialog a null message instead of an empty one; OK goes
                // to OpenManagerListener.
                new DialogBuilder(this).setMessage(result.equals("") ? null : result).addButton(getStringById(R.string.ok),
                        new OpenManagerListener(this)).build().show();
            } else if (url.equals("107")) {
                // Status "107" starts a new ReportLoader request with the account type and the
                // RSA-encrypted team name, showing progress first.
                showProgress();
                String userName = AppUtils.rsaEncrypt(this, getUserInfo().getTeamName());
                new ReportLoader().loadPair(this, String.valueOf(getUserInfo().getAccountType()), userName);
            } else {
                handleError(url, result);
            }
        }
    }

    /**
     * Builds the handler around this activity; the field initializer below calls it once per
     * instance, before onCreate.
     */
    private Handler createPaymentHandler() {
        return new PaymentResultHandler(this);
    }

    private Handler paymentHandler = createPaymentHandler();
}
