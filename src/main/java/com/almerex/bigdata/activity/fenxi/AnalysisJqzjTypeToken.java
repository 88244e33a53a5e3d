/*
 * Gson type token that captures the generic type Json_JQZJ and keeps the AnalysisFragment it was
 * created with.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.google.gson.reflect.TypeToken;

class AnalysisJqzjTypeToken extends TypeToken<Json_JQZJ>
{
	final AnalysisFragment fragment;

	AnalysisJqzjTypeToken(AnalysisFragment analysisfragment)
	{
		super();
		fragment = analysisfragment;
	}
}
