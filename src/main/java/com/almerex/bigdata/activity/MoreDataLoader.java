/*
 * Rx mapping step that ignores its input string. It emits a one-item Observable holding the string
 * that ApiUrls.userGuessUrl(0) returns, which is computed at the moment call runs.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.network.ApiUrls;

import rx.Observable;
import rx.functions.Func1;

class MoreDataLoader implements Func1<String, Observable<String>> {
    final MoreActivity activity;

    MoreDataLoader(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public Observable<String> call(String str) {
        return loadServerData(str);
    }

    public Observable<String> loadServerData(String str) {
        return Observable.just(ApiUrls.userGuessUrl(0));
    }
}
