/*
 * Gson TypeToken that describes Json_Lineup as the deserialization target, and holds the
 * AnalysisFragment it was created with.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.google.gson.reflect.TypeToken;

class LineupTypeToken extends TypeToken<Json_Lineup> {
   final AnalysisFragment fragment;

   LineupTypeToken(AnalysisFragment fragment) {
      this.fragment = fragment;
   }
}
