/*
 * Runnable that requests the odds text for the owning Zq_FenXi's match id through a
 * PlainRequestTask. The request is tagged "Tab_Analysis2" with the owner's current tab id, and the
 * owner receives the result as the callback. The response is cached in owner.fenxiData with a
 * lifetime of 60.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.AsyncTask;
import android.os.Build;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.PlainRequestTask;

class AnalysisLoadRunnable
        implements Runnable {

    AnalysisLoadRunnable(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        String s = ServerUrls.getAnalyOddsTxtUrl(owner.mMatchId);
        // executeOnExecutor exists only from API 11. From that level, plain execute runs tasks one
        // at a time, so the thread pool executor is named to keep this request from queuing behind
        // other tasks.
        if (android.os.Build.VERSION.SDK_INT < 11) {
            (new PlainRequestTask(owner, owner.currentTabId, "Tab_Analysis2", "", s)).setCache(owner.fenxiData, 60L, false).execute(new String[0]);
            return;
        } else {
            (new PlainRequestTask(owner, owner.currentTabId, "Tab_Analysis2", "", s)).setCache(owner.fenxiData, 60L, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            return;
        }
    }

    final Zq_FenXi owner;
}
