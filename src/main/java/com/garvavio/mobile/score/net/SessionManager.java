/*
 * Holds the signed-in user in static state and tells registered listeners when a session starts or
 * ends. requestLogin sends encrypted credentials and a device id through RequestLauncher.
 * parseUser reads a login reply, builds the user, stores server-sent settings, fills the
 * AccountHelper record and then calls login. logout expires the session cookie, clears both user
 * records and notifies listeners, and clearCredentials also blanks the remembered user settings.
 */
package com.garvavio.mobile.score.net;

import android.content.Context;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.model.TeamStanding;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class SessionManager {
    /**
     * Listeners receive LOGIN from login and LOGOUT from logout, on the thread that made that
     * call.
     */
    public static interface SessionListener {
        enum SessionEvent {
            LOGIN, LOGOUT
        }

        void onSessionChanged(SessionEvent event);
    }

    private SessionManager() {
    }

    /**
     * Name of the session cookie that logout expires through HttpUtil.
     */
    private static final String SESSION_COOKIE = "ASP.NET_SessionId";

    /**
     * Set only by login and cleared by logout; null means no user is signed in.
     */
    private static TeamStanding currentUser;

    /**
     * LinkedHashSet notifies listeners in registration order and ignores a listener added twice;
     * null is never added.
     */
    private static final Set<SessionListener> listeners = new LinkedHashSet<SessionListener>();

    public static TeamStanding getCurrentUser() {
        return currentUser;
    }

    /**
     * A position of 0 never counts as a match. A user id that parses to 0 therefore returns false,
     * even when the stored user also has position 0.
     */
    public static boolean isCurrentUser(String userId) {
        return currentUser != null && currentUser.getPosition() != 0
                && currentUser.getPosition() == AppUtils.parseIntSafe(userId);
    }

    /**
     * Needs a signed-in user, because with currentUser null getPosition cannot be called. The
     * position is encrypted as its decimal text.
     */
    public static String getUserSetting(Context context) {
        return AppUtils.rsaEncrypt(context, String.valueOf(currentUser.getPosition()));
    }

    public static void login(TeamStanding user) {
        currentUser = user;

        notifyListeners(SessionListener.SessionEvent.LOGIN);
    }

    /**
     * Listeners must not add or remove listeners inside onSessionChanged, since that would change
     * the set while this loop iterates it.
     */
    private static void notifyListeners(SessionListener.SessionEvent event) {
        for (SessionListener listener : listeners) {
            listener.onSessionChanged(event);
        }
    }

    public static void addListener(SessionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(SessionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static void logout() {
        HttpUtil.expireCookie(SESSION_COOKIE);

        currentUser = null;
        AccountHelper.setCurrentUser(null);

        notifyListeners(SessionListener.SessionEvent.LOGOUT);
    }

    /**
     * Only sends the request; the result arrives later through callback. The device UUID from
     * DeviceId is sent in its string form.
     */
    public static void requestLogin(Context context, final ResultCallback callback, String user,
            String password) {
        String vur = AppUtils.rsaEncrypt(context, user);
        String vpwrd = AppUtils.rsaEncrypt(context, password);

        DeviceId deviceIdGen = new DeviceId(context);
        UUID did = deviceIdGen.getUuid();

        new RequestLauncher().login(callback, vur, vpwrd, did.toString());
    }

    /**
     * 清除用户名和密码
     */
    public static void clearCredentials() {
        logout();

        ScoreApplication.putStringSetting(null, "Key_Remember_Pwd", "");
        ScoreApplication.putStringSetting(null, "Key_Last_User", "");
    }

    /**
     * Reads the login reply into both user records. Splits a caret-separated record; the -1 limit
     * keeps trailing empty fields, so at least 41 fields are needed or indexing throws: 0-29 this
     * record's, 30-40 the bigdata screens' own (see toAccountUser and the README).
     */
    public static TeamStanding parseUser(String content) {
        String s[] = content.split("\\^", -1);

        TeamStanding user = new TeamStanding();
        user.setPosition(AppUtils.parseIntSafe(s[0]));
        user.setTeamName(s[1]);
        user.setScore(AppUtils.parseDoubleSafe(s[2]));
        user.setDraws(AppUtils.parseIntSafe(s[3]));
        user.setCode(s[4]);
        user.setIconUrl(s[5]);
        user.setNameEn(s[6]);
        user.setNameCn(s[7]);
        user.setNameTw(s[8]);
        user.setSelected(s[9].equals("1"));
        // Field 11 feeds the logo. Field 10 is saved as Key_Host_Data only when it is non-empty,
        // so an empty field keeps the previously stored host data.
        user.setLogoUrl(AppUtils.base64Encode(s[11]));
        if (!s[10].equals("")) {
            ScoreApplication.putStringSetting(null, "Key_Host_Data", s[10]);
        }

        // Server-provided values only override the defaults when non-zero
        if (AppUtils.parseIntSafe(s[12]) != 0) {
            ScoreApplication.serverSetting12 = AppUtils.parseIntSafe(s[12]);
        }
        if (AppUtils.parseIntSafe(s[13]) != 0) {
            ScoreApplication.serverSetting13 = AppUtils.parseIntSafe(s[13]);
        }
        if (AppUtils.parseIntSafe(s[14]) != 0) {
            ScoreApplication.serverSetting14 = AppUtils.parseIntSafe(s[14]);
        }
        if (AppUtils.parseIntSafe(s[15]) != 0) {
            ScoreApplication.serverSetting15 = AppUtils.parseIntSafe(s[15]);
        }
        if (AppUtils.parseIntSafe(s[16]) != 0) {
            ScoreApplication.serverSetting16 = AppUtils.parseIntSafe(s[16]);
        }
        user.setPoints(AppUtils.parseIntSafe(s[17]));
        user.setWins(AppUtils.parseIntSafe(s[18]));
        // Fields 17 and 18 are also kept together as their raw text joined by a caret, even when
        // they do not parse as numbers.
        ScoreApplication.putStringSetting(null, "Key_Rss_Config", s[17] + "^" + s[18]);
        user.setHomeGoals(AppUtils.parseIntSafe(s[19]));
        user.setShortName(s[20]);
        user.setFullName(AppUtils.base64Encode(s[21]));
        user.setRatio(AppUtils.parseDoubleSafe(s[22]));
        user.setExtraInfo(s[23]);
        user.setSummary(s[24]);
        user.setVisible(s[25].equals("1"));
        user.setAwayGoals(AppUtils.parseIntSafe(s[26]));
        user.setGoalCount(AppUtils.parseIntSafe(s[27]));
        user.setCardCount(AppUtils.parseIntSafe(s[28]));
        user.setLabel(s[29]);

        // The same user signs in where the @LoginRequired gate and the bigdata screens read it.
        AccountHelper.setCurrentUser(toAccountUser(user, s));
        // login runs after AccountHelper is updated, so LOGIN listeners already see both records.
        login(user);

        // Remembers the position as the last user; clearCredentials resets this key to an empty
        // string.
        ScoreApplication.putStringSetting(null, "Key_Last_User", String.valueOf(user.getPosition()));

        return user;
    }

    /**
     * The bigdata screens' record of the user: the fields both records share taken from this one,
     * the avatar as a full URL on the data host (as the guess screens load it), and fields 30-40:
     * the analyst title, the tip, follow, fan, listen and good-rating counts, the introduction, the
     * publish right, the free listens left, the analyst application state and the restricted flag.
     */
    private static ScoreInfo toAccountUser(TeamStanding user, String[] s) {
        ScoreInfo info = new ScoreInfo();
        info.setName(String.valueOf(user.getUserId()));
        info.setNameShort(user.getTeamName());
        // The host and the photo path are joined as they are, with no separator added between
        // them.
        info.setCode(ApiHosts.getConfiguredDataHost() + user.getPhotoPath());
        info.setScore(s[30]);
        info.setHalfScore(user.getCoinsText());
        info.setCorner(s[31]);
        info.setCard(s[32]);
        info.setRed(s[33]);
        info.setYellow(s[34]);
        info.setHandicap(s[35]);
        info.setOdds(s[36]);
        info.setLeague(user.getMobile());
        info.setBankCardNo(user.getBankAccount());
        info.setIdNumber(user.getIdNumber());
        info.setBankUserName(user.getRealName());
        info.setVenue(user.getRegTime());
        info.setReferee(s[37]);
        info.setRank(AppUtils.parseIntSafe(s[38]));
        info.setCount(AppUtils.parseIntSafe(s[39]));
        info.setFlag(s[40].equals("1"));
        return info;
    }
}
