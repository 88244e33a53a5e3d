/*
 * Shows one button per OddsCache.OddsCacheType on the shared company layout, with its odds-type
 * row hidden. It marks the button whose value equals the saved index, which defaults to "3". Each
 * button's listener gets this activity, the button and its type's value. Confirm and back go to
 * ConfirmCompanyListener and FinishClickListener.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.OddsCache;

/**
 * Basketball odds-company picker: one button a company, one chosen; confirming saves its number
 * under "ShareKey_ClientSet_Lq_Index_Company" and returns 20120423.
 */
public class Lq_SelectCompanyActivity extends BaseActivity {

    Button[] companyButtons;
    int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_company);
        findViewById(R.id.line_odds_type).setVisibility(android.view.View.GONE);
        LinearLayout companyLayout = (LinearLayout) findViewById(R.id.line_company);
        // A saved value that is not a whole number makes Integer.parseInt throw
        // NumberFormatException here.
        selectedIndex = Integer.parseInt(ScoreApplication.getStringSetting(this, "ShareKey_ClientSet_Lq_Index_Company", "3"));
        OddsCache.OddsCacheType[] types = OddsCache.OddsCacheType.values();
        companyButtons = new Button[types.length];
        for (int i = 0; i < types.length; i++) {
            Button button = new Button(this);
            button.setText(types[i].toString());
            button.setBackgroundResource(R.drawable.selector_bg_select_league);
            // The match is by the type's value, not by its place in the array, so the saved index
            // need not equal i.
            button.setSelected(types[i].getValue() == selectedIndex);
            button.setOnClickListener(new CompanyButtonListener(this, button, types[i].getValue()));
            companyButtons[i] = button;
            companyLayout.addView(button);
        }
        findViewById(R.id.btn_select_ok).setOnClickListener(new ConfirmCompanyListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
    }
}
