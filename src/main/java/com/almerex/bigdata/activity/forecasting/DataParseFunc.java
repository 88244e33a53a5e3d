/*
 * Parses a text odds response into the activity's shared maps so the list can be redrawn. The data
 * holds records split by ';'. Each record is a match id, then '#', then at least 18
 * comma-separated fields; records whose id is not in matchItemMap are skipped, and so are records
 * that are too short. Each record creates or updates a ListSection keyed by buildMatchKey. For an
 * existing section, the six odds are compared so the change results and the changed flag are set.
 * Parsed data emits one empty string; the error markers and empty data return null instead.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.util.NotificationHelper;

import rx.Observable;
import rx.functions.Func1;

class DataParseFunc implements Func1 {

    final ForecastingActivity activity;

    DataParseFunc(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object data) {
        return parseResponse((String) data);
    }

    public Observable<String> parseResponse(String data) {
        Observable<String> backchain = null;
        // The two literal markers and an empty string mean the fetch failed, so nothing is parsed.
        if (!"NETWORK_ERROR".equals(data) && !"SERVER_ERROR".equals(data) && !TextUtils.isEmpty(data)) {
            // The -1 limit keeps trailing empty pieces, so field positions stay fixed even when
            // the last fields are blank.
            String[] itemStrings = data.split(";", -1);
            for (String itemString : itemStrings) {
                String[] subs = itemString.split("#", -1);
                SortableMatchItem item = activity.matchItemMap.get(subs[0]);
                if (item != null && subs.length >= 2) {
                    String[] prps = subs[1].split(",", -1);
                    // Fields 0 to 17 are read below, so a record with fewer than 18 fields is
                    // dropped without notice.
                    if (prps.length >= 18) {
                        String matchState;
                        if (NotificationHelper.containsCjk(prps[0])) {
                            // When the state text contains CJK characters, only its first
                            // character is kept.
                            matchState = prps[0].substring(0, 1);
                        } else {
                            matchState = prps[0];
                        }
                        int leagueId = AppUtils.parseIntSafe(prps[17]);
                        // Field 17 serves twice: parsed as an int it goes into the key, and as
                        // text it is stored as sclassId below.
                        String key = activity.buildMatchKey(subs[0], prps[1], prps[2], prps[17], matchState, leagueId);
                        ListSection match = activity.matchDetailMap.get(key);
                        // A new key registers the section and appends it to the item's children,
                        // so later responses update this same object in place.
                        if (match == null) {
                            match = new ListSection();
                            match.homeId = prps[1];
                            match.guestId = prps[2];
                            activity.matchDetailMap.put(key, match);
                            item.children.add(match);
                        } else {
                            String[] originals, currents;
                            // The old odds are captured before the assignments below overwrite
                            // them; resultsA and resultsB each need at least three slots.
                            originals = new String[]{match.oddsA, match.oddsB, match.oddsC};
                            currents = new String[]{prps[7], prps[8], prps[9]};
                            boolean anyChanged = false;
                            for (int i = 0; i < 3; ++i) {
                                match.resultsA[i] = NotificationHelper.compareNumeric(originals[i], currents[i]);
                            }
                            originals = new String[]{match.oddsD, match.oddsE, match.oddsF};
                            currents = new String[]{prps[14], prps[15], prps[16]};
                            for (int i = 0; i < 3; ++i) {
                                match.resultsB[i] = NotificationHelper.compareNumeric(originals[i], currents[i]);
                                // The flag is only set in this second loop, but it reads both
                                // result arrays, so a change in any of the six odds marks the
                                // section changed.
                                anyChanged = anyChanged || match.resultsA[i] != 0 || match.resultsB[i] != 0;
                            }
                            match.changed = anyChanged;
                        }
                        // These assignments run for new and existing sections alike; fields 7 to 9
                        // and 14 to 16 become the odds compared on the next response.
                        match.status = matchState;
                        match.matchTime = prps[3];
                        match.handicapLine = prps[4];
                        match.asianLine2 = prps[5];
                        match.homeNameF = prps[6];
                        match.oddsA = prps[7];
                        match.oddsB = prps[8];
                        match.oddsC = prps[9];
                        match.homeNameSinget = prps[10];
                        match.ouOver = prps[11];
                        match.guestNameF = prps[12];
                        match.ouExtra = prps[13];
                        match.oddsD = prps[14];
                        match.oddsE = prps[15];
                        match.oddsF = prps[16];
                        match.sclassId = prps[17];
                    }
                }
            }
            // Only the emission matters; the empty value carries nothing.
            backchain = Observable.just("");
        }
        return backchain;
    }
}
