/*
 * Base for the recommendation fragments. On attach it keeps the host as a RecommendActivity. Each
 * request result goes first to that activity and then to handleData, which does nothing here and
 * which subclasses override to parse their own replies.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.almerex.bigdata.activity.BaseFragment;

public class RecommBaseFragment extends BaseFragment implements ResultCallback {

    private Context context;
    protected RecommendActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a RecommendActivity; any other host fails with ClassCastException at
        // attach.
        activity = (RecommendActivity)this.context;
    }

    @Override
    public void onRequestResult(String url, String domainAndPort, String data, int type, String action, String extraParams) {
        // The activity sees every result before the subclass, whatever the action.
        activity.onRequestResult(url,domainAndPort,data,type,action,extraParams);
        handleData(url,domainAndPort,data,type,action,extraParams);

    }

    protected void handleData(String url, String domainAndPort, String data, int type, String action, String extraParams) {
    }

}
