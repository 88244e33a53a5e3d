/*
 * Gson TypeToken subclass that lets Gson read the Json_JQZJ type from its superclass; the stored
 * activity plays no part in that.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.google.gson.reflect.TypeToken;

class JqzjTypeToken extends TypeToken<Json_JQZJ> {

    final Zq_FenXi fenxiActivity;

    JqzjTypeToken(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }
}
