/*
 * Personal-center screen. onCreate binds the views, makes this activity the click listener for
 * every tappable area, and creates a controller. On each resume the controller registers this
 * activity as AccountHelper's result callback and the header is filled from the current user.
 * Account results then arrive in onRequestResult, which fills the header or handles an expired
 * login. The share path runs shareApp, then onShareWebPrepared, where the storage permission is
 * checked before sharing. Permission results come back on request code 12.
 */
package com.almerex.bigdata.activity.user;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.activity.guess.RegistActivity;
import com.almerex.bigdata.activity.more.AboutWebsiteActivity;
import com.almerex.bigdata.activity.more.FeedbackActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.util.helper.PermissionHelper;

import java.util.List;

/**
 * 个人中心
 */
public class UserCenterActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Storage permission that onShareWebPrepared checks before sharing.
     */
    final private String[] permissions={
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    protected RelativeLayout adLayout;
    protected RelativeLayout shareLayout;
    protected TextView moneyNumView;
    protected TextView authView;
    protected ImageButton bountyButton;
    protected TextView introView;
    protected Button loginButton;
    protected Button registerButton;
    protected LinearLayout loginLayout;
    protected RelativeLayout userMsgLayout;
    protected SimpleDraweeView userIconView;
    protected TextView userNameView;
    protected TextView titleView;
    protected TextView listenView;
    protected TextView goodView;
    protected TextView recommNumView;
    protected TextView attNumView;
    protected TextView fansNumView;
    protected RelativeLayout moneyLayout;
    protected RelativeLayout listenRecordLayout;
    protected RelativeLayout authLayout;
    protected RelativeLayout feedbackLayout;
    protected RelativeLayout aboutLayout;

    /**
     * Created in onCreate; refreshUserInfo, called from onResume, uses it, which is safe because
     * onResume always follows onCreate.
     */
    private UserCenterController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.usercenter_layout);
        initViews();
        bindClickListeners();
        controller = new UserCenterController();
        controller.setActivity(this);

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to the foreground, so the header reflects the account state after
        // login, register or profile screens close.
        refreshUserInfo();
    }

    private void initViews(){
        // anchorView is not declared in this class; this assigns the inherited field.
        anchorView = (LinearLayout)findViewById(R.id.umain_layout);
        introView = (TextView)findViewById(R.id.intr_view);
        bountyButton = (ImageButton) findViewById(R.id.bounty_btn);
        loginButton = (Button)findViewById(R.id.user_login_btn);
        registerButton = (Button)findViewById(R.id.user_regis_btn);
        loginLayout = (LinearLayout)findViewById(R.id.user_login_layout);
        userMsgLayout = (RelativeLayout)findViewById(R.id.user_msg_layout);
        userIconView = (SimpleDraweeView)findViewById(R.id.usericon_view);
        userNameView = (TextView) findViewById(R.id.user_name_view);
        titleView = (TextView)findViewById(R.id.title_view);
        listenView = (TextView)findViewById(R.id.listen_view);
        goodView = (TextView)findViewById(R.id.good_view);
        recommNumView = (TextView)findViewById(R.id.recomm_num_view);
        attNumView = (TextView)findViewById(R.id.att_num_view);
        fansNumView = (TextView)findViewById(R.id.fans_num_view);
        moneyNumView = (TextView)findViewById(R.id.meony_num_view);
        authView = (TextView)findViewById(R.id.auth_view);
        moneyLayout = (RelativeLayout)findViewById(R.id.meony_btn);
        listenRecordLayout = (RelativeLayout)findViewById(R.id.listen_rc_btn);
        authLayout = (RelativeLayout)findViewById(R.id.auth_btn);
        feedbackLayout = (RelativeLayout)findViewById(R.id.feedback_btn);
        aboutLayout = (RelativeLayout)findViewById(R.id.about_btn);
        shareLayout = (RelativeLayout)findViewById(R.id.share_btn);
        adLayout = (RelativeLayout)findViewById(R.id.ad_btn);
    }

    private void bindClickListeners(){
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        recommNumView.setOnClickListener(this);
        attNumView.setOnClickListener(this);
        fansNumView.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        listenRecordLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        userMsgLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        bountyButton.setOnClickListener(this);
        adLayout.setOnClickListener(this);
    }

    /**
     * Three cases. With a logged-in user, the header is filled immediately. With no user but a
     * remembered account, a loading dialog shows and the header waits for onRequestResult. With
     * neither, the logged-out header is shown.
     */
    private void refreshUserInfo(){
        if(AccountHelper.getCurrentUser() == null){
            if(AccountHelper.hasRememberedAccount(this)){
                showRefreshLoading();
                // No updateUserInfo call here; the loading dialog stays until onRequestResult
                // dismisses it and fills the header.
                controller.setCallback(this);
            } else {
                updateUserInfo((ScoreInfo) null);
            }
        } else {
            controller.setCallback(this);
            updateUserInfo(AccountHelper.getCurrentUser());
        }
    }

    @Override
    public void onClick(View v){
        // Only the register branch fills a bundle; the other launches pass null extras.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.recomm_num_view:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, MyRecommActivity.class, null, false);
                }
                break;
            case R.id.att_num_view:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, MyAttActivity.class, null, false);
                }
                break;
            case R.id.fans_num_view:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, MyFanActivity.class, null, false);
                }
                break;
            case R.id.user_msg_layout:
                // Unlike the other protected entries, a logged-out tap here does nothing and shows
                // no login prompt.
                if (AccountHelper.getCurrentUser() != null)
                    MainApplication.acquireWakeLock().startActivity(this, EditUserMsgActivity.class, null, false);
                break;
            case R.id.bounty_btn:
                if (AccountHelper.getCurrentUser() == null){
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, BountyDetailsActivity.class,null, false);
                }
                break;
            case R.id.user_login_btn:
                MainApplication.acquireWakeLock().startActivity(this, LoginActivity.class, null, false);
                break;
            case R.id.user_regis_btn:
                bundle = new Bundle();
                // RegistActivity receives ftype 2 as its only extra.
                bundle.putInt("ftype", 2);
                MainApplication.acquireWakeLock().startActivity(this, RegistActivity.class, bundle, false);
                break;
            case R.id.meony_btn:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, MoneyRechargeActivity.class, null, false);
                }
                break;
            case R.id.listen_rc_btn:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    MainApplication.acquireWakeLock().startActivity(this, ListenerRecordActivity.class, null, false);
                }
                break;
            case R.id.auth_btn:
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                }else{
                    // Opens the auth screen only when score is empty and count is neither 1 nor 2.
                    // For example, score "" with count 0 opens it, while score "" with count 1
                    // does nothing.
                    if(AccountHelper.getCurrentUser().getScore().equals("") &&
                            AccountHelper.getCurrentUser().getCount() != 1 &&
                            AccountHelper.getCurrentUser().getCount() != 2)
                        MainApplication.acquireWakeLock().startActivity(this, UserAuthActivity.class, null, false);
                }
                break;
            case R.id.feedback_btn:
                MainApplication.acquireWakeLock().startActivity(this, FeedbackActivity.class, null, false);
                break;
            case R.id.share_btn:
                shareApp();
                break;
            case R.id.about_btn:
                MainApplication.acquireWakeLock().startActivity(this, AboutWebsiteActivity.class, null, false);
                break;
            case R.id.ad_btn:
                // Launched with a plain Intent, not the application helper, carrying the legal URL
                // and the type "ad_statement".
                Intent i = new Intent();
                i.putExtra("url", ServerUrls.getLegalUrl());
                i.putExtra("type", "ad_statement");
                i.setClass(this, WebViewActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null for a null context. Otherwise it asks ActivityManager for running tasks with a
     * limit of 1, whatever maxNum holds.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(Context context, int maxNum) {
        if(context != null){
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfoList = activityManager.getRunningTasks( 1);
            return tasksInfoList;
        }
        return null;
    }

    /**
     * Builds a share view from fixed title, text and link, then shows the share banner through
     * inherited methods.
     */
    protected void shareApp() {
        String title = "彩票必备-赛果数据通";
        String content = "专业的数据分析预测，专家推荐尽在赛果数据通";
        String url = "http://m.scoreapp.example/app/";

        View web = createShareView(title, content, url);
        ShowShareBanner(web);

        // After the banner is shown, a broadcast with action and boolean extra both named
        // "SETPPOWINBGACTION" is sent with the value true.
        Intent intent=new Intent();
        intent.setAction("SETPPOWINBGACTION");
        intent.putExtra("SETPPOWINBGACTION",true);
        sendBroadcast(intent);
    }
    /**
     * Null shows the logged-out header: login buttons visible, user block hidden, counts as "-",
     * and money, auth and intro hidden. A user fills the avatar, counts, name, title, balance,
     * auth label and intro.
     */
    public void updateUserInfo(ScoreInfo user){
        if(user == null){
            // A fixed placeholder address is loaded as the avatar when nobody is logged in.
            Uri imageUri = Uri.parse("http://www.xx.com");
            userIconView.setImageURI(imageUri);
            loginLayout.setVisibility(View.VISIBLE);
            userMsgLayout.setVisibility(View.GONE);
            recommNumView.setText(Html.fromHtml("<font color='red'>-</font><br><font color='#666666'>推荐</font>"));
            attNumView.setText(Html.fromHtml("<font color='red'>-</font><br><font color='#666666'>关注</font>"));
            fansNumView.setText(Html.fromHtml("<font color='red'>-</font><br><font color='#666666'>粉丝</font>"));
            moneyNumView.setVisibility(View.GONE);
            authView.setVisibility(View.GONE);
            introView.setVisibility(View.GONE);
        } else {
            // getCode holds the avatar address, the same value AvatarUploadHandler overwrites
            // after a successful upload.
            Uri imageUri = Uri.parse(user.getCode());
            userIconView.setImageURI(imageUri);
            moneyNumView.setVisibility(View.VISIBLE);
            authView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            userMsgLayout.setVisibility(View.VISIBLE);
            // Each count is a red number over a grey label; getCorner, getCard and getRed feed the
            // three labels in order.
            recommNumView.setText(Html.fromHtml("<font color='red'>" + user.getCorner() + "</font><br><font color='#666666'>推荐</font>"));
            attNumView.setText(Html.fromHtml("<font color='red'>" + user.getCard() + "</font><br><font color='#666666'>关注</font>"));
            fansNumView.setText(Html.fromHtml("<font color='red'>" + user.getRed() + "</font><br><font color='#666666'>粉丝</font>"));
            userNameView.setText(user.getNameShort());
            // An empty score hides the title and both listen/good lines; a non-empty score shows
            // them with the score as the title.
            if(user.getScore().equals("")) {
                titleView.setVisibility(View.GONE);
                listenView.setVisibility(View.GONE);
                goodView.setVisibility(View.GONE);
            } else {
                listenView.setVisibility(View.VISIBLE);
                goodView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(user.getScore());
                listenView.setText(Html.fromHtml("<font>收听: </font><font color='red'>" + user.getYellow() + "</font>"));
                goodView.setText(Html.fromHtml("<font>好评: </font><font color='red'>" + user.getHandicap() + "</font>"));
            }
            moneyNumView.setText(user.getHalfScore() + "球币");
            // The auth label has three outcomes. Non-empty score with count 2 reads as verified.
            // Empty score with count 1 reads as in progress. Every other pair reads as unverified.
            // Both non-verified branches hide listen/good again, so score "A" with count 1 ends
            // with those lines hidden even though they were just made visible.
            if(!user.getScore().equals("") && user.getCount() == 2) {
                authView.setText("已认证");
            } else if(user.getScore().equals("") && user.getCount() == 1){
                authView.setText("认证中");
                listenView.setVisibility(View.GONE);
                goodView.setVisibility(View.GONE);
            } else {
                authView.setText("未认证");
                listenView.setVisibility(View.GONE);
                goodView.setVisibility(View.GONE);
            }
            introView.setVisibility(View.VISIBLE);
            String str = "";
            // An empty intro falls back to " -" so the label never ends up blank.
            if(!user.getOdds().equals(""))
                str = user.getOdds();
            else
                str = " -";
            introView.setText(Html.fromHtml("<font color='#000000'>简介：</font><font color='#A3A3A3'>" + str + "</font>"));
        }
    }

    @Override
    public void onRequestResult(String apiName, String retId, String requestJson, int calledAPIType, String message, String requestKey) {
        dismissLoadingDialog();
        if(apiName.equals("100")){
            ScoreInfo info = AccountHelper.parseCurrentUser(requestJson);
            // A parse that yields null is reported through showErrorMessage with the code and
            // retId instead of clearing the header.
            if(info != null){
                updateUserInfo(info);
            } else {
                showErrorMessage(apiName, retId);
            }
        } else if(apiName.equals("109")){
            // For code "109" the server-provided retId is the message; for "101" a fixed string
            // resource is used instead.
            onLoginExpired(retId);
        } else if(apiName.equals("101")){
            onLoginExpired(getString(R.string.ulogin_msg));
        }
    }

    @Override
    public void onShareWebPrepared(UMWeb web) {
        // Without the storage permission, a "SETPERMISSIONSACTION" broadcast is sent and nothing
        // is shared on this call. With it, the share popup closes and the web content goes to the
        // QQ platform using the inherited shareListener.
        if(!PermissionHelper.getInstance().hasPermissions(this,this,permissions)) {
            Intent intent=new Intent();
            intent.setAction("SETPERMISSIONSACTION");
            sendBroadcast(intent);
        } else {
            dismissSharePopup();
            new ShareAction(UserCenterActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int permissionPropertyId, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 12 is handled. An empty or null denied list shows no dialog.
        switch (permissionPropertyId) {
            case 12:
                // permissions here is the method parameter, which hides the field of the same
                // name.
                String[] deniedPermissions = PermissionHelper.getInstance().getDeniedPermissions(permissions, grantResults);
                String permission = "";
                if ((deniedPermissions != null) && (deniedPermissions.length > 0)) {
                    for(String p : deniedPermissions){
                        // If storage shows up in the list getDeniedPermissions returns, the
                        // settings dialog is shown. Otherwise the generic prompt is shown with
                        // that list.
                        if("android.permission.WRITE_EXTERNAL_STORAGE".equals(p))
                            permission += "存储空间权限,";
                    }

                    // Each denied storage entry appends its label and a comma. One storage denial
                    // gives a message ending in that label plus ",".
                    if (!permission.equals("")) {
                        showSettingsDialog(this, "需要您手动去开放" + permission + "才能使用该功能", false);
                    } else {
                        showPermissionPromptDialog(this, "需要开放一些权限才能使用该功能", deniedPermissions);
                    }
                }
                break;
        }
    }
}
