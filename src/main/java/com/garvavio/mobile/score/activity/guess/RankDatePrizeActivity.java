/*
 * Shows the prize results for one date. On start and after each date pick, b() clears the rows,
 * shows a loading text and requests ranking type 11, 6 or 3, depending on clientType and
 * guessMode, for selectedDate. The reply's first "$$" section labels the date button, the second
 * becomes the list of selectable dates (getNames), and the third becomes the prize rows shown by
 * GuessPrizeAdapter. onItemClick takes a position from the date dialog, sets the new date and
 * reloads through b().
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessPrizeAdapter;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.List;

public class RankDatePrizeActivity extends BaseActivity implements ResultCallback, DialogBuilder.ItemClickListener {
    protected ScoreRepository repository;
    protected GuessPrizeAdapter adapter;
    protected Button dateButton;
    protected ListView listView;
    protected TextView msgText, percentTitle;
    // 当前选中的日期
    String selectedDate = "";
    // 默认选择第一个
    int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_date_prize);
        initViews();
        dateButton.setOnClickListener(new DateClickListener(this));
        b();
    }

    protected void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        msgText = (TextView) findViewById(R.id.tv_msg);
        dateButton = (Button) findViewById(R.id.btn_date);
        percentTitle = (TextView) findViewById(R.id.tv_title_percent);
        // In guessMode 2 the percentage column is relabelled.
        if (ScoreApplication.guessMode == 2) {
            percentTitle.setText("盈利率");
        }
        repository = new ScoreRepository();
        adapter = new GuessPrizeAdapter(repository.getEvents(), this);
    }

    private void requestData() {
        // Type 11 is used for clientType 2, otherwise 6 for guessMode 2, otherwise 3. Page and
        // today flag are both 0, and the date goes in the last parameter.
        ServerUrls
                .loadRanking(
                        false,
                        this,
                        ScoreApplication.clientType == 2 ? 11
                                : ScoreApplication.guessMode == 2 ? 6 : 3, 0, 0,
                        "", selectedDate);

    }

    @Override
    public void onRequestResult(String code, String message, String result, int requestType,
                                String param1, String param2) {
        super.onRequestResult(code, message, result, requestType, param1, param2);
        if (!consumeResponseFlag()) {
            if (code.equals("100")) {
                if (!message.equals("")) {
                    showSimpleAlert(message);
                }
                // A reply with fewer than 3 sections leaves the list as b() emptied it, so
                // showState shows the no-data text.
                String[] databuf = result.split("\\$\\$", -1);
                if (databuf.length < 3) {
                    showState(false);
                } else {
                    dateButton.setText(databuf[0]);
                    repository.parseNames(databuf[1]);
                    repository.parseEvents(databuf[2]);
                    // The adapter is attached only on the first successful reply. Until then
                    // listView.getCount() is 0, so showState(false) shows the no-data text.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    showState(false);
                }
            } else {
                showErrorMessage(code, message);
                showState(false);
            }
        }
    }

    private void showState(boolean isLoading) {
        if (isLoading) {
            LogUtil.e("ShowLoadingTxt");
            listView.setVisibility(View.GONE);
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(getStringById(R.string.tvLoading));
        } else {
            // At least one row is needed to count as data; an empty list shows the no-data
            // text.
            if (listView.getCount() > 0) {
                LogUtil.e("ShowListView");
                msgText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                LogUtil.e("ShowNoDataTxt");
                listView.setVisibility(View.GONE);
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(getStringById(R.string.tvNoData));
            }
        }
    }

    /**
     * The order matters: the loading text first, then the old rows are cleared and the adapter
     * notified, then the request goes out.
     */
    public void b() {
        showState(true);
        repository.getEvents().clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        selectedIndex = position;
        // The names list comes from parseNames on the last reply, and the dialog position indexes
        // into it.
        List<String> ISSUS = repository.getNames();
        dateButton.setText(ISSUS.get(position));
        selectedDate = ISSUS.get(position);
        b();
    }

}
