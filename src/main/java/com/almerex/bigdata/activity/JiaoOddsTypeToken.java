/*
 * Subclasses Gson's TypeToken so that its getType() reports JiaoOddsInfo; owner holds the
 * DataLoadTask that created it.
 */
package com.almerex.bigdata.activity;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.JiaoOddsInfo;

class JiaoOddsTypeToken extends TypeToken<JiaoOddsInfo> {
    final CornerActivity.DataLoadTask owner;

    JiaoOddsTypeToken(CornerActivity.DataLoadTask owner) {
        this.owner = owner;
    }
}
