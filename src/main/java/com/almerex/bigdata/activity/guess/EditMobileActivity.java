package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 绑定或修改手机号
 *  <p/>
 */
@SuppressWarnings("unused")
public class EditMobileActivity extends com.garvavio.mobile.score.activity.guess.EditMobileActivity {

    /**
     * Uses the library's mobile-number binding screen and adds only btnGoBack, which finishes the
     * activity.
     */
    public void btnGoBack(View v) {
        finish();
    }

}
