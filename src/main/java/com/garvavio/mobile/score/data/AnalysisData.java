/*
 * Holds the state behind a match analysis screen and fills it from delimited text and from
 * background requests. loadGroup parses a "!"-separated text into match items, which it stores in
 * itemGroups under a tab type. It either appends fresh rows or, on an update pass, refreshes rows
 * already present. updateBetState and updateSelectedOption restyle the rows in bets through
 * applyButtonStyle and applyRegionStyle, choosing drawables and colors by the current skin. The
 * load methods start AsyncTasks that read a response from the inherited cache or fetch it through
 * ServerUrls on a background thread, then on the main thread store it in cacheValues, lastQuery or
 * selectedItem before notifying the callback.
 */
package com.garvavio.mobile.score.data;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.NamePair;
import com.garvavio.mobile.score.model.ScoreRow2;
import com.garvavio.mobile.score.model.bet.ListItem;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.api.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Uses the cache field from CacheManager to keep fetched responses for thirty seconds under keys
 * built by each task.
 */
public class AnalysisData extends CacheManager {
    /**
     * Groups of list items, each tagged with an itemType; getItemsByType looks a group up here and
     * loadGroup appends to that group's list.
     */
    public List<ItemGroup<ListItem>> itemGroups = new ArrayList<ItemGroup<ListItem>>();
    List<ScoreRow2> bets = new ArrayList<ScoreRow2>();
    int tabType;
    String matchId;
    List<NamePair> options = new ArrayList<NamePair>();
    String lastQuery;
    String selectedItem;
    Json_JQZJ jqzj;
    /**
     * Response text per key, where the analysis tasks use their request type id as a string key;
     * an empty string marks a request that finished without usable text.
     */
    HashMap<String, String> cacheValues = new HashMap<String, String>();

    public void clearItemGroups() {
        itemGroups.clear();
    }

    /**
     * Returns the live items list of the first group whose itemType equals type, so adding to the
     * result changes that group. When no group matches, a new empty list that belongs to no group
     * is returned, and anything added to it is not kept in itemGroups.
     */
    public List<ListItem> getItemsByType(int type) {
        List<ListItem> result = new ArrayList<ListItem>();
        for (int i = 0; i < itemGroups.size(); i++) {
            if (itemGroups.get(i).itemType == type) {
                result = itemGroups.get(i).items;
                break;
            }
        }
        return result;
    }

