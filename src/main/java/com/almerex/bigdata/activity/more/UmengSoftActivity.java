/*
 * Extends the base screen with a back handler that finishes it.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

public class UmengSoftActivity extends com.garvavio.mobile.score.activity.more.UmengSoftActivity {

    public void btnGoBack(View view) {
        this.finish();
    }
}
