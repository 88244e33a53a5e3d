/*
 * Hosts five recommendation tabs in a ViewPager and keeps the tab buttons, the pager page and
 * currentTab in step through selectTab, which both button taps and swipes reach. onCreate binds
 * views before building fragments because the pager adapter needs the fragment manager and pager
 * found there. The tab fragments call back into the small public methods near the end, which hand
 * work to the base activity or to another tab. While a user is logged in, each resume starts a
 * background task whose result may reveal a new-content tip and red point, then schedules a
 * recheck through updateHandler.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.widget.LeaguePopup;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pager listener, as the click listener for every header button, and as the league
 * popup's selection listener.
 */
public class RecommendActivity extends AppBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, LeaguePopup.LeagueSelectListener {

    /**
     * Tab values double as pager positions, so they must match the order setupFragments adds the
     * fragments: index 0, JX 1, listen 2, hong 3, follow 4.
     */
    private static final int TAB_RECOMMEND = 0;
    private static final int TAB_JX = 1;
    private static final int TAB_HONG = 3;
    private static final int TAB_ATT = 4;
    private static final int TAB_LISTEN = 2;
    /**
     * Message codes posted to updateHandler: MSG_CHECK_UPDATE follows every update result, and
     * MSG_SHOW_RED_POINT follows only a positive one.
     */
    private static final int MSG_CHECK_UPDATE = 1;
    private static final int MSG_SHOW_RED_POINT = 2;

    /**
     * Delays in milliseconds: a recheck 61 s after each result, and the red-point message 7 s
     * after the tip appears.
     */
    private static final int UPDATE_CHECK_DELAY_MS = 61000;
    private static final int RED_POINT_DELAY_MS = 7000;
    TextView newTipsLayout;
    private IndexFragment indexFragment;
    private AttFragment attFragment;
    private ListenRankFragment listenRankFragment;
    private HongRankFragment hongRankFragment;
    private JXFragment jxFragment;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private RecommendPagerAdapter pagerAdapter;
    private ViewPager recommendPager;
    private RelativeLayout titleBar;
    private ImageButton helperButton;
    private ImageButton selectMatchButton;
    private Button pubRecButton;
    private Button indexRecButton;
    private Button jxRecButton;
    private Button attRecButton;
    private Button hongRecButton;
    private Button listenRecButton;
    private ImageView redPointView;
    private LeaguePopup matchSelectPopup;
    /**
     * Tab whose button is selected; clearTabSelection reads it before selectTab overwrites it.
     */
    private int currentTab = TAB_RECOMMEND;
    /**
     * Receives the delayed update-check and red-point messages sent by LoadAttUpdateTask.
     */
    Handler updateHandler = new RecommendHandler(this);

