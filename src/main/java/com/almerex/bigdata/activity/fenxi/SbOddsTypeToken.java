package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Json_SBOdds that holds its Zq_FenXi, or its AnalysisFragment; neither
 * field is read.
 */
class SbOddsTypeToken extends TypeToken<Json_SBOdds> {

    SbOddsTypeToken(Zq_FenXi owner) {
        super();
        this.owner = owner;
        this.fragment = null;
    }

    SbOddsTypeToken(AnalysisFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
    }

    final Zq_FenXi owner;
    final AnalysisFragment fragment;
}
