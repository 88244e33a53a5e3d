/*
 * Shows one toggle button per distinct pankou key found in the matches passed through the intent,
 * each labelled with its name and match count, and tracks how many matches the unselected keys
 * hide. Everything comes from the intent, so onCreate runs initViews, initData and initTitle in a
 * row with no loading step. initData first builds the options from the match keys, then counts
 * matches per key. initTitle then sorts the options, lays them out two per row, attaches the
 * action listeners and shows the list.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.FilterOption;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.common.FilterActivity;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PankouFilterActivity extends FilterActivity {
    protected Button selectAllButton, selectNoneButton, selectOkButton;
    protected ScrollView pankouScrollView;
    protected TableLayout pankouTable;
    protected List<FilterOption> pankouItems = new ArrayList<FilterOption>();
    //存放所有的盘口id和比赛数
    protected Map<String, FilterOption> pankouItemsByKey = new HashMap<String, FilterOption>();
    protected TextView loadingText, hiddenText, hiddenCountText, titleText3;
    protected Button[] pankouButtons;
    /**
     * Margin around each button, passed to setMargins, which takes pixels, so it is not scaled by
     * screen density.
     */
    protected int margin = 3;
    /**
     * hiddenTotal is the sum of match counts of options whose buttons start unselected.
     */
    protected int matchCount = 0, hiddenTotal = 0;
    /**
     * Pankou keys chosen before this screen opened; a button starts selected when its option key
     * is in this list.
     */
    protected List<String> selectedPankou;
    protected List<Zq_Match> matches;
    /**
     * One listener shared by all option buttons, each of which carries its FilterOption as its
     * tag.
     */
    protected View.OnClickListener itemClickListener = new PankouToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_pankou);
        initViews();
        initData();
        initTitle();
    }

    @Override
    protected void initViews() {
        loadingText = (TextView) findViewById(R.id.tv_loading);
        pankouScrollView = (ScrollView) findViewById(R.id.pankou_scrollview);
        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        selectOkButton = (Button) findViewById(R.id.btn_select_ok);
        selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        pankouTable = (TableLayout) findViewById(R.id.tableLayout);
        pankouTable.setStretchAllColumns(true);
        hiddenCountText = (TextView) findViewById(R.id.tv_hidden_count);
        titleText3 = (TextView) findViewById(R.id.tv_title);
        hiddenText = (TextView) findViewById(R.id.tv_hidden);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        selectedPankou = intent.getStringArrayListExtra("extra_data_name_selected_pankou_list");
        matches = (List<Zq_Match>) intent.getSerializableExtra("extra_data_name_matches_list");
        matchCount = matches.size();
        // buildItems must run before refreshSelection, which looks each match's key up in the map
        // that buildItems fills.
        buildItems();
        refreshSelection();
    }

    private void refreshSelection() {
        FilterOption item;
        for (Zq_Match zqMatch : matches) {
            // Counts are only incremented, so each call adds every match again; matches whose key
            // has no option are ignored.
            item = pankouItemsByKey.get(zqMatch.getPankouKey());
            if (item != null) {
                item.incrementCount();
            }
        }
    }

    private void buildItems() {
        // Empties the list before refilling it from the map values.
        if (!pankouItems.isEmpty()) {
            pankouItems.clear();
        }
        for (Zq_Match zqMatch : matches) {
            // Matches sharing a key overwrite each other in the map, leaving one option per key
            // with the name from the last such match.
            FilterOption item = new FilterOption(zqMatch.getPankouKey(), zqMatch.getPankouName());
            pankouItemsByKey.put(item.getKey(), item);
        }
        // The list order comes from HashMap iteration and is unspecified; buildPankouButtons sorts
        // it before use.
        for (FilterOption item : pankouItemsByKey.values()) {
            pankouItems.add(item);
        }
    }

    @Override
    protected void initTitle() {
        buildPankouButtons();
        initListeners();
        showList();
    }

    @Override
    protected void initListeners() {
        selectOkButton.setOnClickListener(new PankouFilterConfirmListener(this));
        selectAllButton.setOnClickListener(new SelectAllPankouListener(this));
        selectNoneButton.setOnClickListener(new ClearPankouSelectionListener(this));
    }

    private void buildPankouButtons() {
        pankouTable.removeAllViews();
        hiddenTotal = 0;
        int totalCount = pankouItems.size();
        // The sort uses FilterOption's own ordering and works in place, so pankouItems keeps this
        // order afterwards.
        Collections.sort(pankouItems);// 排序
        int columnCount = 2;
        // The row count is rounded up: 5 options over 2 columns gives 3 rows and 6 slots, and the
        // sixth holds an invisible filler button.
        int rowCount = totalCount % columnCount == 0 ? totalCount / columnCount : (totalCount / columnCount + 1);
        pankouButtons = new Button[rowCount * columnCount];
        int current = 0;
        for (int row = 0; row < rowCount; row++) {
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams param = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
            // A width of 1 with weight 1 splits each row evenly between its two columns.
            param.width = 1;
            param.setMargins(margin, margin, margin, margin);
            tableRow.setLayoutParams(param);
            for (int col = 0; col < columnCount; col++) {
                current = row * columnCount + col;
                pankouButtons[current] = new Button(this);
                if (current >= totalCount) {
                    pankouButtons[current].setLayoutParams(param);
                    tableRow.addView(pankouButtons[current]);
                    pankouButtons[current].setVisibility(View.INVISIBLE);
                    continue;
                }
                FilterOption item = pankouItems.get(current);
                // The count is fixed when the label is built: an option named X with 4 matches
                // reads "X(4)".
                pankouButtons[current].setText(item.getName() + "(" + item.getCount() + ")");
                pankouButtons[current].setLayoutParams(param);
                pankouButtons[current].setSingleLine(true);
                pankouButtons[current].setTextSize(13);
                AppUtils.setTextColorByMode(pankouButtons[current], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                AppUtils.setBackgroundByMode(pankouButtons[current], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                pankouButtons[current].setHeight(AppUtils.dpToPx(MainApplication.getAppContext(), 32f));
                pankouButtons[current].setTag(item);
                pankouButtons[current].setOnClickListener(itemClickListener);
                if (selectedPankou.contains(item.getKey())) {
                    pankouButtons[current].setSelected(true);
                } else {
                    // Unselected options add their match counts: counts 4 and 2 with only the
                    // first selected give 2.
                    hiddenTotal += item.getCount();
                }
                tableRow.addView(pankouButtons[current]);
            }
            pankouTable.addView(tableRow);
        }
        setHiddenCount(hiddenTotal);
    }

    void setHiddenCount(int total) {
        // The label shows the hidden count, as on the league screen.
        hiddenTotal = total;
        hiddenCountText.setText("" + hiddenTotal);
    }

    private void showNoData() {
        // Replaces the list with the no-data text; showList reverses this.
        loadingText.setText(getResString(R.string.tvNoData));
        pankouScrollView.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
    }

    private void showList() {
        loadingText.setText("");
        loadingText.setVisibility(View.GONE);
        pankouScrollView.setVisibility(View.VISIBLE);
    }
}
