/*
 * Opens SelectPanKouActivity for a result and passes the activity's current pankou types as the
 * preselected list. The request code is read from the activity's panKouRequestCode field, so the
 * result returns under whatever value it holds.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;

import java.util.ArrayList;

/** 盘口选择按钮点击监听器 */
class PanKouSelectClickListener implements View.OnClickListener {
	final BackViewActivity activity;
	PanKouSelectClickListener(BackViewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectPanKouActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_PANKOU_FROM", 2);
		// The types are copied into a new ArrayList because the Bundle call requires that type.
		ArrayList<String> sel = new ArrayList<String>();
		sel.addAll(activity.dataManager.getPankouTypes());
		bundle.putStringArrayList(SelectPanKouActivity.EXTRA_SELECTED_PANKOU,
				sel);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, activity.panKouRequestCode);
	}
}
