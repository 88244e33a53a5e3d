/*
 * Launches background requests, one private AsyncTask subclass per call, each started by a public
 * method that builds it with the caller's arguments and calls execute. Every task follows the same
 * path: doInBackground delegates to compute, which returns a reply string obtained from ServerUrls
 * using the stored fields. onPostExecute then passes that string to deliver, which splits it on
 * '#' and calls the listener's onRequestResult with the first three fields. The int and the two
 * trailing strings sent with each result are fixed per task or taken from the call's arguments.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;

public class RequestLauncher {

    public void loadEmpty(ResultCallback listener, String param1, String param2, String param3, String param4, String param5){

    }

    /**
     * page is stored as the task's code and comes back as the int of both the success and the
     * error callback.
     */
    public void loadItems(ResultCallback listener,String param,int page){
        new ItemTask(listener,param,page).execute();
    }

    /**
     * page comes back as the int only when the reply has at least three fields; a shorter reply
     * reports 0.
     */
    public void loadDetail(ResultCallback listener,String param,int page){
        new DetailTask(listener,param,page).execute();
    }

    /**
     * page is kept apart from the string arguments and becomes the code reported on a well-formed
     * reply.
     */
    public void postRequest(ResultCallback callback,String param,String param1,String param2,String param3,String param4,int page,String param5){
        new PostTask(callback,param,param1,param2,param3,param4,page,param5).execute();
    }

    public void loadQuery(ResultCallback listener){
        new QueryTask(listener).execute();
    }

    /**
     * Uses the four-argument LoginTask constructor, so the four extra fields keep their
     * empty-string defaults.
     */
    public void login(ResultCallback listener,String account,String password,String code){
        new LoginTask(listener,account,password,code).execute();
    }

    public void loginWithDetails(ResultCallback listener,String account,String password,String code,String extra1,String extra2,String extra3,String extra4){
        new LoginTask(listener,account,extra2,extra3,password,code,extra1,extra4).execute();
    }

    public void loadStatus(ResultCallback listener){
        new StatusTask(listener).execute();
    }

    private class ItemTask extends AsyncTask<String,Integer,String>{
        ResultCallback listener;
        String param;
        /**
         * Sent back unchanged as the int of every callback from this task.
         */
        int code;
        public ItemTask(ResultCallback callback,String param,int code){
            this.listener=callback;
            this.param=param;
            this.code=code;
        }
        /**
         * Runs on a worker thread; the string returned here is what onPostExecute receives on the
         * main thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getRegisterStep1PostUrl(param);
        }
        protected void deliver(String result){
            // -1 keeps trailing empty fields: "1#done#" splits into "1", "done" and "" and counts
            // as a full reply, while "1#done" gives two fields and takes the error branch.
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                // The fallback supplies code "999" and the format-error resource text in place of
                // server fields.
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",code,"","");
            }
            else {
                // Fields after the third are ignored, so "0#a#b#c" delivers "0", "a" and "b".
                listener.onRequestResult(rows[0], rows[1], rows[2], code,"","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    private class DetailTask extends AsyncTask<String,Integer,String>{
        ResultCallback listener;
        String param;
        int code;
        public DetailTask(ResultCallback callback,String param,int code){
            this.listener=callback;
            this.param=param;
            this.code=code;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            // Only param is used here; the page given to loadDetail does not affect what compute
            // returns.
            return ServerUrls.getRegisterStep2Url(param);
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                listener.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError),"",0,"","");
            }
            else {
                listener.onRequestResult(rows[0], rows[1], rows[2], code,"","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    private class PostTask extends AsyncTask<String,Integer,String>{
        ResultCallback listener;
        String param1;
        String param2;
        String param3;
        String param4;
        String param5;
        int code;
        String param6;
        /**
         * Each argument lands in the field numbered one higher, and compute passes param1 to
         * param6 in order. ServerUrls therefore receives the strings in the same order postRequest
         * received them, without page.
         */
        public PostTask(ResultCallback callback,String param,String param1,String param2,String param3,String param4,int code,String param6){
            this.listener=callback;
            this.param1=param;
            this.param2=param1;
            this.param3=param2;
            this.param4=param3;
            this.param5=param4;
            this.code=code;
            this.param6=param6;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getRegisterFinalUrl(param1,param2,param3,param4,param5,param6);
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",0,"","");
            }
            else {
                listener.onRequestResult(rows[0], rows[1], rows[2], code,"","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    /**
     * Takes no inputs; both outcomes carry int 0 and the tag "DoLogin" as the fifth argument, the
     * same values LoginTask sends.
     */
    private class QueryTask extends AsyncTask<String,Integer,String>{
        ResultCallback listener;
        public QueryTask(ResultCallback callback){
            this.listener=callback;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getKind15Url();
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",0,"DoLogin","");
            }
            else{
                listener.onRequestResult(rows[0],rows[1],rows[2],0,"DoLogin","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    private class LoginTask extends AsyncTask<String,Integer,String>{
        String account;
        String password;
        String code;
        ResultCallback listener;
        /**
         * The extras default to "" so that the four-argument constructor leaves compute with empty
         * strings rather than null for them.
         */
        String extra1="";
        String extra2="";
        String extra3="";
        String extra4="";
        public LoginTask(ResultCallback callback,String account,String password,String code){
            this.listener=callback;
            this.account=account;
            this.password=password;
            this.code=code;
        }
        public LoginTask(ResultCallback callback,String account,String password,String code,String extra1,String extra2,String extra3,String extra4){
            this.listener=callback;
            this.account=account;
            this.password=password;
            this.code=code;
            this.extra1=extra1;
            this.extra2=extra2;
            this.extra3=extra3;
            this.extra4=extra4;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getLoginWithTokenUrl(account,password,code,extra1,extra2,extra3,extra4);
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",0,"DoLogin","");
            }
            else{
                listener.onRequestResult(rows[0],rows[1],rows[2],0,"DoLogin","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    /**
     * A short reply reports int 5 and a well-formed one 555, so the int alone separates the two
     * outcomes for this task.
     */
    private class StatusTask extends AsyncTask<String,Integer,String>{
        ResultCallback listener;
        public StatusTask(ResultCallback callback){
            this.listener=callback;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return ServerUrls.getLogoutUrl();
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",5,"","");
            }
            else{
                listener.onRequestResult(rows[0],rows[1],rows[2],555,"","");
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }

    private class NullTask extends AsyncTask<String,Integer,String>{
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            return null;
        }
    }
}
