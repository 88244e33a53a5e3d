/*
 * Splits a '$'-separated response into four sections. It feeds them to the fragment in a fixed
 * order: leagues, companies, match infos, then updateTopMatches, then odds. Error markers and
 * empty input pass through unchanged. Fewer than four sections yields "", and a full parse yields
 * "success".
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

class FetchOddsAction implements rx.functions.Func1 {
    final ForecastingFragment fragment;

    FetchOddsAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public Object call(Object obj) {
        return parseResult((String) obj);
    }

    public rx.Observable<String> parseResult(String str) {
        if ("NETWORK_ERROR".equals(str) || "SERVER_ERROR".equals(str) || TextUtils.isEmpty(str)) {
            return rx.Observable.just(str);
        }
        // The -1 limit keeps trailing empty sections, so "a$b$c$" still counts as four parts.
        String[] parts = str.split("\\$", -1);
        if (parts.length < 4) {
            return rx.Observable.just("");
        }
        fragment.parseLeagues(parts[0]);
        fragment.parseCompanies(parts[1]);
        fragment.parseMatchInfos(parts[2]);
        fragment.updateTopMatches();
        fragment.parseOdds(parts[3]);
        return rx.Observable.just("success");
    }
}
