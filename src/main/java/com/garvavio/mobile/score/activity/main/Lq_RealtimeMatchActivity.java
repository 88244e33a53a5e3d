/*
 * Basketball live-score list built on BaseRealtimeMatchActivity, which supplies the views, the
 * stores and the load flags. Matches live in scoreLevelStore under two filters, ALL and FOLLOWED.
 * onScrollBottom copies the list for the current filter, merges in the entries from
 * getFollowedMatches and hands the result to RealtimeMatchLqAdapter. On the first load,
 * onDataLoadStarted restores followed ids from settings. onFollowLoaded saves finished followed
 * matches to the database and can unfollow them. Refreshes are throttled to one load per 10
 * seconds, and message 1501061113 on refreshHandler2 is kept queued only while the activity is
 * resumed.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.net.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.adapter.RealtimeMatchLqAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.db.BasketballMatchDao;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Lq_RealtimeMatchActivity extends BaseRealtimeMatchActivity {

    RealtimeMatchLqAdapter matchAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_realtime_match);

        // Stores and views must exist before registerActionReceiver sets texts and getSportTypeId
        // attaches the adapter to listView.
        initStores();
        bindViews();
        registerActionReceiver();
        onCode(R.string.btnLq);

        bindSelectButton2();

        getSportTypeId();

        onLoadStart();
        showLoading();
        requestRealtimeData();
        scheduleRefresh3();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check keeps a single pending 1501061113 message, since onCreate already queued one
        // before the first onResume.
        if (!refreshHandler2.hasMessages(1501061113)) {
            scheduleRefresh3();
        }

        updateFollowBadge();
        // onResume redraws the list from the store so that changes made on other screens, such as
        // follows, show up.
        onScrollBottom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the message stops the periodic refresh while the screen is paused.
        if (refreshHandler2.hasMessages(1501061113)) {
            refreshHandler2.removeMessages(1501061113);
        }
    }

    @Override
    public void registerActionReceiver() {
        clientTypeButton.setText(this.getStringById(R.string.btnLq) + " ");
        selectButton2.setText(getStringById(R.string.btnLeagueType));
        tabRealtime.setText(getStringById(R.string.btnTab1_new));
        tabResult.setText(getStringById(R.string.btnTab2_new));
        tabSchedule.setText(getStringById(R.string.btnTab3_new));
        tabGoing.setVisibility(View.GONE);
        tabFollow.setText(getStringById(R.string.btnTab5_new));

        msgView.setText(getStringById(R.string.tvNoMatch));
        listView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        listView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        listView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));
    }

    @Override
    protected void onLoadStart() {
        bindClickAction(tabRealtime, MatchStatusFilter.ALL);
        bindClickAction(tabFollow, MatchStatusFilter.FOLLOWED);
        isMenuShowing();
        tabDatabase.setOnClickListener(new RealtimeRepositoryClickListener(this));
        tabResult.setOnClickListener(new RealtimeFinalScoreClickListener(this));
        tabSchedule.setOnClickListener(new RealtimeWeeklyScheduleClickListener(this));
        tabGoing.setOnClickListener(new RealtimeWordReportClickListener(this));
    }

    @Override
    protected void isMenuShowing() {
        // ALL shows the league selector and hides the back buttons. FOLLOWED does the reverse, and
        // shows backViewButton only once backViewVisible has been set by onFollowLoaded.
        MatchStatusFilter filter = scoreLevelStore.getStatusFilter();
        switch (filter) {
            case ALL:
                tabRealtime.setSelected(true);
                tabFollow.setSelected(false);
                backButton.setVisibility(View.GONE);
                backViewButton.setVisibility(View.GONE);
                selectButton2.setVisibility(View.VISIBLE);
                break;
            case FOLLOWED:
                tabRealtime.setSelected(false);
                tabFollow.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                backViewButton.setVisibility((this.backViewVisible) ? View.VISIBLE : View.GONE);
                selectButton2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void getSportTypeId() {
        List<MatchItem> list = new ArrayList<MatchItem>();
        matchAdapter = new RealtimeMatchLqAdapter(list, this, this);  // 篮球
        listView.setAdapter(matchAdapter);
        listView.setOnRefreshListener(new RealtimeRefreshListener(this));
        listView.setOnItemClickListener(new RealtimeItemClickListener(this));
    }

    @Override
    public void onExtraInit() {
        if (matchAdapter != null)
            matchAdapter.notifyDataSetChanged();
    }

    // Inserts an entry after every third match
    private void insertAdItems(List<MatchItem> list, boolean isFollowedFilter) {
        // An empty list is handed over as is, so no entries are inserted into an empty screen.
        if (list.size() < 1) matchAdapter.setItems(list);
        else {
            List<MatchEntry> follow_list = getFollowedMatches();
            int count = 0;
            for (int i = 0; i < follow_list.size(); i++) {
                // The slot is 3*i+1 plus the entries already inserted. The first goes at index 1,
                // after one match; with count 1 the next goes at 4+1=5, after three more matches.
                // A slot past the end appends to the list instead.
                int index = 3 * i + 1;
                if (list.size() < index + count) index = list.size();
                else index = index + count;
                // An entry with both an empty id and an empty title is skipped and not counted, so
                // later slots do not shift.
                if (!follow_list.get(i).getId().equals("") || !follow_list.get(i).getTitle().equals("")) {
                    MatchItem temp = new MatchItem(follow_list.get(i));
                    list.add(index, temp);
                    count++;
                }
            }
            matchAdapter.setItems(list);
        }
    }

    @Override
    protected void onScrollBottom() {
        boolean isFollowedFilter = (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED);

        // Nothing is redrawn while the load for the current filter is still running; that load's
        // completion path is expected to call this again.
        if ((isFollowedFilter) ? !followLoading : !loading) {
            List<MatchItem> orginList = isFollowedFilter ? scoreLevelStore.getFollowedBasketball()
                    : scoreLevelStore.getFilteredBasketball();
            // The store's list is copied because insertAdItems adds entries to it, and those must
            // not end up in the store.
            List<MatchItem> list = new ArrayList<MatchItem>();
            list.addAll(orginList);

            insertAdItems(list, isFollowedFilter);
            onExtraInit();

            // The no-data view depends on the merged list, so inserted entries alone keep the list
            // visible.
            if (list.size() > 0) {
                hideLoading();
            } else {
                showNoDataView();
            }
        }
    }


    @Override
    public void toggleFollow(String matchid) {
        // A match can be in the full list, the followed list, or both; it counts as followed if
        // either copy says so.
        MatchItem match1 = scoreLevelStore.getBasketballById(matchid);
        MatchItem match2 = scoreLevelStore.getFollowedBasketballById(matchid);

        // Unfollowing clears the flag on both copies, but only calls unfollowBasketball when the
        // match is in the followed list. Following needs the full-list copy, because that copy is
        // the one passed to followBasketball.
        if ((match1 != null && match1.isFollowed())
                || (match2 != null && match2.isFollowed())) {
            if (match1 != null) {
                match1.setFollowed(false);
            }
            if (match2 != null) {
                match2.setFollowed(false);
                scoreLevelStore.unfollowBasketball(this, matchid);
            }
            ToastUtil.showToast(this, getStringById(R.string.unfollow_success));
        } else {
            if (match1 != null) {
                match1.setFollowed(true);
                scoreLevelStore.followBasketball(this, match1, zqStore, lqStore);
            }

            ToastUtil.showToast(this, getStringById(R.string.follow_success));
        }

        updateFollowCount();

        // Under the FOLLOWED filter the visible list itself changed, so it is rebuilt at once.
        if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
            onScrollBottom();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The league selection result is matched against the base class's defaultYear request
        // code.
        if (requestCode == defaultYear) {
            if (intent != null) {
                ArrayList<String> selectedIds = intent.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                if (selectedIds != null) {
                    int t = intent.getIntExtra("KEY_LEAGUE_SCORE_TYPE", 0);
                    ScoreApplication.putIntSetting(this, "ShareKey_ClientSet_Lq_Real_Level", t);
                    scoreLevelStore.setSelectedLeagueIds(selectedIds);

                    // The same level only re-renders from loaded data; a different level switches
                    // the filter and reloads from the server.
                    if (t == scoreLevelStore.getLeagueFilter().getCode()) {

                        onScrollBottom();
                    } else {
                        scoreLevelStore.setLeagueFilter(scoreLevelStore.toSportFilter(t));
                        showRefreshLoading();
                        requestRealtimeData();
                    }
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        onRefreshRequested();
    }

    @Override
    protected void onRefreshRequested() {
        showRefreshLoading();
        if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
            // Within 10 seconds of the last load no new request is sent; instead message
            // 1501061130 is posted to refreshHandler2 after 500 to 999 ms (500 plus nextInt(500),
            // which yields 0 to 499).
            if ((new Date().getTime() - lastFollowLoadTime) > 1000 * 10) {
                // Until the first follow load has finished, the forced variant is used.
                if (firstLoad)
                    requestMatchesForced();
                else
                    requestMatches();
            } else {
                Message message = new Message();
                message.what = 1501061130;
                refreshHandler2.sendMessageDelayed(message, 500 + new Random().nextInt(500));
            }

        } else {
            if ((new Date().getTime() - lastLoadTime) > 1000 * 10) {
                requestRealtimeData();
            } else {
                Message message = new Message();
                message.what = 1501061130;
                refreshHandler2.sendMessageDelayed(message, 500 + new Random().nextInt(500));
            }
        }
    }

    private void requestMatches() {
        // followLoading is set before the request so onScrollBottom skips the followed list until
        // the load ends.
        followLoading = true;
        realtimeService.loadFollowMatches(this, this, false);
    }

    private void requestMatchesForced() {
        followLoading = true;
        realtimeService.loadFollowMatches(this, this, true);
    }

    @Override
    protected void onDataLoadStarted() {
        if (firstLoad) {
            // The followed list is rebuilt from scratch on the first load, so it holds only the
            // matches restored below.
            scoreLevelStore.clearFollowedBasketball();

            String idsStr = ScoreApplication.getStringSetting(this, "ShareKey_Follow_Lq", "");
            boolean flag = true;
            if (!idsStr.equals("")) {
                // The -1 limit keeps trailing empty fields, for example "12,,34," gives four
                // parts; the empty ones are skipped.
                String[] ids = idsStr.split("\\,", -1);
                for (int i = 0; i < ids.length; i++) {
                    if (!ids[i].equals("")) {
                        MatchItem match = scoreLevelStore.getBasketballById(ids[i]);
                        if (match == null) {
                            scoreLevelStore.clearFollowedBasketball();
                            flag = false;
                            break;
                        }
                        scoreLevelStore.addFollowedBasketball(match);
                    }
                }
            } else {
                // With no stored ids there is nothing to restore, so firstLoad ends here and the
                // flag stays true.
                firstLoad = false;
            }
            // a stored followed id is not in the loaded matches: reload them
            if (flag == false)
                requestMatchesForced();
            else {
                onFollowLoaded();
                firstLoad = false;
                followLoading = false;
            }
        }
    }

    @Override
    protected void onFollowLoaded() {
        // followSaved makes this run at most once per activity. An empty followed list returns
        // before setting it, so a later call tries again.
        if (!followSaved) {
            List<MatchItem> list = scoreLevelStore.getFollowedBasketball();
            if (list.size() == 0) return;
            int count = 0;
            BasketballMatchDao dao2 = new BasketballMatchDao(ScoreApplication.getInstance().database);
            // The loop walks backwards because unfollowBasketball may shrink the list being iterated.
            for (int i = list.size() - 1; i >= 0; i--) {
                MatchItem match = list.get(i);
                if (match.isFinished()) {
                    // containsSavedMatch keeps each finished match from being written to the
                    // database more than once.
                    if (!scoreLevelStore.containsSavedMatch(match.getId())) {
                        scoreLevelStore.addSavedMatch(match.getId());
                        dao2.saveMatch(match);
                    }
                    // Only finished matches whose shouldNotify is true are unfollowed and counted
                    // for the message below.
                    if (match.shouldNotify()) {
                        scoreLevelStore.unfollowBasketball(this, match.getId());
                        count++;
                    }
                }
            }
            if (count > 0) {
                // backViewVisible lets isMenuShowing show backViewButton under the FOLLOWED filter
                // from now on.
                backViewVisible = true;
                updateFollowCount();
                onScrollBottom();
                ToastUtil.showLongToast(this, "已自动保存 " + count + " 场完场赛事");
            }
            followSaved = true;
        }
    }

    @Override
    public void onSessionChanged(SessionEvent event) {
        super.onSessionChanged(event);
        // A session change may alter what the adapter shows, so the current rows are redrawn
        // without reloading data.
        if (matchAdapter != null)
            matchAdapter.notifyDataSetChanged();
    }
}
