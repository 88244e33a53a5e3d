/*
 * Shows another user's profile and their recommendations, and passes the user's actions to an
 * OtherUserSoundPresenter. The presenter is created in onCreate only after initViews, so every
 * view field is already assigned when it is bound to the activity. The public methods (setLoading,
 * showMessage12, showUserInfo, setContentVisible, showRecommendLoading) are not called in this
 * class; each one only switches between the profile or list views and a message view. Tab clicks,
 * follow and push toggles, sharing, pull-up and scroll-to-bottom all go to the presenter, and
 * sharing ends in onShareWebPrepared.
 */
package com.almerex.bigdata.activity.user;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.model.TitleInfo;
import com.almerex.bigdata.util.helper.PermissionHelper;
import com.almerex.bigdata.widget.CustomizeScrollView;

public class OtherUserActivity extends AppBaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,CustomizeScrollView.ScrollBottomListener {
    /**
     * Created and bound in onCreate; every click, refresh and load-more action goes through it.
     */
    private OtherUserSoundPresenter dataHelper;

    protected LinearLayout userInfoLayout;
    protected SimpleDraweeView avatarView;
    protected TextView headerTitleView;
    protected TextView messageView;
    protected TextView userNameView;
    protected TextView userTitleView;
    protected TextView fansView;
    protected TextView listenView;
    protected TextView goodView;
    protected TextView introView;
    protected Button attentionButton;
    protected Button pushButton;
    protected Button newRecommendButton;
    protected Button historyRecommendButton;
    protected ImageButton recShareButton;
    protected PullToRefreshListView pullListView;
    protected CustomizeScrollView scrollView;
    protected LinearLayout listViewLayout;
    /**
     * Inflated with no parent, so it is not attached to any layout here.
     */
    protected View loadMoreView;
    protected TextView recommendMsgView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can only be requested before
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otheruseractivity_layout);
        initViews();

        dataHelper = new OtherUserSoundPresenter();
        dataHelper.bind(this);
    }

    public void btnGoBack(View view) {
        this.finish();
    }

    private void initViews() {
        // anchorView is not declared in this class; it is set here from the layout root.
        anchorView = (LinearLayout) findViewById(R.id.umain_layout);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        avatarView = (SimpleDraweeView) findViewById(R.id.usericon_view);
        headerTitleView = (TextView) findViewById(R.id.title_txt_view);
        messageView = (TextView) findViewById(R.id.msg_textview);
        userNameView = (TextView) findViewById(R.id.user_name_view);
        userTitleView = (TextView) findViewById(R.id.title_view);
        fansView = (TextView) findViewById(R.id.fans_view);
        listenView = (TextView) findViewById(R.id.listen_view);
        goodView = (TextView) findViewById(R.id.good_view);
        introView = (TextView) findViewById(R.id.inter_txtview);
        recommendMsgView = (TextView) findViewById(R.id.recmsg_textview);
        attentionButton = (Button) findViewById(R.id.att_btn);
        pushButton = (Button) findViewById(R.id.ts_btn);
        newRecommendButton = (Button) findViewById(R.id.newrec_btn);
        historyRecommendButton = (Button) findViewById(R.id.hisrec_btn);
        recShareButton = (ImageButton) findViewById(R.id.rec_share_btn);
        scrollView= (CustomizeScrollView) findViewById(R.id.scrolview_layout);
        listViewLayout = (LinearLayout) findViewById(R.id.listview_layout);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
        // Reaching the bottom of the scroll view triggers onScrollBottom, which loads the next
        // page.
        scrollView.setScrollBottomListener(this);
        // A language value of 0 picks the first title spelling; any other value picks the second.
        if (ThemeUtils.getInstance().getLanguage() == 0) {
            headerTitleView.setText("他的推荐");
        } else {
            headerTitleView.setText("他的推薦");
        }

//绑定
        newRecommendButton.setSelected(true);
        attentionButton.setOnClickListener(this);
        newRecommendButton.setOnClickListener(this);
        historyRecommendButton.setOnClickListener(this);
        recShareButton.setOnClickListener(this);
        pushButton.setOnClickListener(this);

    }



    /**
     * Switches between the loading state and the normal state: while loading, the profile block is
     * hidden and the message view shows the loading text; otherwise the profile block is shown and
     * the message view is hidden.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // 加载态
            userInfoLayout.setVisibility(View.GONE);
            messageView.setText(getResources().getString(R.string.loading));
            messageView.setVisibility(View.VISIBLE);
        } else {
            // 正常态
            userInfoLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
    }


    // 显示空态
    public void showMessage12(String message) {
        userInfoLayout.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both tabs so that exactly one can be selected again right after.
     */
    private void resetTabSelection() {
        this.newRecommendButton.setSelected(false);
        this.historyRecommendButton.setSelected(false);
    }


    /**
     * Fills the profile header from info. Each count is drawn through Html.fromHtml as a plain
     * label followed by the number in red; for example, a fan count of 12 shows the label and then
     * a red "12".
     */
    public void showUserInfo(TitleInfo info){
        Uri avatarUri = Uri.parse(info.getAvatarUrl());
        avatarView.setImageURI(avatarUri);
        userNameView.setText(info.getNickname());
        userTitleView.setText(info.getLevel());
        fansView.setText(Html.fromHtml("<font>粉丝:</font>" + "<font color='red'>" + info.getFansCount() + "</font>"));
        listenView.setText(Html.fromHtml("<font>收听:</font>" + "<font color='red'>" + info.getFollowCount() + "</font>"));
        goodView.setText(Html.fromHtml("<font>好评:</font>" + "<font color='red'>" + info.getGoodCount() + "</font>"));
        introView.setVisibility(View.VISIBLE);
        String intro="";
        // An empty description shows " -", so the intro line is never blank.
        if(!info.getDescription().equals("")){
            intro=info.getDescription();
        }else{
            intro=" -";
        }
        introView.setText(Html.fromHtml("<font color='#000000'>简介：</font>" + "<font color='#A3A3A3'>" + intro + "</font>"));
        // A user who is already followed gets the filled style with white text; otherwise the
        // button gets the outlined style with secondary text. The push button below follows the
        // same rule.
        if(info.isAttended()){
            attentionButton.setText(getResString(R.string.btnatt_c));
            attentionButton.setTextColor(Color.WHITE);
            attentionButton.setBackgroundResource(R.drawable.lsw_integral_button_bg_up);
        }else{
            attentionButton.setText(getResString(R.string.btnatt_a));
            attentionButton.setTextColor(getResources().getColor(R.color.text_secondary));
            attentionButton.setBackgroundResource(R.drawable.xxx_button_bg_up);
        }
        if(info.isPushEnabled()){
            pushButton.setText(getResString(R.string.btnpush_c));
            pushButton.setTextColor(Color.WHITE);
            pushButton.setBackgroundResource(R.drawable.lsw_integral_button_bg_up);
        }else{
            pushButton.setText(getResString(R.string.btnpush_a));
            pushButton.setTextColor(getResources().getColor(R.color.text_secondary));
            pushButton.setBackgroundResource(R.drawable.xxx_button_bg_up);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the list rows after the base class has torn down.
        listViewLayout.removeAllViews();
    }

    /**
     * true shows the scroll list and hides the message view; false hides the list and shows the
     * no-data text.
     */
    public void setContentVisible(boolean isHaveRecommend){
        if(isHaveRecommend){
            recommendMsgView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }else{
            recommendMsgView.setText(getResString(R.string.tvNoData));
            recommendMsgView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    public void showRecommendLoading(){
        recommendMsgView.setText(getResString(R.string.loading));
        recommendMsgView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

        // The follow and push toggles need a logged-in user, and without one a login prompt is
        // shown. Both tab buttons reset the selection and stop any playback before the presenter
        // reloads, so audio from the old list does not keep playing.
        switch (view.getId()) {
            case R.id.att_btn:
                if (AccountHelper.getCurrentUser() != null) {
                    dataHelper.toggleAttention();
                } else {
                    showLoginPrompt();
                }

                break;
            case R.id.rec_share_btn:
                dataHelper.shareItem();
                break;
            case R.id.newrec_btn:
                resetTabSelection();

                stopAllPlayback();
                newRecommendButton.setSelected(true);
                // The new tab calls refresh, while the history tab below calls reloadAll.
                dataHelper.refresh();
                break;
            case R.id.hisrec_btn:
                resetTabSelection();
                stopAllPlayback();
                historyRecommendButton.setSelected(true);
                dataHelper.reloadAll();
                break;
            case R.id.ts_btn:
                if (AccountHelper.getCurrentUser() != null) {
                    dataHelper.toggleListenSubscribe();
                } else {
                    showLoginPrompt();
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pull-up and reaching the scroll bottom both ask the presenter for the next page.
        dataHelper.loadNextPage();
    }


    @Override
    public void onScrollBottom() {
        Log.d("vvt","go");
        dataHelper.loadNextPage();
    }

    /**
     * Checked before sharing to QQ.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onShareWebPrepared(UMWeb web) {

        if (!PermissionHelper.getInstance().hasPermissions(this, this, storagePermissions)) {
            showPermissionPromptDialog(this, "需要开放一些权限才能使用该功能", storagePermissions);
            return;
        }

        dismissSharePopup();
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }
}
