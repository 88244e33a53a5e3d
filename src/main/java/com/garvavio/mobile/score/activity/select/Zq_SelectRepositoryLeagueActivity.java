/*
 * Shows repository leagues as one full-width button per row: either the leagues of one country or,
 * when a search key is passed, the stored leagues matching it. onCreate reads the country id, name
 * and key from the intent extras and takes both stores from the application's repository service
 * before building the list. Each button opens the league's detail screen through
 * RepositoryItemClickListener.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.League;

import java.util.List;

public class Zq_SelectRepositoryLeagueActivity extends BaseActivity {
	protected TableLayout table;
	protected Button[] leagueButtons;
	/**
	 * One button per row; this value is passed to showLeagueButtons.
	 */
	private static int columnCount = 1;
	TextView titleView;
	TextView noResultView;

	Bundle extras;
	String countryId;
	String countryName;
	/**
	 * A null key selects country mode, and any non-null value, even an empty one, selects search
	 * mode.
	 */
	String searchKey;

    MatchStore matchStore;
    MatchDataStore2 leagueStore;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_select_league);
        table = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        table.setStretchAllColumns(true);
        titleView = (TextView) findViewById(R.id.repository_select_league_title);
        noResultView = (TextView) findViewById(R.id.repository_search_no_result);
        // The activity must be started with an extras bundle; a missing key just leaves its field
        // null.
        extras = getIntent().getExtras();
        countryId = extras.getString("countryId");
        countryName = extras.getString("countryName");
        searchKey = extras.getString("key");

        matchStore = getMatchStore();
        leagueStore = getLeagueStore();
        isMenuShowing();
    }

	@Override
	public void registerActionReceiver() {
		// Sets the no-result view's text to the no-search-data string.
		noResultView.setText(getStringById(R.string.tvNoSearchData));
	}

	@Override
	public void onResume() {
		// Adds nothing beyond the base onResume, so the list is not rebuilt when the screen
		// returns.
		super.onResume();
    }
	
	/**
	 * Sets the title and list for the current mode. A null or empty list shows the no-result view,
	 * hides the table and returns before any button is built.
	 */
	private void isMenuShowing() {
		if (searchKey == null) {
			titleView.setText(countryName + getStringById(R.string.tvTitleSSZLK));
            // Country mode looks up leagues by passing countryId to getMatchesByDate.
            List<League> itemList = matchStore.getMatchesByDate(countryId);

            if (itemList == null || itemList.size() <= 0) {
                noResultView.setVisibility(View.VISIBLE);
                table.setVisibility(View.GONE);
                return;
            }

            this.showLeagueButtons(itemList, columnCount);
            noResultView.setVisibility(View.GONE);
        } else {
            titleView.setText(getStringById(R.string.tvTitleSearchResult));
			List<League> result = matchStore.getMatchList();

            result = leagueStore.filterMatches(result, searchKey);
            if (result == null || result.size() <= 0) {
                noResultView.setVisibility(View.VISIBLE);
                table.setVisibility(View.GONE);
                return;
            }

            this.showLeagueButtons(result, columnCount);
            noResultView.setVisibility(View.GONE);
        }
    }
	
	/**
	 * Creates a fresh button array and adds one row per league, each holding a single weighted
	 * button. Each button is styled through AppUtils, which is given a default drawable and a
	 * skin_yj drawable for colour and background.
	 */
	protected void showLeagueButtons(List<League> itemList, int columnCount) {
		if (itemList != null) {
			int length = itemList.size();
			leagueButtons = new Button[length];

            for (int i = 0; i < length; i++) {
				TableRow row = new TableRow(this);

				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
				params.width=1;
				params.setMargins(5, 5, 5, 5);
				// The row spans the table's width, so the weighted button fills it.
				row.setLayoutParams(new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
				leagueButtons[i] = new Button(this);

				if (i >= length) {
					leagueButtons[i].setLayoutParams(params);
					row.addView(leagueButtons[i]);
					leagueButtons[i].setVisibility(View.INVISIBLE);
					continue;
				}
				League league = itemList.get(i);

				leagueButtons[i].setGravity(Gravity.CENTER_VERTICAL);
				leagueButtons[i].setText(league.getName());
				leagueButtons[i].setLayoutParams(params);
				leagueButtons[i].setSingleLine();
				leagueButtons[i].setTextSize(14);
				AppUtils.setTextColorByMode(leagueButtons[i],
						R.drawable.selector_color_select_league,
						R.drawable.selector_color_select_league_skin_yj);
				AppUtils.setBackgroundByMode(leagueButtons[i],
						R.drawable.repository_league_select_button,
						R.drawable.repository_league_select_button_skin_yj);
				// setHeight takes pixels, so this height is not scaled for screen density.
				leagueButtons[i].setHeight(33);

				row.addView(leagueButtons[i]);
				table.addView(row);
				bindLeagueClick(leagueButtons[i], league);
			}
		}
	}

	protected void bindLeagueClick(Button leagueButton, League league) {
		leagueButton.setOnClickListener(new RepositoryItemClickListener(this, league));
	}

    /**
     * Returns the application's repository service, from which both stores are taken.
     */
    private RepositoryService onScrollBottom() {
        return ((ScoreApplication) getApplication()).getDataStore();
    }

    private MatchStore getMatchStore() {
        return onScrollBottom().getMatchStore();
    }

    private MatchDataStore2 getLeagueStore() {
        return onScrollBottom().getStore();
    }

    /**
     * Does nothing; the list is built only once, in onCreate.
     */
    @Override
    public void onRefresh() {

    }
}
