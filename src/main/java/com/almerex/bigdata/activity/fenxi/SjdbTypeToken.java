package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Json_SJDB that holds its Zq_FenXi, or its AnalysisFragment; neither field
 * is read.
 */
class SjdbTypeToken extends TypeToken<Json_SJDB> {

    SjdbTypeToken(Zq_FenXi owner) {
        super();
        this.owner = owner;
        this.fragment = null;
    }

    SjdbTypeToken(AnalysisFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
    }

    final Zq_FenXi owner;
    final AnalysisFragment fragment;
}
