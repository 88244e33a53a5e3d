/*
 * Gson TypeToken subclass that keeps the generic type List<AnalyOddsDetail> at runtime, so a JSON
 * array can be parsed into that list.
 */
package com.almerex.bigdata.activity;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.AnalyOddsDetail;

import java.util.List;

class OddsListTypeToken extends TypeToken<List<AnalyOddsDetail>> {
    final SBTrendActivity activity;

    OddsListTypeToken(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }
}
