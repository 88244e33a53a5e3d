package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Json_SJDB that holds its Zq_FenXi.
 */
class SjdbTypeToken extends TypeToken<Json_SJDB> {

    SjdbTypeToken(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    final Zq_FenXi owner;
}
