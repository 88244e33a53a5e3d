/*
 * Opens the help screen from the guess index screen, choosing the help kind from the application's
 * client type.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

class GuessHelpClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessHelpClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        // The reorder flag brings an existing HelpActivity to the front rather than stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = new Bundle();
        // The kind defaults to "14". clientType 2 gives "21", clientType 3 gives "19", and any
        // other value keeps "14".
        String helpKind = "14";
        if (ScoreApplication.clientType == 2) {
            helpKind = "21";
        } else if (ScoreApplication.clientType == 3) {
            helpKind = "19";
        }
        bundle.putString("kind", helpKind);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
