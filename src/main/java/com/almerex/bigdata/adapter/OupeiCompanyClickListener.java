/*
 * Handles a click on the header's company button: it passes the header record to the adapter's
 * listener with the action name company and an empty value.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRecord;

class OupeiCompanyClickListener implements View.OnClickListener {
    final OupeiAdapter owner;
    final MatchRecord item;

    @Override
    public void onClick(View view) {
        owner.listener.onItemAction(item, "company", "");
    }

    OupeiCompanyClickListener(final OupeiAdapter adapter, MatchRecord matchRecord) {
        owner = adapter;
        item = matchRecord;
    }
}
