package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.guess.HelpActivity;
import com.almerex.bigdata.base.MainApplication;

/**
 * Opens HelpActivity with a "kind" value that depends on MainApplication.clientType.
 */
class OpenHelpListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    OpenHelpListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        Bundle bundle = new Bundle();
        // Defaults to "14"; clientType 2 gives "21", clientType 3 gives "19", and every other value
        // keeps "14".
        String str = "14";
        if (MainApplication.clientType == 2) {
            str = "21";
        } else if (MainApplication.clientType == 3) {
            str = "19";
        }
        bundle.putString("kind", str);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
