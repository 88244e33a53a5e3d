/*
 * RxJava Action1 that receives the built team-stat groups and shows them in the LineupFragment's
 * expandable list. When the list is empty it reports no data for the Tab_TechCount tab instead. It
 * writes directly to the fragment's listView, its adapter field and its loading state.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.adapter.StatsExpandableAdapter;
import com.almerex.bigdata.model.TeamStat;

import java.util.List;

import rx.functions.Action1;

class LineupDataCallback implements Action1<List<ItemGroup<TeamStat>>> {
   final LineupFragment fragment;

   LineupDataCallback(LineupFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(List<ItemGroup<TeamStat>> itemGroups) {
      this.bindGroups(itemGroups);
   }

   public void bindGroups(List<ItemGroup<TeamStat>> groups) {
      if (groups.size() > 0) {

         this.fragment.listView.setOnGroupClickListener(new LineupGroupClickListener(this));
         this.fragment.setLoading(false);
         // The adapter is created on the first non-empty result and then reused. Later results
         // replace its groups and call notifyDataSetChanged, so the list view keeps the same
         // adapter.
         if (this.fragment.adapter == null) {
            this.fragment.adapter = new StatsExpandableAdapter(this.fragment.getContext(), groups);
            this.fragment.listView.setAdapter(this.fragment.adapter);
         } else {
            this.fragment.adapter.setGroups(groups);
            this.fragment.adapter.notifyDataSetChanged();
         }

         // Every group is expanded after binding, so all rows are visible without tapping a
         // header.
         for (int g = 0; g < groups.size(); ++g) {
            this.fragment.listView.expandGroup(g);
         }
      } else {
         this.fragment.onNoData("Tab_TechCount");
      }

   }
}
