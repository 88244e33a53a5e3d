package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRecord;

/**
 * Handles a click on the header's home column: it resets the draw and away states, steps homeState
 * from 0 to 1 to 2 and back to 0, and reports the new value as text with the action name
 * tv_oupei_homewin.
 */
class OupeiHomeWinClickListener implements View.OnClickListener {
    final OupeiAdapter owner;
    final MatchRecord item;

    @Override
    public void onClick(View view) {
        owner.drawState = 0;
        owner.awayState = 0;
        owner.homeState++;
        // For example, a click while the state is 2 raises it to 3, which wraps to 0.
        if (owner.homeState > 2) {
            owner.homeState = 0;
        }
        owner.listener.onItemAction(item, "tv_oupei_homewin", "" + owner.homeState);
    }

    OupeiHomeWinClickListener(final OupeiAdapter adapter, MatchRecord matchRecord) {
        owner = adapter;
        item = matchRecord;
    }
}
