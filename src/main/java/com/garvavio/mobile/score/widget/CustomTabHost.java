/*
 * A TabHost whose setCurrentTab does nothing while switching is turned off through
 * setCurrentTabEnable(false); switching is on by default.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * 可停用 Tab 切換的 TabHost
 */
public class CustomTabHost extends TabHost {

	private boolean tabSwitchEnabled = true;
	
	public CustomTabHost(Context context) {
		super(context);
	}
	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void setCurrentTab(int index) {
		// While switching is off, the call is dropped, not queued, so turning switching back on
		// does not apply it.
		if (tabSwitchEnabled)
			super.setCurrentTab(index);
	}
	
	public boolean isTabSwitchEnabled() {
		return tabSwitchEnabled;
	}

	public void setCurrentTabEnable(boolean enabled) {
		this.tabSwitchEnabled = enabled;
	}
}
