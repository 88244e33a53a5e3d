/*
 * Turns an integer state into an Observable for an RxJava flatMap step, using the fragment's
 * static string cache. State -3 emits the cached text for one match section, keyed from the
 * detail's match id and the section's key and team ids. The detail and match passed to the
 * constructor supply the key.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

import rx.Observable;
import rx.functions.Func1;

class CacheLoadFunc implements Func1 {

    final ForecastingFragment fragment;
    final SortableMatchItem detail;
    final ListSection match;

    CacheLoadFunc(ForecastingFragment fragment, SortableMatchItem detail, ListSection match) {
        this.fragment = fragment;
        this.detail = detail;
        this.match = match;
    }

    @Override
    public Object call(Object state) {
        // A null state fails when the switch unboxes it, and a non-Integer state fails at this
        // cast.
        return loadCache((Integer)state);
    }

    public Observable<String> loadCache(Integer state) {
        Observable<String> chain = null;
        // -3 reads the cache under the key DetailMapper writes, "matchId_matchKey_homeId_guestId"; 3 emits null; any
        // other state returns null instead of an Observable.
        switch (state) {
            case -3:
                chain = Observable.just(ForecastingFragment.stringCache.get(detail.item.matchId + "_" +
                    match.matchKey + "_" + match.homeId + "_" + match.guestId));
                break;
            case 3:
                chain = Observable.just(null);
                break;
            default:
                break;
        }
        return chain;
    }
}
