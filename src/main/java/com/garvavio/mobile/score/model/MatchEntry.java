/*
 * Holds one match or config item plus static helpers. loadEntries parses one league's string from
 * ScoreApplication.serverConfig into entries; markSeen and isUnseen share a process-wide list of
 * "league_item" keys; shouldShowPrompt combines the config size, a device-id check, the current
 * user's card count and a purchase marker in config slot 11 to decide whether a prompt is shown.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.net.SessionManager;
import com.braviro.livescorelibrary.condition.ConditionTag;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MatchEntry extends ConditionTag {

    int leagueIndex;
    int itemIndex;
    boolean isPinned;
    boolean isToday;
    String title = "";
    String id = "";
    String logo = "";
    String time = "";
    String homeTeam = "";
    String awayTeam = "";
    String note = "";
    /**
     * No constructor sets isChecked, so it starts false.
     */
    boolean isChecked;

    /**
     * Static and shared for the life of the process; lookups are linear scans of the list.
     */
    public static List<String> seen = new ArrayList<>();

    /**
     * Parameters run id, title, homeTeam, logo, time, awayTeam, matching info[0] to info[5] in
     * loadEntries.
     */
    public MatchEntry(int leagueIndex, int itemIndex, boolean isPinned, boolean isToday, String id, String title, String homeTeam,
            String logo, String time, String awayTeam) {
        this.leagueIndex = leagueIndex;
        this.itemIndex = itemIndex;
        this.isPinned = isPinned;
        this.isToday = isToday;
        this.title = title;
        this.id = id;
        this.logo = logo;
        this.time = time;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
    }

    /**
     * Other fields keep their defaults: indices 0, flags false, title, logo and time empty.
     */
    public MatchEntry(String id, String homeTeam, String awayTeam, String note) {
        this.id = id;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.note = note;
    }

    public int getLeagueIndex() {
        return leagueIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public boolean isToday() {
        return isToday;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTime() {
        return time;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getNote() {
        return note;
    }

    public boolean isChecked() {
        return isChecked;
    }

    //====================================== 类方法 ================================

    /**
     * 标记为已看过
     * 
     * @param leagueIndex 大联赛的索引
     * @param itemIndex item的索引
     */
    public static void markSeen( int leagueIndex, int itemIndex ) {
        // League 2, item 10 gives "2_10", distinct from "21_0" thanks to the separator; repeat
        // calls add nothing.
        String key = leagueIndex + "_" + itemIndex;
        if ( !seen.contains(key)) {
            seen.add(key);
        }
    }

    /**
     * @param leagueIndex 大联赛的索引
     */
    public static List<MatchEntry> loadEntries( int leagueIndex ) {
        List<MatchEntry> entries = new ArrayList<>();

        // 配置数据先用 "!" 分割， 再用 "^" 分割
        if (ScoreApplication.serverConfig != null && ScoreApplication.serverConfig.length > leagueIndex) {
            // "a^b^c^d^e^f!x^y!" gives three items; only the first has six fields and becomes an
            // entry, with itemIndex 0. Skipped items still advance itemIndex, so it always equals
            // the position in the config string, and fields after the sixth are ignored.
            // leagueIndex must be non-negative.
            String[] items = ScoreApplication.serverConfig[leagueIndex].split("!", -1);  //参数 -1 的意思是不过滤空字符串

            for ( int itemIndex = 0; itemIndex < items.length; itemIndex++ ) {
                String item = items[itemIndex];
                String[] info = item.split("\\^", -1);
                if (info.length >= 6) {
                    // 索引 15 的条目标记为 isToday
                    boolean isToday = leagueIndex == 15 ? true : false;
                    MatchEntry entry = new MatchEntry(leagueIndex, itemIndex, false, isToday, info[0], info[1], info[2], info[3], info[4], info[5]);
                    entries.add(entry);
                }
            }
        }
        return entries;
    }
    

    /**
     * 是否显示提示
     */
    public static boolean shouldShowPrompt() {

        boolean need = false;

        // Config with fewer than 23 slots never shows the prompt; the trial device is exempted
        // next, before the user and purchase checks.
        if (ScoreApplication.serverConfig == null || ScoreApplication.serverConfig.length < 23) {
            return false;
        }

        if (isTrialDevice()) {
            return false;
        }

        // 没有用户或数量不大于 0，并且没有购买标记时显示提示
        TeamStanding currentUser = SessionManager.getCurrentUser();
        // Shown when there is no user or the user has no cards, and no purchase marker matches.
        if ( (currentUser==null|| currentUser.getCardCount() <= 0) && !hasPurchase()) {
            need = true;
        }

        return need;
    }

    public static boolean isUnseen(int leagueIndex, int itemIndex) {
        // Same key format as markSeen.
        String key = leagueIndex + "_" + itemIndex;
        return !seen.contains(key);
    }


    /**
     * 是否试用设备
     */
    private static boolean isTrialDevice() {
        DeviceId deviceId = new DeviceId(ScoreApplication.getAppContext());
        UUID id = deviceId.getUuid();
        String trialIds = "lITheJdD5AVkzo69KsHy+E+2spygFz30JmgzkCdMHYFSFb/G5gEahQ==";
        trialIds = AppUtils.desDecryptFromString(trialIds, "YOUR_DECRYPT_KEY");
        // The decrypted value is compared with the device UUID's string form; an empty result
        // never matches.
        if (id != null && !trialIds.equals("") && id.toString().equals(trialIds)) {
            return true;
        }

        return false;
    }


    /**
     * 配置中是否有当前版本或渠道的购买标记
     */
    private static boolean hasPurchase() {
        boolean hasPurchase = false;

        if ( ScoreApplication.serverConfig == null || ScoreApplication.serverConfig.length <= 11) {
            return false;
        }
        String purchaseString = ScoreApplication.serverConfig[11];

        // For version V and channel C, an entry equal to "V^", "^C" or "V^C" counts as a purchase;
        // empty entries kept by -1 match none, since each form contains "^".
        String[] prChannels = purchaseString.split("\\!", -1);
        String appVersion = ScoreApplication.appVersionName;
        String appVersionStore= appVersion + "^" + ScoreApplication.umengChannel;
        String store = "^" + ScoreApplication.umengChannel;

        for (int i = 0; i <  prChannels.length; i++) {
            if (prChannels[i].equals(appVersion + "^") ||  prChannels[i].equals(store) || prChannels[i].equals(appVersionStore)) {
                return true;
            }
        }
        return hasPurchase;
    }




}
