/*
 * Gson TypeToken that names JsonLineupEvent as the type to parse into, and stores an EventFragment
 * reference.
 */
package com.almerex.bigdata.activity.fenxi;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.JsonLineupEvent;

class LineupEventTypeToken extends TypeToken<JsonLineupEvent> {
   final EventFragment fragment;

   LineupEventTypeToken(EventFragment fragment) {
      this.fragment = fragment;
   }
}
