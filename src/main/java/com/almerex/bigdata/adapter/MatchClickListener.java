/*
 * Click handler for one team-record match row. On a click it passes its match and the fixed key
 * to_fenxi_zq to the ValueCallback held by the binder's outer TeamInfoAdapter.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.almerex.bigdata.model.json.JsonTeamInfo;

class MatchClickListener implements View.OnClickListener {

    final TeamInfoAdapter.MatchRowBinder owner;

    final JsonTeamInfo.MatchCls match;

    MatchClickListener(TeamInfoAdapter.MatchRowBinder matchRowBinder, JsonTeamInfo.MatchCls e) {
        this.owner = matchRowBinder;
        this.match = e;
    }

    @Override
    public void onClick(View view) {
        this.owner.adapter.actionHandler.accept(this.match, "to_fenxi_zq", "");
    }
}
