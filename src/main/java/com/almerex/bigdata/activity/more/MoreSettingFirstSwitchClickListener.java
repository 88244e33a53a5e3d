/*
 * Toggles the activity's rqSelectButton, then writes its new selected state to
 * ThemeUtils.setRqEnabled and to the static AppConfig.showRq flag, keeping both in step with the
 * button.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.AppConfig;

class MoreSettingFirstSwitchClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingFirstSwitchClickListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void onClick(View view) {
        this.activity.toggleFilterSelection(this.activity.rqSelectButton);
        // Checked after the toggle, so both values follow the button's new state.
        if (this.activity.rqSelectButton.isSelected()) {
            ThemeUtils.setRqEnabled(this.activity, true);
            AppConfig.showRq = true;
            return;
        }
        ThemeUtils.setRqEnabled(this.activity, false);
        AppConfig.showRq = false;
    }
}
