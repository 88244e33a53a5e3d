/*
 * TypeToken subclass that hands Gson the RecordDetail type; the stored mapper reference has no
 * effect on the type.
 */
package com.almerex.bigdata.activity.forecasting;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.RecordDetail;

class RecordDetailTypeToken extends TypeToken<RecordDetail> {

	final RecordDetailMapper parent;

	RecordDetailTypeToken(RecordDetailMapper localRecordDetailMap) {
		parent = localRecordDetailMap;
	}
}
