/*
 * Gson type token that captures the generic type TechCount and keeps the Zq_FenXi it was created
 * with.
 */
package com.almerex.bigdata.activity.fenxi;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.TechCount;

class TechCountTypeToken extends TypeToken<TechCount>
{
	final Zq_FenXi owner;

	TechCountTypeToken(Zq_FenXi zq_fenxi)
	{
		super();
		owner = zq_fenxi;
	}
}
