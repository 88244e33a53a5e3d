/*
 * Abstract base for filter screens: it only re-declares RXBaseActivity's four init hooks as
 * abstract and defines shared intent extra keys and the request codes 1021 and 1022 for starting
 * league and pankou selection for a result.
 */
package com.almerex.bigdata.activity.common;

public abstract class FilterActivity extends RXBaseActivity {
    public static final String EXTRA_LEAGUE_LIST = "extra_data_name_league_list";
    public static final String EXTRA_SELECTED_LEAGUES_LIST = "extra_data_name_selected_leagues_list";
    public static final String EXTRA_MATCHES_LIST = "extra_data_name_matches_list";
    public static final String EXTRA_SELECTED_PANKOU_LIST = "extra_data_name_selected_pankou_list";
    public final static int REQUEST_LEAGUES = 1021;
    public final static int REQUEST_PANKOU = 1022;

    @Override
    protected abstract void initTitle();

    @Override
    protected abstract void initData();

    @Override
    protected abstract void initListeners();

    @Override
    protected abstract void initViews();
}
