/*
 * Ranking screen subclass that supplies its own list adapters and handles clicks. Four tabs share
 * one handler: a new tab clears both adapters and maps the tab to a requestType by clientType and
 * guessMode. It then toggles the layouts and tab highlights, binds the prize or rank adapter and
 * refreshes. The today-join box flips a 0/1 filter before refreshing, and item actions open the
 * per-user prize detail screen.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.DetailListAdapter;
import com.almerex.bigdata.adapter.SubscribeAdapter;
import com.almerex.bigdata.base.MainApplication;

public class RankActivity extends com.garvavio.mobile.score.activity.guess.RankActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initAdapters() {
        // rankAdapter serves the week, month and season tabs and prizeAdapter the prize tab, as
        // chosen in onClick when binding.
        this.rankAdapter = new SubscribeAdapter(repository.getMatches(), 1, this, this, this);
        this.prizeAdapter = new DetailListAdapter(repository.getTeams(), this, this, this);
    }

    /**
     * 响应界面点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tab_week || id == R.id.tab_month || id == R.id.tab_season || id == R.id.tab_prize) {

            // Clicking the tab already shown returns early, so its data is neither cleared nor
            // reloaded.
            if (id == selectedTabId) return;

            // Both adapters are emptied before rebinding, so the newly bound list starts empty
            // until refresh loads it.
            prizeAdapter.clearData();
            this.rankAdapter.clearData();

            selectedTabId = id;

            // 查询类型随客户端与运动类型而不同
            if (MainApplication.clientType == 2) {
                // Client type 2 takes precedence over guessMode; its tabs map to query types 6 to
                // 9.
                if (id == R.id.tab_week) {
                    // Example: the month tab gives 7 with clientType 2, 5 under guessMode 2, and 2
                    // otherwise.
                    requestType = 6;
                } else if (id == R.id.tab_month) {
                    requestType = 7;

                } else if (id == R.id.tab_season) {
                    requestType = 8;
                } else if (id == R.id.tab_prize) {
                    requestType = 9;
                }
            } else if (MainApplication.guessMode == 2) {
                // For guessMode 2 the season tab is hidden and sets no value, so requestType keeps
                // the previous tab's value.
                if (id == R.id.tab_week) {
                    requestType = 4;
                } else if (id == R.id.tab_month) {
                    requestType = 5;
                } else if (id == R.id.tab_prize) {
                    requestType = 7;
                }
            } else {
                if (id == R.id.tab_week) {
                    requestType = 1;
                } else if (id == R.id.tab_month) {
                    requestType = 2;

                } else if (id == R.id.tab_season) {
                    requestType = 4;
                } else if (id == R.id.tab_prize) {
                    requestType = 5;
                }
            }

            // The today-join row is hidden on the prize tab, and the date-prize entry is shown
            // only there.
            todayJoinLayout.setVisibility(id == R.id.tab_prize ? View.GONE : View.VISIBLE);

            datePrizeLayout.setVisibility(id == R.id.tab_prize ? View.VISIBLE : View.GONE);

            weekTab.setSelected(id == R.id.tab_week);

            monthTab.setSelected(id == R.id.tab_month);

            seasonTab.setSelected(id == R.id.tab_season);

            prizeTab.setSelected(id == R.id.tab_prize);

            // The prize tab binds prizeAdapter and every other tab binds rankAdapter; refresh()
            // then reloads the list.
            refreshListView.bindAdapter(id == R.id.tab_prize ? prizeAdapter : rankAdapter, true, this, true, ThemeUtils.isNightSkin());

            refreshListView.refresh();

        } else if (id == R.id.cb_todayjoin) {
            ((CheckedTextView) view).setChecked(!((CheckedTextView) view).isChecked());

            // The box toggles itself first, so clicking an unchecked box leaves it checked and
            // sets todayJoin to 1; clicking again sets 0.
            todayJoin = (((CheckedTextView) view).isChecked() ? 1 : 0);

            refreshListView.refresh();

        } else if (id == R.id.img_search) {

            startActivityByClass(RankSearchActivity.class);

        } else if (id == R.id.btn_date_prize) {

            startActivityByClass(RankDatePrizeActivity.class);

        }
    }

    /**
     * 点击条目跳转到 RankDetailPrizeActivity
     */
    @Override
    public void onAction(Object model, String type, String id) {
        // The model is cast to GuessTotalPrizeItem; its user id and name travel as the userid and
        // username extras that RankDetailPrizeActivity reads in initViews.
        GuessTotalPrizeItem item = (GuessTotalPrizeItem) model;
        Intent intent = new Intent(this, RankDetailPrizeActivity.class);
        intent.putExtra("userid", item.getUserId());
        intent.putExtra("username", item.getUserName());
        this.startActivity(intent);
    }

}
