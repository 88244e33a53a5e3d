/*
 * Wraps the library's company selection screen, adding a back-button handler that closes it.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

/**
 * 包装类
 */
public class SelectCompanyActivity extends com.garvavio.mobile.score.activity.select.SelectCompanyActivity {
    //返回按钮
    public void btnGoBack(View view) {
        finish();
    }
}
