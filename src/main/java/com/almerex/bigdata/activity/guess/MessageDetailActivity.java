/*
 * Uses the library's message-detail screen and adds only btnGoBack, which finishes the activity.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 消息详情
 *
 */
@SuppressWarnings("unused")
public class MessageDetailActivity extends com.garvavio.mobile.score.activity.guess.MessageDetailActivity {

    public void btnGoBack(View v) {
        finish();
    }

}
