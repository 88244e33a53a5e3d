/*
 * Applies a JSON odds-count response to one match section. It clears the section's loading flag
 * and parses the text with Gson into OddsCount through OddsCountTypeToken. The section keeps the
 * new value only when parsing yields one, and then the fragment expands all its groups.
 */
package com.almerex.bigdata.activity.forecasting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.json.OddsCount;

import rx.functions.Action1;

class FragmentOddsCallback implements Action1 {

    final ForecastingFragment fragment;
    final ListSection match;

    FragmentOddsCallback(ForecastingFragment fragment, ListSection match) {
        this.fragment = fragment;
        this.match = match;
    }

    @Override
    public void call(Object data) {
        handleResponse((String) data);
    }

    public void handleResponse(String data) {
        // Cleared before parsing, so a bad response still ends the loading state.
        match.loading = false;
        Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
        OddsCount oc = null;
        try {
            oc = gson.fromJson(data, new OddsCountTypeToken(this).getType());
        } catch (Exception ex) {
        }
        if (oc != null) {
            match.oddsCount = oc;
        }
        fragment.expandAllGroups();
    }
}
