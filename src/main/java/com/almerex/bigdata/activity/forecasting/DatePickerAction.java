/*
 * Opens a single-choice dialog that lists the activity's day labels when the stream emits. The
 * activity's selectedIndex pre-checks the current row, and the activity itself receives the chosen
 * item.
 */
package com.almerex.bigdata.activity.forecasting;

import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;

class DatePickerAction implements rx.functions.Action1 {
    final ForecastingRecordActivity activity;

    DatePickerAction(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void call(Object obj) {
        // The emitted value is cast to Void and never read, so any emission opens the dialog.
        showDatePicker((Void) obj);
    }

    public void showDatePicker(Void ignored) {
        new DialogBuilder(activity).addSingleChoiceList(new ArrayAdapter(activity, R.layout.index_dropdown_item, activity.dayLabels), activity.selectedIndex, activity).setTitle(activity.getStringById(R.string.dpSelectDate)).setTag("dpdate").build().show();
    }
}
