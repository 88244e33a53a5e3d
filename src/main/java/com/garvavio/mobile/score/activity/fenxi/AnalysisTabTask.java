/*
 * Runnable that requests the analysis-odds text for the activity's current match, tagging the
 * request with the activity's current tab id and the key "Tab_Analysis2", and caching the result
 * in the activity's fenxiData.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.api.ServerUrls;

class AnalysisTabTask implements Runnable {

    final Zq_FenXi fenxiActivity;

    AnalysisTabTask(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }

    @Override
    public void run() {
        String url = ServerUrls.getAnalyOddsTxtUrl(fenxiActivity.mMatchId);
        new PlainRequestTask(fenxiActivity, fenxiActivity.currentTabId, "Tab_Analysis2", "", url)
                .setCache(fenxiActivity.fenxiData, 60L, false)
                .execute(new String[0]);
    }
}
