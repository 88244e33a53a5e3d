/*
 * Group-click listener for an AnalysisFragment list whose result is the shared
 * ScoreApplication.groupClickBlocked flag. True consumes the click so groups do not toggle, and
 * false allows the default expand or collapse.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.app.ScoreApplication;

class ScoreGroupClickListener2 implements ExpandableListView.OnGroupClickListener {
   final AnalysisFragment fragment;

   ScoreGroupClickListener2(AnalysisFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return ScoreApplication.groupClickBlocked;
   }
}
