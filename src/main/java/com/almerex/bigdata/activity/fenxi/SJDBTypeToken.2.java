package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for deserializing Json_SJDB; the fragment field is unused here.
 */
class SJDBTypeToken extends TypeToken<Json_SJDB> {
   final AnalysisFragment fragment;

   SJDBTypeToken(AnalysisFragment fragment) {
      this.fragment = fragment;
   }
}
