/*
 * Click handler that opens MoreActivity from a live match screen, using the screen it was created
 * for as the launching context.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.MoreActivity;

class MoreClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity that;

    MoreClickListener(BaseRealtimeMatchActivity that) {
        this.that = that;
    }

    @Override
    public void onClick(View v) {
        that.startActivity(new Intent(that, MoreActivity.class));
    }
}
