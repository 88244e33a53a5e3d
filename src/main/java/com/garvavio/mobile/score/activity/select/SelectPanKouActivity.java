/*
 * Shows filter options as a two-column grid of toggle buttons, each labelled with its name and
 * match count, and displays the total count of matches in unselected options. onCreate must call
 * onScrollBottom first, because it reads the intent extras and fills leagues from one of two
 * application stores. isMenuShowing then sorts leagues, builds the grid and derives the hidden
 * count from the preselected ids. Option clicks and the select-all, clear and confirm buttons are
 * handled by separate listener classes constructed with this activity.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataManager;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.FilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPanKouActivity extends BaseActivity {
	
	int defaultValue = 28;
	int columnCount = 3;
	ScrollView scrollView;
	TableLayout tableLayout;
	TextView loadingView;
	TextView titleView;
	Button[] leagueButtons;
	TextView hiddenLabel;
	Button selectAllButton;
	Button okButton;
	Button selectNoneButton;
	TextView hiddenCountView;
	MatchListLoader pankouProvider;
	MatchStore pankouGroups;
	MatchListManager pankouLeagues;
	MatchDataManager leagueProvider;
	List<FilterOption> leagues;
	ArrayList<String> selectedNames = new ArrayList<String>();
	/**
	 * Working copy of the ids passed in by the caller; a button starts selected when its option's
	 * id is in this list.
	 */
	ArrayList<String> selectedLeagues = new ArrayList<String>();
	int totalCount = 0;
	int unselectedCount = 0;
	/**
	 * A value of 1 reads options from the list store and 2 from the account store; it comes from
	 * EXTRA_PANKOU_FROM with a default of 1.
	 */
	int source = 0;
	public static String EXTRA_SELECTED_PANKOU = "KEY_SELECTED_PANKOU";
	public static int REQUEST_CODE = 13120609;
	public static final String EXTRA_PANKOU_FROM = "KEY_PANKOU_FROM";
	View.OnClickListener leagueClickListener =  new PanKouToggleListener(this);
	android.view.View.OnClickListener okListener = new PanKouConfirmListener(this);
	android.view.View.OnClickListener selectAllListener = new PanKouSelectAllListener(this);
	android.view.View.OnClickListener selectNoneListener = new PanKouClearListener(this);

	/**
	 * Chooses the grid or the empty view by the size of leagues, so onScrollBottom must have set
	 * leagues before this check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_pankou);
		loadingView = (TextView) findViewById(R.id.tv_loading);
		scrollView = (ScrollView) findViewById(R.id.pankou_scrollview);
		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		okButton = (Button) findViewById(R.id.btn_select_ok);
		selectNoneButton = (Button) findViewById(R.id.btn_select_null);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout);
		tableLayout.setStretchAllColumns(true);
		hiddenCountView = (TextView) findViewById(R.id.tv_hidden_count);
		titleView = (TextView) findViewById(R.id.tv_title);
		hiddenLabel = (TextView) findViewById(R.id.tv_hidden);
		onScrollBottom();
		isMenuShowing();
		if (leagues.size() > 0) {
			showContent();
		} else {
			showNoData();
		}
		okButton.setOnClickListener(okListener);
		selectAllButton.setOnClickListener(selectAllListener);
		selectNoneButton.setOnClickListener(selectNoneListener);
	}
	
	/**
	 * Sets the title, with a fixed prefix, and the button and hidden-count labels from string
	 * resources.
	 */
	@Override
	public void registerActionReceiver() {
		titleView.setText("SB" + getStringById(R.string.select_pankou));
		selectAllButton.setText(getStringById(R.string.btnSelectAll));
		selectNoneButton.setText(getStringById(R.string.btnSelectNothing));
		okButton.setText(getStringById(R.string.ok));
		hiddenLabel.setText(getStringById(R.string.tvHidden));
	}

	private void isMenuShowing() {
		tableLayout.removeAllViews();
		unselectedCount = 0;
		int count = leagues.size();
		Collections.sort(leagues);
		int rowCount = 0;
		// Rows are count/2 rounded up: 5 options give 3 rows and 6 button slots.
		if (count % 2 == 0) {
			rowCount = count / 2;
		} else {
			rowCount = count / 2 + 1;
		}
		leagueButtons = new Button[rowCount * 2];
		for (int row = 0; row < rowCount; row++) {
			TableRow tableRow = new TableRow(this);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
			// A width of 1 with weight 1 lets the weight, not the text length, size each cell, so
			// the two columns stay equal.
			params.width = 1;
			params.setMargins(AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 4), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 4));
			tableRow.setLayoutParams(params);
			// Two buttons per row; a missing second button is kept as an invisible placeholder.
			for (int column = 0; column < 2; column++) {
				final int position = row * 2 + column;
				leagueButtons[position] = new Button(this);
				if (position >= count) {
					leagueButtons[position].setLayoutParams(params);
					tableRow.addView(leagueButtons[position]);
					leagueButtons[position].setVisibility(View.INVISIBLE);
				} else {
					FilterOption league = leagues.get(position);
					leagueButtons[position].setText(Html.fromHtml(league.getName() + "("
							+ league.getCount() + ")"));
					leagueButtons[position].setLayoutParams(params);
					leagueButtons[position].setSingleLine(true);
					leagueButtons[position].setTextSize(12);
					AppUtils.setTextColorByMode(leagueButtons[position], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
					AppUtils.setBackgroundByMode(leagueButtons[position],
							R.drawable.selector_bg_select_league,
							R.drawable.selector_bg_button_skin_yj);
					leagueButtons[position].setHeight(AppUtils.dpToPx(this, 32));
					// Each button carries its FilterOption as its tag, and all option buttons
					// share one click listener.
					leagueButtons[position].setTag(league);
					leagueButtons[position].setOnClickListener(leagueClickListener);
					// Unselected options add their match count: options with counts 4 and 7, both
					// unselected, show 11.
					if (selectedLeagues.contains(league.getId())) {
						leagueButtons[position].setSelected(true);
					} else {
						unselectedCount += league.getCount();
					}
					tableRow.addView(leagueButtons[position]);
				}
			}
			tableLayout.addView(tableRow);
		}
		onCode(unselectedCount);
	}

	/**
	 * Reads the selected ids and the source from the extras. A missing id list leaves
	 * selectedLeagues empty, so every button starts unselected.
	 */
	private void onScrollBottom() {
		Bundle bundle = getIntent().getExtras();
		selectedNames = bundle.getStringArrayList(EXTRA_SELECTED_PANKOU);
		source = bundle.getInt(EXTRA_PANKOU_FROM, 1);
		selectedLeagues.clear();
		if (selectedNames != null) {
			selectedLeagues.addAll(selectedNames);
		}
		ScoreApplication application = (ScoreApplication) getApplication();
		if (source == 1) {
			pankouProvider = application.getListStore();
			pankouGroups = pankouProvider.getNormalList();
			pankouLeagues = pankouProvider.getStore();
			leagues = pankouLeagues.getHandicapFilters();
		} else if (source == 2) {
			leagueProvider = application.getAccountStore();
			leagues = leagueProvider.getPankouGroups();
		}
		computeTotalCount();
	}

	/**
	 * totalCount is the sum of counts over all options, whatever is selected.
	 */
	private void computeTotalCount() {
		totalCount = 0;
		int size = leagues.size();
		for (int i = 0; i < size; i++) {
			totalCount += leagues.get(i).getCount();
		}
	}

	/** Shows the given count in the hidden-count line (the listeners' entry to onCode). */
	static void updateCount(SelectPanKouActivity activity, int count) {
		activity.onCode(count);
	}

	/**
	 * Also stores the value in unselectedCount, so the field and the displayed text agree after
	 * each call.
	 */
	private void onCode(int hiddenCount) {
		unselectedCount = hiddenCount;
		hiddenCountView.setText("" + unselectedCount);
	}

	private void showNoData() {
		loadingView.setText(getStringById(R.string.tvNoData));
		scrollView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		loadingView.setText("");
		loadingView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
	}
}
