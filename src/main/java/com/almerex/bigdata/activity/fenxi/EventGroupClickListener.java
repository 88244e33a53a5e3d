/*
 * Group-click listener for an EventFragment list. Returning false leaves the click unconsumed, so
 * ExpandableListView applies its default expand or collapse toggle.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class EventGroupClickListener implements ExpandableListView.OnGroupClickListener {
   final EventFragment fragment;

   EventGroupClickListener(EventFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return false;
   }
}
