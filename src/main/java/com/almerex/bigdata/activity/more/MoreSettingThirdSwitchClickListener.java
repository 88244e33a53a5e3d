/*
 * Toggles the activity's opSelectButton, then writes its new selected state to
 * ThemeUtils.setOpEnabled and to the static AppConfig.showOp flag, keeping both in step with the
 * button.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.AppConfig;

class MoreSettingThirdSwitchClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingThirdSwitchClickListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void onClick(View view) {
        this.activity.toggleFilterSelection(this.activity.opSelectButton);
        // Checked after the toggle, so both values follow the button's new state.
        if (this.activity.opSelectButton.isSelected()) {
            ThemeUtils.setOpEnabled(this.activity, true);
            AppConfig.showOp = true;
            return;
        }
        ThemeUtils.setOpEnabled(this.activity, false);
        AppConfig.showOp = false;
    }
}
