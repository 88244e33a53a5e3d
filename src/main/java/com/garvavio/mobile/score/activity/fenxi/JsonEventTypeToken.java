/*
 * Subclasses Gson's TypeToken with Json_Event, so getType() supplies that type to a parser. The
 * class only adds an activity reference.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.reflect.TypeToken;

class JsonEventTypeToken extends TypeToken<Json_Event> {
    final Zq_FenXi activity;

    JsonEventTypeToken(Zq_FenXi activity) {
        this.activity = activity;
    }
}
