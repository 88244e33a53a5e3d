/*
 * Applies a polled odds update to the fragment's existing data. Each ';'-separated record is
 * matched by id to a group in groupMap, and its comma fields are written into a ListSection that
 * is found in itemMap or created there. New sections are appended to the group's children.
 * Existing sections first get rise or fall flags from comparing the old and new values of six odds
 * fields. Records with an unknown id or fewer than 18 fields are skipped. For non-error input, one
 * "" is emitted after the loop.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.util.NotificationHelper;

class OnRefreshResultAction implements rx.functions.Func1 {
    final ForecastingFragment fragment;

    OnRefreshResultAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public Object call(Object obj) {
        return parseOddsData((String) obj);
    }

    public rx.Observable<String> parseOddsData(String str) {
        if ("NETWORK_ERROR".equals(str) || "SERVER_ERROR".equals(str) || TextUtils.isEmpty(str)) {
            // Error markers and empty input emit nothing, so the five-second polling goes on.
            return rx.Observable.empty();
        }
        // records are "matchId#field0,field1,...,field17" separated by ';'
        String[] groups = str.split(";", -1);
        for (String group : groups) {
            // With the -1 limit, "id#" splits into two parts with an empty second part, which then
            // fails the 18-field check. A record without '#' has only one part and is skipped.
            String[] parts = group.split("#", -1);
            SortableMatchItem matchItem = fragment.groupMap.get(parts[0]);
            if (matchItem != null && parts.length >= 2) {
                String[] seg = parts[1].split(",", -1);
                if (seg.length >= 18) {
                    String status = seg[0];
                    // A status containing CJK text is cut to its first character. Both the key and
                    // the stored status then use only that character.
                    if (NotificationHelper.containsCjk(seg[0])) {
                        status = seg[0].substring(0, 1);
                    }

                    int typeIndex = AppUtils.parseIntSafe(seg[17]);
                    // The key combines the match id, both team ids, seg[17] and the trimmed
                    // status. A change in any of these therefore creates a new section instead of
                    // updating the old one.
                    String itemKey = fragment.buildItemKey(parts[0], seg[1], seg[2], seg[17], status, typeIndex);
                    ListSection sectionItem = fragment.itemMap.get(itemKey);
                    if (sectionItem == null) {
                        // A new section gets no comparison, so its resultsA, resultsB and changed
                        // keep whatever ListSection starts with.
                        sectionItem = new ListSection();
                        sectionItem.homeId = seg[1];
                        sectionItem.guestId = seg[2];
                        fragment.itemMap.put(itemKey, sectionItem);
                        matchItem.children.add(sectionItem);
                    } else {
                        // compare old and new odds to mark rising or falling values
                        String[] oldA = {sectionItem.oddsA, sectionItem.oddsB, sectionItem.oddsC};
                        String[] newA = {seg[7], seg[8], seg[9]};
                        String[] oldB = {sectionItem.oddsD, sectionItem.oddsE, sectionItem.oddsF};
                        String[] newB = {seg[14], seg[15], seg[16]};
                        boolean hasChange = false;

                        for (int i = 0; i < 3; i++) {
                            // Each of the six comparisons is stored by position, and changed
                            // becomes true if any result is non-zero. For example, if only seg[8]
                            // differs, resultsA[1] is non-zero, the rest are 0 and changed is
                            // true.
                            sectionItem.resultsA[i] = NotificationHelper.compareNumeric(oldA[i], newA[i]);
                            sectionItem.resultsB[i] = NotificationHelper.compareNumeric(oldB[i], newB[i]);
                            hasChange = hasChange || sectionItem.resultsA[i] != 0 || sectionItem.resultsB[i] != 0;
                        }
                        sectionItem.changed = hasChange;
                    }

                    // These assignments run for both new and existing sections, copying seg[3]
                    // through seg[17] in order.
                    sectionItem.status = status;
                    sectionItem.oddsId = seg[3];
                    sectionItem.handicapLine = seg[4];
                    sectionItem.handicapOdds = seg[5];
                    sectionItem.totalLine = seg[6];
                    sectionItem.oddsA = seg[7];
                    sectionItem.oddsB = seg[8];
                    sectionItem.oddsC = seg[9];
                    sectionItem.totalOdds = seg[10];
                    sectionItem.halfLine = seg[11];
                    sectionItem.halfOdds = seg[12];
                    sectionItem.extraInfo = seg[13];
                    sectionItem.oddsD = seg[14];
                    sectionItem.oddsE = seg[15];
                    sectionItem.oddsF = seg[16];
                    sectionItem.value = seg[17];
                }
            }
        }
        return rx.Observable.just("");
    }
}
