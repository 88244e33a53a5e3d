/*
 * Gson TypeToken that records Json_Event as the generic target type, and keeps a reference to an
 * EventFragment.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.reflect.TypeToken;

class EventTypeToken2 extends TypeToken<Json_Event> {
   final EventFragment fragment;

   EventTypeToken2(EventFragment fragment) {
      this.fragment = fragment;
   }
}
