/*
 * Subclasses Gson's TypeToken with Json_SBOdds, so getType() supplies that type to a parser. The
 * class only adds an activity reference.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.google.gson.reflect.TypeToken;

class JsonSbOddsTypeToken extends TypeToken<Json_SBOdds> {
    final Zq_FenXi activity;

    JsonSbOddsTypeToken(Zq_FenXi activity) {
        this.activity = activity;
    }
}
