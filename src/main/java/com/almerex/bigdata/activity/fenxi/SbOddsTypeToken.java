package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Json_SBOdds that holds its Zq_FenXi.
 */
class SbOddsTypeToken extends TypeToken<Json_SBOdds> {

    SbOddsTypeToken(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    final Zq_FenXi owner;
}
