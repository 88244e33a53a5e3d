/*
 * Group-click listener installed by LineupDataCallback. Because it returns false it never consumes
 * the click, so ExpandableListView keeps its normal expand and collapse behaviour.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class LineupGroupClickListener implements ExpandableListView.OnGroupClickListener {
   final LineupDataCallback listener;

   LineupGroupClickListener(LineupDataCallback listener) {
      this.listener = listener;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return false;
   }
}
