/*
 * Toggles the activity's dxSelectButton, then writes its new selected state to
 * ThemeUtils.setDxEnabled and to the static AppConfig.showDx flag, keeping both in step with the
 * button.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.AppConfig;

class MoreSettingSecondSwitchClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingSecondSwitchClickListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void onClick(View view) {
        this.activity.toggleFilterSelection(this.activity.dxSelectButton);
        // Checked after the toggle, so both values follow the button's new state.
        if (this.activity.dxSelectButton.isSelected()) {
            ThemeUtils.setDxEnabled(this.activity, true);
            AppConfig.showDx = true;
            return;
        }
        ThemeUtils.setDxEnabled(this.activity, false);
        AppConfig.showDx = false;
    }
}
