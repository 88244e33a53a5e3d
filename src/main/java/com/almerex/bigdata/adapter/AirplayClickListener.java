/*
 * Click handler bound to one airplay event: a tap passes that event's Url to the owning
 * FenxiAdapter's callback through openUrl, whatever view was tapped.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.json.Json_Event;

class AirplayClickListener implements View.OnClickListener {
    final FenxiAdapter adapter;

    final Json_Event.EventAirplay airplay;

    AirplayClickListener(FenxiAdapter adapter, Json_Event.EventAirplay airplay) {
        this.adapter = adapter;
        this.airplay = airplay;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.openUrl(airplay.Url);
    }
}
