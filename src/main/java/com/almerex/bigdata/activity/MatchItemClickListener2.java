/*
 * Opens Zq_fenxi2 for a tapped row of the realtime match list, passing the Zq_Match as the "match"
 * Parcelable extra.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class MatchItemClickListener2 implements AdapterView.OnItemClickListener {
    final ZqRealtimeMatchActivity activity;

    MatchItemClickListener2(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The list position is shifted down by one before the lookup: position 3 reads adapter
        // item 2, so the row at position 0 is not an adapter item.
        Zq_Match zq_Match = activity.matchAdapter.getItem(i - 1);
        // Null items and items whose itemType is not 2 are ignored.
        if (zq_Match != null && zq_Match.itemType == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, Zq_fenxi2.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("match", zq_Match);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
