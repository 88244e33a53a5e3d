/*
 * Click handler on the help screen that opens WebViewActivity on a fixed forum listing, passing
 * type "bbs" and the URL as extras.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.WebViewActivity;

class HelpBbsTypeClickListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpBbsTypeClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The only difference from HelpBbsClickListener's URL is typeid=158 instead of 159.
        String bbsUrl = "http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=158";
        intent.putExtra("type", "bbs");
        intent.putExtra("url", bbsUrl);
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }
}
