/*
 * Click handler that toggles the client type popup on the live match screen it was created for.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class SelectClientClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity that;

    SelectClientClickListener(BaseRealtimeMatchActivity that) {
        this.that = that;
    }

    @Override
    public void onClick(View v) {
        that.toggleClientPopup();
    }
}
