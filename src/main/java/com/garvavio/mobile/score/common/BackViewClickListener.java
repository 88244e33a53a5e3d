/*
 * Click handler for the back-view button of a live match screen: it marks the back view hidden,
 * hides that button and opens BackViewActivity.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.BackViewActivity;

class BackViewClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity that;

    BackViewClickListener(BaseRealtimeMatchActivity that) {
        this.that = that;
    }

    @Override
    public void onClick(View v) {
        that.backViewVisible = false;
        that.backViewButton.setVisibility(View.GONE);
        that.startActivity(new Intent(that, BackViewActivity.class));
    }
}
