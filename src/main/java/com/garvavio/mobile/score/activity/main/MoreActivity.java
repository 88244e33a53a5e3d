/*
 * Builds the "more" menu page: onCreate finds the views, attaches the click listeners, fills in
 * the user and subscription area, and then requests the pay configuration. updateView switches
 * rows and labels by client type, login state and remaining subscription days, and it can run
 * again after an activity result or after a server response changes the user. Server answers
 * arrive in onRequestResult and are routed by response code, tag and tag name. onConfigChanged
 * either finishes a pending version check or refreshes the promotion row.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ConfigCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.data.request.ItemLoader;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.widget.DialogBuilder;

/**
 * 更多菜单页
 */
public class MoreActivity extends BaseActivity implements ConfigCallback {

    TextView shareView;
    TextView adView;
    TextView finalScoreView;
    TextView weeklyScoreView;
    TextView settingView;
    TextView feedbackView;
    TextView aboutView;
    TextView umengView;
    TextView updateTextView;
    TextView exitView;
    TextView jianSoftView;
    protected Button loginButton;
    protected Button logoutButton;
    protected RelativeLayout userLine;
    protected TextView usernameView;
    protected TextView userInfoView;
    protected ImageView userAvatar;
    protected TextView chargeView;
    protected LinearLayout hideAdLine;
    protected LinearLayout oddsLine;
    protected Button hideAdButton;
    protected Button oddsButton;
    protected TextView hideAdLeftView;
    protected TextView oddsLeftView;
    protected TextView hideAdMsgView;
    protected TextView oddsMsgView;
    protected LinearLayout shareLine;
    protected LinearLayout adLine;
    protected LinearLayout finalScoreLine;
    protected LinearLayout weeklyScoreLine;
    protected LinearLayout settingLine;
    protected LinearLayout feedbackLine;
    protected LinearLayout aboutLine;
    protected LinearLayout umengLine;
    protected LinearLayout jianSoftLine;
    protected LinearLayout updateLine;
    protected LinearLayout exitLine;
    protected ItemLoader itemLoader;
    /**
     * When true, the next onConfigChanged handles the config as the answer to a version check and
     * then clears the flag. When false, that call only refreshes the ad line.
     */
    public boolean versionCheckPending = false;
    /**
     * Filled from the third and fourth "$$"-separated fields of the LoadPayConfig response. They
     * stay 0 until that response arrives.
     */
    int hideAdPrice = 0;
    int oddsPrice = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_more);
        itemLoader = new ItemLoader();
        initViews();
        bindClickListeners();
        updateView();
        loadPayConfig();
    }

    /**
     * The tag name "LoadPayConfig" is how onRequestResult recognises this response. The itemLoader
     * passed to setCache is created in onCreate before this call.
     */
    public void loadPayConfig() {
        (new ParsedRequestTask(this, 0, "LoadPayConfig", "",
                ServerUrls.buildConfigKindUrl("24")
        )).setCache(itemLoader, 120L, true).execute(new String[0]);
    }

    protected void initViews() {
        shareLine = (LinearLayout) findViewById(R.id.line_share);
        adLine = (LinearLayout) findViewById(R.id.line_ad);
        finalScoreLine = (LinearLayout) findViewById(R.id.line_finalscore);
        weeklyScoreLine = (LinearLayout) findViewById(R.id.line_weeklyscore);
        settingLine = (LinearLayout) findViewById(R.id.line_setting);
        feedbackLine = (LinearLayout) findViewById(R.id.line_feedback);
        aboutLine = (LinearLayout) findViewById(R.id.line_about);
        umengLine = (LinearLayout) findViewById(R.id.line_umeng);
        jianSoftLine = (LinearLayout) findViewById(R.id.line_jiansoft);
        updateLine = (LinearLayout) findViewById(R.id.line_update);
        exitLine = (LinearLayout) findViewById(R.id.line_exit);
        adView = (TextView) findViewById(R.id.tv_ad);
        finalScoreView = (TextView) findViewById(R.id.tv_finalscore);
        weeklyScoreView = (TextView) findViewById(R.id.tv_weeklyscore);
        settingView = (TextView) findViewById(R.id.tv_setting);
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        shareView = (TextView) findViewById(R.id.tv_share);
        aboutView = (TextView) findViewById(R.id.tv_about);
        umengView = (TextView) findViewById(R.id.tv_umeng);
        updateTextView = (TextView) findViewById(R.id.tv_update);
        exitView = (TextView) findViewById(R.id.tv_exit);
        jianSoftView = (TextView) findViewById(R.id.tv_jiansoft);
        loginButton = (Button) findViewById(R.id.btn_login);
        logoutButton = (Button) findViewById(R.id.btn_out);
        userLine = (RelativeLayout) findViewById(R.id.line_user);
        userAvatar = (ImageView) findViewById(R.id.img_user);
        usernameView = (TextView) findViewById(R.id.tv_username);
        userInfoView = (TextView) findViewById(R.id.tv_userinfo);
        chargeView = (TextView) findViewById(R.id.tv_charge);
        hideAdLine = (LinearLayout) findViewById(R.id.line_hidead);
        oddsLine = (LinearLayout) findViewById(R.id.line_odds);
        hideAdLeftView = (TextView) findViewById(R.id.tv_hidead_left);
        hideAdMsgView = (TextView) findViewById(R.id.tv_msg_hidead);
        oddsLeftView = (TextView) findViewById(R.id.tv_odds_left);
        oddsMsgView = (TextView) findViewById(R.id.tv_msg_odds);
        hideAdButton = (Button) findViewById(R.id.btn_hidead);
        oddsButton = (Button) findViewById(R.id.btn_odds);
    }

    protected void updateView() {
        // With client type 3, the final-score and weekly rows are shown above the settings row,
        // which gets the middle background. For any other type those rows are hidden, so the
        // settings row takes the top background.
        if (ScoreApplication.clientType != 3) {
            finalScoreLine.setVisibility(View.GONE);
            weeklyScoreLine.setVisibility(View.GONE);
            AppUtils.setBackgroundByMode(settingLine, R.drawable.more_item_top_color, R.drawable.more_item_top_color_skin_yj);
        } else {
            finalScoreLine.setVisibility(View.VISIBLE);
            weeklyScoreLine.setVisibility(View.VISIBLE);
            AppUtils.setBackgroundByMode(settingLine, R.drawable.more_item_middle_color, R.drawable.more_item_top_color_skin_yj);
        }
        // The promotion-software row follows the same MatchEntry.shouldShowPrompt check that
        // updateAdLine uses.
        umengLine.setVisibility(MatchEntry.shouldShowPrompt() ? View.VISIBLE : View.GONE);
        TeamStanding user = getCurrentUser();
        // With no user, both subscription buttons show the "开通" label and hide their
        // remaining-days text.
        if (user == null) {
            loginButton.setVisibility(View.VISIBLE);
            userLine.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            hideAdLeftView.setVisibility(View.GONE);
            hideAdButton.setText("开通");
            oddsLeftView.setVisibility(View.GONE);
            oddsButton.setText("开通");
        } else {
            loginButton.setVisibility(View.GONE);
            userLine.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            userAvatar.setOnClickListener(new MoreManagerClickListener(this));
            AppUtils.loadImage(userAvatar, ApiHosts.getConfiguredDataHost() + user.getLogoUrl());
            usernameView.setText(user.getTeamName());
            // The coin balance is wrapped in a font tag so that Html.fromHtml can give it its own
            // colour, separate from the label.
            String userInfo = "我的球币：" + "<font color=\"" + AppUtils.getColorHex("red_guess_num") + "\">" + user.getScoreText() + "</font>";
            userInfoView.setText(Html.fromHtml(userInfo));
            // A count of -1 means no remaining days are shown and the first label is used.
            // Otherwise, for example, a count of 5 shows "剩余5天" and the renew label "续费".
            if (user.getCardCount() == -1) {
                hideAdLeftView.setVisibility(View.GONE);
                hideAdButton.setText("开通");
            } else {
                hideAdLeftView.setVisibility(View.VISIBLE);
                hideAdLeftView.setText("剩余" + user.getCardCount() + "天");
                hideAdButton.setText("续费");
            }
            if (user.getGoalCount() == -1) {
                oddsLeftView.setVisibility(View.GONE);
                oddsButton.setText("开通");
            } else {
                oddsLeftView.setVisibility(View.VISIBLE);
                oddsLeftView.setText("剩余" + user.getGoalCount() + "天");
                oddsButton.setText("续费");
            }
        }
        // The ad line is refreshed on every updateView call, including the ones after purchases.
        updateAdLine();
    }

    protected void bindClickListeners() {
        finalScoreLine.setOnClickListener(new MoreFinalScoreClickListener(this));
        weeklyScoreLine.setOnClickListener(new MoreWeeklyScheduleClickListener(this));
        shareLine.setOnClickListener(new MoreRefreshClickListener(this));
        settingLine.setOnClickListener(new MoreSettingClickListener(this));
        feedbackLine.setOnClickListener(new MoreFeedbackClickListener(this));
        aboutLine.setOnClickListener(new MoreAboutClickListener(this));
        umengLine.setOnClickListener(new MoreUmengClickListener(this));
        jianSoftLine.setOnClickListener(new MoreFriendSoftClickListener(this));
        updateLine.setOnClickListener(new MoreUpdateClickListener(this));
        exitLine.setOnClickListener(new MoreActionClickListener(this));
        loginButton.setOnClickListener(new MoreLoginClickListener(this));
        logoutButton.setOnClickListener(new MoreLogoutClickListener(this));
        chargeView.setOnClickListener(new MoreChangeClickListener(this));
        userLine.setOnClickListener(new MoreAccountClickListener(this));
        hideAdButton.setOnClickListener(new MoreCoinClickListener(this));
        oddsButton.setOnClickListener(new MoreCoinRechargeClickListener(this));
    }

    @Override
    public void registerActionReceiver() {
        finalScoreView.setText(getStringById(R.string.btnMoreFinish));
        // The same view is labelled with the next-day text for client type 3 and with the weekly
        // text for other client types.
        weeklyScoreView.setText(getStringById(ScoreApplication.clientType == 3 ? R.string.btnMoreNextDay : R.string.btnMoreWeek));
        settingView.setText(getStringById(R.string.btnMoreSetting));
        feedbackView.setText(getStringById(R.string.btnMoreFeedback));
        shareView.setText(getStringById(R.string.btnMoreShare));
        aboutView.setText(getStringById(R.string.btnMoreAbout));
        umengView.setText(getStringById(R.string.btnMoreSoft));
        updateTextView.setText(getStringById(R.string.btnMoreUpdate));
        exitView.setText(getStringById(R.string.btnMoreExit));
        jianSoftView.setText(getStringById(R.string.btnJianSoft));
    }

    @Override
    public void onConfigChanged() {
        if (versionCheckPending) {
            dismissLoadingDialog();
            // A version check needs index 3 of the server config. Without it, nothing is shown,
            // but the pending flag is still cleared.
            if (ScoreApplication.serverConfig != null && ScoreApplication.serverConfig.length > 3) {
                // A failed AppUtils.isValidText check on the version entry shows a timeout toast.
                // Any other value is passed to checkVersion with false.
                if (!AppUtils.isValidText(ScoreApplication.serverConfig[3])) {
                    ToastUtil.show(this, ResourceUtil.getString(this, R.string.alertOverTime));
                } else {
                    checkVersion(ScoreApplication.serverConfig[3], false);
                }
            }
            versionCheckPending = false;
        } else {
            updateAdLine();
        }
    }

    protected void updateAdLine() {
        // Config entry 10 is split on "^" with limit -1, which keeps trailing empty fields. With
        // at least 4 fields, field 0 is drawn in red and field 1 in black, and all fields go to
        // the click listener. With fewer fields, the row is shown but its text and listener are
        // not set here.
        if (MatchEntry.shouldShowPrompt() && !ScoreApplication.serverConfig[10].equals("")) {
            adLine.setVisibility(View.VISIBLE);
            String[] parts = ScoreApplication.serverConfig[10].split("\\^", -1);
            if (parts.length >= 4) {
                adView.setText(Html.fromHtml("<font color=\"" + AppUtils.getColorHex("red") + "\">"
                        + parts[0] + "</font><font color=\"" + AppUtils.getColorHex("black") + "\">"
                        + parts[1] + "</font>"));
                adLine.setOnClickListener(new MoreAlertClickListener(this, parts));
            }
        } else {
            adLine.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook with no behaviour in this class.
     */
    public void onExtraRefresh() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2014 re-renders the user area. Other results are ignored.
            case 2014:
                updateView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestResult(String code, String message, String data, int tag, String tagName, String requestData) {
        super.onRequestResult(code, message, data, tag, tagName, requestData);
        // When consumeResponseFlag returns true, the whole response is skipped.
        if (!consumeResponseFlag()) {
            // Code "102" opens a two-button dialog. The confirm button is handled by
            // MoreChangeDialogListener, and the "返回" button has no listener.
            if (code.equals("102")) {
                (new DialogBuilder(this)).setMessage(message)
                        .addButton(getStringById(R.string.ok), new MoreChangeDialogListener(this))
                        .addButton("返回", null).build().show();
            } else if (code.equals("100")) {
                // For code "100", the server message is always shown before the tag-specific
                // handling below.
                showSimpleAlert(message);
                String[] coinParts;
                if (tag == 22) {
                    // Tag 22 data is "score^count". For example, "120.5^30" sets the score to
                    // 120.5 and the goal count, shown as the odds days, to 30. The view is then
                    // re-rendered.
                    coinParts = data.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setScore(AppUtils.parseDoubleSafe(coinParts[0]));
                        getCurrentUser().setGoalCount(AppUtils.parseIntSafe(coinParts[1]));
                    }
                    updateView();
                } else if (tagName.equals("LoadPayConfig")) {
                    // The data is split on the literal "$$". Fields 0 and 1 are the two message
                    // texts and fields 2 and 3 are the prices, and all four are used only when at
                    // least four fields exist.
                    String[] rawParts = data.split("\\$\\$", -1);
                    if (rawParts.length >= 4) {
                        hideAdMsgView.setText(rawParts[0]);
                        hideAdMsgView.setVisibility(View.VISIBLE);
                        oddsMsgView.setText(rawParts[1]);
                        oddsMsgView.setVisibility(View.VISIBLE);
                        hideAdPrice = AppUtils.parseIntSafe(rawParts[2]);
                        oddsPrice = AppUtils.parseIntSafe(rawParts[3]);
                    }
                } else if (tagName.equals("UserDone_Default") && tag == 27) {
                    coinParts = data.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setScore(AppUtils.parseDoubleSafe(coinParts[0]));
                        getCurrentUser().setCardCount(AppUtils.parseIntSafe(coinParts[1]));
                    }
                    updateView();
                }
            } else {
                // Any code other than "100" or "102" goes to the shared error display.
                showErrorMessage(code, message);
            }
        }
    }
}
