/*
 * Tab button handler for Zq_FenXi. It closes the odds-change and guess panels, stores the clicked
 * view's id as the current tab, and then either opens the video page or switches the content.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.almerex.bigdata.R;

class TabClickListener
        implements View.OnClickListener {

    TabClickListener(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showOddsChangePanel = false;
        owner.showGuessPanel = false;
        owner.currentTabId = view.getId();
        // The video tab opens a page for the match id and leaves the previous tab's selection and
        // content in place. Every other tab resets the tabs, hides the content, selects itself and
        // loads its data.
        if (owner.currentTabId == R.id.btnVideo) {
            owner.openUrl((new StringBuilder()).append("http://apk.sportsdata.example/phone/Video/VVideo.aspx?scheduleid=").append(owner.mMatchId).toString());
        } else {
            owner.resetTabs();
            owner.hideContentViews();
            view.setSelected(true);
            owner.loadTabData();
        }
    }

    final Zq_FenXi owner;
}
