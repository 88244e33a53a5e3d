/*
 * Lets the user pick football odds companies for each kind of odds. onCreate takes the company
 * settings from the odds store, wires the three tab buttons and the confirm button, opens the tab
 * of the saved odds type, then draws its companies. reloadList rebuilds the buttons and
 * selectedCompanies for the current tab, and getSelectedCompanyIds joins that set for the confirm
 * step.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Football odds-company picker: one tab a kind of odds (handicap, European, over/under), the
 * companies of that kind as toggle buttons, at most four chosen; confirming saves the choice and
 * returns 2012 with "selectedCompanyId".
 */
public class SelectCompanyActivity extends BaseActivity {

    OddsCache companySettings;
    /**
     * The set keeps insertion order, so the joined ids follow the order in which companies were
     * added.
     */
    Set<SortableEntry> selectedCompanies = new LinkedHashSet<SortableEntry>();
    /**
     * The handicap tab is used unless the saved odds type says otherwise.
     */
    int selectedTabId = R.id.button_yapei;
    Button yapeiButton, oupeiButton, daxiaoButton;
    LinearLayout companyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_company);
        companySettings = ((ScoreApplication) getApplication()).getOddsStore().getCompanyData();
        yapeiButton = (Button) findViewById(R.id.button_yapei);
        oupeiButton = (Button) findViewById(R.id.button_oupei);
        daxiaoButton = (Button) findViewById(R.id.button_daxiao);
        companyLayout = (LinearLayout) findViewById(R.id.line_company);
        View.OnClickListener tabListener = new TabClickListener(this);
        yapeiButton.setOnClickListener(tabListener);
        oupeiButton.setOnClickListener(tabListener);
        daxiaoButton.setOnClickListener(tabListener);
        findViewById(R.id.btn_select_ok).setOnClickListener(new CompanyConfirmListener(this));
        if (companySettings.getOddsType() == OddsType.OUPEI) {
            selectedTabId = R.id.button_oupei;
        } else if (companySettings.getOddsType() == OddsType.DAXIAO) {
            selectedTabId = R.id.button_daxiao;
        }
        // Tabs are marked before the list is drawn; both read selectedTabId.
        updateTabs();
        reloadList();
    }

    final void updateTabs() {
        yapeiButton.setSelected(selectedTabId == R.id.button_yapei);
        oupeiButton.setSelected(selectedTabId == R.id.button_oupei);
        daxiaoButton.setSelected(selectedTabId == R.id.button_daxiao);
    }

    /**
     * Shows the companies of the selected tab, three a line, the saved choice of that kind selected.
     */
    final void reloadList() {
        List<SortableEntry> companies;
        Set<SortableEntry> saved;
        if (selectedTabId == R.id.button_oupei) {
            // Copied so that the indexing below works on its own list rather than on the settings'
            // collection.
            companies = new ArrayList<SortableEntry>(companySettings.getOupeiCompanies());
            saved = companySettings.getOupeiIds();
        } else if (selectedTabId == R.id.button_daxiao) {
            companies = new ArrayList<SortableEntry>(companySettings.getDaxiaoCompanies());
            saved = companySettings.getDaxiaoIds();
        } else {
            companies = new ArrayList<SortableEntry>(companySettings.getYapeiCompanies());
            saved = companySettings.getYapeiIds();
        }
        // A fresh set is made each time, so switching tabs drops any choice not yet confirmed.
        selectedCompanies = new LinkedHashSet<SortableEntry>();
        companyLayout.removeAllViews();
        LinearLayout line = null;
        View.OnClickListener selectListener = new CompanySelectListener(this);
        for (int i = 0; i < companies.size(); i++) {
            SortableEntry company = companies.get(i);
            // A new line starts at 0, 3, 6 and so on; seven companies give lines of 3, 3 and 1.
            if (i % 3 == 0) {
                line = new LinearLayout(this);
                companyLayout.addView(line);
            }
            Button button = new Button(this);
            button.setText(company.getName());
            button.setTag(company);
            button.setBackgroundResource(R.drawable.selector_bg_select_league);
            // Matched by id, not by the entry itself, so a saved entry needs only the same id. The
            // set keeps one copy even if several saved entries match.
            for (SortableEntry entry : saved) {
                if (entry.getId().equals(company.getId())) {
                    selectedCompanies.add(company);
                    button.setSelected(true);
                }
            }
            button.setOnClickListener(selectListener);
            // Width 0 with weight 1 shares a line equally, so a lone button on the last line spans
            // the whole width.
            line.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The chosen company ids joined with ",", for example "3,8". */
    final String getSelectedCompanyIds() {
        StringBuilder ids = new StringBuilder();
        for (SortableEntry entry : selectedCompanies) {
            // A comma goes before every id except the first; an empty selection gives an empty
            // string.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(entry.getId());
        }
        return ids.toString();
    }
}
