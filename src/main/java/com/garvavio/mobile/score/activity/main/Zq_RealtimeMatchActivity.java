/*
 * Shows the live football match list and keeps it up to date. onCreate attaches the adapter,
 * requests realtime data and starts repeating work on refreshHandler2; onPause cancels that work
 * and onResume restarts it. scoreLevelStore's status filter picks between all matches and followed
 * ones, and onScrollBottom rebuilds the rows from visibleMatches with entries from
 * getFollowedMatches mixed in. Filter screens return league, handicap or over/under choices to
 * onActivityResult, which either re-filters locally or reloads. On first load the followed list is
 * restored from saved ids, and finished followed matches are written to the local database.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.RealtimeMatchAdapter2;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.db.FootballMatchDao;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Zq_RealtimeMatchActivity extends BaseRealtimeMatchActivity {

    /**
     * Request code compared in onActivityResult; a result under it only applies handicap ids and
     * rebuilds the list.
     */
    protected int leagueRequestCode = 2013;
    /**
     * These two are result codes: onActivityResult reads them from resultCode to tell a handicap
     * selection from an over/under one.
     */
    public static final int REQUEST_PANKOU_FILTER    = 2016;
    public static final int REQUEST_DX_PANKOU_FILTER = 2017;

    // ListView adapter
    public RealtimeMatchAdapter2 matchAdapter;

    /**
     * getSportTypeId creates the adapter before the first requestRealtimeData, so the list already
     * has an adapter when data comes back. The two schedulers start the repeating work that
     * onPause later cancels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_realtime_match);
        initStores();
        bindViews();
        registerActionReceiver();

        onCode(R.string.btnZq);

        getSportTypeId();
        onLoadStart();
        showLoading();

        requestRealtimeData();
        scheduleRefresh3();
        scheduleFollowCheck();
    }

    @Override
    protected void onCode(int sportTabId) {
        super.onCode(sportTabId);
        selectButton.setOnClickListener(new RealtimeMatchButtonClickListener(this));
    }


    /**
     * Each scheduler runs only when refreshHandler2 has no pending message with the code tested
     * just before it. The follow badge and the list are refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!refreshHandler2.hasMessages(1501061113)) {
            scheduleRefresh3();
        }
        if (!refreshHandler2.hasMessages(1501061115)) {
            scheduleFollowCheck();
        }
        updateFollowBadge();
        onScrollBottom();
    }

    /**
     * Removes both pending messages so neither is delivered while paused; onResume schedules them
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshHandler2.hasMessages(1501061113)) {
            refreshHandler2.removeMessages(1501061113);
        }
        if (refreshHandler2.hasMessages(1501061115)) {
            refreshHandler2.removeMessages(1501061115);
        }
    }

    @Override
    public void registerActionReceiver() {
        clientTypeButton.setText(getStringById(R.string.btnZq) + " ");
        selectButton.setText(getStringById(R.string.button_filter));

        tabRealtime.setText(getStringById(R.string.btnTab1_new));
        tabResult.setText(getStringById(R.string.btnTab2_new));
        tabSchedule.setText(getStringById(R.string.btnTab3_new));
        tabGoing.setText(getStringById(R.string.btnTab4_new));
        tabFollow.setText(getStringById(R.string.btnTab5_new));

        msgView.setText(getStringById(R.string.loading));

        listView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        listView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        listView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));
    }

    /**
     * The realtime and follow tabs switch the status filter through bindClickAction, and the other
     * tabs get their own listener classes. isMenuShowing then syncs the header with the stored
     * filter.
     */
    @Override
    protected void onLoadStart() {
        bindClickAction(tabRealtime, MatchStatusFilter.ALL);
        bindClickAction(tabFollow, MatchStatusFilter.FOLLOWED);

        isMenuShowing();
        tabResult.setOnClickListener(new FinalScoreClickListener(this));
        tabSchedule.setOnClickListener(new WeeklyScheduleClickListener(this));
        tabGoing.setOnClickListener(new GoingOddsOpenClickListener(this));
        tabDatabase.setOnClickListener(new RepositoryOpenClickListener(this));
    }

    /**
     * In the ALL view the filter button shows and both back buttons hide. In FOLLOWED the filter
     * button hides and backButton shows. backViewButton shows only once backViewVisible is set,
     * which onFollowLoaded does after auto-saving matches.
     */
    @Override
    protected void isMenuShowing() {
        MatchStatusFilter status = scoreLevelStore.getStatusFilter();
        switch (status) {
            case ALL:
                tabRealtime.setSelected(true);
                tabFollow.setSelected(false);
                backButton.setVisibility(View.GONE);
                backViewButton.setVisibility(View.GONE);
                selectButton.setVisibility(View.VISIBLE);
                break;
            case FOLLOWED:
                tabRealtime.setSelected(false);
                tabFollow.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                backViewButton.setVisibility(backViewVisible ? View.VISIBLE : View.GONE);
                selectButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Attaches a new empty adapter, so matchAdapter is non-null from here on; this must run before
     * anything calls matchAdapter.setList.
     */
    protected void getSportTypeId() {
        matchAdapter = new RealtimeMatchAdapter2(new ArrayList<Zq_Match>(), this, this, false);
        listView.setAdapter(matchAdapter);
        listView.setOnRefreshListener(new RealtimeMatchRefreshListener2(this));
        listView.setOnItemClickListener(new MatchItemClickListener(this));
    }

    @Override
    public void onExtraInit() {
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMatchStatusChanged() {
        LogUtil.e("SortLiveScore");
        onScrollBottom();
    }

    @Override
    public void onTabClick() {
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
    }

    /**
     * Fewer than 3 matches are shown as they are. Otherwise each followed entry goes in at i*5+3
     * plus the number already inserted, which leaves five original matches between inserts: with
     * 20 matches the entries land at 3, 9 and 15. An index past the end is clamped to list.size(),
     * which appends the entry. An entry whose id and title are both empty is skipped and does not
     * shift later positions. The list passed in is modified in place.
     */
    private void insertPankouMatches(List<Zq_Match> list, boolean isFollow) {
        Log.d("ttg", "add");

        if (list.size() < 3) {
            matchAdapter.setList(list);
        } else {
            List<MatchEntry> pnkList = getFollowedMatches();

            int tmpint = 0;
            for (int i = 0; i < pnkList.size(); i++) {
                int idx = i * 5 + 3;
                idx = idx + tmpint;
                if (list.size() < idx) idx = list.size();
                if ((!pnkList.get(i).getId().equals("")) || (!pnkList.get(i).getTitle().equals(""))) {
                    list.add(idx, new Zq_Match(pnkList.get(i)));
                    tmpint = tmpint + 1;
                }
            } //end for

            matchAdapter.setList(list);
        }
    }

    /**
     * Returns early while the active view is still loading: followLoading is checked for FOLLOWED
     * and loading otherwise. visibleMatches is copied into a new list, so the inserted followed
     * entries go into the copy and not the store's list. An empty result shows the no-data view.
     */
    @Override
    protected void onScrollBottom() {
        Log.d("ttg"
                , "updateMatchContentList");
        boolean isFollow = false;
        isFollow = scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED;

        if(isFollow){
            if(followLoading) return;
        } else {
            if(loading) return;
        }

        scoreLevelStore.refreshVisibleMatches(false);
        List<Zq_Match> list = new ArrayList<>();

        for(Zq_Match mc:scoreLevelStore.visibleMatches){
            list.add(mc);
        }

        insertPankouMatches(list, isFollow);
        onExtraInit();

        if (list.size() > 0) {
            hideLoading();
        } else {
            showNoDataView();
        }
    }

    /**
     * Looks the id up in all matches, followed matches and listed matches. The match counts as
     * followed if either of the first two copies is flagged. Unfollowing clears every copy found,
     * but unfollowMatch is called only when a followed copy exists. Following needs the match in
     * the main store; without it nothing changes and no toast appears.
     */
    @Override
    public void toggleFollow(String matchId) {
        Zq_Match tmp = scoreLevelStore.getMatchById(matchId);
        Zq_Match tmp1 = scoreLevelStore.getFollowedMatchById(matchId);
        Zq_Match tmpNow = scoreLevelStore.getListedMatchById((matchId));

        if ((tmp != null && tmp.isFollowed())
                || (tmp1 != null && tmp1.isFollowed())) {
            //Already followed, unfollow
            if (tmp != null) tmp.setFollowed(false);
            if (tmpNow != null) tmpNow.setFollowed(false);
            if (tmp1 != null) {
                tmp1.setFollowed(false);
                scoreLevelStore.unfollowMatch(this, matchId);
            }
            ToastUtil.showShort(this, getStringById(R.string.unfollow_success));
        } else {
            //Not followed, follow it
            if (tmp != null) {
                tmp.setFollowed(true);
                if (tmpNow != null) tmpNow.setFollowed(true);
                scoreLevelStore.followMatch(this, matchId, zqStore, lqStore);
                ToastUtil.showShort(this, getStringById(R.string.follow_success));
            }
        }
        updateFollowCount();
        if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
            onScrollBottom();
        }
    }

    /**
     * Under defaultYear the result code selects the action. The two handicap codes reset leagues
     * from zqStore, replace their own selection and re-filter locally. Any other result code is
     * read as a league selection. Under leagueRequestCode only handicap ids are applied. A null
     * intent or a missing list leaves every filter unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == defaultYear) {
            if (intent != null) {
                if(resultCode == REQUEST_PANKOU_FILTER) {
                    ArrayList<String> selectedPankous = intent.getStringArrayListExtra(
                            SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                    if (selectedPankous != null) {
                        scoreLevelStore.setSelectedLeagues(zqStore.getMatchList());
                        scoreLevelStore.resetSelectedHandicaps();
                        scoreLevelStore.setSelectedHandicapIds(selectedPankous);
                        showFilterList();
                    }
                } else if(resultCode == REQUEST_DX_PANKOU_FILTER) {
                    ArrayList<String> selectedPankous = intent.getStringArrayListExtra(
                            SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                    if (selectedPankous != null) {
                        scoreLevelStore.setSelectedLeagues(zqStore.getMatchList());
                        scoreLevelStore.resetSelectedOverUnders();
                        scoreLevelStore.setSelectedOverUnders(selectedPankous);
                        showFilterList();
                    }
                } else {
                    ArrayList<String> selectedLeagues = intent.getStringArrayListExtra(
                            "KEY_SELECTED_LEAGUE"
                    );

                    if (selectedLeagues != null) {
                        int selectedLevel = intent.getIntExtra(
                                "KEY_LEAGUE_SCORE_TYPE",
                                1
                        );

                        // The chosen level is saved first and defaults to 1 when absent. If it
                        // matches the current type filter, handicap and over/under selections are
                        // cleared and the stored matches are re-filtered. A different level
                        // switches the type filter and requests data again.
                        ScoreApplication.putIntSetting(this, "ShareKey_ClientSet_Zq_Real_Level", selectedLevel);
                        scoreLevelStore.setSelectedLeagueIds(selectedLeagues);
                        if (selectedLevel == scoreLevelStore.getTypeFilter().getValue()) {
                            scoreLevelStore.resetSelectedOverUnders();
                            scoreLevelStore.resetSelectedHandicaps();
                            showFilterList();
                        } else {
                            scoreLevelStore.setTypeFilter(scoreLevelStore.toTypeFilter(selectedLevel));
                            showRefreshLoading();
                            LogUtil.e("onActivityResult loadAllMatch");
                            requestRealtimeData();
                        }
                    }
                }
            }
        } else if(requestCode == leagueRequestCode) {
            if (intent != null) {
                ArrayList<String> selectedPankous = intent.getStringArrayListExtra(
                        SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                if (selectedPankous != null) {
                    scoreLevelStore.setSelectedHandicapIds(selectedPankous);
                    onScrollBottom();
                }
            }
        }
    }

    /**
     * Unlike onScrollBottom, this hands visibleMatches itself to the adapter with no followed
     * entries inserted; the log lines only report filter sizes.
     */
    protected void showFilterList() {
        LogUtil.e("ShowFilterListView");
        LogUtil.e("scoreLevelStore.getMatches().size(): "+ scoreLevelStore.getMatches().size());
        LogUtil.e("scoreLevelStore.getStatusFilter(): "+ scoreLevelStore.getStatusFilter());
        LogUtil.e("scoreLevelStore.getSelectedLeagueIds().size(): "+ scoreLevelStore.getSelectedLeagueIds().size());
        LogUtil.e("scoreLevelStore.getSelectedHandicaps().size(): "+ scoreLevelStore.getSelectedHandicaps().size());
        LogUtil.e("scoreLevelStore.getSelectedOverUnders().size(): "+ scoreLevelStore.getSelectedOverUnders().size());
        scoreLevelStore.refreshVisibleMatches(false);
        LogUtil.e("scoreLevelStore.visibleMatches.size(): "+ scoreLevelStore.visibleMatches.size());

        // The pull-to-refresh state is closed before the adapter gets the new list.
        listView.onRefreshComplete();
        matchAdapter.setList(scoreLevelStore.visibleMatches);
        matchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        onRefreshRequested();
    }

    /**
     * Requests load at most once per 10 seconds per view, measured from lastFollowLoadTime or
     * lastLoadTime. Inside that window no load is made; message 1501061130 is posted after 500 to
     * 999 ms instead, because nextInt(500) yields 0 to 499. On its first load the followed view
     * uses requestMatchReload.
     */
    @Override
    protected void onRefreshRequested() {
        showRefreshLoading();
        boolean isFollow = false;

        isFollow = scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED;

        if(isFollow){
            if ((new Date().getTime() - lastFollowLoadTime) > 10000L) {
                if (firstLoad) {
                    requestMatchReload();
                } else {
                    requestMatchLoad();
                }
            } else {
                Message message = new Message();
                message.what = 1501061130;
                refreshHandler2.sendMessageDelayed(message, new Random().nextInt(500) + 500);
            }
        } else {
            if ((new Date().getTime() - lastLoadTime) > 10000L) {
                LogUtil.e("RefreshData loadAllMatch");
                requestRealtimeData();
            } else {
                Message message = new Message();
                message.what = 1501061130;
                refreshHandler2.sendMessageDelayed(message, new Random().nextInt(500) + 500);
            }
        }
    }

    /**
     * followLoading is set before the request, so onScrollBottom skips rebuilding the followed
     * list while it stays true. The two loaders differ only in the flag passed to
     * loadFollowMatches, which is true in requestMatchReload.
     */
    protected void requestMatchLoad() {
        followLoading = true;
        realtimeService.loadFollowMatches(this,this,false);
    }

    protected void requestMatchReload() {
        followLoading = true;
        realtimeService.loadFollowMatches(this,this,true);
    }

    // 自动保存已完场的关注比赛
    @Override
    protected void onFollowLoaded() {
        // followSaved makes the work run once, and it is set even when nothing was saved. It is
        // not set when the followed list is empty, so that case is checked again on the next call.
        // Each finished match is saved to the database once per id, tracked with
        // containsSavedMatch and addSavedMatch. Only matches that pass canAutoSave are unfollowed,
        // cleared in the main store and counted. A positive count sets backViewVisible, updates
        // the badge, rebuilds the list and shows a toast with the count.
        if(followSaved == true) return;

        // 获取关注比赛列表
        List<Zq_Match> followed = scoreLevelStore.getFollowedMatches();
        if(followed.size()==0) return;

        FootballMatchDao tmpdao = new FootballMatchDao(ScoreApplication.getInstance().database);

        int savedCount = 0;
        for (int i = followed.size() - 1; i >= 0; i--){
            Zq_Match m = followed.get(i);
            if(m.isFinished()) {    // 检查完场
                // 未存在就存入数据库
                if(!scoreLevelStore.containsSavedMatch(m.getMatchId())){
                    scoreLevelStore.addSavedMatch(m.getMatchId());
                    tmpdao.saveMatch(m);
                }
                if(m.canAutoSave()) {
                    scoreLevelStore.unfollowMatch(this, m.getMatchId()); // 取消关注
                    Zq_Match mc = scoreLevelStore.getMatchById(m.getMatchId());
                    if(mc!=null) {
                        mc.setFollowed(false);
                    }

                    savedCount++;
                }
            }
        }

        if (savedCount > 0) {
            backViewVisible = true;
            updateFollowCount();
            onScrollBottom();
            ToastUtil.showLong(this, "已自动保存 " + savedCount + " 场完场赛事");
        }
        followSaved = true;
    }

    /**
     * Acts only on first load. The setting holds comma-separated ids: "12,34," splits into "12",
     * "34" and "" because of the -1 limit, and the empty parts are skipped. If every id is found,
     * the followed list is rebuilt locally and first load ends here. One unknown id clears the
     * list and calls requestMatchReload, leaving firstLoad set. With no saved ids, onFollowLoaded
     * returns at once on the empty list.
     */
    @Override
    protected void onDataLoadStarted() {
        // 首次加载时按本地保存的关注 ID 恢复关注列表
        if (firstLoad) {
            scoreLevelStore.clearFollowedMatches();
            String ids = ScoreApplication.getStringSetting(this,
                            "ShareKey_Follow_Zq",
                            "");
            boolean cacheHit = true;
            if(!ids.equals("")){
                String followedIds[] = ids.split("\\,", -1);
                for (int i = 0; i < followedIds.length; i++) {
                    if(!followedIds[i].equals("")) {
                        Zq_Match followed = scoreLevelStore.getMatchById(followedIds[i]);
                        if(followed==null){
                            scoreLevelStore.clearFollowedMatches();
                            cacheHit = false;
                            break;
                        } else{
                            scoreLevelStore.addFollowedMatch(followed);
                        }
                    }
                }
            } else {
                // 没有关注比赛不需要加载
                firstLoad = false;
            }

            if (!cacheHit) {
                requestMatchReload();
            } else {
                // 使用现有关注列表
                onFollowLoaded();
                updateFollowCount();
                firstLoad = false;
                followLoading = false;
            }
        }
    }

    /**
     * Works as a toggle. If the popup checked with true is showing, it is closed and nothing else
     * happens. Otherwise the other popup is closed first and a new filter popup is inflated, with
     * league, handicap and over/under listeners on its entries. A width and height of -1 mean
     * MATCH_PARENT, and the x offset of minus half the button width moves it left.
     */
    public void showFilterPopup() {
        if (isPopupShowing(true)) {
            dismissPopup(true);
        } else {
            if (isPopupShowing(false)) {
                dismissPopup(false);
            }

            // 初始化弹出窗口
            LinearLayout popuplayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_select_filter, null);
            TextView topmyleaguename = popuplayout.findViewById(R.id.tv_league);
            TextView bottmpankouname = popuplayout.findViewById(R.id.tv_pankou);
            TextView dxmyleaguename = popuplayout.findViewById(R.id.tv_dxpankou);

            topmyleaguename.setText(getStringById(R.string.tvTitleSelectLeague));
            bottmpankouname.setText(getStringById(R.string.select_rqpankou));
            dxmyleaguename.setText(getStringById(R.string.select_dxpankou));

            topmyleaguename.setOnClickListener(new LeagueSelectClickListener2(this));

            bottmpankouname.setOnClickListener(new PanKouSelectClickListener2(this));
            dxmyleaguename.setOnClickListener(new DxPanKouSelectClickListener2(this));
            topPopup = new PopupWindow(popuplayout, -1, -1);
            topPopup.showAsDropDown(selectButton, selectButton.getWidth() / 2 * -1, 0);
        }
    }

    /**
     * The null check covers a session event that arrives before getSportTypeId has created the
     * adapter.
     */
    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
    }
}
