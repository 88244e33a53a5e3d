/*
 * Parses a server response into a coin balance and an emitted Integer. The text is split on '#',
 * the third part on '$$', and the first record on '^'. The balance is written into the activity's
 * user info before the Integer is emitted.
 */
package com.almerex.bigdata.activity;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.base.MainApplication;

import rx.Observable;
import rx.functions.Func1;

class MoreScoreParser implements Func1<String, Observable<Integer>> {
    final MoreActivity activity;

    MoreScoreParser(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public Observable<Integer> call(String str) {
        return parseScoreResponse(str);
    }

    // Stores the coin balance from the first record and emits its eighth field; null on any malformed response.
    public Observable<Integer> parseScoreResponse(String str) {
        if ("NETWORK_ERROR".equals(str) || "SERVER_ERROR".equals(str) || TextUtils.isEmpty(str)) {
            return null;
        }
        String[] split = str.split("#", -1);
        // split with limit -1 always yields at least one element, so split[0] is safe before the
        // length test. For example, "100#a#r0$$r1" passes with three parts, and its third part
        // splits into two records.
        if (!"100".equals(split[0]) || split.length < 3) {
            return null;
        }
        String[] split2 = split[2].split("\\$\\$", -1);
        if (split2.length < 2) {
            return null;
        }
        String[] split3 = split2[0].split("\\^", -1);
        // The field minimum is 12 when appMode is 2 and 14 otherwise. The highest index read below
        // is 7, so either minimum covers both reads.
        if ((MainApplication.appMode == 2 ? 12 : 14) > split3.length) {
            return null;
        }
        // For example, a 14-field record with "12.5" at index 3 and "3" at index 7 stores 12.5 as
        // the balance and emits 3.
        this.activity.getUserInfo().setCoinBalance(AppUtils.parseDoubleSafe(split3[3]));
        return Observable.just(Integer.valueOf(AppUtils.parseIntSafe(split3[7])));
    }
}
