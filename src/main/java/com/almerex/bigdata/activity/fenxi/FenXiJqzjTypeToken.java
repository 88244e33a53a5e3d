/*
 * Gson type token that captures the generic type Json_JQZJ and keeps the Zq_FenXi it was created
 * with.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.google.gson.reflect.TypeToken;

class FenXiJqzjTypeToken extends TypeToken<Json_JQZJ>
{
	final Zq_FenXi owner;

	FenXiJqzjTypeToken(Zq_FenXi owner)
	{
		super();
		this.owner = owner;
	}
}
