/*
 * Gson TypeToken for parsing TechCount, the type whose data TechCountMapper2 turns into list
 * groups. It holds a LineupFragment.
 */
package com.almerex.bigdata.activity.fenxi;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.TechCount;

class TechCountTypeToken2 extends TypeToken<TechCount> {
   final LineupFragment fragment;

   TechCountTypeToken2(LineupFragment fragment) {
      this.fragment = fragment;
   }
}
