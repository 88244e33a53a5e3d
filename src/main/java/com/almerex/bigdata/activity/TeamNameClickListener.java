/*
 * Click handler that opens Zq_fenxi2 for the trend screen's current match, passed as a Parcelable
 * under the key "match". ZqRealindexGroupClickListener launches the same screen the same way.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class TeamNameClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    TeamNameClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, Zq_fenxi2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("match", this.activity.match);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
