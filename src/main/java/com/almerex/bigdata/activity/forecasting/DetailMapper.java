/*
 * A chain step for one match row's detail. On code 1, when the tapped row is not already the
 * selected one, it reads a cached odds response keyed by match and row, or takes a new value from
 * ApiUrls. It turns error or empty results into code -6 and caches other results for 30 seconds.
 * Every other code passes through unchanged.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.network.ApiUrls;

import java.util.concurrent.TimeUnit;

class DetailMapper implements rx.functions.Func1 {
    final ForecastingFragment fragment;
    final SortableMatchItem dayGroup;
    final int position;
    final ListSection matchOdds;

    DetailMapper(ForecastingFragment forecastingFragment, SortableMatchItem sortableMatchItem, int i, ListSection listSection) {
        this.fragment = forecastingFragment;
        this.dayGroup = sortableMatchItem;
        this.position = i;
        this.matchOdds = listSection;
    }

    @Override
    public Object call(Object obj) {
        return fetchOdds((Integer) obj);
    }

    public rx.Observable<Integer> fetchOdds(Integer num) {
        // The fetch runs when the match differs from the selected one, when the same match has a
        // different selectedIndex, or when this row is not marked selected. For example, the same
        // match at the same index with selected true skips it.
        if (num.intValue() == 1 && (!dayGroup.item.matchId.equals(fragment.selectedMatchId) || ((dayGroup.item.matchId.equals(fragment.selectedMatchId) && fragment.selectedIndex != position) || !matchOdds.selected))) {
            // responses are cached for a short time per match and row
            String keyName = dayGroup.item.matchId + "_" + matchOdds.matchKey + "_" + matchOdds.homeId + "_" + matchOdds.guestId;
            // Repeat taps on the same row within 30 seconds are served from the cache and never
            // reach ApiUrls.
            String cached = ForecastingFragment.stringCache.get(keyName);
            if (cached == null) {
                cached = ApiUrls.bigOddsCountByIdUrl(matchOdds.oddsId);
            }
            // Text containing "999#" anywhere is handled like the two error markers. None of these
            // results are cached, so the next tap tries again.
            if ("NETWORK_ERROR".equals(cached) || "SERVER_ERROR".equals(cached) || cached.contains("999#")) {
                return rx.Observable.just(-6);
            }
            ForecastingFragment.stringCache.put(keyName, cached, 30L, TimeUnit.SECONDS);
            // An empty result is cached but still becomes -6.
            return TextUtils.isEmpty(cached) ? rx.Observable.just(-6) : rx.Observable.just(num);
        }
        return rx.Observable.just(num);
    }
}
