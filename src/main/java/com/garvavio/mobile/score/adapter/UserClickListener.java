/*
 * Click handler bound to one prize entry: a tap reports a "user" action, with that entry's user
 * id, to the owning adapter's listener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.PrizeItem;

class UserClickListener implements View.OnClickListener {
    final PrizeAdapter owner;
    final PrizeItem user;

    UserClickListener(PrizeAdapter owner, PrizeItem user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(user, "user", user.userId());
    }
}
