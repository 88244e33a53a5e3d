/*
 * A TypeToken subclass whose type argument, OddsCount, tells Gson what FragmentOddsCallback parses
 * into.
 */
package com.almerex.bigdata.activity.forecasting;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.OddsCount;

class OddsCountTypeToken extends TypeToken<OddsCount> {

    final FragmentOddsCallback callback;

    OddsCountTypeToken(FragmentOddsCallback callback) {
        this.callback = callback;
    }
}
