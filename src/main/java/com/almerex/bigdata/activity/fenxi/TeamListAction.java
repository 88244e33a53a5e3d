/*
 * RxJava action that shows team statistic groups on the owner's expandable list, or shows the
 * no-data text in loadingText when the list is empty.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.StatsExpandableAdapter;
import com.almerex.bigdata.model.TeamStat;

import java.util.List;

import rx.functions.Action1;

class TeamListAction
        implements Action1 {

    TeamListAction(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public void call(Object obj) {
        // Action1 is raw, so the value arrives as an Object and its elements are cast unchecked to
        // ItemGroup<TeamStat>.
        updateGroups((List<ItemGroup<TeamStat>>) obj);
    }

    public void updateGroups(List<ItemGroup<TeamStat>> list) {
        if (list.size() > 0) {
            owner.expandableListView.setOnGroupClickListener(new EmptyGroupClickListener(this));
            owner.expandableListView.setVisibility(View.VISIBLE);
            // The adapter is created from the first non-empty list only. After that it is reused
            // and refreshed with notifyDataSetChanged.
            if (owner.statsAdapter == null) {
                owner.statsAdapter = new StatsExpandableAdapter(owner, list);
            }
            owner.expandableListView.setAdapter(owner.statsAdapter);
            owner.statsAdapter.notifyDataSetChanged();
            // Every group is expanded so all rows show at once. The listener set above does not
            // block manual collapse.
            for (int i = 0; i < list.size(); i++) {
                owner.expandableListView.expandGroup(i);
            }

        } else {
            // For an empty list, the list is hidden and loadingText is reused to show the no-data
            // string.
            owner.expandableListView.setVisibility(View.GONE);
            owner.loadingText.setText(owner.getStringById(R.string.tvNoData));
            owner.loadingText.setVisibility(View.VISIBLE);
        }
        return;
    }

    final Zq_FenXi owner;
}
