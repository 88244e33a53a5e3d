package com.almerex.bigdata.activity.forecasting;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.OddsCount;

/**
 * Captures the generic type OddsCount as a Gson TypeToken. It keeps a reference to the
 * OddsCountCallback that creates it.
 */
class OddsCountType extends TypeToken<OddsCount> {
    final OddsCountCallback outer;

    OddsCountType(OddsCountCallback oddsCountCallback) {
        this.outer = oddsCountCallback;
    }
}
