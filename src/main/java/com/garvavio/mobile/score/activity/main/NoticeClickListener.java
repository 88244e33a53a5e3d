/*
 * Opens WebViewActivity for one notice url with type "notice", started from the activity held by
 * the rotator given at construction.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

class NoticeClickListener implements View.OnClickListener {

    final GuessIndexActivity.NoticeRotator owner;
    /**
     * The url is fixed per listener, so each notice needs its own instance.
     */
    final String url;

    NoticeClickListener(GuessIndexActivity.NoticeRotator o, String u) {
        owner = o;
        url = u;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        intent.putExtra("type", "notice");
        intent.putExtra("url", url);
        owner.activity.startActivity(intent);
    }
}