    /**
     * Skipped when logged out. Each call runs a new task instance, because an AsyncTask can be
     * executed only once.
     */
    final void loadAttUpdateTime() {
        if (AccountHelper.getCurrentUser() != null) {
            new LoadAttUpdateTask().execute(new String[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommendactivity_layout);
        // Runs first because setupFragments needs fragmentManager and recommendPager, which
        // bindViews assigns.
        bindViews();
        setupFragments();
        selectTab(currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pubRecButton.setText(getStringById(R.string.pub_recommend));
        indexRecButton.setText(getStringById(R.string.btnLeagueType));
        jxRecButton.setText(getStringById(R.string.jx_rec));
        attRecButton.setText(getStringById(R.string.att_rec));
        hongRecButton.setText(getStringById(R.string.hot_rec));
        listenRecButton.setText(getStringById(R.string.listener_rec));
        // The publish button shows only for a logged-in user whose publish right is non-empty, the
        // same rule onLoginSuccess applies.
        if (AccountHelper.getCurrentUser() == null) {
            pubRecButton.setVisibility(View.GONE);
        } else {
            loadAttUpdateTime();
            if (AccountHelper.getCurrentUser().getPublishRight().equals("")) {
                pubRecButton.setVisibility(View.GONE);
            } else {
                pubRecButton.setVisibility(View.VISIBLE);
            }
        }
        // Only the follow tab is told it is visible again on resume; the other tabs get no call.
        if (currentTab == TAB_ATT) {
            attFragment.onUserVisible();
        }
    }

    public void setupFragments() {
        indexFragment = new IndexFragment();
        jxFragment = new JXFragment();
        attFragment = new AttFragment();
        listenRankFragment = new ListenRankFragment();
        hongRankFragment = new HongRankFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(indexFragment);
        fragments.add(jxFragment);
        fragments.add(listenRankFragment);
        fragments.add(hongRankFragment);
        fragments.add(attFragment);

        // The adapter reads fragments, so the list must be filled before setAdapter.
        pagerAdapter = new RecommendPagerAdapter(fragmentManager);
        recommendPager.setAdapter(pagerAdapter);
        recommendPager.addOnPageChangeListener(this);
        // With five pages, a limit of 4 keeps every tab fragment alive whichever page is shown, so
        // the fragments this activity calls into stay attached.
        recommendPager.setOffscreenPageLimit(4);
    }

    private void bindViews() {
        fragmentManager = getSupportFragmentManager();
        titleBar = (RelativeLayout) findViewById(R.id.match_titlebar);
        helperButton = (ImageButton) findViewById(R.id.helper_btn);
        selectMatchButton = (ImageButton) findViewById(R.id.select_match_btn);
        pubRecButton = (Button) findViewById(R.id.pubrec_btn);
        indexRecButton = (Button) findViewById(R.id.index_rec);
        jxRecButton = (Button) findViewById(R.id.jx_rec);
        attRecButton = (Button) findViewById(R.id.att_rec);
        hongRecButton = (Button) findViewById(R.id.hong_rec);
        listenRecButton = (Button) findViewById(R.id.listen_rec);
        redPointView = (ImageView) findViewById(R.id.redpoint_view);
        newTipsLayout = (TextView) findViewById(R.id.newtips_layout);
        recommendPager = (ViewPager) findViewById(R.id.recommendpager);
        helperButton.setOnClickListener(this);
        pubRecButton.setOnClickListener(this);
        indexRecButton.setOnClickListener(this);
        jxRecButton.setOnClickListener(this);
        attRecButton.setOnClickListener(this);
        hongRecButton.setOnClickListener(this);
        listenRecButton.setOnClickListener(this);
        newTipsLayout.setOnClickListener(this);
        selectMatchButton.setOnClickListener(this);
    }

    private void clearTabSelection() {
        // Unselects only the button of the tab now in currentTab; the other buttons are taken to
        // be unselected already.
        switch (currentTab) {
            case TAB_RECOMMEND:
                indexRecButton.setSelected(false);
                break;
            case TAB_JX:
                jxRecButton.setSelected(false);
                break;
            case TAB_ATT:
                attRecButton.setSelected(false);
                break;
            case TAB_HONG:
                hongRecButton.setSelected(false);
                break;
            case TAB_LISTEN:
                listenRecButton.setSelected(false);
                break;
        }
    }

    private void selectTab(int tab) {
        // Any playing audio stops on each tab change, including a repeat call for the same tab.
        if (AudioPlayer.getInstance().isPlaying()) {
            stopSound();
        }
        // Must run before the switch, since the switch overwrites the currentTab that
        // clearTabSelection reads.
        clearTabSelection();
        switch (tab) {
            case TAB_RECOMMEND:
                currentTab = TAB_RECOMMEND;
                indexRecButton.setSelected(true);
                break;
            case TAB_JX:
                currentTab = TAB_JX;
                jxRecButton.setSelected(true);
                break;
            case TAB_ATT:
                currentTab = TAB_ATT;
                // Opening the follow tab hides the red point that handleUpdateResult may have
                // shown.
                redPointView.setVisibility(View.GONE);
                attRecButton.setSelected(true);
                break;
            case TAB_HONG:
                currentTab = TAB_HONG;
                hongRecButton.setSelected(true);
                break;
            case TAB_LISTEN:
                currentTab = TAB_LISTEN;
                listenRecButton.setSelected(true);
                break;
            // An unknown value leaves currentTab unchanged but its button already unselected, and
            // still goes on to setCurrentItem.
            default:
                break;
        }
        updateSelectMatchVisibility();
        // A button tap moves the pager here, and the pager then calls onPageSelected, which runs
        // selectTab again with the same tab. By then the pager is already on that page, so the
        // chain ends.
        recommendPager.setCurrentItem(tab);
    }

    private void updateSelectMatchVisibility() {
        // The league filter button appears only on the two tabs that onLeaguesSelected serves.
        if (currentTab == TAB_RECOMMEND || currentTab == TAB_JX) {
            selectMatchButton.setVisibility(View.VISIBLE);
        } else {
            selectMatchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pubrec_btn:
                // A user who logged out after the button was shown can still tap it; the tap hides
                // the button and asks for login.
                if (AccountHelper.getCurrentUser() == null) {
                    pubRecButton.setVisibility(View.GONE);
                    showLoginPrompt();
                } else {
                     MainApplication.acquireWakeLock().startActivity(this,PubMatchActivity.class, null, false);
                }
                break;
            case R.id.helper_btn:
            MainApplication.acquireWakeLock().startActivity(this,PlayRuleActivity.class, null, false);
                break;
            case R.id.select_match_btn:
                // Created once and reused, so it keeps the last leagues set into it.
                if (matchSelectPopup == null) {
                    matchSelectPopup = new LeaguePopup(this, this);
                }
                // The index fragment's groups gate the popup on both tabs, and when they are null
                // a toast appears whatever the tab. A language value of 1 picks the first toast
                // wording, and any other value picks the second.
                if (indexFragment.getMatchGroups() == null) {
                    if (ThemeUtils.getInstance().getLanguage() == 1) {
                        ToastUtil.show(this,"聯賽獲取不成功，請重新刷新頁面");
                    } else {
                        ToastUtil.show(this,"联赛获取不成功，请重新刷新页面");
                    }
                } else {
                    if (currentTab == TAB_RECOMMEND) {
                        if ( indexFragment.getMatchGroups()!= null){
                             matchSelectPopup.setLeagues( indexFragment.getMatchGroups());
                        }
                    } else if (currentTab == TAB_JX) {
                        if( jxFragment.getAttentionList()!= null){
                             matchSelectPopup.setLeagues( jxFragment.getAttentionList());
                        }
                    }
                    matchSelectPopup.showBelow(titleBar, 0, 0);
                }
                break;
            case R.id.index_rec:
                // These literal positions equal TAB_RECOMMEND through TAB_ATT.
                selectTab(0);
                break;
            case R.id.jx_rec:
                selectTab(1);
                break;
            case R.id.listen_rec:
                selectTab(2);
                break;
            case R.id.hong_rec:
                selectTab(3);
                break;
            case R.id.att_rec:
                selectTab(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions map one to one to tab values, and a position outside 0 to 4 is ignored.
        switch (position) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            case 3:
                selectTab(3);
                break;
            case 4:
                selectTab(4);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLeaguesSelected(boolean isCupMatch, List<String> varCupLeagues) {
        // Selections arriving on the other three tabs are dropped.
        if (currentTab == TAB_RECOMMEND) {
            indexFragment.setLeagueFilter(varCupLeagues);
        } else if (currentTab == TAB_JX) {
            jxFragment.setTagFilter(isCupMatch, varCupLeagues);
        }
    }

    @Override
    protected void onLoginSuccess(String message) {
        super.onLoginSuccess(message);
        if (AccountHelper.getCurrentUser() != null) {
            if (AccountHelper.getCurrentUser().getPublishRight().equals("")) {
                pubRecButton.setVisibility(View.GONE);
            } else {
                pubRecButton.setVisibility(View.VISIBLE);
            }
        } else {
            pubRecButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMatchStatusChanged() {
        super.onMatchStatusChanged();
        // Only the index tab refreshes when a match status changes.
        indexFragment.refresh();
    }

    // Calls the tab fragments make on their activity, handed on to the base screen.
    public void dismissLoading() { dismissLoadingDialog(); }
    public void showLogin() { showLoginPrompt(); }
    public void showLoginRequired() { showLoginPrompt(); }
    public void onNotLoggedIn() { showLoginPrompt(); }
    public void handleAttentionDenied() { showLoginPrompt(); }
    public void showTipDialog(String text, String buttonText) { showMessageDialog(text, buttonText); }
    public void showAlertDialog(String text, String buttonText) { showMessageDialog(text, buttonText); }
    public void showDialog(String text, String buttonText) { showMessageDialog(text, buttonText); }
    public void showAlert(String text, String buttonText) { showMessageDialog(text, buttonText); }
    public void playSound(SoundPlayButton button, String url) { toggleSound(button, url); }
    public void bindPlayButton(SoundPlayButton button, String url) { toggleSound(button, url); }
    public void startPlayAnimation(ImageButton button) { setCurrentSoundImageButton(button); }
    public void resetPlayButton(ImageButton button) { setCurrentSoundImageButton(button); }
    public void stopPlayback() { stopAllPlayback(); }
    public void stopSound() { stopAllPlayback(); }
    public void collapseSelected() { hongRankFragment.setSelectedIndex(-1); }

    /** A paid listen changes the user's free-listen count, which the rows read when bound. */
    public void updateRank(int rank) {
        if (AccountHelper.getCurrentUser() != null) AccountHelper.getCurrentUser().setRank(rank);
    }

    /**
     * Forwards its argument to updateRank, so it also writes the user's rank field.
     */
    public void updateBalance(int rank) { updateRank(rank); }

    /** A follow changed on another tab: the follow tab reloads its first page. */
    public void onAttentionAdded() { reloadAttList(); }
    public void onAttentionRemoved() { reloadAttList(); }
    public void onAttentionCancelled() { reloadAttList(); }
    /**
     * A list refresh stops all playback, the same call that stopSound and stopPlayback make.
     */
    public void onListRefresh() { stopAllPlayback(); }

    private void reloadAttList() {
        // Skipped while the follow fragment is not attached to the activity.
        if (attFragment != null && attFragment.isAdded()) attFragment.requestAttList(1);
    }

    /**
     * Serves the prebuilt fragments by index; FragmentPagerAdapter calls getItem only when it
     * holds no fragment for that position.
     */
    private class RecommendPagerAdapter extends FragmentPagerAdapter {

        public RecommendPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Raw AsyncTask: doInBackground and onPostExecute cast their Object arguments to a String
     * array and a String, so execute must be given a String array, as loadAttUpdateTime does.
     */
    private class LoadAttUpdateTask extends AsyncTask {

        private static final String UPDATE_TIME_KEY = "attupdatatime";

        @Override
        protected Object doInBackground(Object[] params) {
            return readUpdateTime((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleUpdateResult((String) o);
        }

        protected String readUpdateTime(String... urls) {
            // Reads the stored update time, which is empty when never saved, and builds the
            // request URL from it. That URL string is the task's result, handed to onPostExecute.
            String updateTime = MainApplication.getStringSetting(RecommendActivity.this, UPDATE_TIME_KEY, "");
            String requestUrl = ServerUrls.getInfoKind4Url(updateTime);
            return requestUrl;
        }

        // result format: code#...#flag, a flag of "1" means there are new followed recommendations
        protected void handleUpdateResult(String o) {
            // The -1 limit keeps trailing empty fields, so "100#x#" yields three fields with an
            // empty flag and shows nothing. "100#x#1" passes all three checks, shows the tip and
            // red point, and posts the red-point message after 7000 ms.
            String[] strings = o.split("\\#", -1);
            if (strings.length == 3) {
                if (strings[0].equals("100")) {
                    if (strings[2].equals("1")) {
                        newTipsLayout.setVisibility(View.VISIBLE);
                        redPointView.setVisibility(View.VISIBLE);
                        updateHandler.sendEmptyMessageDelayed(MSG_SHOW_RED_POINT, RED_POINT_DELAY_MS);
                    }
                }
            }
            // Posted whatever the result, matched or not.
            updateHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE, UPDATE_CHECK_DELAY_MS);
        }
    }
}