    /**
     * Parses text as records separated by "!". Each record is a comma list whose first field is an
     * id, followed by entries split on "^": 0 entry id, 1 time, 2 and 3 score parts, 4 half or
     * full marker, 5 to 7 early values, 8 to 10 current values, 11 extra. Only records whose id
     * equals ylId are used. With last false each entry becomes a new item numbered 1, 2, and so
     * on. With last true existing items are refreshed and only unmatched entries are appended.
     */
    public void loadGroup(int tabType, String ylId, String text, boolean last) {
        List<ListItem> items = getItemsByType(tabType);
        // On an update pass a group holding one item or none is left untouched.
        if (last && items.size() <= 1)
            return;

        // The -1 limit keeps trailing empty fields, so each field stays at a fixed index even when
        // the last values are blank.
        String[] splits = text.split("\\!", -1);
        for (int i = 0; i < splits.length; i++) {
            String[] splits2 = splits[i].split("\\,", -1);
            String id = splits2[0];
            if (!ylId.equals(id))
                continue;

            // Entry ids already handled in this record. A half or full entry consumed as the
            // partner of an earlier one is added here, so it does not become a second item when
            // the loop reaches it.
            List<String> zIgnores = new ArrayList<String>();

            int count = 1;
            for (int j = 1; j < splits2.length; j++) {
                String[] splits3 = splits2[j].split("\\^", -1);
                // Entries with fewer than 12 fields are skipped because index 11 is read below.
                if (splits3.length < 12)
                    continue;

                if (zIgnores.contains(splits3[0])) {
                    continue;
                }
                zIgnores.add(splits3[0]);

                String dtime = splits3[1];
                String extra = splits3[11];
                // Fields 2 and 3 of "3" and "1" give "3-1"; an empty field 2 gives an empty score
                // whatever field 3 holds.
                String score = splits3[2].equals("") ? "" : splits3[2] + "-"
                        + splits3[3];

                // Time plus both score parts. A partner is an entry whose text contains this key
                // followed by the opposite marker, so for a half entry timed "20:00" with score 3
                // and 1, the search text is "20:00^3^1^全".
                String argsKey = splits3[1] + "^" + splits3[2] + "^"
                        + splits3[3];

                // half ("半") and full ("全") entries: id, early home/pankou/guest, current home/pankou/guest
                String bid = "", b_early_home = "", b_early_pankou = "", b_early_guest = "";
                String b_home = "", b_pankou = "", b_guest = "";
                String aid = "", a_early_home = "", a_early_pankou = "", a_early_guest = "";
                String a_home = "", a_pankou = "", a_guest = "";
                boolean pairFound = false;
                if (splits3[4].equals("半")) {
                    bid = splits3[0];
                    b_early_home = splits3[5];
                    b_early_pankou = splits3[6];
                    b_early_guest = splits3[7];
                    b_home = splits3[8];
                    b_pankou = splits3[9];
                    b_guest = splits3[10];

                    // Scans every entry of the record. The current entry cannot match itself
                    // because its marker differs. If several entries match, the last one found
                    // supplies the full-time values.
                    for (int k = 0; k < splits2.length; k++) {
                        if (splits2[k].contains(argsKey + "^全")) {
                            String[] splits4 = splits2[k].split("\\^", -1);
                            // A partner needs only 11 fields because its index 11 is never read.
                            if (splits4.length >= 11) {
                                pairFound = true;
                                zIgnores.add(splits4[0]);

                                aid = splits4[0];
                                a_early_home = splits4[5];
                                a_early_pankou = splits4[6];
                                a_early_guest = splits4[7];
                                a_home = splits4[8];
                                a_pankou = splits4[9];
                                a_guest = splits4[10];
                            }
                        }
                    }
                } else if (splits3[4].equals("全")) {
                    aid = splits3[0];
                    a_early_home = splits3[5];
                    a_early_pankou = splits3[6];
                    a_early_guest = splits3[7];
                    a_home = splits3[8];
                    a_pankou = splits3[9];
                    a_guest = splits3[10];

                    for (int k = 0; k < splits2.length; k++) {
                        if (splits2[k].contains(argsKey + "^半")) {
                            String[] splits4 = splits2[k].split("\\^", -1);
                            if (splits4.length >= 11) {
                                pairFound = true;
                                zIgnores.add(splits4[0]);

                                bid = splits4[0];
                                b_early_home = splits4[5];
                                b_early_pankou = splits4[6];
                                b_early_guest = splits4[7];
                                b_home = splits4[8];
                                b_pankou = splits4[9];
                                b_guest = splits4[10];
                            }
                        }
                    }
                }

                // when updating, an existing unfinished match that matches is updated in place
                boolean bLast = false;
                // Highest sort order among existing items for this id whose type is neither 1 nor
                // 3. A new item added on an update pass takes the next order after it.
                int zIFound = 0;
                if (last) {
                    for (int k = 0; k < items.size(); k++) {
                        MatchItem3 match = items.get(k).item;
                        if (match != null) {
                            if (match.getMatchKey() != null && match.getMatchKey().equals(id)) {
                                if (match.getType() != 1 && match.getType() != 3) {
                                    if (zIFound <= match.getSortOrder())
                                        zIFound = match.getSortOrder();

                                    // When AppUtils.matchesFilter accepts the existing item for
                                    // this entry's extra, time and score, the item is refreshed in
                                    // place, and bLast stops a duplicate from being added below.
                                    if (AppUtils.matchesFilter(match, extra, dtime,
                                            score)) {
                                        bLast = true;
                                        if (splits3[4].equals("半")) {
                                            match.setResultTime(dtime);
                                            match.setResultStatus(score);

                                            // A half entry changes the odds only when a full
                                            // partner was found; otherwise only the time and score
                                            // are updated.
                                            if (pairFound) {
                                                // countWin receives each new full-time value
                                                // together with the value the item currently holds,
                                                // so these calls must run before the setters below
                                                // overwrite those values.
                                                match.countWin(MatchItem3.OddsOption.a_home.getValue(),
                                                        a_home,
                                                        match.getTeamIndex());
                                                match.countWin(MatchItem3.OddsOption.a_pankou.getValue(),
                                                        a_pankou, match.getTotalScore());
                                                match.countWin(MatchItem3.OddsOption.a_guest.getValue(),
                                                        a_guest, match.getNotice());

                                                // The early values fill these fields only while they
                                                // are still empty, so the first values received are
                                                // kept on later updates.
                                                if (match.getHomeHalfScore().equals(""))
                                                    match.setHomeHalfScore(a_early_home);
                                                if (match.getGuestHalfScore().equals(""))
                                                    match.setGuestHalfScore(a_early_pankou);
                                                if (match.getDetailState().equals(""))
                                                    match.setDetailState(a_early_guest);

                                                match.setTeamIndex(a_home);
                                                match.setTotalScore(a_pankou);
                                                match.setNotice(a_guest);
                                            }

                                        } else if (splits3[4].equals("全")) {
                                            // A full entry applies its own values directly and
                                            // needs no partner.
                                            match.setResultTime(dtime);
                                            match.setResultStatus(score);

                                            match.countWin(MatchItem3.OddsOption.a_home.getValue(),
                                                    a_home,
                                                    match.getTeamIndex());
                                            match.countWin(MatchItem3.OddsOption.a_pankou.getValue(),
                                                    a_pankou, match.getTotalScore());
                                            match.countWin(MatchItem3.OddsOption.a_guest.getValue(),
                                                    a_guest, match.getNotice());

                                            if (match.getHomeHalfScore().equals(""))
                                                match.setHomeHalfScore(a_early_home);
                                            if (match.getGuestHalfScore().equals(""))
                                                match.setGuestHalfScore(a_early_pankou);
                                            if (match.getDetailState().equals(""))
                                                match.setDetailState(a_early_guest);

                                            match.setTeamIndex(a_home);
                                            match.setTotalScore(a_pankou);
                                            match.setNotice(a_guest);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                // On an update pass the order is zIFound + 1, so 3 when the highest existing order
                // for the id is 2; on a first load it is the running count.
                MatchItem3 item = new MatchItem3(id, last ? zIFound + 1 : count, dtime, score,
                        bid, aid,
                        b_early_home, b_early_pankou, b_early_guest, b_home, b_pankou, b_guest,
                        a_early_home, a_early_pankou, a_early_guest, a_home, a_pankou, a_guest,
                        extra);

                // Added on a first load, or on an update pass when no existing item was refreshed.
                if (!last || !bLast) {
                    items.add(new ListItem(tabType, item));
                }

                // The count advances only on a first load; update passes number items from zIFound
                // instead.
                if (!last) {
                    count++;
                }
            }
        }
    }

    public Json_JQZJ getJqzj() {
        return jqzj;
    }

    public void setJqzj(Json_JQZJ jqzj) {
        this.jqzj = jqzj;
    }

    public List<ScoreRow2> getBets() {
        return bets;
    }

    public void setBets(List<ScoreRow2> bets) {
        this.bets = bets;
    }

    /**
     * Clears the bet flag of every row of the given type and recolors its two buttons. A row is
     * marked when states is 2 or its right text equals text. An odd note from "1" to "7" turns the
     * left side red, grays the right and increments the left count. An even note from "2" to "8"
     * grays the left, turns the right blue and increments the right count. Any other note leaves a
     * marked row's colors unchanged. An unmarked row gets gray on both sides.
     */
    public void updateBetState(int type, String text, String note, int states) {
        // Chosen once per call; it selects between the _skin_yj resources and the default ones in
        // every style call below.
        boolean skin = ThemeUtils.isSkinYj();
        for (int i = 0; i < bets.size(); i++) {
            ScoreRow2 row = bets.get(i);
            if (row.itemType != type)
                continue;
            row.setBet(false);

            if (states == 2 || row.getRightText().equals(text)) {
                if (note.equals("1") || note.equals("3") || note.equals("5")
                        || note.equals("7")) {
                    applyButtonStyle(row, skin, true, "red");
                    applyButtonStyle(row, skin, false, "gray");
                    // The count is held as text, so it is parsed, incremented and written back,
                    // turning "4" into "5".
                    row.setLeftCount(String.valueOf(AppUtils.parseIntSafe(row.getLeftCount()) + 1));
                    row.setResult(note);
                } else if (note.equals("2") || note.equals("4") || note.equals("6")
                        || note.equals("8")) {
                    applyButtonStyle(row, skin, true, "gray");
                    applyButtonStyle(row, skin, false, "blue");
                    row.setRightCount(String.valueOf(AppUtils.parseIntSafe(row.getRightCount()) + 1));
                    row.setResult(note);
                } else
                    continue;
            } else {
                applyButtonStyle(row, skin, true, "gray");
                applyButtonStyle(row, skin, false, "gray");
            }
        }
    }

    /**
     * For rows of the given type, the row whose right text equals text gets the region whose
     * position equals note set to "on" and its other two regions gray. Every other row of that
     * type has all three regions grayed. A note outside "1" to "3" leaves the matching row fully
     * gray as well.
     */
    public void updateSelectedOption(int type, String text, String note) {
        boolean skin = ThemeUtils.isSkinYj();
        for (int i = 0; i < bets.size(); i++) {
            ScoreRow2 row = bets.get(i);
            if (row.itemType != type)
                continue;
            row.setBet(false);
            if (row.getRightText().equals(text)) {
                applyRegionStyle(row, skin, 1, note.equals("1") ? "on" : "gray");
                applyRegionStyle(row, skin, 2, note.equals("2") ? "on" : "gray");
                applyRegionStyle(row, skin, 3, note.equals("3") ? "on" : "gray");
            } else {
                applyRegionStyle(row, skin, 1, "gray");
                applyRegionStyle(row, skin, 2, "gray");
                applyRegionStyle(row, skin, 3, "gray");
            }
        }
    }

    /**
     * accent true styles the left side of the row and false the right side. Without the skin,
     * white and gray keep red text on the left and blue text on the right. A state other than the
     * four handled ones leaves bg and textColor at 0, and 0 is still written to the row.
     */
    public void applyButtonStyle(final ScoreRow2 row, final boolean skin,
                                 final boolean accent, final String state) {
        int bg = 0, textColor = 0;
        if (state.equals("red")) {
            bg = skin ? R.drawable.bg_guess_bet_red_skin_yj
                    : R.drawable.bg_guess_bet_red;
            textColor = skin ? R.color.white_skin_yj : R.color.white;
        } else if (state.equals("blue")) {
            bg = skin ? R.drawable.bg_guess_bet_blue_skin_yj
                    : R.drawable.bg_guess_bet_blue;
            textColor = skin ? R.color.white_skin_yj : R.color.white;
        } else if (state.equals("white")) {
            bg = skin ? R.drawable.bg_guess_bet_white_skin_yj
                    : R.drawable.bg_guess_bet_white;
            textColor = skin ? R.color.black
                    : (accent ? R.color.red_guess : R.color.blue_guess);
        } else if (state.equals("gray")) {
            bg = skin ? R.drawable.bg_guess_bet_gray_skin_yj
                    : R.drawable.bg_guess_bet_gray;
            textColor = skin ? R.color.black_skin_yj
                    : (accent ? R.color.red_guess : R.color.blue_guess);
        }

        if (accent) {
            row.setLeftBackground(bg);
            row.setLeftTextColor(textColor);
        } else {
            row.setRightBackground(bg);
            row.setRightTextColor(textColor);
        }
    }

    /**
     * Positions 1, 2 and 3 map to the left, middle and right setters; any other position writes
     * nothing. Text color depends only on the skin. A state other than white, on or gray writes a
     * background of 0.
     */
    public void applyRegionStyle(final ScoreRow2 row, final boolean skin,
                                 final int position, final String state) {
        int bg = 0, textColor = skin ? R.color.black_skin_yj : R.color.black;
        if (state.equals("white")) {
            if (position == 1) {
                bg = skin ? R.drawable.bg_guess_bet_left_skin_yj
                        : R.drawable.bg_guess_bet_left;
            } else if (position == 2) {
                bg = skin ? R.drawable.bg_guess_bet_mid_skin_yj
                        : R.drawable.bg_guess_bet_mid;
            } else if (position == 3) {
                bg = skin ? R.drawable.bg_guess_bet_right_skin_yj
                        : R.drawable.bg_guess_bet_right;
            }
        } else if (state.equals("on")) {
            if (position == 1) {
                bg = skin ? R.drawable.bg_guess_bet_left_on_skin_yj
                        : R.drawable.bg_guess_bet_left_on;
            } else if (position == 2) {
                bg = skin ? R.drawable.bg_guess_bet_mid_on_skin_yj
                        : R.drawable.bg_guess_bet_mid_on;
            } else if (position == 3) {
                bg = skin ? R.drawable.bg_guess_bet_right_on_skin_yj
                        : R.drawable.bg_guess_bet_right_on;
            }
        } else if (state.equals("gray")) {
            if (position == 1) {
                bg = skin ? R.drawable.bg_guess_bet_left_gray_skin_yj
                        : R.drawable.bg_guess_bet_left_gray;
            } else if (position == 2) {
                bg = skin ? R.drawable.bg_guess_bet_mid_gray_skin_yj
                        : R.drawable.bg_guess_bet_mid_gray;
            } else if (position == 3) {
                bg = skin ? R.drawable.bg_guess_bet_right_gray_skin_yj
                        : R.drawable.bg_guess_bet_right_gray;
            }
        }

        if (position == 1) {
            row.setLeftBackground(bg);
            row.setLeftTextColor(textColor);
        } else if (position == 2) {
            row.setMidBackground(bg);
            row.setMidTextColor(textColor);
        } else if (position == 3) {
            row.setRightBackground(bg);
            row.setRightTextColor(textColor);
        }
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setOptions(List<NamePair> options) {
        this.options = options;
    }

    public List<NamePair> getOptions() {
        return options;
    }

    /**
     * Returns the second value of the first pair whose first value equals key. Returns an empty
     * string when options is null or empty or no pair matches.
     */
    public String findOptionValue(String key) {
        String result = "";
        if (options == null || options.size() == 0)
            return result;
        for (int i = 0; i < options.size(); i++) {
            final NamePair pair = options.get(i);
            if (pair.getFirst().equals(key)) {
                result = pair.getSecond();
                break;
            }
        }
        return result;
    }

    public String getLastQuery() {
        return lastQuery;
    }

    public void setLastQuery(String lastQuery) {
        this.lastQuery = lastQuery;
    }

    public HashMap<String, String> getCacheValues() {
        return cacheValues;
    }

    /**
     * Stores the value only when AppUtils.isValidText accepts it, otherwise an empty string, so
     * the key is always present after the call.
     */
    public void putCacheValue(final String key, final String value) {
        if (cacheValues.containsKey(key)) {
            cacheValues.remove(key);
        }
        if (AppUtils.isValidText(value)) {
            cacheValues.put(key, value);
        } else {
            cacheValues.put(key, "");
        }
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Loads one analysis section of a match. requestType is the id of the button that asked for
     * it, and it selects which ServerUrls call supplies the text.
     */
    private class LoadFenXiTask extends AsyncTask<String, Integer, String> {
        AnalysisCallback listener;
        int requestType;

        public LoadFenXiTask(AnalysisCallback listener, int requestType) {
            super();
            this.listener = listener;
            this.requestType = requestType;
        }

        protected String doInBackground(String... params) {
            // The key combines the request type, the match id and ScoreApplication.requestParam,
            // so a different parameter value reads and writes a separate cache entry.
            String key = "FenXiService_LoadFenXiTask_" + requestType + "_" + params[0] + "_"
                    + ScoreApplication.requestParam;
            String json = cache.get(key);

            // A missing or empty cached value triggers a fetch on the background thread. A
            // requestType outside the listed ids leaves json as the cached value.
            if (json == null || json.equals("")) {
                if (requestType == R.id.btn_fenxi_gk) {
                    json = ServerUrls.getScheduleDetailUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_tj) {
                    json = ServerUrls.getLqTeamTechnicUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_fx) {
                    json = ServerUrls.getLqAnalysisUrl(params[0], AppUtils.parseIntSafe(ScoreApplication.requestParam));
                } else if (requestType == R.id.btn_fenxi_yp) {
                    json = ServerUrls.getLqHandicapUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_op) {
                    json = ServerUrls.getLq1x2Url(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_dx) {
                    json = ServerUrls.getLqOverUnderUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btnGuess) {
                    json = ServerUrls.getBasketGuessMatchUrl(params[0]);
                } else if (requestType == R.id.btnLive) {
                    json = ServerUrls.getTxtLiveUrl(params[0], false);
                }
                // Guess responses are never cached and are fetched on every call; other responses
                // are kept for 30 seconds, and only when valid.
                if (requestType != R.id.btnGuess) {
                    if (AppUtils.isValidText(json)) {
                        cache.put(key, json, 30, TimeUnit.SECONDS);
                    }
                }
            }
            return json;
        }

        /**
         * Runs on the main thread. The text, or an empty string, is in cacheValues under the
         * request type before the listener is called with SUCCESS or NO_DATA; the third argument
         * is always empty.
         */
        protected void onPostExecute(final String text) {
            if (cacheValues.containsKey(String.valueOf(requestType))) {
                cacheValues.remove(String.valueOf(requestType));
            }

            if (AppUtils.isValidText(text)) {
                cacheValues.put(String.valueOf(requestType), text);
                listener.onFenXiLoaded("SUCCESS", requestType, "");

            } else {
                cacheValues.put(String.valueOf(requestType), "");
                listener.onFenXiLoaded("NO_DATA", requestType, "");
            }
        }
    }

    /**
     * Fetches the schedule detail for a match, caching it for 30 seconds. On success it stores the
     * text through setLastQuery before calling onBaseInfoLoaded.
     */
    private class LoadZqBaseInfoTask extends AsyncTask<String, Integer, String> {
        AnalysisCallback listener;

        public LoadZqBaseInfoTask(AnalysisCallback listener) {
            super();
            this.listener = listener;
        }

        protected String doInBackground(String... params) {
            String key = "LoadFenXiZqBaseInfoTask_" + params[0];
            String json = cache.get(key);

            if (json == null || json.equals("")) {
                json = ServerUrls.getScheduleDetailUrl(params[0], ScoreApplication.languageIndex);
                cache.put(key, json, 30, TimeUnit.SECONDS);
            }
            return json;
        }

        protected void onPostExecute(final String json) {
            if (json != null && !json.equals("")) {
                setLastQuery(json);
                listener.onBaseInfoLoaded("SUCCESS");
            } else {
                listener.onBaseInfoLoaded("NO_DATA");
            }
        }
    }

    /**
     * Fetches handicap, over/under or 1x2 detail for a season when period is 1, 2 or 3.
     * useAlternate picks between two sets of ServerUrls calls; of these calls, only the alternate
     * 1x2 call uses leagueId.
     */
    private class LoadZqChangeViewTask extends AsyncTask<String, Integer, String> {
        AnalysisCallback listener;
        String season, leagueId;
        int period;
        boolean useAlternate;

        public LoadZqChangeViewTask(AnalysisCallback listener, String leagueId, String annual,
                                    int period, boolean bUse) {
            super();
            this.listener = listener;
            season = annual;
            this.leagueId = leagueId;
            this.period = period;
            useAlternate = bUse;
        }

        /**
         * params is not read; everything comes from the constructor fields. With a period other
         * than 1 to 3, no fetch happens and json keeps the cached value.
         */
        protected String doInBackground(String... params) {
            String key = "LoadFenXiZqChangeViewTask_" + leagueId + "_" + season + "_"
                    + period + "_" + useAlternate + "_"
                    + ScoreApplication.requestParam;
            String json = cache.get(key);

            if (!AppUtils.isValidText(json)) {
                if (useAlternate) {
                    if (period == 1) {
                        json = ServerUrls.getHandicapDetailUrl(season);
                    } else if (period == 2) {
                        json = ServerUrls.getOverUnderDetailUrl(season);
                    } else if (period == 3) {
                        json = ServerUrls.get1x2EuroDetailUrl(leagueId, season);
                    }
                } else {
                    if (period == 1) {
                        json = ServerUrls.getLqHandicapDetailUrl(season);
                    } else if (period == 2) {
                        json = ServerUrls.getLqOverUnderDetailUrl(season);
                    } else if (period == 3) {
                        json = ServerUrls.getLq1x2DetailUrl(season);
                    }
                }
                if (AppUtils.isValidText(json)) {
                    cache.put(key, json, 30, TimeUnit.SECONDS);
                }
            }
            return json;
        }

        /**
         * On success the text is stored through setSelectedItem before the listener is told the
         * season and period it belongs to.
         */
        protected void onPostExecute(final String text) {
            if (AppUtils.isValidText(text)) {
                setSelectedItem(text);
                listener.onChangeViewLoaded("SUCCESS", season, period);

            } else {
                listener.onChangeViewLoaded("NO_DATA", season, period);
            }
        }
    }

    /**
     * Each call starts a new task and none cancels an earlier one, so two calls of the same type
     * both write cacheValues, in the order they complete.
     */
    public void loadFenXi(int type, AnalysisCallback callback, String matchId) {
        new LoadFenXiTask(callback, type).execute(matchId);
    }

    public void loadChangeView(AnalysisCallback callback, String leagueId, String annual,
                               int period, boolean bUse) {
        // Passes an empty string because the task takes all its inputs from its constructor.
        new LoadZqChangeViewTask(callback, leagueId, annual, period, bUse).execute("");
    }

    public void loadBaseInfo(AnalysisCallback callback, String matchId) {
        new LoadZqBaseInfoTask(callback).execute(matchId);
    }

    /**
     * Loads one analysis section for the second set of ServerUrls calls and reports through
     * DataListener.onDataLoaded. Unlike LoadFenXiTask, only a null cached value triggers a fetch,
     * so an empty cached string is returned as it is.
     */
    private class LoadWqFenXiTask extends AsyncTask<String, Integer, String> {
        DataListener listener;
        int requestType;

        public LoadWqFenXiTask(DataListener listener, int requestType) {
            super();
            this.listener = listener;
            this.requestType = requestType;
        }

        protected String doInBackground(String... params) {
            // The key layout matches LoadFenXiTask apart from its prefix, so the two tasks never
            // share cache entries.
            String key = "FenXiService_LoadWqFenXiTask_" + requestType + "_" + params[0] + "_" + ScoreApplication.requestParam;
            String json = cache.get(key);

            if (json == null) {
                if (requestType == R.id.btn_fenxi_gk) {
                    json = ServerUrls.getWqTeamTechnicUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_fx) {
                    json = ServerUrls.getWqAnalysisUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_yp) {
                    json = ServerUrls.getWqAsianOddsListUrl(params[0], ScoreApplication.languageIndex);
                } else if (requestType == R.id.btn_fenxi_op) {
                    json = ServerUrls.getWqOuOddsListUrl(params[0], ScoreApplication.languageIndex);
                }
                cache.put(key, json, 30, TimeUnit.SECONDS);
            }
            return json;
        }

        /**
         * Same bookkeeping as LoadFenXiTask: cacheValues is updated under the request type before
         * the listener is notified.
         */
        protected void onPostExecute(final String text) {
            if (cacheValues.containsKey(String.valueOf(requestType))) {
                cacheValues.remove(String.valueOf(requestType));
            }

            if (AppUtils.isValidText(text)) {
                cacheValues.put(String.valueOf(requestType), text);
                listener.onDataLoaded("SUCCESS", requestType, "");

            } else {
                cacheValues.put(String.valueOf(requestType), "");
                listener.onDataLoaded("NO_DATA", requestType, "");
            }
        }
    }

    /**
     * Starts a new LoadWqFenXiTask for the match each time it is called.
     */
    public void loadWqFenXi(int type, DataListener callback, String matchId) {
        new LoadWqFenXiTask(callback, type).execute(matchId);
    }
}
