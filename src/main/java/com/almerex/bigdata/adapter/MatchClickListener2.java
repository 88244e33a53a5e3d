/*
 * On a tap, copies the captured cup match into a new Zq_Match and starts Zq_fenxi2 from the
 * adapter's context, passing it in a Bundle under the key match.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.model.CupMatchItem;

class MatchClickListener2 implements View.OnClickListener {
	final CupScheduleAdapter adapter; 
	final CupMatchItem match;
	
	MatchClickListener2(CupScheduleAdapter adapter, CupMatchItem match) {
		this.adapter = adapter;
		this.match = match;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, Zq_fenxi2.class);
		Bundle bundle = new Bundle();
		// Status is parsed with parseIntSafe, and the team names follow the traditional-script
		// setting at tap time, not at bind time; two string arguments are passed empty.
		bundle.putParcelable("match", new Zq_Match(
				match.getId(),
				"",
				AppUtils.parseIntSafe(match.getStatus()), 
				match.getDate(), 
				"",
				ThemeUtils.isTraditional() ? match.getHomeNameTrad() : match.getHomeName(),
				ThemeUtils.isTraditional() ? match.getAwayNameTrad() : match.getAwayName(),
				match.getHomeScore(),
				match.getAwayScore()));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
