/*
 * Forwards a tap on an airplay entry to the FenxiAdapter's listener, handing it the entry's Url to
 * open; the adapter and entry are fixed when the listener is created.
 */
package com.garvavio.mobile.score.activity.fenxi;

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
        adapter.listener.openUrl(airplay.Url);
    }
}
