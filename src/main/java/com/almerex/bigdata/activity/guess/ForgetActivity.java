/*
 * Uses the library's forgot-password screen and adds only btnGoBack, which finishes the activity.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 忘记密码
 * <p/>
 */
@SuppressWarnings("unused")
public class ForgetActivity extends com.garvavio.mobile.score.activity.guess.ForgetActivity {

    public void btnGoBack(View v) {
        finish();
    }

}
