/*
 * Shows the odds-change history for one basketball match under one odds company. onCreate reads
 * the oddsType, scheduleId and companyId extras, fills the match header from MatchStore2, and
 * starts the first load through onCompanySelected. Each company pick rebuilds the company list
 * with that pick marked, shows the loading text and asks OddsLoader.loadOddsChange2 for data, with
 * this activity as both the company and result callback. onOddsChangeLoaded then shows the notices
 * held by matchSource, or the no-data text.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.YapeiCompanyAdapter;
import com.garvavio.mobile.score.adapter.OddsChangeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.annotations.CompanyCallback;
import com.garvavio.mobile.score.callback.OddsChangeCallback;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Notice;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.ArrayList;
import java.util.List;

public class Lq_RealindexChangeActivity extends BaseActivity implements CompanyCallback, OddsChangeCallback {
    TextView companyView;
    ListView companyListView;
    TextView oddsView;
    ListView changeListView;
    TextView matchInfoView;
    TextView loadingView;
    OddsLoader dataService;
    MatchStore2 matchSource;
    OddsCache oddsTypeSource;
    TextView titleView;
    /**
     * The three ids come from the launching intent; companyId is overwritten on every company
     * pick, so onRefresh reloads whichever company is currently selected.
     */
    String scheduleId;
    String oddsType;
    String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_change);

        // getExtras() returns null when the intent has none, so a caller must always put these
        // extras; Lq_RealtimeIndexActivity.onMatchAction puts all three.
        Bundle extras = getIntent().getExtras();
        oddsType = extras.getString("oddsType");
        scheduleId = extras.getString("scheduleId");
        companyId = extras.getString("companyId");

        ScoreApplication app = (ScoreApplication) getApplication();
        dataService = app.getOddsStore();
        matchSource = dataService.getMatchData();
        oddsTypeSource = dataService.getCompanyData();


        titleView = (TextView) findViewById(R.id.tv_title);
        companyView = (TextView) findViewById(R.id.tv_company);
        oddsView = (TextView) findViewById(R.id.tv_odds);
        matchInfoView = (TextView) findViewById(R.id.tv_match_info);
        loadingView = (TextView) findViewById(R.id.tv_loading);
        companyListView = (ListView) findViewById(R.id.listView_company);
        changeListView = (ListView) findViewById(R.id.listView_change);


        // The header line is built from the match found by scheduleId, with its time formatted as
        // MM-dd HH:mm, followed by "home VS guest".
        MatchItem match = matchSource.getLeagueById(this.scheduleId);
        matchInfoView.setText(match.getLeagueName() + " " + AppUtils.formatDate(match.getTime(), "MM-dd HH:mm") + " " + match.getHomeTeam() + " VS " + match.getGuestTeam());

        // The first load goes through the same path as a user pick, so the list, the loading state
        // and the request are set up in one place.
        onCompanySelected(companyId);

    }

    @Override
    public void onRefresh() {
        onCompanySelected(companyId);
    }

    private void showCompanyList(String selectedVal) {
        List companys = new ArrayList<SortableEntry>();
        OddsCache.OddsCacheType[] values = OddsCache.OddsCacheType.values();
        for (int i = 0; i < values.length; i++) {
            // Each OddsCacheType constant becomes one row, keyed by its numeric value as a string
            // and labelled by its toString; the adapter marks the row whose key equals
            // selectedVal.
            companys.add(new SortableEntry("" + values[i].getValue(), values[i].toString()));
        }
        YapeiCompanyAdapter adapter = new YapeiCompanyAdapter(companys, this, this, selectedVal);
        companyListView.setAdapter(adapter);
    }

    private void showChangeList(String oddsType) {
        // The notices are read from matchSource, where the loader left them, and oddsType is
        // passed on so the adapter can format them for that odds type.
        List<Notice> changes = matchSource.getNotices();
        OddsChangeAdapter adapter = new OddsChangeAdapter(changes, this, oddsType);
        changeListView.setAdapter(adapter);
    }


    @Override
    public void registerActionReceiver() {
        loadingView.setText(getStringById(R.string.tvNoData));
        titleView.setText(getStringById(R.string.zq_oddschange));
        companyView.setText(getStringById(R.string.fenxi_oddscompany));
        oddsView.setText(getStringById(R.string.fenxi_oddschange));
    }

    @Override
    public void onOddsChangeLoaded(String status, String message) {
        // Any status other than SUCCESS or NO_DATA changes nothing, so the loading text set by
        // onCompanySelected stays on screen.
        if (status.equals("SUCCESS")) {
            changeListView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            showChangeList(this.oddsType);
        } else if (status.equals("NO_DATA")) {
            changeListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(getStringById(R.string.tvNoData));
        }
    }

    @Override
    public void onCompanySelected(String companyId) {
        this.companyId = companyId;
        showCompanyList(companyId);
        // The old change list is hidden before the request so that stale rows of the previous
        // company are not shown while loading.
        changeListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(getStringById(R.string.tvLoading));

        dataService.loadOddsChange2(this, this.scheduleId, this.companyId, this.oddsType);
    }
}
