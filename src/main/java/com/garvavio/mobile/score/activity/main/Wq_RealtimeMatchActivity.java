/*
 * Shows the tennis live-score list with five status tabs and pull-to-refresh, reading its matches
 * from scoreLevelStore. onCreate labels the views, binds each tab to a MatchStatusFilter value,
 * builds the adapter, and starts the first data request and a periodic refresh. onResume and
 * onPause start and stop that refresh through refreshHandler2. onScrollBottom rebuilds the visible
 * list: it copies the store's filtered matches, splices followed entries in with mergeExtraItems
 * and hands the result to the adapter. Following or unfollowing a match on the followed tab, and
 * picking leagues, both end in that rebuild.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.RealtimeMatchAdapter;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchEntry;

import java.util.ArrayList;
import java.util.List;

public class Wq_RealtimeMatchActivity extends BaseRealtimeMatchActivity
{
    /**
     * Stays null until setupListView runs in onCreate; onExtraInit checks for that before
     * notifying.
     */
    RealtimeMatchAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);

        initStores();
        bindViews();
        // Writes labels into the bar, tab and pull-to-refresh views, so it must follow
        // setContentView and bindViews.
        registerActionReceiver();

        onCode(R.string.btnTennis);

        bindSelectButton2();
        // Creates the adapter and its listeners before the first request below is sent.
        setupListView();

        // Binds each tab to its filter and marks the tab of the store's current filter as
        // selected.
        onLoadStart();
        showLoading();

        requestRealtimeData();
        updateFollowBadge();
        sendDelayedFollowRefresh();
        scheduleRefresh3();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Calls scheduleRefresh3 only when refreshHandler2 holds no message with this code, so
        // returning to the screen does not queue a second refresh.
        if (!this.refreshHandler2.hasMessages(1501061113))
        {
            scheduleRefresh3();
        }
        onExtraInit();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Drops the pending message so no refresh fires while the screen is paused; onResume
        // schedules it again.
        if (this.refreshHandler2.hasMessages(1501061113))
        {
            this.refreshHandler2.removeMessages(1501061113);
        }
    }

    @Override
    public void registerActionReceiver()
    {
        this.clientTypeButton.setText(getStringById(R.string.btnTennis) + " ");
        this.selectButton2.setText(getStringById(R.string.btnLeagueType));

        this.tabRealtime.setText("\u5168\u90e8");
        this.tabResult.setText(getStringById(R.string.btnTab2));
        this.tabSchedule.setText(getStringById(R.string.btnTab3));
        this.tabGoing.setText(getStringById(R.string.btnTab4));
        this.tabFollow.setText(getStringById(R.string.btnTab5));
        this.msgView.setText(getStringById(R.string.tvNoMatch));
        this.listView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        this.listView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        this.listView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));
    }

    private void setupListView()
    {
        // Starts empty; rows arrive later through adapter.setItems in mergeExtraItems.
        adapter = new RealtimeMatchAdapter(new ArrayList<>(), this, this, listView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RealtimeMatchRefreshListener(this));
        listView.setOnItemClickListener(new RealtimeMatchItemClickListener(this));
    }

    // Inserts an extra entry after the 3rd match and then after every 5 more matches
    private void mergeExtraItems(List<Match> list)
    {
        // Lists shorter than three get no extra entries. The list passed in is changed in place,
        // which is why onScrollBottom passes a copy.
        if (list.size() < 3)
        {
            adapter.setItems(list);
            return;
        }
        List<MatchEntry> followed = getFollowedMatches();
        for (int i = 0, offset = 0; i < followed.size(); i++)
        {
            // offset counts the entries already inserted, so each target skips past them. With 12
            // matches and three usable followed entries, the targets are 3, then 5+3+1=9, then
            // 10+3+2=15. By then the list holds only 14, so the third entry is appended at 14.
            int idx = i * 5 + 3 + offset;
            if (list.size() < i * 5 + 3 + offset)
            {
                idx = list.size();
            }
            // An entry whose id and title are both empty is skipped without raising offset. i
            // still advances, so the next entry lands five matches further on.
            if (!followed.get(i).getId().equals("") || !followed.get(i).getTitle().equals(""))
            {
                offset += 1;
                Match follow = new Match(true, followed.get(i));
                list.add(idx, follow);
            }
        }
        adapter.setItems(list);
    }

    @Override
    public void toggleFollow(String id)
    {
        Match detail = scoreLevelStore.getWorldById(id);
        Match all = scoreLevelStore.getFollowedWorldById(id);
        // A match counts as followed if either its copy in the full list or its copy in the
        // followed list has isDetailed set.
        boolean followed1 = detail != null && detail.isDetailed();
        boolean followed2 = all != null && all.isDetailed();

        // Follows only when neither copy is marked. Only the full-list copy can be followed, by
        // setting its flag and passing it to followWorld.
        if ((detail == null || !followed1) && !followed2)
        {
            if (detail != null)
            {
                detail.setDetailed(true);
                scoreLevelStore.followWorld(this, detail, zqStore, lqStore);
            }
            ToastUtil.show(this, getStringById(R.string.follow_success));
        }
        else
        {
            // Unfollowing clears the flag on both copies and removes the follow through the
            // followed-list copy's match id.
            if (detail != null)
            {
                detail.setDetailed(false);
            }
            if (all != null)
            {
                all.setDetailed(false);
                scoreLevelStore.unfollowWorld(this, all.getMatchId());
            }
            ToastUtil.show(this, getStringById(R.string.unfollow_success));
        }

        updateFollowCount();

        // On the followed tab the list is rebuilt at once so the change shows.
        if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED)
        {
            onScrollBottom();
        }
    }

    @Override
    protected void onScrollBottom()
    {
        // The followed tab waits on followLoading and every other tab waits on loading. While the
        // relevant flag is set, the list is left as it is.
        boolean canLoad = scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED
                ? !this.followLoading : !this.loading;
        if (canLoad)
        {
            List<Match> source = scoreLevelStore.getFilteredWorld();
            // Copies the filtered matches so that inserting followed entries does not change the
            // store's list.
            List<Match> merged = new ArrayList<>();
            merged.addAll(source);
            mergeExtraItems(merged);
            onExtraInit();
            // merged is empty only when the source was empty, because entries are merged only into
            // lists of three or more.
            if (merged.size() > 0)
            {
                hideLoading();
            }
            else
            {
                showNoDataView();
            }
        }
    }

    @Override
    public void onExtraInit()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    protected void getSportTypeId()
    {
        // Set before the request so onScrollBottom skips rebuilding the followed tab while it
        // loads.
        followLoading = true;
        realtimeService.loadFollowMatches(this, this, false);
    }

    @Override
    protected void onRefreshRequested()
    {
        // Reloads the followed list on the followed tab and the realtime data on every other tab.
        showRefreshLoading();
        if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED)
        {
            getSportTypeId();
        }
        else
        {
            requestRealtimeData();
        }
    }

    @Override
    protected void isMenuShowing()
    {
        // Clears every tab first so only the one matching the current filter ends up selected. A
        // filter outside these five cases leaves none selected.
        Button[] tabs = {tabRealtime, tabResult, tabSchedule, tabGoing, tabFollow};
        for (int i = 0; i < tabs.length; i++)
        {
            tabs[i].setSelected(false);
        }

        switch (scoreLevelStore.getStatusFilter())
        {
            case ALL:
                tabRealtime.setSelected(true);
                break;
            case NOT_STARTED:
                tabResult.setSelected(true);
                break;
            case ONGOING:
                tabSchedule.setSelected(true);
                break;
            case FINISH:
                tabGoing.setSelected(true);
                break;
            case FOLLOWED:
                tabFollow.setSelected(true);
                break;
        }
    }

    @Override
    protected void onLoadStart()
    {
        bindClickAction(this.tabRealtime, MatchStatusFilter.ALL);
        bindClickAction(this.tabResult, MatchStatusFilter.NOT_STARTED);
        bindClickAction(this.tabSchedule, MatchStatusFilter.ONGOING);
        bindClickAction(this.tabGoing, MatchStatusFilter.FINISH);
        bindClickAction(this.tabFollow, MatchStatusFilter.FOLLOWED);
        isMenuShowing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the request code held in defaultYear that carry data are handled.
        if (requestCode != defaultYear || data == null)
        {
            return;
        }

        ArrayList<String> selected = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
        // A missing KEY_SELECTED_LEAGUE list leaves the league filter unchanged; otherwise the new
        // selection is stored and the list is rebuilt.
        if (selected != null)
        {
            scoreLevelStore.setSelectedLeagueIds(selected);
            onScrollBottom();
        }
    }
}
