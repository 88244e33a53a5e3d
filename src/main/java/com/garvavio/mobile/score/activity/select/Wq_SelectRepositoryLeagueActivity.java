/*
 * Lists a season's leagues grouped under month headers, and each league opens its schedule screen
 * when tapped. onCreate uses the current year as the season and starts a schedule load, forcing a
 * reload when the last load is over two days old. The repository service is handed this activity
 * as its ListCallback, and onResult filters the stored match list by the search text and rebuilds
 * the table. The season picker's choice returns through onItemClick and starts a new load, and
 * onRefresh forces one.
 */
package com.garvavio.mobile.score.activity.select;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.DialogBuilder.ItemClickListener;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.Date;
import java.util.List;

public class Wq_SelectRepositoryLeagueActivity extends BaseActivity implements
        ListCallback, ItemClickListener {
    TableLayout table;
    RepositoryService dataProvider;
    MatchDataStore2 leagueStore;
    MatchStore matchStore;
    /**
     * Holds one inflated layout per league, replaced on each showLeagues call.
     */
    RelativeLayout[] itemLayouts;

	TextView noDataView;
    TextView searchKeyView;
	Button seasonButton;
	Button searchButton;
	String kind, season;
	/**
	 * Position of the current season within leagueStore.getFilters(), used as the checked item in
	 * the season picker.
	 */
	int selectedIndex = 0;
    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000. This fits in an int before
     * it is widened to long.
     */
    long reloadIntervalMs = 2 * 24 * 60 * 60 * 1000;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wq_repository_select_league);

        // The activity must be started with an extras bundle, and its "kind" value is passed
        // unchanged to every schedule load.
        kind = getIntent().getExtras().getString("kind");

        dataProvider = ((ScoreApplication) getApplication()).getDataStore();
        leagueStore = dataProvider.getStore();
        matchStore = dataProvider.getMatchStore();

        table = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        table.setStretchAllColumns(true);

        noDataView = (TextView) findViewById(R.id.tv_nodata);
        searchKeyView = (TextView) findViewById(R.id.txt_search_key);
        seasonButton = (Button) findViewById(R.id.btn_season);
        seasonButton.setOnClickListener(new SeasonPickerListener(this));

		searchButton = (Button)findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchClickListener(this));

		// Date.getYear counts from 1900, so adding 1900 gives the calendar year used as the
		// default season string.
		season = (new Date().getYear() + 1900) + "";
		seasonButton.setText(season);

        // The stored last-load time defaults to 0, so on first use the difference exceeds the
        // interval and a reload is forced. A load older than two days has the same effect.
        boolean reload = new Date().getTime() - ScoreApplication.getLongSetting(this, "ShareKey_DBLastLoad_WQ", 0L) > reloadIntervalMs;
        requestSchedule(reload);
	}

    /**
     * Shows the loading text first, then starts the load; the outcome comes back through onResult.
     */
    private void requestSchedule(boolean reload) {
		onScrollBottom();
        dataProvider.loadSchedule(this, this, reload, kind, season);
	}

    /**
     * Rebuilds the table with one view per row. A month header row is added whenever an item's
     * venue value differs from the last header, and the index steps back so the same item lands in
     * the next row. For venues 3, 3, 4 the rows are header 3, item, item, header 4, item.
     */
    private void showLeagues(List<League> itemList) {
        table.removeAllViewsInLayout();

        if (itemList != null) {
            int length = itemList.size();
            itemLayouts = new RelativeLayout[length];
            String month = "";
            int layoutId = R.layout.wq_repository_league_item;

            for (int i = 0; i < length; i++) {
                TableRow row = new TableRow(this);

                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
                // A weight of 1 on a 1-pixel base width lets the row's spare space, not the
                // content, size each cell.
                params.width = 1;
                params.setMargins(5, 5, 5, 5);
                row.setLayoutParams(new TableLayout.LayoutParams());

                itemLayouts[i] = (RelativeLayout) LayoutInflater.from(this)
                                     .inflate(layoutId, null);

                if (i >= length) {
                    itemLayouts[i].setLayoutParams(params);
                    row.addView(itemLayouts[i]);
                    itemLayouts[i].setVisibility(View.INVISIBLE);
                    continue;
                }

                League league = itemList.get(i);
                if (!month.equals(league.getVenue())) {
                    TextView s = new TextView(this);
                    s.setText(league.getVenue() + "月");
                    s.setLayoutParams(params);
                    s.setTextSize(14);
                    s.setHeight(AppUtils.dpToPx(this, 20));
                    s.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));

                    row.addView(s);

                    // 插入月份标题行后，重新处理当前项
                    month = league.getVenue();
                    i--;
                } else {
                    itemLayouts[i].setLayoutParams(params);

                    TextView leagueView = (TextView) itemLayouts[i].findViewById(R.id.tv_league);
                    TextView timeView = (TextView) itemLayouts[i].findViewById(R.id.tv_time);
                    leagueView.setText(league.getName());
                    // The date range comes from the league's score and result values, each
                    // formatted as month and day and joined by a dash.
                    timeView.setText(AppUtils.formatDate(league.getScore(), "MM月dd日") + "-" + AppUtils.formatDate(league.getResult(), "MM月dd日"));
                    row.addView(itemLayouts[i]);

                    bindLeagueClick(itemLayouts[i], league);
                }

                table.addView(row);
            }
        }
    }

	private void bindLeagueClick(RelativeLayout leagueView, League league) {
        leagueView.setOnClickListener(new LeagueClickListener(this, league));
	}
	
	/**
	 * Any result other than "SUCCESS" hides the table and shows the no-data text. Success redraws
	 * the list from the stored data.
	 */
	@Override
	public void onResult(String result) {
		noDataView.setVisibility(View.GONE);
		if (result.equals("SUCCESS")) {
			table.setVisibility(View.VISIBLE);
			isMenuShowing();
		} else {
			table.setVisibility(View.GONE);
			showNoData();
		}
	}

	/**
	 * Filters the stored match list by the trimmed search text and shows either the list or the
	 * no-data text. It then finds the current season among the filter strings; if the season is
	 * absent, selectedIndex keeps its old value.
	 */
	final void isMenuShowing() {
		String key = searchKeyView.getText().toString().trim();
		List<League> result = matchStore.getMatchList();

        result = leagueStore.filterMatches(result, key);
        if (result != null && result.size() > 0) {
            showLeagues(result);
            table.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            table.setVisibility(View.GONE);
            showNoData();
        }

        List<String> filters = leagueStore.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).equals(season)) {
                selectedIndex = i;
                break;
            }
        }
	}

    /**
     * Shows the loading text in the no-data view while a load runs.
     */
    private void onScrollBottom() {
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setText(getStringById(R.string.tvLoading));
    }

    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setText(getStringById(R.string.tvNoData));
    }

    /**
     * Forces a reload regardless of the last-load time.
     */
    @Override
    public void onRefresh() {
        requestSchedule(true);
    }

    /**
     * Closes the picker. Choosing the season already shown does nothing. Any other position
     * updates the index, season and button text, then loads without forcing a reload.
     */
    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (position != selectedIndex) {
            selectedIndex = position;
            season = leagueStore.getFilters().get(position);
            seasonButton.setText(season);
            requestSchedule(false);
        }
    }
}
