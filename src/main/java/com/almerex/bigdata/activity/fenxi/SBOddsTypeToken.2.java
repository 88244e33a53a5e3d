package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for deserializing Json_SBOdds; the fragment field is unused here.
 */
class SBOddsTypeToken extends TypeToken<Json_SBOdds> {
   final AnalysisFragment fragment;

   SBOddsTypeToken(AnalysisFragment fragment) {
      this.fragment = fragment;
   }
}
