/*
 * Keeps the signed-in user in a static field and wraps login storage, login requests and three
 * background server calls behind static methods. The remembered account and password live in
 * application string settings under fixed keys. Login requests RSA-encrypt the account and
 * password through AppUtils and attach the device UUID before handing off to RequestLauncher. The
 * AsyncTask calls fetch a string off the main thread and split it on '#' into three values for the
 * caller's callback. The static currentUser and resultCallback are shared by every caller, so the
 * last writer wins.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.net.SessionManager;

import java.io.File;
import java.util.Map;

public class AccountHelper {
    /**
     * Process-wide user record, where null means signed out; it is written by setCurrentUser and
     * cleared by logout and by a short login reply in parseCurrentUser.
     */
    private static ScoreInfo currentUser;
    /**
     * Name of the cookie that logout asks HttpUtil to expire.
     */
    private static final String SESSION_COOKIE_NAME = "ASP.NET_SessionId";

    public static void setCurrentUser(ScoreInfo user) {
        currentUser = user;
    }

    public static ScoreInfo getCurrentUser() {
        return currentUser;
    }

    public static String getRememberAccount(Context ctx) {
        return ScoreApplication.getStringSetting(ctx, "Key_Remember_Account", "");
    }

    public static String getRememberPwd(Context ctx) {
        return ScoreApplication.getStringSetting(ctx, "Key_Remember_Pwd", "");
    }

    /**
     * Gives the signed-in user's name RSA-encrypted through AppUtils, or an empty string when
     * nobody is signed in, instead of failing on a null user.
     */
    public static String getSavedUserId(Context ctx) {
        if (currentUser == null) {
            return "";
        }
        return AppUtils.rsaEncrypt(ctx, currentUser.getName());
    }

    public static void setRememberPwd(Context ctx, String pwd) {
        ScoreApplication.putStringSetting(ctx, "Key_Remember_Pwd", pwd);
    }

    /**
     * Both keys are written together; hasRememberedAccount needs both to be non-empty, so writing
     * an empty password through setRememberPwd alone turns the remembered login off.
     */
    public static void saveRememberAccount(Context ctx, String account, String pwd) {
        ScoreApplication.putStringSetting(ctx, "Key_Remember_Account", account);
        ScoreApplication.putStringSetting(ctx, "Key_Remember_Pwd", pwd);
    }

    public static boolean hasRememberedAccount(Context ctx) {
        String account = ScoreApplication.getStringSetting(ctx, "Key_Remember_Account", "");
        String pwd = ScoreApplication.getStringSetting(ctx, "Key_Remember_Pwd", "");
        // Example: account "a" with password "" gives false; only two non-empty values give true.
        return (account.equals("") || pwd.equals("")) ? false : true;
    }

    public static void requestQuery(ResultCallback c) {
        new RequestLauncher().loadQuery(c);
    }

    /**
     * The account and password go out RSA-encrypted together with the device UUID, and the reply
     * arrives through c rather than as a return value.
     */
    public static void requestLogin(Context ctx, ResultCallback c, String account, String pwd) {
        String encAccount = AppUtils.rsaEncrypt(ctx, account);
        String encPwd = AppUtils.rsaEncrypt(ctx, pwd);
        String deviceId = new DeviceId(ctx).getUuid().toString();
        new RequestLauncher().login(c, encAccount, encPwd, deviceId);
    }

    public static void requestLoginWithDetails(Context ctx, ResultCallback c, String account, String pwd, String langType) {
        String encAccount = AppUtils.rsaEncrypt(ctx, account);
        String encPwd = AppUtils.rsaEncrypt(ctx, pwd);
        String deviceId = new DeviceId(ctx).getUuid().toString();
        // The language comes from the setting keyed "20160405", defaulting to empty; langType is
        // passed separately, and "" and "true" are fixed arguments to loginWithDetails.
        String language = ScoreApplication.getStringSetting(ctx, "20160405", "");
        new RequestLauncher().loginWithDetails(c, encAccount, "", language, langType, encPwd, deviceId, "true");
    }

    // Reads a login reply of at least 41 '^' fields the one way every login does
    // (SessionManager.parseUser), which signs the user in to both records.
    public static ScoreInfo parseCurrentUser(String info) {
        ScoreInfo user = null;
        // An empty reply returns null without touching the stored user.
        if (!info.equals("")) {
            // The -1 limit keeps trailing empty fields, so "a^^" counts as 3 fields rather than 1
            // toward the 41-field minimum.
            String[] arr = info.split("\\^", -1);
            if (arr.length >= 41) {
                SessionManager.parseUser(info);
                // Returns whatever currentUser holds after parseUser runs, so the result depends
                // on that call having stored the user.
                user = currentUser;
            } else {
                // A reply with fewer than 41 fields signs the user out, clears the last-user
                // setting and returns null.
                setCurrentUser((ScoreInfo) null);
                ScoreApplication.getInstance();
                ScoreApplication.putStringSetting((Context) null, "Key_Last_User", "");
                user = null;
            }
        }
        return user;
    }

    /**
     * Clears the session cookie, the in-memory user and three settings; the remembered account
     * name stays, so hasRememberedAccount turns false while getRememberAccount still returns the
     * name.
     */
    public static void logout() {
        HttpUtil.expireCookie(SESSION_COOKIE_NAME);
        currentUser = null;
        ScoreApplication.putStringSetting((Context) null, "Key_Remember_Pwd", "");
        ScoreApplication.putStringSetting((Context) null, "20160406", "");
        ScoreApplication.putStringSetting((Context) null, "Key_Last_User", "");
    }

    // The screen that shows the user (the user centre) registers here for the login replies
    // that any screen receives; the last one registered gets them.
    private static ResultCallback resultCallback;

    public static void setResultCallback(ResultCallback c) {
        resultCallback = c;
    }

    public static void deliverLogin(String userRecord) {
        // Replies are dropped when no screen has registered.
        if (resultCallback != null) {
            // Uses code "100" and tag "UserInfo" in the same argument shape as the background
            // tasks, so the receiver can branch on the tag.
            resultCallback.onRequestResult("100", "", userRecord, 0, "UserInfo", "");
        }
    }

    /**
     * All three task helpers follow one pattern: doInBackground makes the blocking ServerUrls
     * call, and onPostExecute runs on the main thread and splits the reply on '#'.
     */
    public static void fetchAuthValues(ResultCallback c) {
        new AuthValuesTask(c).execute(new String[0]);
    }

    public static void submitValues(ResultCallback c, String ga, String av, String ac, String xid, String sign, Map<String, File> map) {
        new SubmitValuesTask(c, ga, av, ac, xid, sign, map).execute(new String[0]);
    }

    public static void changePassword(ResultCallback c, String oldPwd, String newPwd) {
        new ChangePwdTask(c, oldPwd, newPwd).execute(new String[0]);
    }

    private static class ChangePwdTask extends AsyncTask<String, Integer, String> {
        private ResultCallback callback;
        private String oldPwd;
        private String newPwd;

        public ChangePwdTask(ResultCallback c, String oldPwd2, String newPwd2) {
            callback = c;
            oldPwd = oldPwd2;
            newPwd = newPwd2;
        }

        @Override
        protected String doInBackground(String... params) {
            // The returned string is what onPostExecute parses as the server reply.
            return ServerUrls.getChangeInfoUrl(oldPwd, newPwd);
        }

        @Override
        protected void onPostExecute(String result) {
            // Fewer than three '#' fields, for example "0#err", gives an empty code with the fixed
            // server-busy message; otherwise fields 0, 1 and 2 go on and any extra fields are
            // ignored.
            String[] arr = result.split("\\#", -1);
            if (arr.length < 3) {
                this.callback.onRequestResult("", "服务器繁忙，请重试", "", 0, "editpwd", "");
            } else {
                this.callback.onRequestResult(arr[0], arr[1], arr[2], 0, "editpwd", "");
            }
        }
    }

    private static class AuthValuesTask extends AsyncTask<String, Integer, String> {
        private ResultCallback callback;

        public AuthValuesTask(ResultCallback c) {
            this.callback = c;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getKind15Url();
        }

        @Override
        protected void onPostExecute(String result) {
            // Same three-field rule as the password change, tagged "getauthvalues".
            String[] arr = result.split("\\#", -1);
            if (arr.length < 3) {
                this.callback.onRequestResult("", "服务器繁忙，请重试", "", 0, "getauthvalues", "");
            } else {
                this.callback.onRequestResult(arr[0], arr[1], arr[2], 0, "getauthvalues", "");
            }
        }
    }

    private static class SubmitValuesTask extends AsyncTask<String, Integer, String> {
        private ResultCallback callback;
        private String ga;
        private String av;
        private String ac;
        private String xid;
        private String sign;
        private Map<String, File> files;

        public SubmitValuesTask(ResultCallback c, String ga2, String av2, String ac2, String xid2, String sign2, Map<String, File> map) {
            this.callback = c;
            this.ga = ga2;
            this.av = av2;
            this.ac = ac2;
            this.xid = xid2;
            this.sign = sign2;
            this.files = map;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getIdentityUploadUrl(ga, av, ac, xid, sign, files);
        }

        @Override
        protected void onPostExecute(String result) {
            // Same three-field rule, tagged "submitvalues"; the file map was held by reference
            // since construction, so it is sent as it stands when the background step runs.
            String[] rs = result.split("\\#", -1);
            if (rs.length < 3) {
                this.callback.onRequestResult("", "服务器繁忙，请重试", "", 0, "submitvalues", "");
            } else {
                this.callback.onRequestResult(rs[0], rs[1], rs[2], 0, "submitvalues", "");
            }
        }
    }
}
