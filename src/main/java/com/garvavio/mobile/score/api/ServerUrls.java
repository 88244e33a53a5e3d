/*
 * Builds the addresses and parameter lists for the score app's server calls and, for many of them,
 * sends the call and returns the reply text. Every method that returns reply text goes through the
 * private request method. That method checks connectivity, adds the shared .aspx pairs and a
 * per-call query suffix, and calls HttpUtil.sendRequest. It turns failures into NETWORK_ERROR,
 * SERVER_ERROR or 999 strings. Methods named ...Url come in two kinds: some only return an address
 * for a caller to fetch, while others already send the request and return the reply. The load and
 * submit methods hand their pairs to a ParsedRequestTask and return nothing, and language, client
 * type and guess mode are read from static state at call time.
 */
package com.garvavio.mobile.score.api;

import android.accounts.NetworkErrorException;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LanguageUtil;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.config.LanguageType;
import com.garvavio.mobile.score.config.MatchCategory;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.image.util.HexDigest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServerUrls {
	/**
	 * Sent as the partnerid pair in the signed registration calls; because it is added before
	 * sorting, it is also part of the signed string.
	 */
	static String partnerId = "YOUR_PARTNER_ID";
	/**
	 * Appended to the end of the joined name=value string before the digest is taken; it is never
	 * added to a parameter list, so it is not sent itself.
	 */
	static String signKey = "YOUR_SIGN_KEY";

    /*
        * 请求纯文本
        */
    public static String requestText(String url){
        // Passes withMsg false, so a failure comes back as a bare code such as NETWORK_ERROR or
        // SERVER_ERROR, or as an empty string, with no #message# part.
        return request(false, url, null, null);
    }

    /*
         * 请求纯文本，可以上传文件
         * @param url
         * @param params
         * @param files
         * @return
         */
    public static String requestTextWithFiles(String url, List<NameValuePair> params,
                                              Map<String, File> files){
        // Takes the same path as requestText but carries params and files; withMsg is false, so
        // failures yield codes without the message text.
        return request(false, url, params, files);
    }

    /*
         * 请求POST
         * @param url
         * @param params
         * @return
         */
    public static String requestPost(String url, List<NameValuePair> params){
        // withMsg is true, so an offline failure returns NETWORK_ERROR#<tipNetOverTime text>#, and
        // callers can split on # to show the message.
        return request(true, url, params, null);
    }

    /*
         * 请求POST，可以上传文件
         * @param params
         * @param url
         * @param files
         * @return
         */
    public static String requestPostWithFiles(String url, List<NameValuePair> params,
                                              Map<String, File> files){
        // Makes the same call as requestPost plus a files map, which is handed to
        // HttpUtil.sendRequest as given.
        return request(true, url, params, files);
    }

    /**
     * 上传文件接口
     */
    public static String requestPostWithFilesAlt(String url, List<NameValuePair> params,
                                                 Map<String, File> files){
        // Does exactly what requestPostWithFiles does; in this class, getDoneKind9Url sends
        // through it.
        return request(true, url, params, files);
    }

    /**
     * 上传文件接口
     */
    public static String requestPostWithFilesOther(String url, List<NameValuePair> params,
                                                   Map<String, File> files){
        // Also identical to requestPostWithFiles; getFeedbackUrl sends through it.
        return request(true, url, params, files);
    }

    /*
        * 请求服务，可以上传文件
        */
    private static String request(boolean withMsg, String url, List<NameValuePair> params,
                                  Map<String, File> files){
        // Result is one of these: the reply text (with null turned into empty), NETWORK_ERROR or
        // SERVER_ERROR with an optional #message#, or, for any other exception, 999#message# with
        // withMsg and an empty string without it.
        String result;
        // Checked before anything else, so when the device is offline no pairs are added and
        // HttpUtil is never called.
        if (!ProxyConfig.isNetworkAvailable(ScoreApplication.getContext())) {
            result = "NETWORK_ERROR"
                    + (withMsg ? ("#" + ResourceUtil.getString(R.string.tipNetOverTime) + "#") : "");
        } else {
            // A null list is replaced so the shared pairs can always be added; a list passed in by
            // the caller is extended in place, so it still holds those pairs after the call
            // returns.
            if(params == null) {
                params = new ArrayList<>();
            }
            // Only .aspx addresses get the shared pairs, while .txt and .htm files are fetched
            // without them; an address already containing ?from= or &from= keeps its own value and
            // gets no second from pair.
            if(url.contains(".aspx")) {
                if (!url.contains("?from=") && !url.contains("&from=")) {
                    ServerUrls.addParam(params, "from", "1");
                }
                ServerUrls.addParam(params, "appname", "android_bd");
                ServerUrls.addParam(params, "version", "6");
            }
            // Used only as the log tag: addresses containing livechange log under that tag (so
            // lqlivechange.txt does too), zoudichange ones under theirs, and everything else under
            // http.
            String tag = "http";
            if(url.contains("livechange")){
                tag = "livechange";
            }else if(url.contains("zoudichange")){
                tag = "zoudichange";
            }
            // Millisecond timestamp used both as the ran value and as the prefix that pairs the
            // request log line with its response line.
            long serverTime = new Date().getTime();
            try {
                // Adds ran and bigdata_version=5 after & if a query already exists, else after ?;
                // e.g. x.aspx?id=7 becomes x.aspx?id=7&ran=<ms>&bigdata_version=5, and x.txt
                // becomes x.txt?ran=<ms>&bigdata_version=5.
                String url2 = url + (url.contains("?")?"&":"?") + "ran="+serverTime+"&bigdata_version=5";
                // 参数中可能含有密码，只记录参数个数
                LogUtil.d(tag, serverTime + "_Request: " + url2 + " postParams: " + params.size());
                // The second argument is always null here; params and files go through as given.
                result = HttpUtil.sendRequest(url2, null, params, files);
                // A reply that begins with <?xml after trimming triggers exactly one resend of the
                // same request, and the second reply is kept whatever it contains.
                if (result != null && result.trim().startsWith("<?xml")) {
                    result = HttpUtil.sendRequest(url2, null, params, files);
                }
                // Callers get an empty string instead of null, so they can call string methods on
                // the result without a null check.
                if(result == null) {
                    result = "";
                }
                LogUtil.d(tag, serverTime + "_Response length: " + result);
            } catch (NetworkErrorException e) {
                // NetworkErrorException thrown during the send maps to the same NETWORK_ERROR code
                // as being offline.
                e.printStackTrace();
                result = "NETWORK_ERROR"
                        + (withMsg ? ("#" + ResourceUtil.getString(R.string.tipNetOverTime) + "#")
                        : "");
            } catch (RequestException e) {
                // RequestException becomes SERVER_ERROR, with the tipNetService text when withMsg
                // is set.
                e.printStackTrace();
                result = "SERVER_ERROR"
                        + (withMsg ? ("#" + ResourceUtil.getString(R.string.tipNetService) + "#")
                        : "");
            } catch (Exception e) {
                // Any other exception gives POST wrappers 999#tipOtherError# and text wrappers an
                // empty string, which a caller cannot tell apart from an empty reply.
                e.printStackTrace();
                result = withMsg ? "999#" + ResourceUtil.getString(R.string.tipOtherError) + "#" : "";
            }
        }
        return result;
    }

    /*
         * 注册服务器地址
         */
    public static String getRegisterUrl(int flag, String ran){
        // Sends the register call and returns its reply; flag fills kind through %d and ran
        // becomes the token value.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/register.aspx?kind=%d&token=%s", flag, ran));
    }

    /*
    * 登录服务器地址
    */
    public static String getLoginUrl(){
        // Returns the address only; getLoginWithTokenUrl posts to this same path.
        return ApiHosts.getDataHost() + "/bigdata/login.aspx";
    }

    /**
     * 角球指数详情
     */
    public static String getCornerOddsDetailUrl(String matchId) {
        // Sends the request and returns the reply text; matchId is appended as given.
        return requestText(ApiHosts.getApkWinHost() + "/phone/bigdata/corneroddsdetail.aspx?id=" + matchId);
    }

    /**
     * 提交 kind=9 的操作(可上传文件)
     */
    public static String getDoneKind9Url(String run, String sid, String homeScore, String guestScore,
                                         String minutes, String hot, Map<String, File> files, String info) {
        // All nine pairs are added even when a value is empty, and matchkind is fixed at 1. The
        // list and files go out through requestPostWithFilesAlt, so failures carry a #message#.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", "9");
        addParam(params, "matchkind", "1");
        addParam(params, "run", run);
        addParam(params, "sid", sid);
        addParam(params, "minutes", minutes);
        addParam(params, "homescore", homeScore);
        addParam(params, "guestscore", guestScore);
        addParam(params, "hot", hot);
        addParam(params, "info", info);
        return requestPostWithFilesAlt(ApiHosts.getDataHost() + "/bigdata/done.aspx", params, files);
    }

    /**
     * 只含用户名的参数列表
     */
    public static List<NameValuePair> buildUserParams(String user) {
        // Returns a fresh list holding the single user pair, for callers that send it themselves.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "user", user);
        return params;
    }

    /**
     * 意见反馈(邮箱)
     */
    public static String getPushFeedbackUrl(String userId, String content, String phoneSys,
                                            String appVersion, String psVersion, String email) {
        // Sends ptype=4 feedback through requestTextWithFiles with no files, so failures carry no
        // message text; subversion=2 is always added last.
        String servurl = ApiHosts.getApkWinHost() + "/phone/zqpush.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "ptype", "4");
        addParam(params, "userid", userId);
        addParam(params, "phonesys", phoneSys);
        addParam(params, "appversion", appVersion);
        addParam(params, "psversion", psVersion);
        addParam(params, "content", content);
        addParam(params, "email", email);
        addParam(params, "subversion", "2");
        return requestTextWithFiles(servurl, params, null);
    }

    /**
     * 意见反馈(QQ、电话、邮箱)
     */
    public static String getPushFeedbackContactUrl(String userId, String content, String phoneSys,
                                                   String appVersion, String psVersion, String qq,
                                                   String phone, String email) {
        // Works like getPushFeedbackUrl but also sends the qq and phone pairs ahead of email.
        String servurl = ApiHosts.getApkWinHost() + "/phone/zqpush.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "ptype", "4");
        addParam(params, "userid", userId);
        addParam(params, "phonesys", phoneSys);
        addParam(params, "appversion", appVersion);
        addParam(params, "psversion", psVersion);
        addParam(params, "content", content);
        addParam(params, "qq", qq);
        addParam(params, "phone", phone);
        addParam(params, "email", email);
        addParam(params, "subversion", "2");
        return requestTextWithFiles(servurl, params, null);
    }

    /**
     * 排行榜
     */
    public static String getScoreRankUrl() {
        // Sends the request to the host from ApiHosts.getClientHost() rather than the data or
        // ApkWin host.
        return requestText(ApiHosts.getClientHost() + "/score/rank.aspx");
    }

    /**
     * 读取服务器配置，开启缓存时优先使用本地保存的配置
     */
    public static String getServiceConfig(String url) {
        String result;
        // The stored Key_Server_Config preference is tried only when isServerConfigCached is set;
        // a stored value that fails AppUtils.isValidText falls through to the network.
        if (ScoreApplication.isServerConfigCached) {
            result = ScoreApplication.getPrefString(ScoreApplication.getContext(), "Key_Server_Config", "");
            if (AppUtils.isValidText(result)) {
                LogUtil.e("GetServiceConfig from last update");
                return result;
            }
        }
        LogUtil.e("GetServiceConfig from network");
        // The network reply is not written back to the preference here; whatever requestText
        // returns, including an error code, goes straight to the caller.
        result = requestText(url);
        return result;
    }

    /**
     * 第三方登录绑定参数
     */
    public static List<NameValuePair> buildBindLoginParams(String platform, String unionId, String isBind,
                                                           String id, String user, String pwd) {
        // Pairs are added in the order platform, unionid, isbind, id, user, pwd, and the list is
        // returned without being sent.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "isbind", isBind);
        addParam(params, "id", id);
        addParam(params, "user", user);
        addParam(params, "pwd", pwd);
        return params;
    }

    /**
     * 第三方登录参数
     */
    public static List<NameValuePair> buildThirdLoginParams(String platform, String unionId, String token,
                                                            String id) {
        // Returns the unsent list, with token as a separate pair from id.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "token", token);
        addParam(params, "id", id);
        return params;
    }

    /**
     * 第三方注册参数
     */
    public static List<NameValuePair> buildThirdRegisterParams(String platform, String unionId, String id,
                                                               String user, String pwd) {
        // Returns the unsent list; id is added last, after user and pwd.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "user", user);
        addParam(params, "pwd", pwd);
        addParam(params, "id", id);
        return params;
    }

    /**
     * 注册第三步地址
     */
    public static String getRegisterStep3Url() {
        // Returns the address only; getRegisterFinalUrl posts to this same step=3 path.
        return ApiHosts.getDataHost() + "/bigdata/register.aspx?step=3";
    }

    /*
        * 篮球文字直播
        */
    public static String getTextLiveUrl(LanguageType languageType) {
        // Sends the request; lang is the LanguageType code formatted with %d.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqtextlive.aspx?lang=%d", languageType.getCode()));
    }

    /*
         * 文本直播地址
         * @param matchId 赛事ID
         */
    public static String getTxtLiveUrl(String matchId, boolean isJinQiu) {
        String ret;
        // Ids shorter than three characters return an empty string with no request, because the
        // path needs the first character and the next two.
        if (matchId.length() < 3) {
            ret = "";
        } else {
            // A separate flesh timestamp goes in the query, and request then appends its own ran
            // as well.
            long ran = new Date().getTime();
            // The path splits the id into directories: 1234567 gives
            // /jsdata/txtlive/1/23/1234567?flesh=<ms>, and with isJinQiu the file name becomes
            // 1234567cg.
            ret = requestText(isJinQiu ?
                    (ApiHosts.getTxtHost() + "/jsdata/txtlive/"
                            + matchId.substring(0, 1) + "/"
                            + matchId.substring(1, 3) + "/"
                            + matchId + "cg?flesh=" + ran)
                    :
                    (ApiHosts.getTxtHost() + "/jsdata/txtlive/"
                            + matchId.substring(0, 1) + "/"
                            + matchId.substring(1, 3) + "/"
                            + matchId + "?flesh=" + ran));
        }
        return ret;
    }

    /**
     * 篮球技术统计
     */
    public static String getLqTeamTechnicUrl(String matchId, int langCode) {
       // Sends the request; the id is filled with %s and langCode with %d.
       return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqteamtechnic.aspx?id=%s&lang=%d", matchId, langCode));
    }

    /**
     * 技术统计
     */
    public static String getTechTxtUrl(String matchId, int langCode) {
        String ret;
        // Uses the same three-character guard and 1/23 directory split as getTxtLiveUrl, under
        // /jsdata/tech/.
        if (matchId.length() < 3) {
            ret = "";
        } else {
            long ran = new Date().getTime();
            ret = requestText(ApiHosts.getTxtHost() + "/jsdata/tech/"
                    + matchId.substring(0, 1) + "/"
                    + matchId.substring(1, 3) + "/"
                    + matchId + "?flesh=" + ran);
        }
        return ret;
    }

    /**
     * kind=1 的操作
     */
    public static String getDoneKind1Url(String matchId) {
        // Sends the request with kind=1 and the id written directly into the query string; no
        // parameter list is built.
        return requestText(ApiHosts.getDataHost() + "/bigdata/done.aspx?kind=1&id=" + matchId);
    }

    /**
     * 篮球分析地址
     * @param type 1:大数据
     */
    public static String getLqAnalysisUrl(String scheduleId, int type) {
        String ret;
        // Shorter ids return an empty string without a request.
        if(scheduleId.length() < 3){
            ret = "";
        } else {
            // The directory flag defaults to cn and becomes big only for type 1; e.g. id 1234567
            // with type 1 gives /lqanalysis/1/23/big/1234567.htm.
            String flag = "cn";
            if(type == 1) {
                flag = "big";
            }
            ret = requestText(ApiHosts.getTxtHost()
                    + "/phone/basketball/lqanalysis/"
                    + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/"
                    + flag + "/" + scheduleId + ".htm");
        }
        return ret;
    }

    /**
     * 篮球让分
     */
    public static String getLqHandicapUrl(String matchId, int lang) {
        // Sends the request for one match's basketball handicap page, with the id via %s and lang
        // via %d.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqhandicap2.aspx?id=%s&lang=%d", matchId, lang));
    }

    /**
     * 篮球欧赔
     */
    public static String getLq1x2Url(String matchId, int lang) {
        // Sends the request for the basketball 1x2 page, formatted the same way as the handicap
        // call.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lq1x2.aspx?id=%s&lang=%d", matchId, lang));
    }

    /**
     * 篮球大小分
     */
    public static String getLqOverUnderUrl(String matchId, int lang) {
        // Sends the request for the basketball over/under page with the same id and lang
        // formatting.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqoverunder.aspx?id=%s&lang=%d", matchId, lang));
    }

    /**
     * 网球技术统计
     */
    public static String getWqTeamTechnicUrl(String matchId, int langCode) {
        // Sends the request; the id travels as scheid, and the code is concatenated without
        // formatting.
        return requestText(ApiHosts.getApkWinHost()
                + "/phone/tennis/wqteamtechnic.aspx?scheid=" + matchId
                + "&lang=" + langCode);

    }

    /**
     * 网球分析
     */
    public static String getWqAnalysisUrl(String matchId, int langCode) {
        // Sends the request to the tennis analysis page, with scheid and lang in the query.
        return requestText(ApiHosts.getApkWinHost()
                + "/phone/tennis/wqanalysis.aspx?scheid=" + matchId
                + "&lang=" + langCode);
    }

    /**
     * 网球亚赔列表
     */
    public static String getWqAsianOddsListUrl(String matchId, int langCode) {
        // Sends the request for the tennis Asian odds list, with scheid and lang.
        return requestText(ApiHosts.getApkWinHost()
                + "/phone/tennis/wqyapeilist.aspx?scheid=" + matchId
                + "&lang=" + langCode);
    }

    /**
     * 网球欧赔列表
     */
    public static String getWqOuOddsListUrl(String matchId, int langCode) {
        // Sends the request for the tennis European odds list, with scheid and lang.
        return requestText(ApiHosts.getApkWinHost()
                + "/phone/tennis/wqoupeilist.aspx?scheid=" + matchId
                + "&lang=" + langCode);
    }

    /*
    * 提交 kind=3 的信息
    */
    public static String getDoneInfoUrl(String WindowMin){
        // Posts kind=3 with the argument under the capitalised name Info; because it goes through
        // requestPost, failures carry a #message#.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"kind", "3");
        addParam(params,"Info", WindowMin);
        return requestPost(servurl,params);
    }
    /*
     * 获取欧赔公司列表txt地址
     */
    public static String getEuroCompaniesUrl(){
        // Returns the address of a text file on the ApkWin host, without fetching it.
        return ApiHosts.getApkWinHost() + "/phone/eurocompanies.txt";
    }

    /**
     * 获取赛事详细信息
     */
    public static String getScheduleDetailUrl(String matchId, int lang) {
        // Sends the request to the text host rather than ApkWin, with the id via %s and lang via
        // %d.
        return requestText(ApiHosts.getTxtHost() + String.format(
                "/phone/scheduledetail.aspx?id=%s&lang=%d", matchId, lang));
    }

    /**
     * AIR直播
     */
    public static String getAirLiveUrl(String matchId) {
        // Returns an address, not a reply; ids under three characters give an empty string,
        // otherwise e.g. 1234567 maps to /phone/airlive/cn/1/23/1234567.htm.
        return matchId.length() < 3 ? ""
                : ApiHosts.getTxtHost() + "/phone/airlive/cn/"
                + matchId.substring(0, 1) + "/" + matchId.substring(1, 3)
                + "/" + matchId + ".htm";

    }

    /**
     * 阵容技术
     */
    public static String getLineupTechUrl(String matchId) {
        // Returns the address only; short ids give an empty string even though the id is not split
        // here.
        return matchId.length() < 3 ? ""
                : ApiHosts.getApkWinHost() + "/phone/bigdata/lineuptech.aspx?id=" + matchId;
    }

    /**
     * 阵容地址
     */
    public static String getLineupUrl(String matchId, int lang) {
        // Returns the address only; the one-argument overload fills lang from
        // ScoreApplication.languageIndex and calls this.
        return ApiHosts.getApkWinHost() + "/phone/lineup.aspx?id=" + matchId + "&lang=" + lang;
    }

    /**
     * 足球分析地址
     * @param type1 1:大数据 2:晚于 20150824000000 的赛事用 sb 目录
     */
    public static String getAnalysisUrl(String scheduleId, int type1, String scheduleDate) {
        String ret;
        // Returns the address only; short ids give an empty string.
        if(scheduleId.length() < 3){
            ret = "";
        } else {
            // Flag is cn by default and big for type1 1. For type1 2 it becomes sb only when
            // AppUtils.millisBetween(scheduleDate, "20150824000000") is positive, and any other
            // type1 keeps cn.
            String flag = "cn";
            if(type1 == 1) {
                flag = "big";
            } else if (type1 == 2) {
                long date = AppUtils.millisBetween(scheduleDate, "20150824000000");
                if (date > 0) {
                    flag = "sb";
                }
            }
            // E.g. id 1234567 with flag sb gives /phone/analysis/1/23/sb/1234567.htm on the text
            // host.
            ret = ApiHosts.getTxtHost() + "/phone/analysis/"
                    + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/"
                    + flag + "/" + scheduleId + ".htm";
        }
        return ret;
    }

    /**
     * 文本直播（分析+指数）
     */
    public static String getAnalyOddsTxtUrl(String scheduleId) {
        // Returns the address only, with the same three-character guard and 1/23 split as the
        // other file paths.
        return scheduleId.length() < 3 ? ""
                : ApiHosts.getTxtHost() + "/phone/analyoddstxt/"
                + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3)
                + "/" + scheduleId + ".htm";

    }

    /**
     * 分析页面地址
     */
    public static String getAnalysisPageUrl(String scheduleId, int lang) {
        // Returns the address only; kind is fixed at 1 and the id is sent as scheid.
        return ApiHosts.getApkWinHost() + "/phone/analysis.aspx?"
                + "scheid=" + scheduleId + "&kind=1&lang=" + lang;
    }

    /**
     * 让球指数地址
     */
    public static String getHandicapUrl(String scheduleId, int lang) {
        // Returns the address only; the id goes in as id with the given lang.
        return ApiHosts.getApkWinHost()
                + "/phone/handicap.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /**
     * 让球时间走势(足球)
     */
    public static String getHandicapDetailUrl(String oddsId) {
        // Sends the request; the odds id is the only query value.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/handicapdetail.aspx?oddsid=%s", oddsId));
    }

    /**
     * 让球时间走势(篮球)
     */
    public static String getLqHandicapDetailUrl(String oddsId) {
        // Basketball counterpart of getHandicapDetailUrl, which also sends the request
        // immediately.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqhandicap2detail.aspx?oddsid=%s", oddsId));
    }

    /**
     * 1x2页面地址
     */
    public static String get1x2PageUrl(String scheduleId, int lang) {
        // Returns the address only.
        return ApiHosts.getApkWinHost() + "/phone/1x2.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /**
     * 1x2 数据文件
     */
    public static String get1x2Url(String date) {
        // Returns the address only; date becomes the last path segment and no extension is added.
        return ApiHosts.getTxtHost() + "/1x2/" + date;
    }

    /**
     * 大小地址
     */
    public static String getOverUnderUrl(String scheduleId, int lang) {
        // Returns the address only.
        return ApiHosts.getApkWinHost() + "/phone/overunder.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /**
     * betfa 页面
     */
    public static String getBetfaUrl(String scheduleId) {
        // Returns the address only; the path is written with /BigData/.
        return ApiHosts.getApkWinHost() + "/phone/BigData/betfa.aspx?id=" + scheduleId;
    }

    /**
     * 大小时间走势(足球)
     */
    public static String getOverUnderDetailUrl(String oddsId) {
        // Sends the request with oddsid as the only query value.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/overunderdetail.aspx?oddsid=%s", oddsId));
    }

    /**
     * 1x2欧赔时间走势(足球)
     */
    public static String get1x2EuroDetailUrl(String companyId, String scheId) {
        // Sends the request; the first argument fills scheid and the second fills oddsid, in that
        // order.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/1x2eurodetail.aspx?scheid=%s&oddsid=%s", companyId, scheId));
    }

    /**
     * 大小时间走势(篮球)
     */
    public static String getLqOverUnderDetailUrl(String oddsId) {
        // Sends the request for the basketball over/under trend.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqoverunderdetail.aspx?oddsid=%s", oddsId));
    }

    /**
     * 欧赔时间走势(篮球)
     */
    public static String getLq1x2DetailUrl(String oddsId) {
        // Sends the request for the basketball 1x2 trend.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lq1x2detail.aspx?oddsid=%s", oddsId));
    }

    /*
         * 赛程地址
         * @param languageType 语言
         * @param type 赛程类型(3、4 时附带 showid)
         * @param matchIds 赛事ID
         */
    public static String getScheduleUrl(LanguageType languageType, int type, String matchIds) {
        // Posts lang, type and matchids; for type 3 or 4, showid=1 is added first, so type 3
        // yields showid, lang, type, matchids in that order.
        String servurl = ApiHosts.getApkWinHost() + "/phone/schedule.aspx";
        List<NameValuePair> params = new ArrayList<>();
        if (type == 3 || type == 4) {
            ServerUrls.addParam(params, "showid", "1");
        }
        ServerUrls.addParamIfNotEmpty(params, "lang", String.valueOf(languageType.getCode()));
        ServerUrls.addParam(params, "type", String.valueOf(type));
        ServerUrls.addParam(params, "matchids", matchIds);
        return requestPost(servurl, params);
    }

    /*
         * 获取sclass数据接口地址
         * @param sclassId 联赛id
         * @return
         */
    public static String getSclassUrl(int sclassId){
        // Sends the request for sclass_<id>.txt; the id is an int, so it needs no encoding.
        return requestText(ApiHosts.getApkWinHost() + "/phone/sclass_" + sclassId + ".txt");
    }

    /*
         * 获取schedule数据接口地址
         * @param languageType 语言
         * @return
         */
    public static String getScheduleTxtUrl(LanguageType languageType) {
        // Returns the address only; language code 2 maps to schedule_0.txt and every other code to
        // schedule_<code>.txt, e.g. code 1 gives schedule_1.txt.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/schedule_0.txt" :
                ApiHosts.getDataHost() + "/bigdata/schedule_" + languageType.getCode() + ".txt";
    }

    /*
        * 获取schedule数据接口地址
        * @param languageType 语言
        * @return
        */
    public static String getScheduleTxtPageUrl(LanguageType languageType, int lang) {
        // Sends the request; both the language code and lang go into the file name, e.g. codes 1
        // and 0 give schedule_1_0.txt.
        return requestText(ApiHosts.getTxtHost() + "/phone/schedule_" + languageType.getCode() + "_" + lang + ".txt");
    }

    /*
        * 获取篮球比分schedule数据接口地址
        * @param languageType 语言
        * @return
        */
    public static String getLqScoreScheduleTxtUrl(LanguageType languageType, int lang) {
        // Uses the same file naming as getScheduleTxtPageUrl, under /phone/lqscore/.
        return requestText(ApiHosts.getTxtHost() + "/phone/lqscore/schedule_" + languageType.getCode() + "_" + lang + ".txt");
    }

    /**
     * 篮球赛程
     */
    public static String getLqScheduleUrl(LanguageType languageType, int type, String matchIds) {
        // Basketball version of getScheduleUrl without the showid pair; it is posted, so failures
        // carry a #message#.
        String servurl = ApiHosts.getApkWinHost() + "/phone/lqschedule.aspx";
        List<NameValuePair> params = new ArrayList<>();
        ServerUrls.addParamIfNotEmpty(params, "lang", String.valueOf(languageType.getCode()));
        ServerUrls.addParam(params, "type", String.valueOf(type));
        ServerUrls.addParam(params, "matchids", matchIds);
        return requestPost(servurl, params);
    }

    /**
     * 网球比分
     */
    public static String getTennisScoreUrl() {
        // Sends the request for the tennis score file on the text host.
        return requestText(ApiHosts.getTxtHost() + "/phone/phonexml/tennis_score.txt");
    }

    /**
     * 用户协议页面地址
     */
    public static String getLegalUrl() {
        // Returns a fixed address that does not use ApiHosts, so host settings do not change it.
        return "http://m.scoreapp.example/users/legal.aspx?k=2&&from=1";
    }

    /**
     * kind=10 的操作
     */
    public static String getDoneKind10Url(String id, String hit) {
        // Sends the request; id and hit are concatenated as given.
        return requestText(ApiHosts.getDataHost() + "/bigdata/done.aspx?kind=10&id=" + id + "&hit=" + hit);
    }

    /**
     * kind=12 的操作
     */
    public static String getDoneKind12Url(String id) {
        // Sends the request with kind=12 and the id in the query string.
        return requestText(ApiHosts.getDataHost() + "/bigdata/done.aspx?kind=12&id=" + id);
    }

    /**
     * 按赛事获取信息地址
     */
    public static String getInfoByScheduleUrl(String scheduleId, LanguageType languageType) {
        // Returns the address only; language code 2 is sent as lang=0 and any other code as
        // itself, a mapping repeated in the info page builders below.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx?"
                        + "scheduleid=" + scheduleId + "&kind=1&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx?"
                        + "scheduleid=" + scheduleId + "&kind=1&lang=" + languageType.getCode();
    }

    /**
     * 获取InfoPage地址
     */
    public static String getInfoPageUrl(int curPage, LanguageType languageType) {
        // Returns the address only; e.g. page 3 with code 2 gives ?page=3&kind=8&lang=0.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=8&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=8&lang=" + languageType.getCode();
    }

    /**
     * kind=16 的操作地址
     */
    public static String getDoneKind16Url(String fromUserId) {
        // Returns the address only; the path is written /BigData/Done.aspx.
        return ApiHosts.getDataHost() + "/BigData/Done.aspx?kind=16&id=" + fromUserId;
    }

    /**
     * kind=20 的信息地址
     */
    public static String getInfoKind20Url(String guessIdString) {
        // Returns the address only; the argument is sent as queryid.
        return ApiHosts.getDataHost() + "/BigData/Info.aspx?kind=20&queryid=" + guessIdString;
    }

    /**
     * kind=16 的分页信息地址
     */
    public static String getInfoPage16Url(int page, LanguageType languageType) {
        // Returns the address only, with the same mapping of code 2 to lang 0.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + page + "&kind=16&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + page + "&kind=16&lang=" + languageType.getCode();
    }

    /**
     * kind=14 的信息地址
     */
    public static String getInfoKind14Url() {
        // Returns the address only, with no language or paging values.
        return ApiHosts.getDataHost() + "/bigdata/info.aspx?kind=14";
    }

    /**
     * kind=9 的分页信息地址
     */
    public static String getInfoPage9Url(int curPage, LanguageType languageType) {
        // Returns the address only; kind=9 is paged with the same lang mapping.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=9&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=9&lang=" + languageType.getCode();
    }

    /**
     * kind=19 的信息地址
     */
    public static String getInfoKind19Url(LanguageType languageType) {
        // Returns the address only; it has no page value, just kind=19 and the mapped lang.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx?"
                        + "&kind=19&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx?"
                        + "&kind=19&lang=" + languageType.getCode();
    }

    /**
     * 获取竞猜记录
     */
    public static String getInfoPage15Url(int curPage, LanguageType languageType, String infoId,
                                          int guessResultType) {
        // Returns the address only; infoId is sent as sclassid and guessResultType as state, after
        // the same mapping of code 2 to lang 0.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=15&lang=" + 0 + "&sclassid=" + infoId
                        + "&state=" + guessResultType
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=15&lang=" + languageType.getCode()
                        + "&sclassid=" + infoId
                        + "&state=" + guessResultType;
    }

    /**
     * kind=3 的分页信息地址
     */
    public static String getInfoPage3Url(int curPage, LanguageType languageType) {
        // Returns the address only for paged kind=3, with the same lang mapping.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=3&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=3&lang=" + languageType.getCode();
    }

    /**
     * kind=10 的分页信息地址
     */
    public static String getInfoPage10Url(int curPage, LanguageType languageType) {
        // Returns the address only for paged kind=10, with the same lang mapping.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=10&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=10&lang=" + languageType.getCode();
    }

    /**
     * kind=11 的分页信息地址
     */
    public static String getInfoPage11Url(int curPage, LanguageType languageType) {
        // Returns the address only for paged kind=11, with the same lang mapping.
        return languageType.getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=11&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?page=" + curPage + "&kind=11&lang=" + languageType.getCode();
    }

    /**
     * 网球关注赛程
     */
    public static String getFollowScheduleUrl(String matchIds) {
        // Posts only the matchids pair to the tennis follow page.
        String servurl = ApiHosts.getApkWinHost() + "/phone/tennis/wqfollowschedule.aspx";
        List<NameValuePair> params = new ArrayList<>();
        ServerUrls.addParam(params, "matchids", matchIds);
        return requestPost(servurl, params);
    }

    /**
     * 按照日期获取赛程
     */
    public static String getScheduleByDateUrl(LanguageType languageType, String date) {
        // Sends the request with lang taken from the LanguageType code and date as given.
        return requestText(ApiHosts.getApkWinHost() +
                String.format("/phone/schedulebydate.aspx?lang=%d&date=%s",
                        languageType.getCode(), date));
    }

    /**
     * 根据日期获取篮球赛程
     */
    public static String getLqScheduleByDateUrl(LanguageType languageType, String date) {
        // Sends the request; the code is formatted with %s, which prints the number the same way
        // %d does elsewhere.
        return requestText(ApiHosts.getApkWinHost() +
                String.format("/phone/lqschedule.aspx?lang=%s&date=%s",
                        languageType.getCode(), date));
    }

    /*
        * 获取网球完场比分
        * @param languageType 语言
        * @return
        */
    public static String getFinalScoreUrl(LanguageType languageType, String date, boolean showFinished) {
        // Starts with lang, then adds either date when showFinished is set or isFinish=0
        // otherwise; e.g. showFinished false ends in ?lang=1&isFinish=0, and date is not used.
        String servurl = ApiHosts.getApkWinHost() +
                "/phone/tennis/wqfinalscore.aspx" +
                "?lang=" + languageType.getCode();
        if(showFinished) {
            servurl += "&date=" + date;
        } else {
            servurl += "&isFinish=0";
        }
        return requestText(servurl);
    }

    /*
        * 获取篮球Change数据接口地址
        */
    public static String getLqLiveChangeUrl(){
        // Sends the request; the address contains livechange, so request logs it under that tag.
        return requestText(ApiHosts.getTxtHost() + "/phone/lqscore/lqlivechange.txt");
    }

    /*
       * 获取网球比分Change数据接口地址
       */
    public static String getTennisChangeUrl(){
        // Sends the request for the tennis change file; it is logged under the http tag.
        return requestText(ApiHosts.getTxtHost() + "/phone/phonexml/tennis_change.txt");
    }

    /*
         * 获取Change数据接口地址
         */
    public static String getLiveChangeUrl(){
        // Sends the request and is logged under the livechange tag.
        return requestText(ApiHosts.getTxtHost() + "/phone/livechange.txt");
    }

    /**
     * 获取所有公司
     */
    public static String getCompanyUrl(){
        // Sends the request with no query values.
        return requestText(ApiHosts.getApkWinHost() + "/phone/company.aspx");
    }

    /*
         * 获取赔率接口地址
         *
         * @param date 日期
         * @param companyIds 公司Id
         * @param languageType 语言
         * @param matchType ALL:完整版 FIRST:主流版
         * @param oddsType 盘口
         *
         * @return
         */
    public static String getOddsUrl(String date, String companyIds, LanguageType languageType, MatchType matchType,
                                    OddsType oddsType){
        // Sends the request; all five values, including the enum codes, are filled through %s.
        return requestText(ApiHosts.getApkWinHost() +
                String.format("/phone/odds.aspx?date=%s&companyid=%s&lang=%s&type=%s&odds=%s",
                        date, companyIds, languageType.getCode(), matchType.getCode(), oddsType.getCode()));
    }
    /**
     * 获取赔率接口地址
     * @param oddsType 盘口 YAPEI:亚赔 OUPEI:欧赔 DAXIAO:大小球
     * @param matchType ALL:所有盘口  FIRST:主流盘口
     * @return
     */
    public static String getOddsTxtUrl(OddsType oddsType, MatchType matchType){
        // type stays empty for any MatchType other than ALL or FIRST, and odds stays empty for any
        // OddsType other than the three handled, so the file name can come out as e.g.
        // asianodds_1_.txt.
        String type = "";
        if(matchType == MatchType.ALL) {
            type = "0";
        } else if (matchType == MatchType.FIRST) {
            type = "1";
        }
        String odds = "";
        if(oddsType == OddsType.YAPEI) {
            odds = "asianodds";
        } else if (oddsType == OddsType.OUPEI) {
            odds = "euroodds";
        } else if (oddsType == OddsType.DAXIAO) {
            odds = "ouodds";
        }
        // The language comes from ScoreApplication.languageIndex, not from a parameter. For
        // example, YAPEI with ALL and language 1 gives "/phone/txt/asianodds_1_0.txt".
        return requestText(ApiHosts.getTxtHost() + "/phone/txt/" + odds + "_" +
                ScoreApplication.languageIndex + "_" + type + ".txt");
    }
    /*
         * 获取公司详细数据接口地址
         * @return
         */
    public static String getAsiaDetailUrl(String companyId, String scheduleId, String oddsKind){
        // The address starts empty; an oddsKind other than YAPEI, OUPEI or DAXIAO leaves it empty,
        // and that empty address still goes to requestText.
        String ret = "";
        // Plain equals comparison, so the kind must match exactly in upper case, and a null kind
        // throws.
        if(oddsKind.equals("YAPEI")) {
            ret = ApiHosts.getApkWinHost() + "/phone/asiandetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        }else if(oddsKind.equals("OUPEI")){
            ret = ApiHosts.getApkWinHost() + "/phone/1x2eurodetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        }else if(oddsKind.equals("DAXIAO")){
            ret = ApiHosts.getApkWinHost() + "/phone/oudetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        }
        return requestText(ret);
    }

    /**
     * 获取赔率数据明细 篮球
     */
    public static String getLqDetailUrl(String companyId, String scheduleId, String
            oddsKind) {
        // Basketball twin of getAsiaDetailUrl, using lq-prefixed pages and the same empty
        // fallback.
        String ret = "";
        if (oddsKind.equals("YAPEI")) {
            ret = ApiHosts.getApkWinHost() + "/phone/lqasiandetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        } else if (oddsKind.equals("OUPEI")) {
            ret = ApiHosts.getApkWinHost() + "/phone/lq1x2eurodetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        } else if (oddsKind.equals("DAXIAO")) {
            ret = ApiHosts.getApkWinHost() + "/phone/lqoudetail.aspx?companyid="
                    + companyId + "&scheid=" + scheduleId;
        }
        return requestText(ret);
    }

    /**
     * 走地指数变化
     */
    public static String getZoudiChangeUrl() {
        // Returns the address only; getNowOddsAnalyUrl uses it as its default.
        return ApiHosts.getTxtHost()
                + "/phone/txt/zoudichange.txt";
    }

    /*
         * 首页公告版地址
         */
    public static String getHomepageUrl() {
        // Returns the address only, with qt fixed at 2.
        return ApiHosts.getDataHost()
                + "/ballpub/homepage.aspx?qt=2";
    }

    /**
     * 获得指数分析数据地址
     * @param nowOdds 为 true 时使用走地指数变化地址
     * @param type 1、2:newzoudi2jia 3:nowoddsanaly 4:nowoddsanalyou
     */
    public static String getNowOddsAnalyUrl(boolean nowOdds, int type) {
        // The default is the zoudichange address, kept whenever nowOdds is true or type is outside
        // 1 to 4; e.g. nowOdds false with type 3 gives nowoddsanaly.txt.
        String url = getZoudiChangeUrl();
        if (!nowOdds) {
            if (type == 1 || type == 2) {
                url = ApiHosts.getTxtHost() + "/phone/txt/newzoudi2jia.txt";
            } else if (type == 3) {
                url = ApiHosts.getTxtHost() + "/phone/txt/nowoddsanaly.txt";
            } else if (type == 4) {
                url = ApiHosts.getTxtHost() + "/phone/txt/nowoddsanalyou.txt";
            }
        }
        // Sends whichever address was chosen; a zoudichange address makes request log it under
        // that tag.
        return requestText(url);
    }

    /*
         * allSBJIA 数据
         */
    public static String getAllSbJiaUrl() {
        // Sends the request for the allSBJIA text file.
        return requestText(ApiHosts.getTxtHost()
                + "/phone/txt/allSBJIA.txt");
    }

    /*
         * 按用户ID执行指定 kind 的操作
         */
    public static String getDoneUidUrl(String userId, String kind) {
        // Sends the request with kind and uid on the /BigData/Done.aspx path.
        return requestText(ApiHosts.getDataHost()
                + "/BigData/Done.aspx"
                + "?kind=" + kind + "&uid=" + userId);
    }

    /**
     * 按 userid 执行指定 kind 的操作
     */
    public static String getDoneUserIdUrl(String userid, String kind) {
        // Makes the same kind of call as getDoneUidUrl but on the lowercase path, with the id
        // under userid.
        return requestText(ApiHosts.getDataHost()
                + "/bigdata/done.aspx"
                + "?kind=" + kind + "&userid=" + userid);
    }

    /**
     * kind=12 的赛事信息
     */
    public static String getInfoKind12Url(String scheduleId) {
        // Sends the request with kind=12 and scheduleid.
        return requestText(ApiHosts.getDataHost()
                + "/bigdata/info.aspx"
                + "?kind=12&scheduleid=" + scheduleId);
    }

    /**
     * kind=4 的信息
     */
    public static String getInfoKind4Url(String timeInfo) {
        // Sends the request with kind=4 and timeInfo as viewtime.
        return requestText(ApiHosts.getDataHost()
                + "/bigdata/info.aspx"
                + "?kind=4&&viewtime=" + timeInfo);
    }


    /**
     * kind=18 的信息
     */
    public static String getInfoKind18Url(String timeInfo, String scheduleId) {
        // Sends the request with kind=18, viewtime and scheduleid.
        return requestText(ApiHosts.getDataHost()
                + "/bigdata/info.aspx"
                + "?kind=18&&viewtime=" + timeInfo
                + "&scheduleid=" + scheduleId);
    }

    /**
     * kind=7 的排行榜数据
     */
    public static String getInfoKind7Url(int page, String behavior) {
        // Sends the request; LanguageUtil.getLanguageType() decides lang, with code 2 sent as 0
        // and others as themselves, while behavior goes in as queryid.
        return requestText(LanguageUtil.getLanguageType().getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?kind=7&page=" + page + "&queryid=" + behavior + "&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?kind=7&page=" + page + "&queryid=" + behavior + "&lang="
                        + LanguageUtil.getLanguageType().getCode());
    }

    /**
     * kind=17 的排行榜数据
     */
    public static String getInfoKind17Url(int page, String queryid) {
        // Same construction as getInfoKind7Url, using kind=17 and the given queryid.
        return requestText(LanguageUtil.getLanguageType().getCode() == 2 ?
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?kind=17&page=" + page + "&queryid=" + queryid + "&lang=" + 0
                :
                ApiHosts.getDataHost() + "/bigdata/info.aspx"
                        + "?kind=17&page=" + page + "&queryid=" + queryid + "&lang="
                        + LanguageUtil.getLanguageType().getCode());
    }

    /**
     * kind=5 的分页信息
     */
    public static String getInfoKind5Url(int page, int infoType) {
        // Returns the address only; infoType is sent as type.
        return ApiHosts.getDataHost() + "/bigdata/info.aspx"
                + "?kind=5&page=" + page + "&type=" + infoType;
    }

    /**
     * kind=6 的分页信息
     */
    public static String getInfoKind6Url(int page, int infoId) {
        // Returns the address only; infoId is also sent under type.
        return ApiHosts.getDataHost() + "/bigdata/info.aspx"
                + "?kind=6&page=" + page + "&type=" + infoId;
    }

    /**
     * 获得 headerodds 数据
     */
    public static String getHeaderOddsTxtUrl(String matchId) {
        // Sends the request. Unlike the builders above there is no length check, so an id shorter
        // than three characters makes substring throw StringIndexOutOfBoundsException.
        return requestText(ApiHosts.getTxtHost()
                + "/phone/txt/headerodds/"
                + matchId.substring(0, 1) + "/"
                + matchId.substring(1, 3) + "/"
                + matchId + ".txt");
    }

    /**
     * 获得 lotteryodds 数据地址
     */
    public static String getLotteryOddsUrl(String date) {
        // Returns the address only; the date is inserted between lotteryodds_ and .txt.
        return ApiHosts.getTxtHost()
                + "/phone/txt/lotteryodds_" + date + ".txt";
    }

    /**
     * 获得 lotteryodds 变化数据地址
     */
    public static String getLotteryOddsChangeUrl(String date) {
        // Returns the address only, with the same date-in-file-name pattern using
        // lotteryoddsChange_.
        return ApiHosts.getTxtHost()
                + "/phone/txt/lotteryoddsChange_" + date + ".txt";
    }

    /**
     * 获取篮球赔率地址
     * @param isOddsChange 是否为即时指数
     * @param lang 语言
     */
    public static String getLqOddsUrl(String date, String mergeId, boolean isOddsChange,
                                      LanguageType lang, MatchCategory matchType) {
        String ret;
        // Without isOddsChange, the ApkWin page is fetched with date, mergeId as companyid, the
        // language and the category. With it, only the file lqoddschange<mergeId>.txt is fetched.
        if (!isOddsChange) {
            // A null date becomes empty, so the query reads date= rather than date=null.
            if (date == null) {
                date = "";
            }
            ret = requestText(ApiHosts.getApkWinHost()
                    + String.format("/phone/lqodds.aspx?date=%s&companyid=%s&lang=%s&type=%s",
                    date, mergeId, lang.getCode(), matchType.getCode()));
        } else {
            ret = requestText(ApiHosts.getTxtHost()
                    + "/phone/txt/lqoddschange"
                    + mergeId + ".txt");
        }

        return ret;
    }

    /**
     * 网球盘口数据
     */
    public static String getWqOddsUrl(String mergeId, boolean isOddsChange, int lang) {
        String ret = "";
        // Without isOddsChange, mergeId is sent as the date value; with it, the fixed wqoddschange
        // page is fetched with no query of its own.
        if (!isOddsChange) {
            ret = requestText(ApiHosts.getApkWinHost() +
                    String.format("/phone/tennis/wqoddsindex.aspx?date=%s&lang=%d",
                            mergeId, lang));
        } else {
            ret = requestText(ApiHosts.getApkWinHost() +
                    String.format("/phone/tennis/wqoddschange.aspx"));
        }
        return ret;
    }

    /*
         * 获取盘口变化数据地址
         * @return
         */
    public static String getOddsChangeUrl(OddsType oddsType) {
        // asianchange is the default; OddsType code 2 selects ouchange and code 3 selects
        // eurochange.
        String url = ApiHosts.getTxtHost()
                + "/phone/txt/asianchange.txt";
        if (oddsType.getCode() == 2) {
            url = ApiHosts.getTxtHost()
                    + "/phone/txt/ouchange.txt";
        } else if (oddsType.getCode() == 3) {
            url = ApiHosts.getTxtHost()
                    + "/phone/txt/eurochange.txt";
        }
        return requestText(url);
    }

    /*
         * 资讯列表地址
         */
    public static String getInfoIndexUrl(int languageType) {
        // Sends the request; languageType here is a plain int formatted with %d.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/infoindex.aspx?lang=%d", languageType));
    }
    /*
     * 篮球资讯列表地址
     */
    public static String getLqInfoIndexUrl(int languageType) {
        // Sends the request for the basketball info list, with the int formatted the same way.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqinfoindex.aspx?lang=%d", languageType));

    }

    /**
     * 网球排名列表地址
	     * @param lang 语言
     * @param kind 排名类型
     * @param pageSize 条数
     * @param pageIndex 页码
     */
    public static String getWqRankListUrl(int lang, String kind, int pageSize, int pageIndex) {
        // Sends the request with lang, kind, page size and page index in that order.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/tennis/wqinforanklist.aspx?lang=%d&kind=%s&pagesize=%d&pageindex=%d",
                lang, kind, pageSize, pageIndex));
    }

    /**
     * 网球赛事列表地址
     * @param lang 语言
     */
    public static String getWqScheduleListUrl(int lang, String kind, String season) {
        // Sends the request with lang, kind and season.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/tennis/wqinfoschedulelist.aspx?lang=%d&kind=%s&season=%s", lang, kind, season));
    }

    /**
     * 网球赛事详情地址
     * @param lang 语言
     */
    public static String getWqScheduleDetailUrl(int lang,
                                                String triedData, String kindId, String scheId,
                                                String season, String area) {
        // Sends the request; triedData is sent as tourid and scheId as kind.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/tennis/wqinfoscheduledetail.aspx?lang=%d&tourid=%s&kindid=%s&kind=%s&season=%s&area=%s",
                lang, triedData, kindId, scheId, season, area));
    }

    /**
     * 足球杯赛赛程
     */
    public static String getCupSaichengUrl(String matchId, String season) {
        // Sends the request with id and season.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/cupsaicheng.aspx?id=%s&season=%s", matchId, season));
    }

    /**
     * 篮球积分
     * @param lang 语言
     */
    public static String getLqJifenUrl(String scheId, String season, int lang) {
        // Sends the request with id, season and lang.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqjifen.aspx?id=%s&season=%s&lang=%d", scheId, season, lang));
    }

    /**
     * 篮球赛程
     */
    public static String getLqSaicheng2Url(String scheId, String season,
                                           String kind, String groupId, String teamId, int lang) {
        // The base address always carries sclassid, season and lang; kind, m and pid follow only
        // for non-empty values, e.g. kind 1 with an empty group and team adds just &kind=1.
        String ret = ApiHosts.getApkWinHost() + String.format(
                "/phone/lqsaicheng2.aspx?sclassid=%s&season=%s&lang=%d",
                scheId, season, lang);
        // equals is called on each of the three arguments, so none of them may be null.
        if (!kind.equals("")) {
            ret += "&kind=" + kind;
        }
        if (!groupId.equals("")) {
            ret += "&m=" + groupId;
        }
        if (!teamId.equals("")) {
            ret += "&pid=" + teamId;
        }
        return requestText(ret);
    }

    /**
     * 篮球球队统计
     */
    public static String getLqTeamCountUrl(String scheId, String season, String kind, int lang) {
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqteamcount.aspx?id=%s&season=%s&kind=%s&lang=%d",
                scheId, season, kind, lang));
    }

    /**
     * 篮球球员统计
     */
    public static String getLqPlayerTechnicUrl(String scheId, String season,
                                               String kind, String groupId, int lang) {
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqplayertechnic.aspx?id=%s&season=%s&kind=%s&type=%s&lang=%d",
                scheId, season, kind, groupId, lang));
    }

    /**
     * 篮球杯赛赛程
     */
    public static String getLqCupSaichengUrl(String scheId, String season, String groupId, int lang) {
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/lqcupsaicheng.aspx?id=%s&season=%s&groupid=%s&lang=%d",
                scheId, season, groupId, lang));
    }

    /**
     * 赛程
     */
    public static String getSaichengUrl(String scheId, String season, int lang) {
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/saicheng.aspx?id=%s&season=%s&lang=%d",
                scheId, season, lang));
    }

    /**
     * 积分接口
     * @param subId 子联赛id(不为空时附带)
     */
    public static String getJifen2Url(String scheId, String season, String subId, int pointskind) {
        // lang comes from ScoreApplication.languageIndex rather than a parameter; subversion=2 and
        // pointskind are always sent.
        String ret = ApiHosts.getApkWinHost() + "/phone/jifen2.aspx?sclassid="
                + scheId + "&season=" + season
                + "&lang=" + ScoreApplication.languageIndex
                + "&subversion=2&pointskind=" + pointskind;
        // subid is added only for a non-null, non-empty value.
        if (subId != null && !subId.equals("")) {
            ret += "&subid=" + subId;
        }
        return requestText(ret);
    }

    /**
     * 赛程接口
     * @param round 轮次
     * @param subId 子联赛id(不为空时附带)
     */
    public static String getSaicheng2Url(String scheId, String season, String round, String subId) {
        String ret = ApiHosts.getApkWinHost() +
                String.format("/phone/saicheng2.aspx?sclassid=%s&season=%s",
                        scheId, season);
        // round is added unless it equals "0" after trimming; e.g. " 0" is left out, while "12"
        // gives &round=12.
        if (!round.trim().equals("0") && !round.trim().equals("0")) {
            ret += "&round=" + round;
        }
        if (subId != null && !subId.equals("")) {
            ret += "&subid=" + subId;
        }
        return requestText(ret);
    }

    /**
     * 获取盘路统计页面地址
     */
    public static String getPanluUrl(String id, String season) {
        // Sends the request with id and season.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/panlu.aspx?id=%s&season=%s", id, season));
    }

    /**
     * 获取大小统计页面地址
     */
    public static String getDaxiaoUrl(String id, String season) {
        // Sends the request with id and season.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/daxiao.aspx?id=%s&season=%s", id, season));
    }

    /**
     * 射手榜(仅限列表中的联赛)
     */
    public static String getArcherUrl(String matchId, String seasonId, int languageCode) {
        // Wrapping both sides in commas makes this an exact match against the list: 8 finds ,8,
        // while 80 would need ,80, and does not match.
        if (",36,37,34,31,8,9,11,23,29,10,16,21,273,60,".contains("," + matchId + ",")) {
            return requestText(ApiHosts.getApkWinHost() + String.format(
                    "/phone/archer.aspx?id=%s&season=%s&lang=%d", matchId, seasonId, languageCode));
        } else {
            // Ids outside the list return an empty string, and no request is sent.
            return "";
        }
    }

    /**
     * 杯赛赛程
     */
    public static String getCupSaichengGroupUrl(String cupId, String seasonId, String leagueId) {
        // Sends the request; leagueId is sent as groupid.
        return requestText(ApiHosts.getApkWinHost() + String.format(
                "/phone/cupsaicheng.aspx?id=%s&season=%s&groupid=%s", cupId, seasonId, leagueId));
    }

    /*
         * 竞猜赛程
         * @param day 1 时取 schedule_1，否则取 schedule_0
         * @param kind 2:running 3:basket 5:jingcai
         * @return
         */
    public static String getScheduleTxtByDayUrl(int day, int kind) {
        // Starts from the root schedule_0.txt; kind 2, 3 or 5 moves it under running, basket or
        // jingcai.
        String servurl = ApiHosts.getDataHost() + "/schedule_0.txt";
        if(kind==2)
        {
            servurl=ApiHosts.getDataHost() + "/running/schedule_0.txt";
        }else if(kind==3)
        {
            servurl=ApiHosts.getDataHost() + "/basket/schedule_0.txt";
        }else if(kind==5)
        {
            servurl=ApiHosts.getDataHost() + "/jingcai/schedule_0.txt";
        }
        // day 1 repeats the choice with schedule_1.txt; e.g. day 1 with kind 3 gives
        // /basket/schedule_1.txt, and kind 4 stays at the root.
        if(day==1)
        {
            servurl=ApiHosts.getDataHost() + "/schedule_1.txt";
            if(kind==2)
            {
                servurl=ApiHosts.getDataHost() + "/running/schedule_1.txt";
            }else if(kind==3)
            {
                servurl=ApiHosts.getDataHost() + "/basket/schedule_1.txt";
            }else if(kind==5)
            {
                servurl=ApiHosts.getDataHost() + "/jingcai/schedule_1.txt";
            }
        }
        // Posted with no pairs; .txt addresses do not get the shared .aspx pairs.
        return requestPost(servurl, null);
    }
    /**
     * Builds the ranking request and hands it to a ParsedRequestTask started with execute();
     * nothing is returned, so the reply is left to the task and resultCallback. dataType is sent
     * as kind and also given to the task, pageSize is sent as join, and the task name is load1 or
     * load0 depending on isFilter.
     */
    public static void loadRanking(boolean isFilter, final ResultCallback resultCallback, final  int dataType, final  int pageNum,final int pageSize,final String userId,final String rankDate) {
        String servurl = ApiHosts.getDataHost() + "/ranking.aspx";
        // clientType 2 is checked first and wins over guessMode. The running ranking is used only
        // when clientType is not 2.
        if(ScoreApplication.clientType==2){
            servurl = ApiHosts.getDataHost() + "/basket/ranking.aspx";
        }
        else if(ScoreApplication.guessMode==2){
            servurl = ApiHosts.getDataHost() + "/running/ranking.aspx";
        }
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"kind",""+dataType);
        addParam(params,"page",""+pageNum);
        addParam(params,"join",""+pageSize);
        addParam(params,"userid",userId);
        addParam(params,"date",rankDate);
        new ParsedRequestTask(resultCallback, dataType, "", "load" + (isFilter ? "1" : "0"), servurl, params, null).execute();
    }
    /*
        * 获取用户竞猜数据(kind=10)
        * @param user 用户名
        * @return
        */
    public static String getUserGuessUrl(String user){
        // Posts kind=10 and user to the football userguess page.
        List<NameValuePair> params = new ArrayList<>();
        String servurl = ApiHosts.getDataHost() + "/userguess.aspx";
        addParam(params,"kind","10");
        addParam(params,"user",user);
        return requestPost(servurl,params);
    }
    /*
        * 获取用户竞猜数据_Running(kind=9)
        * @param user 用户名
        * @return
        */
    public static String getRunningUserGuessUrl(String user){
        // Running counterpart of getUserGuessUrl, posting kind=9.
        List<NameValuePair> params = new ArrayList<>();
        String servurl = ApiHosts.getDataHost() + "/running/userguess.aspx";
        addParam(params,"kind","9");
        addParam(params,"user",user);
        return requestPost(servurl,params);
    }
    /*
    * 获取 kind=13 的信息
    * @param page 页码
    */
    public static String getUserBigdataInfoUrl(int type,int timetype,int pageNo){
        // Posts kind=13 with type, timetype and page to bigdata/info.aspx.
        String servurl = ApiHosts.getDataHost() + "/bigdata/info.aspx";
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        int kind = 13;
        addParam(param, "kind",kind + "");
        addParam(param, "type",type + "");
        addParam(param, "timetype",timetype + "");
        addParam(param, "page",pageNo + "");
        return requestPost(servurl,param);
    }
    /**
     * 获取篮球排名
     * @param user
     * @return
     */
    public static String getBasketRankingUrl(String user){
        // Posts only the user pair to the basket ranking page.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String servurl = ApiHosts.getDataHost() + "/basket/ranking.aspx";
        addParam(params,"user",user);
        return requestPost(servurl,params);
    }
    /*
        * 注册第一步(提交用户名)
        * @param user 用户名
        * @return
        */
    public static String getRegisterStep1PostUrl(String user){
        // Posts the user pair to the step=1 address.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String servurl = ApiHosts.getDataHost() + "/bigdata/register.aspx?step=1";
        addParam(params,"user",user);
        return requestPost(servurl,params);
    }
    /**
     * 注册验证步骤第一步
     */
    public static String getRegisterStep1Url() {
        // Returns the address only, the same one getRegisterStep1PostUrl posts to.
        return ApiHosts.getDataHost() + "/bigdata/register.aspx?step=1";
    }
    /**
     * 注册验证(填写手机号)
     * @param phoneNum
     * @return
     */
    public static String getRegisterStep2Url(String phoneNum){
        // Posts phonenum to the step=2 address.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String servurl = ApiHosts.getDataHost() + "/bigdata/register.aspx?step=2";
        addParam(params,"phonenum",phoneNum);
        return requestPost(servurl,params);
    }

    /**
     * 获取注册验证码
     * @param phonenum 手机号
     * @return
     */
    public static String getSmsSendUrl(String phonenum){
        // Posts phoneNum to done.aspx with step=1 and kind=5 already in the address; that address
        // has no from value, so request adds from=1.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx?step=1&kind=5";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params,"phoneNum",phonenum);
        return requestPost(servurl, params);
    }
    /**
     * 注册验证
     * @param phonenum 手机号
     * @param yanzheng 验证码
     * @return
     */
    public static String getSmsVerifyUrl(String phonenum,String yanzheng){
        // Step 2 of the same kind=5 path, sending the code as yanzheng.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx?step=2&kind=5";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params,"phoneNum",phonenum);
        addParam(params,"yanzheng",yanzheng);
        return requestPost(servurl, params);
    }
    /**
     * 完成注册
     * @param user 用户名
     * @param pwd 密码
     * @param phoneNum 手机号
     * @param yanzheng 验证码
     * @return
     */
    public static String getRegisterFinalUrl(String user,String pwd,String phoneNum,
                                             String yanzheng,String id,String agentfrom){
        // Posts the registration pairs; request then appends from, appname and version after
        // agentfrom.
        List<NameValuePair> params = new ArrayList<>();
        String servurl = ApiHosts.getDataHost() + "/bigdata/register.aspx?step=3";
        addParam(params,"user",user);
        addParam(params,"pwd",pwd);
        addParam(params,"phonenum",phoneNum);
        addParam(params,"yanzheng",yanzheng);
        addParam(params,"id",id);
        addParam(params,"id",id);
        addParam(params,"agentfrom",agentfrom);
        return requestPost(servurl,params);
    }
    /**
     * 获取设置信息(kind=1)
     * @return
     */
    public static String getConfigUrl() {
        // Sends the request with kind=1 in the address.
        return requestText(ApiHosts.getDataHost() + "/bigdata/config.aspx?kind=1");
    }
    /**
     * 修改设置信息(kind=4)
     * @return
     */
    public static String getChangeInfoUrl(String oldValue,String newValue){
        // Posts kind=4 with the old and new values.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"kind","4");
        addParam(params,"old",oldValue);
        addParam(params,"new",newValue);
        return requestPost(servurl,params);
    }
    /**
     * 实名认证
     * @return
     */
    public static String getIdentityUploadUrl(String grade,String realname,String idnumber,
                                              String handset,String info,Map<String, File> files){
        // The identity pairs go first and kind=11 last; then the list and files go out through
        // requestPostWithFiles.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"grade",grade);
        addParam(params,"realname",realname);
        addParam(params,"idnumber",idnumber);
        addParam(params,"handset",handset);
        addParam(params,"info",info);
        addParam(params,"kind","11");
        return requestPostWithFiles(servurl,params,files);
    }
    /**
     * 银行帐户信息
     * @return
     */
    public static String getBankInfoUrl(String realname,String idnumber,String bankname,
                                        String banknumber,String bankaddr){
        // idnumber is sent under the name number.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"kind","6");
        addParam(params,"realname",realname);
        addParam(params,"number",idnumber);
        addParam(params,"bankname",bankname);
        addParam(params,"banknumber",banknumber);
        addParam(params,"bankaddr",bankaddr);
        return requestPost(servurl,params);
    }
    /**
     * kind=15 的操作
     * @return
     */
    public static String getKind15Url(){
        // Posts a list holding only kind=15.
        List<NameValuePair> param =  new ArrayList<>();
        addParam(param, "kind", "15");
        return requestPost(ApiHosts.getDataHost() + "/bigdata/done.aspx", param);
    }
    /*
        * 登录
        * @param user 用户名
        * @param pwd
        * @param id 登录token
        */
    public static String getLoginWithTokenUrl(String user,String pwd,String id, String platform, String openId, String type, String isbind){
        // openId is sent as unionid and type as token, alongside user, pwd and id.
        String servurl = ApiHosts.getDataHost() + "/bigdata/login.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"user",user);
        addParam(params,"pwd",pwd);
        addParam(params,"id",id);
        addParam(params,"platform",platform);
        addParam(params,"unionid",openId);
        addParam(params,"token",type);
        addParam(params,"isbind",isbind);
        return requestPost(servurl,params);
    }
    /**
     * 退出登录
     */
    public static String getLogoutUrl() {
        // Posts with no pairs of its own; request still adds from=1, appname and version because
        // the address is .aspx.
        String servurl = ApiHosts.getDataHost() + "/bigdata/logout.aspx";
        return requestPost(servurl, null);
    }
    /**
     * Returns the address only, unlike getBasketGuessMatchUrl, which sends the request.
     */
    public static String getGuessMatchUrl(String sid) {
        return ApiHosts.getDataHost() + "/guessmacth.aspx?sid=" + sid + "&subversion=1";
    }
    public static String getBasketGuessMatchUrl(String sid) {
        // Posts immediately and returns the reply, while the football, running and jingcai
        // versions return only the address.
        return requestPost(ApiHosts.getDataHost() + "/basket/guessmacth.aspx?sid=" + sid+"&subversion=1",null);
    }
    public static String getRunningGuessMatchUrl(String sid) {
        // Returns the address only, without subversion.
        return ApiHosts.getDataHost() + "/running/guessmacth.aspx?sid=" + sid;
    }
    public static String getJingcaiGuessMatchUrl(String sid) {
        // Returns the address only, without subversion.
        return ApiHosts.getDataHost() + "/jingcai/guessmacth.aspx?sid=" + sid;
    }
    /**
     * 按 kind 获取配置
     */
    public static String getConfigKindUrl(String kind) {
        // Posts to the address from buildConfigKindUrl with no pairs, so the list holds only from,
        // appname and version.
        return requestPost(buildConfigKindUrl(kind),null);
    }
    public static String buildConfigKindUrl(String kind) {
        // kind is appended as given; e.g. kind 3 gives /bigdata/config.aspx?kind=3.
        String servurl = ApiHosts.getDataHost() + "/bigdata/config.aspx?kind="+kind;
        return servurl;
    }
    /*
        * 获取声明内容
        */
    public static String getShengmingUrl(){
        // Sends the request to a fixed address, so ApiHosts settings do not affect it.
        return requestText("http://apk.scoreapp.example/phone/shengming_bd.txt");
    }

    /**
     * Appends without checks: duplicate names, empty values and null values are all added as
     * given.
     */
    public static void addParam(List<NameValuePair> params, String paramName, String paramValue) {
        params.add(new BasicNameValuePair(paramName, paramValue));
    }
    public static void addParamIfNotEmpty(List<NameValuePair> params, String paramName,
                                           String paramValue) {
        // Skips only the empty string; a null value makes equals throw NullPointerException.
        if(!paramValue.equals("")) {
            params.add(new BasicNameValuePair(paramName, paramValue));
        }
    }
    /**
     * 忘记密码
     * @param step 步骤
     * @param userName 用户名
     * @param phoneNum 手机号
     * @param yanZheng 验证码
     * @param newPwd 新密码
     * @return
     */
    public static String getForgetUrl(int step, String userName, String phoneNum,
                                      String yanZheng, String newPwd) {
        // The same five pairs are sent for every step, with the new password under pwd.
        String servUrl = ApiHosts.getDataHost() + "/bigdata/forget.aspx";
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        addParam(param, "step", String.valueOf(step));
        addParam(param, "user", userName);
        addParam(param, "phoneNum", phoneNum);
        addParam(param, "yanzheng", yanZheng);
        addParam(param, "pwd", newPwd);
        return requestPost(servUrl, param);
    }
    /*
        * APP反馈接口
        */
    public static String getFeedbackUrl(Map<String, File> files){
        // Only kind=2 is in the list; anything else reaches the server through files.
        String servurl = ApiHosts.getDataHost() + "/bigdata/done.aspx";
        List<NameValuePair> params =  new ArrayList<>();
        addParam(params,"kind","2");
        return requestPostWithFilesOther(servurl,params,files);
    }
    /**
     * 积分兑换
     * @param kind 目标类型
     * @param credits 数量
     * @return
     */
    public static String getExchangeUrl(int kind, int credits) {
        // credits is sent as money, and subversion=1 is fixed.
        String servUrl = ApiHosts.getDataHost() + "/exchange.aspx";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "money", String.valueOf(credits));
        addParam(params, "subversion", "1");
        return requestPost(servUrl, params);
    }
    /**
     * 充值
     * @param userid 用户id
     * @param danbaonumber 作为 kind 提交
     * @param payType 作为 money 提交
     * @return
     */
    public static String getDepositUrl(String userid, int danbaonumber, int payType) {
        // Posts to /pay/androiddeposit.aspx, while getBigdataDepositUrl sends the same three pairs
        // to the /bigdata/ path.
        String servurl = ApiHosts.getDataHost() + "/pay/androiddeposit.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "userid", userid);
        addParam(params, "kind", String.valueOf(danbaonumber));
        addParam(params, "money", String.valueOf(payType));
        return requestPost(servurl, params);
    }
    /**
     * 获取token
     * @param jcId 玩家在竞彩系统中的唯一标识
     * @param jcUname 玩家在竞彩系统中的用户名
     */
    public static String getLoginApplyTokenUrl(String jcId, String jcUname) {
        // Signing scheme: add the fields, sort them with ParamNameSorter, join them as name=value
        // with "&" between pairs, append signKey with no separator, then take the MD5 digest of the
        // UTF-8 bytes, in hex, through HexDigest. For example, sorted pairs a=1 and b=2 give
        // "a=1&b=2" + signKey.
        List<NameValuePair> params = new ArrayList<>();
        // partnerid is added before sorting, so it is part of the signed string.
        addParam(params, "partnerid", partnerId);
        // The millisecond timestamp is also in the signed string, so the sign changes from one
        // call to the next.
        long now = new Date().getTime();
        addParam(params, "timestamp", String.valueOf(now));
        addParam(params, "service", "ck.login.apply_token");
        addParam(params, "jc_id", jcId);
        addParam(params, "jc_uname", jcUname);
        // The signed string is built in the order the comparator gives, and the list keeps that
        // order when it is posted.
        Collections.sort(params, new ParamNameSorter());
        String paramsString = "";
        // Pairs are joined as name=value with & between them and none after the last; e.g. a=1,
        // b=2, c=3 gives a=1&b=2&c=3.
        for (int i = 0 ; i < params.size(); i++){
            paramsString = paramsString + params.get(i).getName() + "=" + params.get(i).getValue();
            if(i != (params.size() - 1)){
                paramsString = paramsString + "&";
            }
        }
        paramsString = paramsString + signKey;
        String sign;
        try {
            // If encoding or the digest throws, no sign pair is added and the request is still
            // posted.
            sign = HexDigest.toHexString(paramsString.getBytes("UTF8"));
            // sign is appended after the digest, so it is never part of the string it signs.
            addParam(params,"sign",sign);
        } catch (Exception e) {
        }
        // All three signed calls post to /score/regist.aspx on the client host; request adds from,
        // appname and version after sign, outside the signed string.
        return requestPost(ApiHosts.getClientHost() + "/score/regist.aspx", params);
    }
    /**
     * 获取验证码
     * @param jcMobile 手机号
     */
    public static String getSendCodeUrl(String jcMobile) {
        // Not signed: only the mobile number, the service name and subversion=2 are posted.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "jc_mobile", jcMobile);
        addParam(params, "service", "ck.login.sendcode");
        addParam(params, "subversion", "2");
        return requestPost(ApiHosts.getClientHost() + "/score/regist.aspx", params);
    }
    /**
     * 大数据充值
     * @param userid 用户id
     * @param danbaonumber 作为 kind 提交
     * @param payType 作为 money 提交
     */
    public static String getBigdataDepositUrl(String userid, int danbaonumber, int payType) {
        // Sends the same three pairs as getDepositUrl, to the /bigdata/ path.
        String servUrl = ApiHosts.getDataHost() + "/bigdata/androiddeposit.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "userid", userid);
        addParam(params, "kind", String.valueOf(danbaonumber));
        addParam(params, "money", String.valueOf(payType));
        return requestPost(servUrl, params);
    }
    /**
     * 授权
     * @param token 获取token接口返回的凭证
     * @param jcId 玩家在竞彩系统中的唯一标识
     * @param ckUname 用户名
     * @param ckPwd 密码
     * @param jcMobile 手机号
     * @param jcCode 验证码
     * @param jcRealname 真实姓名
     * @param jcIdnumber 身份证号
     * @return
     */
    public static String getAuthorizeUrl(String token, String jcId, String ckUname,
                                         String ckPwd, String jcMobile, String jcCode,
                                         String jcRealname, String jcIdnumber) {
        // The authorize pairs are gathered first, then partnerid, timestamp, service, token and
        // subversion, all before sorting, so every one of them is signed.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "jc_id", jcId);
        addParam(params, "ck_uname", ckUname);
        addParam(params, "ck_pwd", ckPwd);
        addParam(params, "jc_mobile", jcMobile);
        addParam(params, "jc_code", jcCode);
        addParam(params, "jc_realname", jcRealname);
        addParam(params, "jc_idnumber", jcIdnumber);
        addParam(params, "partnerid", partnerId);
        long now = new Date().getTime();
        addParam(params, "timestamp", String.valueOf(now));
        addParam(params, "service", "ck.login.authorize");
        addParam(params, "token", token);
        addParam(params, "subversion", "2");
        // Sorted with ParamNameOrder instead of ParamNameSorter; the signed string follows
        // whatever order that comparator gives.
        Collections.sort(params, new ParamNameOrder());
        String paramsString = "";
        // Joined the same way as in getLoginApplyTokenUrl, with signKey appended directly after
        // the last value.
        for (int i = 0 ; i < params.size(); i++){
            paramsString = paramsString + params.get(i).getName() + "=" + params.get(i).getValue();
            if(i != (params.size() - 1)){
                paramsString = paramsString + "&";
            }
        }
        paramsString = paramsString + signKey;
        String sign;
        try {
            // Same failure rule: an exception leaves the list without a sign pair, and the post
            // still goes ahead.
            sign = HexDigest.toHexString(paramsString.getBytes("UTF8"));
            addParam(params,"sign",sign);
        } catch (Exception e) {
        }
        return requestPost(ApiHosts.getClientHost() + "/score/regist.aspx", params);
    }
    /**
     * 校验用户名
     * @param ckUname
     * @return
     */
    public static String getVerifyNameUrl(String ckUname) {
        // Only service, ck_uname and partnerid are signed here; with no timestamp, the same name
        // always yields the same sign.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "service", "ck.login.verify_name");
        addParam(params, "ck_uname", ckUname);
        addParam(params, "partnerid", partnerId);
        // Uses ParamNameRank as the comparator for this call.
        Collections.sort(params, new ParamNameRank());
        String paramsString = "";
        // Same join: name=value pairs separated by &, followed by signKey.
        for (int i = 0 ; i < params.size(); i++) {
            paramsString = paramsString + params.get(i).getName() + "=" + params.get(i).getValue();
            if(i != (params.size() - 1)){
                paramsString = paramsString + "&";
            }
        }
        paramsString = paramsString + signKey;
        String sign;
        try {
            // Same handling: sign is added only if the digest succeeds.
            sign = HexDigest.toHexString(paramsString.getBytes("UTF8"));
            addParam(params,"sign",sign);
        } catch (Exception e) {
        }
        return requestPost(ApiHosts.getClientHost() + "/score/regist.aspx", params);
    }
    /**
     * 足球视频地址
     * @param matchId
     * @return
     */
    public static String getVairplayUrl(String matchId) {
        // Sends the request with bt=2 and the match id as scheduleid, and returns the reply text.
        String ret = requestText(ApiHosts.getApkWinHost() + "/phone/video/vairplay.aspx?bt=2&scheduleid="
                + matchId);
        return ret;
    }

    /*
     * 用户竞猜战绩(kind=18)
     * @param date1 开始时间
     * @param date2 结束时间
     */
    public static String getUserDoneKind18Url(String date1,String date2){
        // time joins the two dates with ^; e.g. a start of A and an end of B give A^B.
        String servurl = ApiHosts.getDataHost() + "/userdone.aspx";
        List<NameValuePair> params = new ArrayList<>();
        addParam(params,"kind","18");
        addParam(params,"time",date1 + "^" + date2);
        return requestPost(servurl,params);
    }

    /** 新首页 */
    /**
     * 首页地址
     */
    public static String getBallpubHomepageUrl() {
        // Returns the address only, with no qt value, unlike getHomepageUrl.
        return ApiHosts.getDataHost() + "/ballpub/homepage.aspx";
    }

    /**
     * hottips 地址
     */
    public static String getHotTipsUrl() {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/hottips.txt";
    }

    /**
     * hotballpub 地址
     */
    public static String getHotBallpubUrl() {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/hotballpub.txt";
    }

    /**
     * 球吧首页地址
     */
    public static String getBallpubIndexUrl() {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/index.aspx";
    }

    /**
     * 主题列表
     * @param type 2:关注主题 其他:paytheme
     */
    public static String getThemeListUrl(int type, int curPage) {
        // type 2 selects followtheme and any other value selects paytheme; both are paged by p.
        return type == 2 ?
                ApiHosts.getDataHost() + "/ballpub/followtheme.aspx?p=" + curPage
                :
                ApiHosts.getDataHost() + "/ballpub/paytheme.aspx?p=" + curPage;
    }

    /**
     * 用户列表
     */
    public static String getUserListUrl(int curPage) {
        // Returns the address only, with qt fixed at 1.
        return ApiHosts.getDataHost() + "/ballpub/userlist.aspx?" +
                "qt=" + 1 + "&p=" + curPage;
    }

    /**
     * 球吧列表
     * @param type 1:mypub 其他:按 pubtype 查询
     */
    public static String getPubsUrl(int type, String uid, int curPage) {
        // type 1 ignores uid and returns mypub; otherwise uid is sent as pubtype.
        return type == 1 ? ApiHosts.getDataHost() + "/ballpub/mypub.aspx?p=" + curPage
                : ApiHosts.getDataHost() + "/ballpub/pubs.aspx?pubtype=" + uid + "&p=" + curPage;
    }

    /**
     * 球吧搜索
     */
    public static void loadPubs(boolean firstLoading, ResultCallback
            resultCallback, String pubName, int curPage) {
        // The search pairs are qt=2, pubname and p; the task gets 1 or 0 from firstLoading and an
        // empty name, is started with execute(), and nothing is returned.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "qt", String.valueOf(2));
        addParam(params, "pubname", pubName);
        addParam(params, "p", curPage+"");
        new ParsedRequestTask(resultCallback, firstLoading ? 1 : 0, "", "",
                ApiHosts.getDataHost() + "/ballpub/pubs.aspx", params, null).execute();
    }

    /**
     * 球吧详情
     */
    public static String getPubInfoUrl(String pid, int qt,
                                       int ot, int curPage) {
        // Returns the address only; all four values go straight into the query.
        return ApiHosts.getDataHost() + "/ballpub/pubinfo.aspx"
                + "?pid=" + pid + "&qt=" + qt
                + "&ot=" + ot + "&p=" + curPage;
    }

    /**
     * 球吧权限
     * @param pid 球吧编号
     */
    public static String getBallpubLimitUrl(String pid) {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/ballpublimit.aspx?pid=" + pid;
    }

    /**
     * 球吧条件设置
     * @param pid 球吧编号
     */
    public static String getPubSettingUrl(String pid, int checkType, int invitType,
                                          int tipType, int newTieType) {
        // checkType goes in as join, invitType as speak, tipType as check and newTieType as
        // comment.
        return ApiHosts.getDataHost() + "/ballpub/pubseting.aspx?qt=" + 1
                + "&pid=" + pid + "&join=" + checkType + "&speak=" + invitType
                + "&check=" + tipType + "&comment=" + newTieType;
    }

    /**
     * 球吧用户搜索
     */
    public static String getUserListSearchUrl(String pid, int ct, int curPage, String
            keyword) {
        // keyword is appended as given, after qt=2, p, pid and ct.
        return ApiHosts.getDataHost() + "/ballpub/userlist.aspx?" +
                "qt=" + 2 + "&p=" + curPage + "&pid=" + pid + "&ct=" + ct +
                "&keyword=" + keyword;
    }

    /**
     * 球吧消息列表
     */
    public static String getBallpubMsgUrl(String pid, int curPage) {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/ballpubmsg.aspx?" +
                "p=" + curPage + "&pid=" + pid;
    }

    /**
     * 球吧日志列表
     */
    public static String getBallpubLogUrl(String pid, int curPage) {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/ballpublog.aspx?p=" +
                curPage + "&pid=" + pid;
    }

    /**
     * 个人信息
     * @param isMine 是否为当前用户的个人信息
     */
    public static String getUserPageUrl(boolean isMine, String uid, int ct, int curPage) {
        // isMine picks mypage and drops uid; otherwise userpage with &uid=, e.g. isMine false, ct
        // 1, page 2 and uid 9 give userpage.aspx?qt=1&p=2&uid=9.
        return ApiHosts.getDataHost() + "/ballpub/" + (isMine ? "mypage" : "userpage") + ".aspx?qt="
                + ct + "&p=" + curPage + (isMine ? "" : "&uid=" + uid);
    }

    /**
     * allhotballpub 地址
     */
    public static String getAllHotBallpubUrl() {
        // Returns the address only.
        return ApiHosts.getDataHost() + "/ballpub/allhotballpub.txt";
    }

    /**
     * 主题详情
     */
    public static String getThemeInfoUrl(String themeId, int qt, int ct,
                                         int ot, int curPage) {
        // Returns the address only; the theme id and all four numbers go straight into the query.
        return ApiHosts.getDataHost() + "/ballpub/themeinfo.aspx?tid=" + themeId
                + "&qt=" + qt + "&ct=" + ct
                + "&ot=" + ot + "&p=" + curPage;
    }

    /**
     * userdone pid
     * qt 4 或 3
     */
    public static String getUserDonePidUrl(String pid, boolean isAdd) {
        // isAdd true sends qt=4, and false sends qt=3.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx" +
                "?qt=" + (isAdd ? 4 : 3) + "&pid=" + pid;
    }

    /**
     * userdone tid, qt 5
     */
    public static String getUserDoneTidUrl(String tid) {
        // Returns the address only, with qt fixed at 5.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx" +
                "?qt=" + 5 + "&tid=" + tid;
    }

    /**
     * 关注功能
     * qt 2 或 1
     */
    public static String getUserDoneUidUrl(String uid, boolean isFollow) {
        // isFollow true sends qt=2, and false sends qt=1; the path here is written
        // /Ballpub/UserDone.aspx.
        return ApiHosts.getDataHost() + "/Ballpub/UserDone.aspx?qt=" +
                (isFollow ? 2 : 1) + "&uid=" +
                uid;
    }

    /**
     * 打赏功能
     * @param coin 分币
     * @param note 留言
     */
    public static String getUserDoneCoinUrl(String tid, boolean ckAll,
                                            int coin, String note) {
        // ckAll true sends ismsg=1 and false sends ismsg=0; note is appended as given.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx"
                + "?qt=" + 6 + "&ismsg=" + (ckAll ? 1 : 0)
                + "&coin=" + coin + "&note=" + note
                + "&tid=" + tid;
    }

    /**
     * 主题帖子发布
     * @param coin 支付分币(大于 0 时 checkType 为 2)
     */
    public static void submitTopic(ResultCallback resultCallback, String pid, String info, String
            imageInfo, int coin, Map<String, File> files) {
        // info goes in as title and imageInfo as text; the pairs and files are handed to a
        // ParsedRequestTask named submittopic, and the method returns nothing.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "qt", String.valueOf(8));
        addParam(params, "pid", pid);
        addParam(params, "title", info);
        addParam(params, "text", imageInfo);
        addParam(params, "checkType", coin > 0 ? String.valueOf(2) : String.valueOf(1));
        addParam(params, "coin", String.valueOf(coin));
        new ParsedRequestTask(resultCallback, 0, "", "submittopic",
                ApiHosts.getDataHost() + "/ballpub/userdone.aspx", params, files).execute();
    }

    /**
     * 提交回复贴
     */
    public static void submitReply(ResultCallback resultCallback, String
            pid, String info, String commentIcon, String commenttype, String tocommentid, String touserid,
                                   String imageInfo, Map<String, File> files) {
        // info is sent as tid and commentIcon as host; every pair is added even when empty.
        List<NameValuePair> params = new ArrayList<>();

        addParam(params, "qt", String.valueOf(10));
        addParam(params, "pid", pid);
        addParam(params, "tid", info);
        addParam(params, "host", commentIcon);
        addParam(params, "commenttype", commenttype);
        addParam(params, "tocommentid", tocommentid);
        addParam(params, "touserid", touserid);
        addParam(params, "text", imageInfo);
        // The task is named submitreply, and files go to the task rather than through request.
        new ParsedRequestTask(resultCallback, 0, "", "submitreply",
                ApiHosts.getDataHost() + "/ballpub/userdone.aspx", params, files).execute();
    }

    /**
     * 发布分享文章
     * @param pid 球吧ID
     * @param guessId 竞猜ID
     * @param guessType GuessType
     * @param title 标题
     * @param text 内容
     * @param files 图片
     */
    public static void submitShareQiuba(ResultCallback resultCallback, String pid, String
            guessId, String guessType, String title, String text, Map<String, File> files) {
        // Posts qt=16 with the guess id, guess type, title and text through a task named
        // SubmitShareQiuba.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "qt", String.valueOf(16));
        addParam(params, "pid", pid);
        addParam(params, "guessid", guessId);
        addParam(params, "guessType", guessType);
        addParam(params, "title", title);
        addParam(params, "text", text);
        new ParsedRequestTask(resultCallback, 0, "", "SubmitShareQiuba",
                ApiHosts.getDataHost() + "/ballpub/userdone.aspx", params, files).execute();
    }

    /**
     * 处理加入球吧申请
     */
    public static String getPubSetUidUrl(String pid, String uid, int accept) {
        // accept is sent as st.
        return ApiHosts.getDataHost() + "/ballpub/pubseting.aspx?qt=" + 2
                + "&pid=" + pid + "&uid=" + uid + "&st=" + accept;
    }

    /**
     * 置顶、加精、高亮、关闭
     */
    public static String getPubSetTopUrl(String tid, int top, int wonderful,
                                         int highLight, int enable) {
        // enable is sent as close; each flag is an int written as it is.
        return ApiHosts.getDataHost() + "/ballpub/pubseting.aspx?qt="
                + 3 + "&tid=" + tid + "&top=" + top
                + "&wonderful=" + wonderful + "&highlight=" + highLight
                + "&close=" + enable;
    }

    /**
     * pubseting qt 4
     */
    public static String getPubSetTid4Url(String tid) {
        // Returns the address only, with qt fixed at 4.
        return ApiHosts.getDataHost()
                + "/ballpub/pubseting.aspx?qt=" + 4 + "&tid=" + tid;
    }

    /**
     * pubseting qt 5
     */
    public static String getPubSetTid5Url(String tid) {
        // Returns the address only, with qt fixed at 5.
        return ApiHosts.getDataHost()
                + "/ballpub/pubseting.aspx?qt="
                + 5 + "&tid=" + tid;
    }

    /**
     * userdone cid
     * qt 14
     * @param cid 帖子编号
     */
    public static String getUserDoneCidUrl(String cid) {
        // Returns the address only, with qt fixed at 14.
        return ApiHosts.getDataHost()
                + "/ballpub/userdone.aspx?qt=" + 14 + "&cid=" +
                cid;
    }

    /**
     * userdone
     * qt 17
     * @param type 类型
     * @param uid 编号
     */
    public static String getUserDoneTypeUrl(int type, String uid) {
        // uid is sent as id, next to qt=17 and type.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx" +
                "?qt=" + 17 + "&type=" +
                type + "&id=" + uid;
    }

    /**
     * 主题订阅与取消
     * @param follow 是否为关注
     */
    public static String getUserDoneThemeUrl(boolean follow, String themeId) {
        // follow true sends qt=11, and false sends qt=12.
        return ApiHosts.getDataHost() +
                "/ballpub/userdone.aspx?qt=" +
                (follow ? 11 : 12) + "&themeid=" +
                themeId;
    }

    /**
     * 获取主题ThemeInfo
     * @param pageIndex 页码
     */
    public static String getThemeInfoPageUrl(String themeId, int pageIndex) {
        // Returns the address only, with qt fixed at 3.
        return ApiHosts.getDataHost() +
                "/ballpub/themeinfo.aspx?tid=" +
                themeId + "&qt=3&p=" + pageIndex;
    }

    /**
     * userdone qt 13
     * @param pid 球吧编号
     */
    public static String getUserDonePayUrl(String pid, String month) {
        // month is sent as payid with qt=13.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx" +
                "?qt=" + 13 + "&pid=" +
                pid + "&payid=" + month;
    }

    /**
     * 修改个人签名（通过userdone接口修改）
     */
    public static String getUserDoneIntroduceUrl(String info) {
        // Uses the root /userdone.aspx with kind=24, not the ballpub path; info is appended as
        // given.
        return ApiHosts.getDataHost() + "/userdone.aspx?kind=24&introduce=" + info;
    }

    /**
     * userdone
     * qt 15
     * @param guessType
     */
    public static String getUserDoneGuessTypeUrl(String guessType) {
        // Returns the address only, with qt fixed at 15.
        return ApiHosts.getDataHost() + "/ballpub/userdone.aspx" +
                "?qt=" + 15 + "&guesstype=" +
                guessType;
    }

    /**
     * 加载用户竞猜(足球)
     */
    public static void loadUserGuess(ResultCallback resultCallback, boolean isFilter, int kind, String page,
                                     String type, String userId, String timeType, String sid, String goal) {
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "page", page);
        addParam(params, "type", type);
        addParam(params, "userid", userId);
        addParam(params, "timetype", timeType);
        addParam(params, "sid", sid);
        // goal is sent only when non-empty, and kind 9 also adds goalkind=1.
        addParamIfNotEmpty(params, "goal", goal);
        if (kind == 9) {
            addParam(params, "goalkind", "1");
        }
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        String servurl = ApiHosts.getDataHost() + "/userguess.aspx";
        String loadFlag = isFilter ? "1" : "0";
        // For kind 9 the task name is type^goal, e.g. type 2 and goal 1 give 2^1; otherwise it is
        // 1 or 0 from isFilter.
        String name = kind == 9 ? type + "^" + goal : loadFlag;
        // The task gets kind, the UserGuess_Default label and that name, then starts with
        // execute(); nothing is returned.
        new ParsedRequestTask(resultCallback, kind, "UserGuess_Default", name, servurl, params, null).execute();
    }

    /**
     * 加载用户竞猜(Running)
     */
    public static void loadRunningUserGuess(ResultCallback resultCallback, boolean isFilter, int kind,
                                            String page, String type, String userId, String timeType,
                                            String guessId, String user, String goal) {
        // No goal pair is sent here; goal only shapes the task name when kind is 8.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "type", type);
        addParam(params, "page", page);
        addParam(params, "timetype", timeType);
        addParam(params, "userid", userId);
        addParam(params, "guessid", guessId);
        addParam(params, "user", user);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        String servurl = ApiHosts.getDataHost() + "/running/userguess.aspx";
        String loadFlag = isFilter ? "1" : "0";
        // For kind 8 the name is type^goal; otherwise it is 1 or 0 from isFilter.
        String name = kind == 8 ? type + "^" + goal : loadFlag;
        new ParsedRequestTask(resultCallback, kind, "UserGuess_Going", name, servurl, params, null).execute();
    }

    /**
     * 加载用户竞猜(篮球)
     */
    public static void loadBasketUserGuess(ResultCallback resultCallback, boolean isFilter, int kind,
                                           String page, String type, String userId, String timeType,
                                           String sid, String goal) {
        // Works like loadUserGuess but without goalkind, with subversion=1 added and under the
        // basket path.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "page", page);
        addParam(params, "type", type);
        addParam(params, "userid", userId);
        addParam(params, "timetype", timeType);
        addParam(params, "sid", sid);
        addParamIfNotEmpty(params, "goal", goal);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        addParam(params, "subversion", "1");
        String servurl = ApiHosts.getDataHost() + "/basket/userguess.aspx";
        String loadFlag = isFilter ? "1" : "0";
        String name = kind == 9 ? type + "^" + goal : loadFlag;
        new ParsedRequestTask(resultCallback, kind, "UserGuess_Basket", name, servurl, params, null).execute();
    }

    /**
     * 用户操作(足球)
     */
    public static String getUserDoneUrl(int kind, String guessId, String buy, String guid, String userId,
                                        String msgId, String oldValue, String newValue, String answer,
                                        String question, String goal, String sid, String user, String number,
                                        String step, String focus, String yanzheng, String buyKind, String id,
                                        String isFree, String time, String up, String down, String score) {
        // Every argument becomes a pair. Only old, goal, focus, lang and isfree are dropped when
        // empty; the rest are sent even as empty strings, and subversion=2 is fixed.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "guessid", guessId);
        addParam(params, "buy", buy);
        addParam(params, "guid", guid);
        addParam(params, "userid", userId);
        addParam(params, "msgid", msgId);
        addParamIfNotEmpty(params, "old", oldValue);
        addParam(params, "new", newValue);
        addParam(params, "answer", answer);
        addParam(params, "question", question);
        addParamIfNotEmpty(params, "goal", goal);
        addParam(params, "sid", sid);
        addParam(params, "user", user);
        addParam(params, "number", number);
        addParam(params, "step", step);
        addParamIfNotEmpty(params, "focus", focus);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        addParam(params, "yanzheng", yanzheng);
        addParam(params, "buykind", buyKind);
        addParam(params, "id", id);
        addParam(params, "subversion", "2");
        addParamIfNotEmpty(params, "isfree", isFree);
        addParam(params, "time", time);
        addParam(params, "up", up);
        addParam(params, "down", down);
        addParam(params, "score", score);
        return requestPost(ApiHosts.getDataHost() + "/userdone.aspx", params);
    }

    /**
     * 用户操作(Running)
     */
    public static String getRunningUserDoneUrl(int kind, String step, String guessId, String time, String buy,
                                               String up, String goal, String down, String score, String focus,
                                               String guid, String userId, String yanzheng, String buyKind) {
        // Running variant: only goal, focus and lang are skipped when empty, and subversion=1 is
        // fixed.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "step", step);
        addParam(params, "guessid", guessId);
        addParam(params, "time", time);
        addParam(params, "buy", buy);
        addParam(params, "up", up);
        addParamIfNotEmpty(params, "goal", goal);
        addParam(params, "down", down);
        addParam(params, "score", score);
        addParamIfNotEmpty(params, "focus", focus);
        addParam(params, "guid", guid);
        addParam(params, "userid", userId);
        addParam(params, "yanzheng", yanzheng);
        addParam(params, "buykind", buyKind);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        addParam(params, "subversion", "1");
        return requestPost(ApiHosts.getDataHost() + "/running/userdone.aspx", params);
    }

    /**
     * 用户操作(竞彩)
     */
    public static String getJingcaiUserDoneUrl(int kind, String step, String guessId, String detail, String buy,
                                               String goal, String focus) {
        // Jingcai variant, with detail but no user fields; goal, focus and lang are skipped when
        // empty.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "step", step);
        addParam(params, "guessid", guessId);
        addParam(params, "detail", detail);
        addParam(params, "buy", buy);
        addParamIfNotEmpty(params, "goal", goal);
        addParamIfNotEmpty(params, "focus", focus);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        return requestPost(ApiHosts.getDataHost() + "/jingcai/userdone.aspx", params);
    }

    /**
     * 用户操作(篮球)
     */
    public static String getBasketUserDoneUrl(int kind, String step, String guessId, String buy, String goal,
                                              String focus, String guid, String userId, String yanzheng,
                                              String buyKind) {
        // Basketball variant with the same three optional pairs; guid, userid, yanzheng and
        // buykind are always sent.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", String.valueOf(kind));
        addParam(params, "step", step);
        addParam(params, "guessid", guessId);
        addParam(params, "buy", buy);
        addParamIfNotEmpty(params, "goal", goal);
        addParamIfNotEmpty(params, "focus", focus);
        addParam(params, "guid", guid);
        addParam(params, "userid", userId);
        addParam(params, "yanzheng", yanzheng);
        addParam(params, "buykind", buyKind);
        addParamIfNotEmpty(params, "lang", String.valueOf(ScoreApplication.languageIndex));
        return requestPost(ApiHosts.getDataHost() + "/basket/userdone.aspx", params);
    }

    /**
     * 综合接口
     */
    public static String getAllInterfaceUrl(String scheId, String teamId, int lang) {
        // Sends the request with bfkind=1 fixed.
        return requestText(ApiHosts.getApkWinHost() + "/phone/allinterface.aspx?bfkind=1&scheid=" + scheId
                + "&teamid=" + teamId + "&lang=" + lang);
    }


    // Builders of the bigdata recommendation and user-centre requests. The "...Url"
    // ones return the address for PlainRequestTask; the others send the request and return the
    // reply text, as the tasks that call them expect.

    private static String bigdataInfo(String kind) {
        // Shared prefix for the bigdata info calls below; kind is inserted as given, e.g. jx gives
        // /bigdata/info.aspx?kind=jx.
        return ApiHosts.getDataHost() + "/bigdata/info.aspx?kind=" + kind;
    }

    public static String getRecommendIndexUrl(int lang) {
        // Returns the address only.
        return bigdataInfo("recindex") + "&lang=" + lang;
    }

    public static String getNoticeUrl() {
        // Returns the address only, with no extra values.
        return bigdataInfo("notice");
    }

    public static String getRecommendUrl(int page, int lang, String tags, int filterType) {
        // Only tags passes through encodeUrl, since page, lang and filterType are ints; e.g. tags
        // "a b" becomes a+b.
        return bigdataInfo("jx") + "&page=" + page + "&lang=" + lang + "&tags=" + encodeUrl(tags) + "&filter=" + filterType;
    }

    public static String getAttRecListUrl(int page, int lang) {
        // Returns the address only.
        return bigdataInfo("attrec") + "&page=" + page + "&lang=" + lang;
    }

    public static String getHongRankUrl(int lang) {
        // Returns the address only.
        return bigdataInfo("hongrank") + "&lang=" + lang;
    }

    public static String getListenRankUrl(int page, int type) {
        // Returns the address only; type is written as it is.
        return bigdataInfo("listenrank") + "&page=" + page + "&type=" + type;
    }

    public static String getGoodRankUrl(int page, int period) {
        // period is sent as type.
        return bigdataInfo("goodrank") + "&page=" + page + "&type=" + period;
    }

    public static String getAttentionListUrl(int page, ThemeUtils.Settings settings) {
        // lang here is ThemeUtils.getThemeCode(), not a language index.
        return bigdataInfo("attention") + "&page=" + page + "&lang=" + ThemeUtils.getThemeCode();
    }

    public static String getFansListUrl(int page, int lang) {
        // Returns the address only.
        return bigdataInfo("fans") + "&page=" + page + "&lang=" + lang;
    }

    public static String getMyRecListUrl(int page, int lang) {
        // Returns the address only.
        return bigdataInfo("myrec") + "&page=" + page + "&lang=" + lang;
    }

    public static String getHisRecListUrl(int page, int lang) {
        // Returns the address only.
        return bigdataInfo("hisrec") + "&page=" + page + "&lang=" + lang;
    }

    public static String getListenRecordUrl(int page) {
        // Returns the address only, with no lang.
        return bigdataInfo("listenrecord") + "&page=" + page;
    }

    public static String getShareRecUrl(String recommendId) {
        // The recommendation id is sent as id.
        return bigdataInfo("sharerec") + "&id=" + recommendId;
    }

    public static String getShareUrl(String userId) {
        // The user id is sent as uid.
        return bigdataInfo("shareuser") + "&uid=" + userId;
    }

    public static String getCancelRecUrl(String recommendId) {
        // Returns the address for done.aspx with kind=cancelrec; no request is sent.
        return ApiHosts.getDataHost() + "/bigdata/done.aspx?kind=cancelrec&id=" + recommendId;
    }

    public static String getLatestUserPage(int page, String userId) {
        // Sends the request; history=0 selects the latest records and is the only difference from
        // getHistoryUserPage.
        return requestText(bigdataInfo("userpage") + "&uid=" + userId + "&page=" + page + "&history=0");
    }

    public static String getHistoryUserPage(int page, String userId) {
        // Sends the request with history=1.
        return requestText(bigdataInfo("userpage") + "&uid=" + userId + "&page=" + page + "&history=1");
    }

    public static String getBountyList(int category, int pageSize, int page) {
        // category is sent as type, next to pagesize and page.
        return requestText(bigdataInfo("bounty") + "&type=" + category + "&pagesize=" + pageSize + "&page=" + page);
    }

    public static String getMatchOdds(String matchId) {
        // Sends the request with the match id.
        return requestText(bigdataInfo("matchodds") + "&id=" + matchId);
    }

    public static String getPubMatchUrl(int lang, int type) {
        // Sends the request with lang and type.
        return requestText(bigdataInfo("pubmatch") + "&lang=" + lang + "&type=" + type);
    }

    public static String getAllLeagues(String leagueId) {
        // Sends the request with the league id.
        return requestText(bigdataInfo("leagues") + "&id=" + leagueId);
    }

    public static String submitIntroduction(String introduction) {
        // Posts kind=intro and the text; failures carry a #message#.
        List<NameValuePair> params = new ArrayList<>();
        addParam(params, "kind", "intro");
        addParam(params, "intro", introduction);
        return requestPost(ApiHosts.getDataHost() + "/bigdata/done.aspx", params);
    }

    private static String encodeUrl(String value) {
        try {
            // null becomes empty before encoding; spaces become + and other characters are
            // percent-encoded as UTF-8 bytes.
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java platforms are required to support UTF-8, so this empty fallback is not reached
            // in practice.
            return "";
        }
    }

    // Builders of the match analysis requests. The "...Url" ones return the address
    // for PlainRequestTask; the others send the request and return the reply text.

    /** Events, live odds and lineups of one match (JSON). */
    public static String getEventUrl(String matchId) {
        // lang comes from ScoreApplication.languageIndex.
        return ApiHosts.getApkWinHost() + "/phone/event.aspx?id=" + matchId + "&lang=" + ScoreApplication.languageIndex;
    }

    /** Live odds of every match, '$$' sections; the event page reads fields 6 and 7. */
    public static String getOddsChangeUrl() {
        // Returns the address only; the overload taking an OddsType sends a request instead.
        return ApiHosts.getTxtHost() + "/phone/txt/oddschange.txt";
    }

    public static String getLineupUrl(String matchId) {
        // Fills lang from ScoreApplication.languageIndex and returns the address from the
        // two-argument version.
        return getLineupUrl(matchId, ScoreApplication.languageIndex);
    }

    /** Recent results of both teams (JSON). */
    public static String getJqzjUrl(String matchId, int lang) {
        return ApiHosts.getApkWinHost() + "/phone/jqzj.aspx?id=" + matchId + "&lang=" + lang;
    }

    /** Which 1X2 companies have closed their odds, for all matches. */
    public static String oupeiStatusUrl() {
        return ApiHosts.getTxtHost() + "/phone/txt/oupeiclose.txt";
    }

    /** The analysts' voice tips for one match: "code#message#rows". */
    public static String getMatchRecommUrl(String matchId, int lang) {
        // Returns the address only, built on bigdataInfo with kind=matchrec.
        return bigdataInfo("matchrec") + "&id=" + matchId + "&lang=" + lang;
    }

    /** The red point of the recommend tab: "code#...#flag". */
    public static String getRecommRedPoint(String lastTag, String matchId) {
        // Sends the request; lastTag is URL-encoded, but matchId is not.
        return requestText(bigdataInfo("recpoint") + "&id=" + matchId + "&tag=" + encodeUrl(lastTag));
    }

    /** Whether the user may publish a recommendation for this match: "code#message#flag". */
    public static String getPubRecStatus(String matchId) {
        // Sends the request with kind=pubrecstatus and the match id.
        return requestText(bigdataInfo("pubrecstatus") + "&id=" + matchId);
    }
}
