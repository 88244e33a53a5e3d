/*
 * Rx subscriber on the More screen that puts the coin balance from getUserInfo() into
 * tvCoinBalanceAmount. It then sets the unread message count to the emitted Integer.
 */
package com.almerex.bigdata.activity;

import rx.functions.Action1;

class MoreScoreListener implements Action1<Integer> {
    final MoreActivity activity;

    MoreScoreListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Integer num) {
        refreshScore(num);
    }

    public void refreshScore(Integer num) {
        this.activity.tvCoinBalanceAmount.setText(String.valueOf(this.activity.getUserInfo().getCoinBalance()));
        this.activity.setUnreadMessageCount(num);
    }
}
