/*
 * Hosts three fragments in a ViewPager, with one tab button per page and one filter button, and
 * keeps tabIndex in step with the visible page. Both paths to a page change go through selectTab:
 * button clicks via onClick and swipes via onPageSelected. selectTab highlights one button and
 * moves the pager. The filter button acts on the current tab: tab 0 starts SelectLeagueActivity
 * (request 2013), tab 1 starts ForecastingLeagueFilterActivity (request 1021), and tab 2 toggles a
 * popup of filter buttons. onActivityResult hands every result to the fragment of the current tab,
 * so a result reaches the right fragment only if the tab has not changed since the launch.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.forecasting.ForecastingFragment;
import com.almerex.bigdata.activity.select.ForecastingLeagueFilterActivity;
import com.almerex.bigdata.activity.select.SelectLeagueActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.SortableMatchItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZqGoingOddsActivity2 extends AppBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Button sbButton;
    private Button zqGoingOddsButton;
    private Button forecastingButton;
    private Button filterButton;

    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private PageAdapter pagerAdapter;

    //实时指数筛选弹窗
    protected PopupWindow filterPopup;

    private SBGoingFragment sbGoingFragment;
    private ForecastingFragment forecastingFragment;

    /**
     * Page index shown now: 0 is sbGoingFragment, 1 is forecastingFragment and 2 is
     * realIndexFragment, matching their order in fragments.
     */
    private int tabIndex = 0;

    ZqRealindexFragment realIndexFragment;

    private LinearLayout adsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zqgoingoddsactivity2_layout);
        // initViews must run first, because initFragments uses the viewPager and fragmentManager
        // it assigns; selectTab(0) then highlights the first button to match the pager's first
        // page.
        initViews();
        initFragments();
        selectTab(0);

        AppUtils.fillAdContainer(this, adsLayout, 22, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are set on every resume rather than once in onCreate, so they are reapplied each
        // time the activity comes back to the foreground.
        sbButton.setText(getStringById(R.string.sbtitle));
        forecastingButton.setText(getStringById(R.string.forecasting));
        zqGoingOddsButton.setText(R.string.index_compare);
        filterButton.setText(R.string.saixuan);
    }


    private void initViews() {
        fragmentManager = this.getSupportFragmentManager();
        adsLayout = (LinearLayout) findViewById(R.id.js_ad_layout);

        sbButton = (Button) findViewById(R.id.sb_btn);
        zqGoingOddsButton = (Button) findViewById(R.id.zqgooingodds_btn);
        forecastingButton = (Button) findViewById(R.id.forecasting_btn);
        filterButton = (Button) findViewById(R.id.btn_filter);
        viewPager = (ViewPager) findViewById(R.id.zqgoingoddspager);

        sbButton.setOnClickListener(this);
        zqGoingOddsButton.setOnClickListener(this);
        forecastingButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }


    public void initFragments(){
        sbGoingFragment = new SBGoingFragment();
        forecastingFragment = new ForecastingFragment();
        realIndexFragment = new ZqRealindexFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(sbGoingFragment);
        fragments.add(forecastingFragment);
        fragments.add(realIndexFragment);
        pagerAdapter = new PageAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 2 keeps every fragment alive off screen, which onClick and
        // onActivityResult depend on when they call the fragments directly.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_filter:
                if (tabIndex == 0) {
                    // On tab 0 the league picker opens only when the fragment follows at least one
                    // league; with an empty followed set the click does nothing.
                    if(sbGoingFragment.dataManager.getFollowedSet().size()>0){
                        Intent i = new Intent();
                        i.setClass(this, SelectLeagueActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("KEY_LEAGUE_FROM", 6);
                        ArrayList<String> ss= new ArrayList<String>();
                        ss.addAll(sbGoingFragment.dataManager.getFollowedSet());
                        b.putStringArrayList("KEY_SELECTED_LEAGUE", ss);
                        b.putInt("KEY_STATUS_ODDS", sbGoingFragment.dataManager.getFilterType());
                        b.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
                        i.putExtras(b);
                        this.startActivityForResult(i, 2013);
                    }

                } else if (tabIndex == 2) {
                    //实时指数 赛事过滤
                    showFilterPopup();
                    // showFilterPopup has just replaced filterPopup with a new window, so this
                    // check runs on that new instance.
                    if (filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    } else {
                        // Offsets pull the popup left by half the button width and up by a quarter
                        // of its height; for a 200×80 button that is x = -100 and y = -20, using
                        // integer division.
                        filterPopup.showAsDropDown(filterButton, filterButton.getWidth() / 2 * -1, -filterButton.getHeight() / 4);
                    }
                } else {
                    // The HashSet removes duplicate league ids taken from the forecasting
                    // matches before they are passed as the preselected list.
                    Set<String> tempLeagues = new HashSet<String>();
                    for (SortableMatchItem item :  forecastingFragment.getMatchGroups()){
                        tempLeagues.add(item.item.leagueId);
                    }
                    ArrayList<String> tempLeaguesList = new ArrayList<String>();
                    tempLeaguesList.addAll(tempLeagues);

                    Intent leagueFilterIntent = new Intent();
                    leagueFilterIntent.setClass(MainApplication.getAppContext(), ForecastingLeagueFilterActivity.class);
                    leagueFilterIntent.putExtra("extra_data_name_selected_leagues_list", tempLeaguesList);
                    // The ArrayList constructor copies the map's values into a list that can be
                    // put in the intent.
                    leagueFilterIntent.putExtra("extra_data_name_matches_list", new ArrayList(forecastingFragment.getMatchInfoMap().values()));
                    // The cast is needed because this putExtra overload takes a Serializable.
                    leagueFilterIntent.putExtra("extra_data_name_league_list", (Serializable) forecastingFragment.getLeagues());

                    this.startActivityForResult(leagueFilterIntent, 1021);
                }

                break;
            case R.id.sb_btn:
                // Each tab button acts only when its tab is not already current, so repeated
                // clicks do not reset the pager.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    selectTab(tabIndex);
                }
                break;
            case R.id.forecasting_btn:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    selectTab(tabIndex);
                }
                break;
            case R.id.zqgooingodds_btn:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    selectTab(tabIndex);
                }
                break;
        }
    }

    /**
     * 创建赛事过滤
     */
    protected void showFilterPopup() {
        // Builds a new view and a new PopupWindow on each call. A background drawable together
        // with outside-touchable and focusable lets a touch outside the window or the back key
        // close it.
        View view = createPopupView();
        filterPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
    }

    private Button companyTypeButton;
    private Button leagueButton;
    private Button lookbackButton;

    /**
     * The three button fields must be assigned from the inflated view before the bind methods run,
     * because those methods read the fields.
     */
    protected View createPopupView() {
        View view = View.inflate(this, R.layout.popwin_realtime_index_filter, null);

        companyTypeButton = (Button) view.findViewById(R.id.button_filter_company_type);
        leagueButton = (Button) view.findViewById(R.id.button_filter_league);
        lookbackButton = (Button) view.findViewById(R.id.button_lookback);

        bindCompanyTypeClick();
        bindLeagueClick();
        bindLookbackClick();
        return view;
    }

    protected void bindLookbackClick() {
        // Each popup listener gets this activity, through which it can reach dismissFilterPopup
        // and the rest of the activity's state.
        lookbackButton.setOnClickListener(new ZqOddsLookbackClickListener(this));
    }

    protected void bindLeagueClick() {
        leagueButton.setOnClickListener(new ZqOddsLeagueClickListener(this));
    }

    /**
     * Precondition: showFilterPopup has run at least once; before that, filterPopup is null.
     */
    protected void dismissFilterPopup() {
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    protected void bindCompanyTypeClick() {
        companyTypeButton.setOnClickListener(new ZqOddsCompanyClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by tabIndex alone, not by requestCode, and super is not called.
        if (tabIndex == 0) {
            sbGoingFragment.onActivityResult(requestCode, resultCode, data);
        } else if (tabIndex == 2) {
            realIndexFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            forecastingFragment.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }


    @Override
    public void onPageSelected(int index) {
        // Only indexes 0 to 2 update tabIndex. selectTab runs for every index, and for a swipe it
        // calls setCurrentItem on the page already shown.
        switch (index) {
            case 0:
                tabIndex = 0;
                break;
            case 1:
                tabIndex = 1;
                break;
            case 2:
                tabIndex = 2;
                break;
        }
        selectTab(index);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Serves the outer fragments list by position, so page order and page count come straight from
     * initFragments.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }

    private void clearSelectedTabs() {
        sbButton.setSelected(false);
        zqGoingOddsButton.setSelected(false);
        forecastingButton.setSelected(false);
    }

    /**
     * Clears all three highlights before setting one, so exactly one tab button is selected for 0
     * to 2 and none for any other value; the pager is moved in every case.
     */
    private void selectTab(int tab) {
        clearSelectedTabs();
        switch (tab) {
            case 0:
                sbButton.setSelected(true);
                break;
            case 1:
                forecastingButton.setSelected(true);
                break;
            case 2:
                zqGoingOddsButton.setSelected(true);
                break;
        }
        viewPager.setCurrentItem(tab);

    }

}
