/*
 * Tab button handler for the analysis activity. It clears the odds-change and guess panel flags
 * and records the clicked view's id as the current tab. It then either opens the match's video
 * page or switches the visible tab and loads that tab's data.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.view.View;

import com.garvavio.mobile.score.R;

class TabClickListener implements View.OnClickListener {

    final Zq_FenXi fenxiActivity;

    TabClickListener(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }

    @Override
    public void onClick(View v) {
        fenxiActivity.showOddsChangePanel = false;
        fenxiActivity.showGuessPanel = false;
        // The id is stored before either branch runs; AnalysisTabTask reads currentTabId when it
        // builds its request.
        fenxiActivity.currentTabId = v.getId();

        if (fenxiActivity.currentTabId == R.id.btnVideo) {
            fenxiActivity.openUrl("http://apk.livescore.example/phone/Video/VVideo.aspx?scheduleid=" + fenxiActivity.mMatchId);
        } else {
            fenxiActivity.resetTabs();
            fenxiActivity.hideContentViews();

            v.setSelected(true);
            fenxiActivity.loadTabData();
        }
    }
}
