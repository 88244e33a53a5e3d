/*
 * Gson TypeToken that names BfListItemInfo as the target type for parsing, and keeps the
 * PeilvFragment passed in.
 */
package com.almerex.bigdata.activity.fenxi;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.BfListItemInfo;

class BfListItemTypeToken extends TypeToken<BfListItemInfo> {
   final PeilvFragment fragment;

   BfListItemTypeToken(PeilvFragment fragment) {
      this.fragment = fragment;
   }
}
