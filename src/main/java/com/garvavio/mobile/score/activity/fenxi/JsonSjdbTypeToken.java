/*
 * Subclasses Gson's TypeToken with Json_SJDB, so getType() supplies that type to a parser. The
 * class only adds an activity reference.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.reflect.TypeToken;

class JsonSjdbTypeToken extends TypeToken<Json_SJDB> {
    final Zq_FenXi activity;

    JsonSjdbTypeToken(Zq_FenXi activity) {
        this.activity = activity;
    }
}
