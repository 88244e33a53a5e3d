/*
 * Click handler for the tip's close image: it stores a true boolean setting keyed by the popup's
 * text, then dismisses the popup.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class TipDismissListener implements View.OnClickListener {
    final TipPopup self;
    final Context context;

    TipDismissListener(TipPopup this$0, Context context) {
        self = this$0;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ScoreApplication.putBooleanSetting(context, self.text, true);
        self.dismiss();
    }
}
