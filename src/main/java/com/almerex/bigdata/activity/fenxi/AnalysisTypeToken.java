/*
 * Gson TypeToken subclass that captures Json_Analysis as the generic type to deserialize into, and
 * holds an AnalysisFragment reference.
 */
package com.almerex.bigdata.activity.fenxi;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.Json_Analysis;

class AnalysisTypeToken extends TypeToken<Json_Analysis> {
   final AnalysisFragment fragment;

   AnalysisTypeToken(AnalysisFragment fragment) {
      this.fragment = fragment;
   }
}
