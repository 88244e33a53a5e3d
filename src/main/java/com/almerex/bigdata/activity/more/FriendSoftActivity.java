/*
 * Overrides the base isMenuShowing so the screen hides its list, shows a loading label and starts
 * a ConfigLoader for this activity with refresh turned off.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.ConfigLoader;

public class FriendSoftActivity extends com.garvavio.mobile.score.activity.more.FriendSoftActivity {

    @Override
    protected void isMenuShowing() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(getStringById(R.string.tvLoading));
        ConfigLoader configLoader = new ConfigLoader(this);
        configLoader.setRefresh(false);
        configLoader.load();
    }
}
