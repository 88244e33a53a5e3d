/*
 * Group-click handler tied to an EventFragment that never consumes the click. The false result
 * lets ExpandableListView expand or collapse the tapped group as usual.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class EventGroupClickNoopListener implements ExpandableListView.OnGroupClickListener {
   final EventFragment fragment;

   EventGroupClickNoopListener(EventFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return false;
   }
}
