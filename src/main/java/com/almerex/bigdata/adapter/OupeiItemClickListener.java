package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRecord;

/**
 * Handles a click on a company row: it reports that row's company id, together with the fixed
 * value 3, to the adapter's listener.
 */
class OupeiItemClickListener implements View.OnClickListener {
    final OupeiAdapter owner;
    final MatchRecord item;

    @Override
    public void onClick(View view) {
        owner.listener.onCompanySelected(item.companyId, 3);
    }

    OupeiItemClickListener(final OupeiAdapter adapter, MatchRecord matchRecord) {
        owner = adapter;
        item = matchRecord;
    }

}
