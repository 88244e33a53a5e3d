/*
 * Opens CornerActivity for a row's match when its corner-data line is clicked. The match is passed
 * as a Parcelable extra under "EX_MATCH", and the activity is started from the adapter's context.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.CornerActivity;

class CornerClickListener implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final Zq_Match match;

    CornerClickListener(RealtimeMatchAdapter adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        // A null match makes the click do nothing.
        if (match != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EX_MATCH", match);
            Intent intent = new Intent(adapter.context, CornerActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
