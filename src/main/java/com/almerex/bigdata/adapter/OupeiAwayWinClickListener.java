/*
 * Handles a click on the header's away column: it resets the home and draw states, steps awayState
 * from 0 to 1 to 2 and back to 0, and reports the new value as text with the action name
 * tv_oupei_guestwin.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRecord;

class OupeiAwayWinClickListener implements View.OnClickListener {
    final OupeiAdapter owner;
    final MatchRecord item;

    @Override
    public void onClick(View view) {
        owner.homeState = 0;
        owner.drawState = 0;
        owner.awayState++;
        // For example, a click while the state is 2 raises it to 3, which wraps to 0.
        if (owner.awayState > 2) {
            owner.awayState = 0;
        }
        owner.listener.onItemAction(item, "tv_oupei_guestwin", "" + owner.awayState);
    }

    OupeiAwayWinClickListener(final OupeiAdapter adapter, MatchRecord matchRecord) {
        owner = adapter;
        item = matchRecord;
    }
}
