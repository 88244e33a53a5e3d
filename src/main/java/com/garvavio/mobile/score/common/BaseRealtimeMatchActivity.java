/*
 * Shared base for the live score list screens of each sport, chosen by
 * ScoreApplication.clientType. initStores takes the application's list loader and its stores and
 * applies the saved level filter, bindViews finds the views and hides those the sport does not
 * use, and onCode wires the header buttons. requestRealtimeData starts a load whose outcome comes
 * back through onResult or onLoadResult. Those callbacks reset the loading flags, record the time
 * and show data, an empty message or an error. A handler drives the timed refresh and follow
 * checks, and the client popup switches the sport by resetting stores and broadcasting the change.
 */
package com.garvavio.mobile.score.common;

import com.braviro.livescorelibrary.util.ToastUtil;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.MatchEntry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseRealtimeMatchActivity extends BaseActivity implements ListCallback, RealtimeMatchListener {

    /**
     * Handles the timed refresh, follow check and delayed follow refresh messages scheduled below.
     */
    protected final Handler refreshHandler2 = new MatchMessageHandler(this);
    public MatchListManager scoreLevelStore;
    public ImageView backViewButton;
    public int defaultYear = 2016;
    protected MatchListLoader realtimeService;
    protected MatchStore zqStore;
    protected MatchStore lqStore;
    protected ImageView refreshButton;
    protected Button clientTypeButton;
    protected Button backButton;
    protected Button selectButton;
    protected Button selectButton2;
    protected Button manageButton;
    protected Button tabRealtime;
    protected Button tabResult;
    protected Button tabSchedule;
    protected Button tabGoing;
    protected Button tabFollow;
    protected Button tabDatabase;
    protected TextView msgView;
    protected TextView followCountView;
    protected PullToRefreshListView listView = null;
    protected LinearLayout mainContainer;
    protected boolean followSaved = false;
    /**
     * Set by requestRealtimeData and cleared at the start of onResult.
     */
    protected boolean loading = false;
    protected boolean followLoading = false;
    protected boolean resultPending = false;
    protected boolean firstLoad = true;
    protected long lastLoadTime = 0;
    protected long lastFollowLoadTime = 0;
    /**
     * Milliseconds between timed refreshes of the live list, ten minutes by default.
     */
    protected long refreshInterval = 600000;
    public boolean backViewVisible = false;

    // Lets the client type listeners reach the private switchClient
    static void access$3300(BaseRealtimeMatchActivity activity, int newClientType) {
        activity.switchClient(newClientType);
    }

    protected void sendDelayedFollowRefresh() {
        // Asks for a follow refresh one second later.
        this.refreshHandler2.sendEmptyMessageDelayed(1501061128, 1000);
    }

    protected void onLoadStart() {
    }

    protected void onCode2() {
    }

    /**
     * Each filter button gets its own listener carrying the status filter to apply.
     */
    protected void bindClickAction(Button button, MatchStatusFilter filterType) {
        button.setOnClickListener(new MatchFilterListener(this, filterType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onTabClick() {
    }

    /** Shows which status tab is selected; each sport's screen draws its own tabs. */
    protected void isMenuShowing() {
    }

    protected void scheduleRefresh3() {
        Message msg = new Message();
        msg.what = 1501061113;
        long currentMs = new Date().getTime();
        // Measures the time since any screen last refreshed, because lastRefreshTime is static on
        // the application.
        long elapsed = currentMs - ScoreApplication.lastRefreshTime;
        // Example with the default 600000 ms: 200000 ms elapsed schedules the next check in 400000
        // ms. If the gap already exceeds the interval, the data is reloaded and the next check
        // waits a full interval.
        if (elapsed >= this.refreshInterval) {
            // A zero time means no load has run yet, so nothing is requested here and only the
            // next check is queued.
            if (ScoreApplication.lastRefreshTime != 0) {
                requestRealtimeData();
            }
            this.refreshHandler2.sendMessageDelayed(msg, this.refreshInterval);
            return;
        }
        this.refreshHandler2.sendMessageDelayed(msg, this.refreshInterval - elapsed);
    }

    protected void scheduleFollowCheck() {
        Message msg = new Message();
        msg.what = 1501061115;
        // Follow checks run 20 seconds after being scheduled.
        this.refreshHandler2.sendMessageDelayed(msg, 20000);
    }

    protected void bindSelectButton2() {
        // The second select button opens league selection through its own listener.
        this.selectButton2.setOnClickListener(new MatchLeagueSelectListener(this));
    }

    protected void initStores() {
        this.realtimeService = ((ScoreApplication) getApplication()).getListStore();
        this.scoreLevelStore = this.realtimeService.getStore();
        this.zqStore = this.realtimeService.getNormalList();
        this.lqStore = this.realtimeService.getFollowList();
        // Type 1 reads its saved level (default 1) into the type filter, and type 2 reads its
        // level (default 3) into the league filter; other types keep the store's filters.
        if (ScoreApplication.clientType == 1) {
            int showLevel = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Zq_Real_Level", 1);
            this.scoreLevelStore.setTypeFilter(this.scoreLevelStore.toTypeFilter(showLevel));
        } else if (ScoreApplication.clientType == 2) {
            int showLevel2 = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Lq_Real_Level", 3);
            this.scoreLevelStore.setLeagueFilter(this.scoreLevelStore.toSportFilter(showLevel2));
        }
    }

    protected void bindViews() {
        this.mainContainer = (LinearLayout) findViewById(R.id.line_mainContainer);
        this.clientTypeButton = (Button) findViewById(R.id.btn_client_type);
        this.selectButton = (Button) findViewById(R.id.btn_Select);
        this.selectButton2 = (Button) findViewById(R.id.btn_Select2);
        this.backButton = (Button) findViewById(R.id.btn_backview);
        this.refreshButton = (ImageView) findViewById(R.id.img_refresh);
        this.backViewButton = (ImageView) findViewById(R.id.img_backview);
        this.manageButton = (Button) findViewById(R.id.btn_manage);
        this.tabRealtime = (Button) findViewById(R.id.tab_realtime);
        this.tabResult = (Button) findViewById(R.id.tab_result);
        this.tabSchedule = (Button) findViewById(R.id.tab_schedule);
        this.tabGoing = (Button) findViewById(R.id.tab_going);
        this.tabDatabase = (Button) findViewById(R.id.tab_database);
        this.tabFollow = (Button) findViewById(R.id.tab_follow);
        this.followCountView = (TextView) findViewById(R.id.tv_follow);
        this.listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        this.msgView = (TextView) findViewById(R.id.tv_msg);
        // Type 1 hides the refresh icon. Every other type swaps the first select button for the
        // second, and type 3 also hides the database tab.
        if (ScoreApplication.clientType == 1) {
            this.refreshButton.setVisibility(View.GONE);
        } else {
            if (ScoreApplication.clientType == 3) {
                this.tabDatabase.setVisibility(View.GONE);
            }
            this.selectButton.setVisibility(View.GONE);
            this.selectButton2.setVisibility(View.VISIBLE);
        }
    }

    protected void requestRealtimeData() {
        this.loading = true;
        // Stamped before the load starts, so scheduleRefresh3 on any screen counts from this
        // request.
        ScoreApplication.lastRefreshTime = new Date().getTime();
        this.realtimeService.loadListMatches(this, this, false, false);
    }

    @Override
    public void onRefresh() {
        onRefreshRequested();
    }

    protected void onRefreshRequested() {
    }

    protected void onDataLoadStarted() {
    }

    @Override
    public void onResult(String result) {
        this.loading = false;
        // Errors return before onDataLoadStarted, so subclass setup for new data runs only for
        // NO_DATA, SUCCESS or other codes.
        if (result.equals("SERVER_ERROR") || result.equals("NETWORK_ERROR")) {
            showError(result);
            return;
        }
        onDataLoadStarted();
        if (result.equals("NO_DATA")) {
            showNoDataView();
        } else if (result.equals("SUCCESS")) {
            this.lastLoadTime = new Date().getTime();
            // Both result paths end in onScrollBottom, which subclasses override to draw the
            // loaded list.
            onScrollBottom();
        }
    }

    protected void onScrollBottom() {
    }

    protected void updateFollowCount() {
        // Counts followed matches for the current app mode and shows the badge only when the count
        // is positive.
        int count = this.scoreLevelStore.getFollowedCount(this.appMode);
        if (count > 0) {
            this.followCountView.setText(count + "");
            this.followCountView.setVisibility(View.VISIBLE);
            return;
        }
        this.followCountView.setVisibility(View.GONE);
    }

    public void onSelectionChanged(String selectedId) {
    }

    /** Each sport's live screen follows and unfollows its own matches. */
    @Override
    public void toggleFollow(String matchId) {
    }

    protected void onFollowLoaded() {
    }

    @Override
    public void onLoadResult(String result) {
        this.followLoading = false;
        if (result.equals("SERVER_ERROR") || result.equals("NETWORK_ERROR")) {
            showError(result);
            return;
        }
        if (result.equals("NO_DATA")) {
            showNoDataView();
        } else if (result.equals("SUCCESS")) {
            // On success the first-load flag drops, stale followed ids are pruned once, and the
            // badge is refreshed before drawing.
            this.firstLoad = false;
            pruneFollowedIds();
            updateFollowCount();
            this.lastFollowLoadTime = new Date().getTime();
            onScrollBottom();
        }
    }

    @Override
    public boolean isPopupShowing(boolean useTopPopup) {
        // Reports false when the chosen popup was never made or has been closed.
        if (useTopPopup) {
            if (this.topPopup == null || !this.topPopup.isShowing()) {
                return false;
            }
            return true;
        } else if (this.bottomPopup == null || !this.bottomPopup.isShowing()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void dismissPopup(boolean useTopPopup) {
        // Expects the chosen popup to exist, so toggleClientPopup checks isPopupShowing before
        // calling it. The field is cleared so a later isPopupShowing returns false.
        if (useTopPopup) {
            this.topPopup.dismiss();
            this.topPopup = null;
            return;
        }
        this.bottomPopup.dismiss();
        this.bottomPopup = null;
    }

    public void toggleClientPopup() {
        // A tap while the client popup is open just closes it; otherwise any top popup is closed
        // before the client popup is built.
        if (isPopupShowing(false)) {
            dismissPopup(false);
            return;
        }
        if (isPopupShowing(true)) {
            dismissPopup(true);
        }
        LayoutInflater popupInflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) popupInflater.inflate(R.layout.popwin_selectclient, null);
        TextView tv_zq = (TextView) layout.findViewById(R.id.txt_zq_ballType);
        TextView tv_lq = (TextView) layout.findViewById(R.id.txt_lq_ballType);
        TextView tv_wq = (TextView) layout.findViewById(R.id.txt_wq_ballType);
        tv_zq.setText(getStringById(R.string.btnZq));
        tv_lq.setText(getStringById(R.string.btnLq));
        tv_wq.setText(getStringById(R.string.btnTennis));
        tv_zq.setOnClickListener(new TypeOneClickListener(this));
        tv_lq.setOnClickListener(new TypeTwoClickListener(this));
        tv_wq.setOnClickListener(new TypeThreeClickListener(this));
        this.bottomPopup = new PopupWindow(layout, -2, -2);
        // Anchored to the client type button's parent and placed 26 dp below the button's bottom
        // edge.
        this.bottomPopup.showAtLocation((View) this.clientTypeButton.getParent(), 49, 0, this.clientTypeButton.getBottom() + AppUtils.dpToPx(this, 26.0f));
    }

    void switchClient(int newClientType) {
        // Choosing the type already active only closes the popup, which must be open at that
        // point.
        if (ScoreApplication.clientType == newClientType) {
            dismissPopup(false);
            return;
        }
        ThemeUtils.applyClientSkin(this, newClientType);
        ResourceUtil.clearData(this);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the 30 notification ids from 201400 to 201429, before the stores are reset and
        // other screens are told through the Action_Select_Client broadcast.
        for (int id = 201400; id < 201430; id++) {
            manager.cancel(id);
        }
        ScoreApplication.getInstance().resetStores();
        sendBroadcast(new Intent("Action_Select_Client"));
    }

    protected void showNoDataView() {
        LogUtil.log("ShowNoDataTxt");
        dismissLoadingDialog();
        int count = 0;
        // The count comes from the filtered list of the current sport; an unknown client type
        // counts as zero.
        if (ScoreApplication.clientType == 1) {
            count = this.scoreLevelStore.getFilteredMatches(false).size();
        } else if (ScoreApplication.clientType == 2) {
            count = this.scoreLevelStore.getFilteredBasketball().size();
        } else if (ScoreApplication.clientType == 3) {
            count = this.scoreLevelStore.getFilteredWorld().size();
        }
        // Only an empty filtered list shows the no-match text; if matches remain, just the
        // pull-to-refresh spinner is stopped.
        if (count == 0) {
            this.msgView.setText(getStringById(R.string.tvNoMatch));
            onLoadingChanged(false);
            this.msgView.setVisibility(View.VISIBLE);
            return;
        }
        this.listView.onRefreshComplete();
    }

    protected void showError(String errorCode) {
        dismissLoadingDialog();
        // The same mapped error text goes to the message view and to a toast.
        this.msgView.setText(NetErrors.errorMessage(errorCode));
        // Stops the pull-to-refresh spinner so the list can be pulled again after a failure.
        this.listView.onRefreshComplete();
        ToastUtil.show(this, NetErrors.errorMessage(errorCode));
    }

    protected void showLoading() {
        this.msgView.setText(getStringById(R.string.tvLoading));
        // Shows the loading text in the message view, the same view that holds the empty and error
        // texts.
        onLoadingChanged(false);
        this.msgView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        // Clears and hides the message view and ends any pull-to-refresh once data is on screen.
        dismissLoadingDialog();
        this.msgView.setText("");
        onLoadingChanged(true);
        this.listView.onRefreshComplete();
        this.msgView.setVisibility(View.GONE);
    }

    private void onLoadingChanged(boolean hasData) {
    }

    protected void onCode(int customTypeId) {
        // Sets the client button label from a string id and wires the four header buttons to their
        // listeners; bindViews must run first.
        this.clientTypeButton.setText(getStringById(customTypeId) + " ");
        this.clientTypeButton.setOnClickListener(new SelectClientClickListener(this));
        this.backButton.setOnClickListener(new BackViewClickListener(this));
        this.manageButton.setOnClickListener(new MoreClickListener(this));
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
    }

    protected List<MatchEntry> getFollowedMatches() {
        // Returns an empty list when MatchEntry says no prompt should show; otherwise it loads
        // entries for the sport id below.
        if (!MatchEntry.shouldShowPrompt()) {
            return new ArrayList();
        }
        return MatchEntry.loadEntries(getSportTypeId());
    }

    private int getSportTypeId() {
        // Type 3 maps to 7, type 2 to 6, and anything else to 5.
        if (ScoreApplication.clientType == 3) {
            return 7;
        }
        if (ScoreApplication.clientType == 2) {
            return 6;
        }
        return 5;
    }

    protected void updateFollowBadge() {
        String followedIds = ScoreApplication.getStringSetting(this, ClientKeys.getFollowKey(), "");
        int count;
        // Counts the comma-separated ids. The -1 limit keeps empty pieces, so a,b counts 2 and
        // a,b, counts 3, while a blank setting counts 0.
        if (followedIds.trim().equals("")) {
            count = 0;
        } else {
            count = followedIds.split(",", -1).length;
        }
        if (count > 0) {
            this.followCountView.setText(count + "");
            this.followCountView.setVisibility(View.VISIBLE);
            return;
        }
        this.followCountView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigChanged() {
        String zqUrl;
        LogUtil.log("UpdateServerConfig");
        if (MatchEntry.shouldShowPrompt()) {
            // Picks the config entry by sport (index 5 for type 1 and any other type, 6 for type
            // 2, 7 for type 3) and redraws only when that text is valid.
            zqUrl = ScoreApplication.serverConfig[5];
            if (ScoreApplication.clientType == 2) {
                zqUrl = ScoreApplication.serverConfig[6];
            } else if (ScoreApplication.clientType == 3) {
                zqUrl = ScoreApplication.serverConfig[7];
            }
            if (AppUtils.isValidText(zqUrl)) {
                onScrollBottom();
            }
        }
    }

    // Drops stored followed ids that the store no longer knows, once per activity
    protected void pruneFollowedIds() {
        if (!this.followSaved) {
            String followedIds = ScoreApplication.getStringSetting(this, ClientKeys.getFollowKey(), "");
            // Example: a stored a,b,c where only a and c are still followed in the store is saved
            // back as a,c.
            String[] idArray = followedIds.split(",");
            String validIds = "";
            for (int i = 0; i < idArray.length; i++) {
                if (this.scoreLevelStore.isFollowed(idArray[i])) {
                    validIds = validIds + (validIds.equals("") ? "" : ",") + idArray[i];
                }
            }
            ScoreApplication.putStringSetting(this, ClientKeys.getFollowKey(), validIds);
            this.followSaved = true;
        }
    }
}
