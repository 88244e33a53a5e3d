/*
 * Uses the library's bind-account screen and adds only btnGoBack, which finishes the activity.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 绑定已有账号
 * <p/>
 */
@SuppressWarnings("unused")
public class BindUserActivity extends com.garvavio.mobile.score.activity.guess.BindUserActivity {

    public void btnGoBack(View v) {
        finish();
    }

}
