/*
 * Loads basketball repository data and shows it as a four-column grid of buttons, one button per
 * country. A load goes through the shared RepositoryService, and its outcome arrives in onResult,
 * which either builds the grid with showCountries or shows the no-data text. Whether the service
 * is asked to reload is decided by comparing the stored last-load time with a 48-hour interval.
 * Each country button gets a RepositoryCountryClickListener that carries that country's id and
 * name.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.Date;
import java.util.List;

/**
 * 篮球资料库
 */
public class Lq_RepositoryActivity extends BaseActivity implements ListCallback {

    /**
     * Number of buttons in each table row, set in the constructor. showCountries uses it for both
     * the row count and the size of the button array.
     */
    int columnCount;
    /**
     * Rebuilt on every showCountries call with rowCount * columnCount slots, so it also holds the
     * invisible padding buttons of the last row.
     */
    Button[] countryButtons;
    EditText searchInput;
    Button searchButton;
    Button focusButton;
    TextView noDataView;
    TextView titleView;
    TableLayout tableLayout;
    RepositoryService repositoryService;
    MatchDataStore2 dataStore;
    /**
     * 172,800,000 ms is 48 hours. Cached data older than this makes loadData ask the service for a
     * reload.
     */
    long reloadIntervalMillis;

    public Lq_RepositoryActivity() {
        columnCount = 4;
        reloadIntervalMillis = 172800000L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bb_repository);
        initServices();
        searchButton = (Button) findViewById(R.id.btn_search);
        focusButton = (Button) findViewById(R.id.btn_focus);
        searchInput = (EditText) findViewById(R.id.txt_search_key);
        initSearchButton();
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        noDataView.setText(getStringById(R.string.tvNoData));
        noDataView.setVisibility(View.GONE);
        tableLayout = (TableLayout) findViewById(R.id.selectCountry_tableLayout);
        tableLayout.setStretchAllColumns(true);
        titleView = (TextView) findViewById(R.id.tvTitleRepository);
        // If no last-load time is stored, the default of 0 makes the difference roughly the
        // current epoch time, which is always over the interval, so the first load is a reload.
        boolean isExpired = (new Date()).getTime() - ScoreApplication.getLongSetting(this, "ShareKey_DBLastLoad_LQ", 0L) > reloadIntervalMillis;
        // Loading starts here only in the default language mode. registerActionReceiver applies
        // the texts and runs the same staleness check before loading.
        if (langMode == ScoreApplication.DEFAULT_LANG_MODE) {
            loadData(isExpired);
        }
        showAd(9, 5);
    }

    @Override
    public void onConfigChanged() {
        showAd(9, 5);
    }

    @Override
    public void registerActionReceiver() {
        noDataView.setText(getStringById(R.string.tvNoData));
        titleView.setText(getStringById(R.string.repository));
        boolean isExpired = (new Date()).getTime() - ScoreApplication.getLongSetting(this, "ShareKey_DBLastLoad_LQ", 0L) > reloadIntervalMillis;
        loadData(isExpired);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (focusButton != null) {
            focusButton.setFocusable(true);
            focusButton.setFocusableInTouchMode(true);
            // Focus is moved onto this button on every resume.
            focusButton.requestFocus();
        }
    }

    private void initServices() {
        // The service comes from the application object, so its store is shared. dataStore is the
        // store that onResult reads the leagues from.
        repositoryService = ((ScoreApplication) getApplication()).getDataStore();
        dataStore = repositoryService.getStore();
    }

    private void initSearchButton() {
        searchButton.setOnClickListener(new RepositorySearchClickListener(this));
    }

    /**
     * The activity is passed as both context and ListCallback. The loading indicator shown here is
     * closed in onResult, whatever the result string is.
     */
    private void loadData(boolean reload) {
        showRefreshLoading();
        repositoryService.loadBasketball(this, this, reload);
    }

    @Override
    public void onResult(String result) {
        // Results other than SUCCESS and NO_DATA leave both views as they were, but they still
        // dismiss the loading dialog.
        if (result.equals("SUCCESS")) {
            noDataView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            showCountries(dataStore.getLeagues());
        } else if (result.equals("NO_DATA")) {
            noDataView.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.GONE);
        }
        dismissLoadingDialog();
    }

    private void showCountries(List<Country> countries) {
        // Clearing the table first keeps repeated loads from stacking rows. A null list leaves the
        // table empty.
        tableLayout.removeAllViewsInLayout();
        if (countries == null) {
            return;
        }
        int count = countries.size();
        int rowCount;
        // Ceiling division: 10 countries give 10 / 4 = 2 with remainder 2, so 3 rows and 12
        // buttons, of which indices 10 and 11 are padding.
        if (count % columnCount == 0) {
            rowCount = count / columnCount;
        } else {
            rowCount = (count / columnCount) + 1;
        }
        countryButtons = new Button[rowCount * columnCount];
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            TableRow row = new TableRow(this);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // The same params object is shared by the row and every button in it. The 1.0 weight,
            // not this width, decides how the columns split the row.
            params.width = 1;
            params.setMargins(5, 5, 5, 5);
            row.setLayoutParams(params);
            for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                int index = (rowIndex * columnCount) + colIndex;
                countryButtons[index] = new Button(this);
                // Padding cells are INVISIBLE rather than GONE, so they still take up space and
                // the last row's buttons keep the same widths as the rows above.
                if (index >= count) {
                    // placeholder cell to keep the last row aligned
                    countryButtons[index].setLayoutParams(params);
                    row.addView(countryButtons[index]);
                    countryButtons[index].setVisibility(View.INVISIBLE);
                } else {
                    Country country = countries.get(index);
                    countryButtons[index].setText(country.getName());
                    countryButtons[index].setLayoutParams(params);
                    countryButtons[index].setSingleLine();
                    countryButtons[index].setTextSize(12.0f);
                    AppUtils.setTextColorByMode(countryButtons[index], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                    AppUtils.setBackgroundByMode(countryButtons[index], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                    countryButtons[index].setHeight(AppUtils.dpToPx(this, 32.0f));
                    row.addView(countryButtons[index]);
                    // The listener captures this country's id and name when the button is built.
                    bindCountryClick(countryButtons[index], country.getCountryId(), country.getName());
                }
            }
            tableLayout.addView(row);
        }
    }


    private void bindCountryClick(Button button, String countryId, String countryName) {
        button.setOnClickListener(new RepositoryCountryClickListener(this, countryId, countryName));
    }

    @Override
    public void onRefresh() {
        // A manual refresh always forces a reload, whatever the age of the cached data.
        loadData(true);
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        showAd(9, 5);
    }
}
