/*
 * Uses the library's help screen and adds only btnGoBack, which finishes the activity.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 帮助
 * <p/>
 */
@SuppressWarnings("unused")
public class HelpActivity extends com.garvavio.mobile.score.activity.guess.HelpActivity {

    public void btnGoBack(View v) {
        finish();
    }

}
