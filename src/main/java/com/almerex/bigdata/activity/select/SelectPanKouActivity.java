/*
 * Adds only btnGoBack, which finishes the activity, to the library SelectPanKouActivity.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

public class SelectPanKouActivity extends com.garvavio.mobile.score.activity.select.SelectPanKouActivity {
    public void btnGoBack(View v) {
        finish();
    }
}
