/*
 * Builds endpoint addresses from the ApiHosts getters. All but one method pass the address to
 * ServerUrls.requestText, requestPost or requestPostWithFiles and return whatever string that call
 * gives back; techCountUrl returns the bare address. GET-style methods put their arguments
 * straight into the query string, while the two POST methods collect name-value pairs.
 */
package com.almerex.bigdata.network;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.config.ApiHosts;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * API Url
 */
public class ApiUrls {
    public static String analyOddsDetailUrl(String id, String scheduleTime, int type, int isHalf) {
        // Query order is scheid, oddstype, ishalf, matchtime; e.g. id 123, type 1, isHalf 0 and
        // time t give ...?scheid=123&oddstype=1&ishalf=0&matchtime=t.
        return ServerUrls.requestText(ApiHosts.getApkWinHost() + "/phone/analyoddsdetail.aspx?scheid=" + id + "&oddstype=" + type + "&ishalf=" + isHalf + "&matchtime=" + scheduleTime);
    }

    public static String scoreOddsTxtUrl() {
        return ServerUrls.requestText(ApiHosts.getTxtHost() + "/phone/scoreodds.txt");
    }

    public static String chScoreOddsTxtUrl() {
        return ServerUrls.requestText(ApiHosts.getTxtHost() + "/phone/ch_scoreodds.txt");
    }

    //中成率
    @Deprecated
    public static String bigOddsCountUrl(String id, String HomeScore, String GuestScore, String MatchState, String SclassID, String UpOdds, String DownOdds) {
        // The seven placeholders take values in argument order, so MatchState fills time and
        // SclassID fills goal; swapping arguments silently changes the query.
        return ServerUrls.requestText(ApiHosts.getApkWinHost() + String.format("/phone/bigdata/bigoddscount.aspx?id=%s&hscore=%s&gscore=%s&time=%s&goal=%s&upodds=%s&downodds=%s", id, HomeScore, GuestScore, MatchState, SclassID, UpOdds, DownOdds));
    }

    //中成率
    public static String bigOddsCountByIdUrl(String oddsid) {
        return ServerUrls.requestText(ApiHosts.getApkWinHost() + String.format("/phone/bigdata/bigoddscount.aspx?oddsid=%s", oddsid));
    }

    //结果
    public static String userDoneUrl(String oddsid, boolean payment) {
        String url = ApiHosts.getDataHost() + "/userdone.aspx";

        ArrayList<NameValuePair> params = new ArrayList<>();
        // kind is fixed at 30; isbuy is added only when payment is true and is left out, not sent
        // as 0, otherwise.
        ServerUrls.addParam(params, "kind", "30");
        ServerUrls.addParam(params, "sid", oddsid);
        if (payment) {
            ServerUrls.addParam(params, "isbuy", "1");
        }

        return ServerUrls.requestPost(url, params);
    }

    public static String userGuessUrl(int type) {
        ArrayList<NameValuePair> params = new ArrayList<>();

        ServerUrls.addParam(params, "kind", "1");
        ServerUrls.addParam(params, "type", String.valueOf(type));

        // languageIndex is read at call time, so each request follows the current language
        // setting.
        ServerUrls.addParamIfNotEmpty(params, "lang", String.valueOf(MainApplication.languageIndex));

        String url = ApiHosts.getDataHost() + "/userguess.aspx";

        return ServerUrls.requestPostWithFiles(url, params, null);
    }

    public static String scoreScheduleListUrl(int userId, int num, int kind) {
        // %d takes int arguments as the signature gives them; any value, including 0, is sent as
        // is.
        return ServerUrls.requestText(ApiHosts.getApkWinHost() + String.format("/phone/bigdata/socreShceduleList.aspx?userid=%d&num=%d&kind=%d", userId, num, kind));
    }

    //比分赔率
    public static String scoreOddsUrl(String id) {
        return ServerUrls.requestText(ApiHosts.getApkWinHost() + "/phone/bigdata/scoreodds.aspx?id=" + id);
    }

    public static String techCountUrl(String id) {
        // Unlike the others, returns the address without making a request, so the caller does the
        // fetch.
        return ApiHosts.getApkWinHost() + "/phone/bigdata/techcount.aspx?id=" + id;
    }
}
