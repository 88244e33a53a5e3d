/*
 * Shows the account-record screen on top of the library's AccountActivity, with this app's adapter
 * and type list. The base flow runs first: super.onCreate, then the line_type row is hidden. Picks
 * from the tagged pick dialogs come back through onItemClick. A "dpdate" pick sets the date index
 * and range. A "dptype" pick turns the list position into typeCode. Either pick then reloads the
 * list, and the new values are shared with the base class through inherited fields.
 */
package com.almerex.bigdata.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.widget.TaggedDialog;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.TimedRecordAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐目类
 * <p/>
 */
@SuppressWarnings("unused")
public class AccountActivity extends com.garvavio.mobile.score.activity.guess.AccountActivity {


    private LinearLayout lineType;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // lineType is assigned only here, so onCreate depends on this having run inside
        // super.onCreate before it hides the row.
        lineType = (LinearLayout) findViewById(R.id.line_type);
    }

    @Override
    protected void initAdapter() {
        // The list rows come from dataSource.getRankItems(), shown through this app's
        // TimedRecordAdapter.
        adapter = new TimedRecordAdapter(dataSource.getRankItems(), this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after the base setup, so whatever the base did to this row, it ends up gone.
        lineType.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();

        String tag = dialog.getTag();

        if (tag.equals("dpdate")) {
            dateIndex = position;
            List<String> dates = getDateOptions();
            dateButton.setText(dates.get(position));
            // dateRange is one more than the index: the first option (0) gives range 1.
            dateRange = position + 1;
            listView.refresh();

        } else if (tag.equals("dptype")) {
            typeIndex = position;
            // The label list must match the dialog that was shown: the guess-type list when tab2
            // is selected, otherwise the three-entry list below.
            List<String> types = tab2Button.isSelected() ? getGuessTypeOptions() : getAllTypeOptions();
            typeButton.setText(types.get(position));

            // Position 2 maps to 37 whatever the tab. Position 0, or any position with tab1
            // selected, passes through unchanged. Otherwise guessKind adds an offset: for position
            // 1 that gives 16 when guessKind is 3, 10 when it is 2, and 4 for any other kind.
            if (position == 2)
                typeCode = 37;
            else if (position != 0 && !tab1Button.isSelected()) {

                if (MainApplication.guessKind == 3)
                    typeCode = position + 15;
                else if (MainApplication.guessKind == 2)
                    typeCode = position + 9;
                else
                    typeCode = position + 3;
            } else
                typeCode = position;

            listView.refresh();
        }

    }

    @Override
    protected List<String> getAllTypeOptions() {
        List<String> dataList = new ArrayList<String>();
        dataList.add("全部记录");
        dataList.add("充值记录");
        dataList.add("预测数据查看记录");
        return dataList;
    }


}
