package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 绑定或修改第二代身份证
 * <p/>
 */
@SuppressWarnings("unused")
public class EditIDNumberActivity extends com.garvavio.mobile.score.activity.guess.EditIDNumberActivity {

    /**
     * Uses the library's ID-card binding screen and adds only btnGoBack, which finishes the
     * activity.
     */
    public void btnGoBack(View v) {
        finish();
    }

}
