/*
 * Extends the base about screen with a back-button handler, writes messages straight into
 * messageView, and sets the title text before calling isMenuShowing.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.almerex.bigdata.R;

public class AboutWebsiteActivity extends com.garvavio.mobile.score.activity.more.AboutWebsiteActivity {

    public void btnGoBack(View view) {
        this.finish();
    }

    @Override
    protected void showMessage3(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void registerActionReceiver() {
        // Does not call the base method; only the title is set before isMenuShowing runs.
        titleView.setText(getStringById(R.string.btnMoreAbout));
        isMenuShowing();
    }
}
