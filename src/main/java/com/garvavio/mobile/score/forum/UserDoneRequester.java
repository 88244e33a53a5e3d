/*
 * Builds the URL from the data host and a fixed path, and collects the parameters: qt=7 plus the
 * ids, the integer otype as a string, the text and the note. It then starts a ParsedRequestTask
 * that carries this parameter list.
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.annotations.ResultCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class UserDoneRequester {

    public void requestUserDone(ResultCallback callback, String uid, String oid, int otype, String otext, String note) {
        String host = ApiHosts.getDataHost();
        String url = host + "/Ballpub/UserDone.aspx";
        ArrayList<NameValuePair> params = new ArrayList<>();
        ServerUrls.addParam(params, "qt", "7");
        ServerUrls.addParam(params, "uid", uid);
        ServerUrls.addParam(params, "oid", oid);
        ServerUrls.addParam(params, "otype", String.valueOf(otype));
        ServerUrls.addParam(params, "otext", otext);
        ServerUrls.addParam(params, "note", note);

        new ParsedRequestTask(callback, 0, "", "", url, params, null).execute();
    }
}
