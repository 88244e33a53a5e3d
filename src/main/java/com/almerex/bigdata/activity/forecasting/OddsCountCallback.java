/*
 * Applies a JSON odds-count response to one match section for a BaseForecastingActivity. It clears
 * the loading flag and parses with Gson into OddsCount through OddsCountType. The section keeps
 * the new value only when parsing yields one, and then the activity's bindViews is called to
 * redraw.
 */
package com.almerex.bigdata.activity.forecasting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.json.OddsCount;

import rx.functions.Action1;

class OddsCountCallback implements Action1 {

    final ListSection match;
    final BaseForecastingActivity activity;

    OddsCountCallback(BaseForecastingActivity activity, ListSection match) {
        this.activity = activity;
        this.match = match;
    }

    @Override
    public void call(Object data) {
        handleResponse((String) data);
    }

    public void handleResponse(String data) {
        match.loading = false;
        // The date format only affects Date fields in OddsCount, read as year-to-second digits
        // with no separators.
        Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
        OddsCount oc = null;
        try {
            oc = gson.fromJson(data, new OddsCountType(this).getType());
        } catch (Exception ignored) {
        }
        if (oc != null) {
            match.oddsCount = oc;
        }
        activity.bindViews();
    }
}
