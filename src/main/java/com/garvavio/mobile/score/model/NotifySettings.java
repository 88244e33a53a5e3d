/*
 * Carries the five alert flags for one match event: enabled, jqEnabled, scoreAlert, vibrate, and
 * homeAlert for the side concerned. MatchEvent2 builds it with the five-argument constructor and
 * returns null rather than an instance with every flag off.
 */
package com.garvavio.mobile.score.model;

public class NotifySettings {
	boolean enabled;
	boolean jqEnabled;
	boolean scoreAlert;

	boolean homeAlert; // 主队
	boolean vibrate;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isJqEnabled() {
		return jqEnabled;
	}

	public void setJqEnabled(boolean jqEnabled) {
		this.jqEnabled = jqEnabled;
	}

	public boolean isScoreAlert() {
		return scoreAlert;
	}

	public void setScoreAlert(boolean aScoreAlert) {
		scoreAlert = aScoreAlert;
	}

	public boolean isHomeAlert() {
		return homeAlert;
	}

	public void setHomeAlert(boolean homeAlert) {
		this.homeAlert = homeAlert;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	/**
	 * The parameter order is enabled, jq, scoreAlert, vibrate, home; swapping two booleans still
	 * compiles, so callers must keep this order.
	 */
	public NotifySettings(boolean aEnabled, boolean aJqEnable, boolean aScoreAlert, boolean aVibrate, boolean aHome) {
		enabled = aEnabled;
		jqEnabled = aJqEnable;
		scoreAlert = aScoreAlert;

		vibrate = aVibrate;
		homeAlert = aHome;
	}

	@Override
	public String toString() {
		// The text shows four of the five flags under short labels; scoreAlert is not included.
		return "SoundObj{" +
				"bStatus=" + enabled +
				", bJQ=" + jqEnabled +
				", bHome=" + homeAlert +
				", bVibrate=" + vibrate +
				'}';
	}

	public NotifySettings() {
	}
}
