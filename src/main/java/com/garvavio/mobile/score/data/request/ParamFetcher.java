/*
 * Starts one background request from two strings and reports the reply to a ResultCallback.
 * PairTask gets a reply string from ServerUrls in doInBackground. onPostExecute then hands that
 * string to deliver, which splits it on '#' and passes the first three fields on with the fixed
 * int 2.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;

public class ParamFetcher {

    public void loadPair(ResultCallback listener, String param1, String param2){
        new PairTask(listener,param1,param2).execute();
    }

    private class PairTask extends AsyncTask<String,Integer,String> {
        ResultCallback listener;
        String param1;
        String param2;
        public PairTask(ResultCallback callback,String param1,String param2){
            this.listener=callback;
            this.param1=param1;
            this.param2=param2;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getUserDoneKind18Url(param1, param2);
        }
        protected void deliver(String result){
            // The limit of -1 keeps trailing empty fields, so "0#ok#" yields "0", "ok" and "" and
            // is accepted as a full reply.
            String[] rows=result.split("#",-1);
            // A reply with fewer than three fields is reported as code "999" with the format-error
            // resource text.
            if(rows.length<3){
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",2,"","");
            }
            else {
                listener.onRequestResult(rows[0], rows[1], rows[2], 2,"","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }
}
