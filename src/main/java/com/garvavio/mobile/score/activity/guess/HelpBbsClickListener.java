/*
 * Click handler on the help screen that opens a fixed forum listing in WebViewActivity, passing
 * type "bbs" and the URL as extras.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.WebViewActivity;

class HelpBbsClickListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpBbsClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Differs from HelpBbsClickListener's twin, HelpBbsTypeClickListener, only in the typeid
        // query value: 159 here against 158 there.
        String bbsUrl = "http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=159";
        intent.putExtra("type", "bbs");
        intent.putExtra("url", bbsUrl);
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }
}
