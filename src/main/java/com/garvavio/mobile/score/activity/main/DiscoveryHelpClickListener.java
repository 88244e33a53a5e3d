/*
 * Opens the help screen from the discovery screen with help kind "15" in the extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.HelpActivity;

class DiscoveryHelpClickListener implements View.OnClickListener {

    final DiscoveryActivity activity;

    DiscoveryHelpClickListener(DiscoveryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HelpActivity in the task to the front
        // instead of starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = new Bundle();
        bundle.putString("kind", "15");

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
