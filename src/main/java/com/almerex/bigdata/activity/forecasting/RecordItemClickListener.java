/*
 * Opens ForecastingRecordDetailActivity for a tapped history row, passing the row's schedule id as
 * the "matchId" extra.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.almerex.bigdata.model.json.ForecastingHistory;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final ForecastingRecordActivity activity;

    RecordItemClickListener(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // position is offset by the list header
        ForecastingHistory historyItem = activity.history.get(i - 1);
        Intent detailIntent = new Intent(activity, ForecastingRecordDetailActivity.class);
        detailIntent.putExtra("matchId", historyItem.getScheduleID());
        activity.startActivity(detailIntent);
    }
}
