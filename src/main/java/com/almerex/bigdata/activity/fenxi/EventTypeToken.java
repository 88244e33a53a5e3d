/*
 * Gson type token that captures the generic type Json_Event and keeps the Zq_FenXi it was created
 * with.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.reflect.TypeToken;

class EventTypeToken extends TypeToken<Json_Event> {

    EventTypeToken(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    final Zq_FenXi owner;
}
