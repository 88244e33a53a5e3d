/*
 * Shows football leagues as a grid of country buttons for the selected continent. onCreate binds
 * six continent buttons and a search button and highlights the continent stored in
 * countryRepository. Data is requested through repositoryManager.loadSoccer, which reports back to
 * onResult. A forced refresh is requested when the last load time saved under
 * ShareKey_DBLastLoad_ZQ is more than two days old. onResult then draws the grid or shows the
 * no-data view.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.config.Continent;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.Date;
import java.util.List;

// 足球比赛仓库 Activity
public class Zq_RepositoryActivity extends BaseActivity implements ListCallback {

    // ---- UI State ----
    int columnCount = 4;                      // Number of columns in league grid
    /**
     * 2 * 24 * 3600 * 1000L is 172,800,000 ms. The int product 172,800 is computed first and the
     * trailing L makes the last multiply long.
     */
    long reloadIntervalMs = 2 * 24 * 3600 * 1000L;  // 每 2 天重新加载一次

    // 联赛按钮 & 数据表格布局
    Button[] regionButtons;
    TableLayout leagueTable;
    TextView noDataView;
    TextView titleView;

    // ---- Data Stores ----
    MatchDataStore2 countryRepository;
    RepositoryService repositoryManager;

    // 大洲按钮引用
    protected Button internationButton;
    protected Button europeButton;
    protected Button asiaButton;

    protected Button searchButton;           // 关键词搜索按钮
    public EditText searchInput;           // 搜索关键词输入框
    protected Button focusButton;             // Focus anchor button

    /**
     * A missing last-load setting reads as 0, so on the first run the interval exceeds two days
     * and a refresh is forced. Here the load starts only in the default language mode;
     * registerActionReceiver repeats the check and loads without that condition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Request a window without title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository);

        repositoryManager = ((ScoreApplication) getApplication()).getDataStore();
        countryRepository = repositoryManager.getStore();

        // 绑定大洲按钮，使用枚举常量
        internationButton = findViewById(R.id.button_internation);
        europeButton = findViewById(R.id.button_europe);
        asiaButton = findViewById(R.id.button_asia);

        bindRegionButton(R.id.button_internation, Continent.INTERNATION);
        bindRegionButton(R.id.button_europe, Continent.EUROPE);
        bindRegionButton(R.id.button_america, Continent.AMERICA);
        bindRegionButton(R.id.button_asia, Continent.ASIA);
        bindRegionButton(R.id.button_africa, Continent.AFRICA);
        bindRegionButton(R.id.button_oceania, Continent.OCEANIA);

        // Reads the continent from countryRepository, so it must come after that field is assigned
        // above.
        highlightSelectedContinent();

        searchButton = findViewById(R.id.btn_search);
        searchInput = findViewById(R.id.txt_search_key);
        noDataView = findViewById(R.id.tv_nodata);
        titleView = findViewById(R.id.tvTitleRepository);
        noDataView.setVisibility(View.GONE);
        focusButton = findViewById(R.id.btn_focus);
        
        bindSearchButton();

        leagueTable = findViewById(R.id.selectCountry_tableLayout);
        leagueTable.setStretchAllColumns(true);

        boolean needRefresh = false;
        long lastloadTime = ScoreApplication.getLongSetting(this,
                "ShareKey_DBLastLoad_ZQ",
                0L);
        long intervalMs = new Date().getTime() - lastloadTime;
        if (intervalMs > reloadIntervalMs) {
            needRefresh = true;
        }

        if (langMode == ScoreApplication.DEFAULT_LANG_MODE) {
            loadData(needRefresh);   // Trigger initial data load
        }
        showAd(9, 2);
    }

    @Override
    public void onConfigChanged() {
        showAd(9, 2);
    }

    // 更新 UI 文本并按需加载数据
    @Override
    public void registerActionReceiver() {
        // Recomputes staleness from the saved last-load time on every call and loads without
        // checking langMode.
        noDataView.setText(getStringById(R.string.tvNoData));
        titleView.setText(getStringById(R.string.repository));

        internationButton.setText(getStringById(R.string.tabGJ));
        europeButton.setText(getStringById(R.string.tabOJ));
        asiaButton.setText(getStringById(R.string.tabYJ));

        long lastloadTime = ScoreApplication.getLongSetting(this,
                "ShareKey_DBLastLoad_ZQ",
                0L);
        long intervalMs = new Date().getTime() - lastloadTime;
        boolean needRefresh = intervalMs > reloadIntervalMs;
        loadData(needRefresh);
    }

    /**
     * Moves focus to focusButton on every resume so that it does not stay on searchInput; the null
     * check covers a layout without that button.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (focusButton != null) {
            focusButton.setFocusable(true);
            focusButton.setFocusableInTouchMode(true);
            focusButton.requestFocus();
        }
    }

    /**
     * The loading indicator shown here is dismissed in onResult. The refresh flag is passed
     * straight to loadSoccer.
     */
    private void loadData(boolean refresh) {
        showRefreshLoading();

        repositoryManager.loadSoccer(this,this,refresh);
    }

    /**
     * Only "SUCCESS" and "NO_DATA" change the views. Any other status leaves the grid or message
     * as it was but still dismisses the loader.
     */
    @Override
    public void onResult(String status) {
        if (status.equals("SUCCESS")) {
            noDataView.setVisibility(View.GONE);
            leagueTable.setVisibility(View.VISIBLE);
            renderLeagueButtons(countryRepository.getLeagues(), columnCount);
        } else if (status.equals("NO_DATA")) {
            noDataView.setVisibility(View.VISIBLE);
            leagueTable.setVisibility(View.GONE);
        }

        dismissLoadingDialog();
    }

    /**
     * Rows are the ceiling of size over columnCount. For example, 10 countries in 4 columns give 3
     * rows and 12 buttons, and the last two are invisible placeholders that keep the final row's
     * cells the same width. Every cell shares one LayoutParams with width 1 and weight 1, so the
     * row width is split evenly. An empty list clears the table and adds no rows; a null list also
     * dismisses the loader.
     */
    private void renderLeagueButtons(List<Country> list, int columns) {
        leagueTable.removeAllViewsInLayout();

        if(list == null)
        {
            dismissLoadingDialog();
            return;
        }

        int dataSize = list.size();
        int rows;
        if (dataSize % columnCount == 0) {
            rows = dataSize / columnCount;
        } else {
            rows = dataSize / columnCount + 1;
        }

        // Sized rows times columnCount so every placeholder also gets a slot.
        regionButtons = new Button[columnCount * rows];
        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(this);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            lp.width = 1;
            lp.setMargins(5, 5, 5, 5);
            row.setLayoutParams(lp);
            for (int p = 0; p < columns; p++) {
                int index = columnCount * i + p;
                regionButtons[index] = new Button(this);
                if (index >= dataSize) {
                    regionButtons[index].setLayoutParams(lp);
                    row.addView(regionButtons[index]);
                    regionButtons[index].setVisibility(View.INVISIBLE);
                } else {
                    Country item = list.get(index);
                    regionButtons[index].setText(item.getName());
                    regionButtons[index].setLayoutParams(lp);
                    regionButtons[index].setSingleLine();
                    regionButtons[index].setTextSize(12);
                    AppUtils.setTextColorByMode(
                            regionButtons[index],
                            R.drawable.selector_color_select_league,
                            R.drawable.selector_color_select_league_skin_yj
                    );
                    AppUtils.setBackgroundByMode(regionButtons[index],
                            R.drawable.selector_bg_select_league,
                            R.drawable.selector_bg_button_skin_yj);
                    regionButtons[index].setPadding(0, 0, 0, 0);
                    regionButtons[index].setHeight(AppUtils.dpToPx(this, 32));
                    row.addView(regionButtons[index]);
                    bindLeagueButton(regionButtons[index], item.getCountryId(), item.getName());
                }
            }
            leagueTable.addView(row);
        }
    }

    public void bindSearchButton() {
        searchButton.setOnClickListener(new KeywordSearchClickListener(this));
    }

    // 绑定大洲按钮点击，使用枚举常量
    private void bindRegionButton(int id, Continent continent) {
        Button button = findViewById(id);
        button.setOnClickListener(new RepositoryItemClickListener(this, continent));
    }

    // 绑定联赛按钮点击事件
    protected void bindLeagueButton(Button button, String countryId, String countryName) {
        button.setOnClickListener(new CountryClickListener(this, countryId, countryName));
    }

    protected void reloadList(List<Country> data) {
        renderLeagueButtons(countryRepository.getLeagues(), columnCount);
    }

    // 根据当前大洲高亮对应按钮
    final void highlightSelectedContinent() {
        // Europe is the fallback. The loop then selects only the matching button among the six and
        // deselects the rest, which clears any earlier highlight.
        int highlightId = R.id.button_europe;
        Continent continent = countryRepository.getContinent();

        switch (continent) {
            case INTERNATION:
                highlightId = R.id.button_internation;
                break;
            case EUROPE:
                highlightId = R.id.button_europe;
                break;
            case AMERICA:
                highlightId = R.id.button_america;
                break;
            case ASIA:
                highlightId = R.id.button_asia;
                break;
            case AFRICA:
                highlightId = R.id.button_africa;
                break;
            case OCEANIA:
                highlightId = R.id.button_oceania;
                break;
        }

        int[] regionButtonIds = {R.id.button_internation,
                R.id.button_europe, R.id.button_america,
                R.id.button_asia, R.id.button_africa,
                R.id.button_oceania
        };

        for (int i = 0; i < regionButtonIds.length; i++) {
            Button button = findViewById(regionButtonIds[i]);
            if (regionButtonIds[i] == highlightId) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);   // 强制重新加载数据
    }

    /**
     * Shows the ad again with the same arguments used in onCreate and onConfigChanged.
     */
    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        showAd(9, 2);
    }
}
