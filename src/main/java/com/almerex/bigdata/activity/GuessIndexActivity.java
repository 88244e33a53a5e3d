/*
 * Extends the library guess index screen with league and pankou filtering of football matches, and
 * with navigation that depends on the sport. Each resume refreshes matches from listManager.
 * scheduleOddsRefresh and scheduleRefresh2 send the current selection and the matches to
 * LeagueFilterActivity (request 1021) or PankouFilterActivity (request 1022). When the selection
 * is empty, they first seed it with every distinct value. onActivityResult replaces the selection
 * with the returned list and pushes the matching subset to both football adapters. switchGuessKind
 * either resets app state when moving between football and basketball, or clears the filters and
 * reloads within one sport.
 */
package com.almerex.bigdata.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.adapter.GuessIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.TagItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.select.LeagueFilterActivity;
import com.almerex.bigdata.activity.select.PankouFilterActivity;
import com.almerex.bigdata.adapter.MatchListAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessIndexActivity extends com.garvavio.mobile.score.activity.main.GuessIndexActivity {

    /**
     * Snapshot taken in onResume; each filter rebuilds from it, so a new filter is never applied
     * on top of an earlier filtered result.
     */
    protected List<Zq_Match> matches;
    /**
     * Empty means not yet seeded; these lists are sent to the filter screens and replaced by their
     * results.
     */
    protected List<String> selectedLeagues = new ArrayList<>();
    protected List<String> selectedPankous = new ArrayList<>();
    protected Button btnGuess;
    protected Button btnFilter;

    @Override
    public void registerActionReceiver() {
        // Sets labels only, and needs btnGuess from initViews. The title follows guessKind 2, 5, 1
        // or 3; any other value leaves the title text unchanged.
        managerButton.setText(getStringById(R.string.guess_index_manager));
        rankButton.setText(getStringById(R.string.rank));
        btnGuess.setText(getStringById(R.string.guess));
        btnGuess.setSelected(true);
        if (MainApplication.guessKind == 2)
            clientTypeButton.setText(getStringById(R.string.guess_index_title_going) + " ");
        else if (MainApplication.guessKind == 5)
            clientTypeButton.setText(getStringById(R.string.guess_index_title_jc) + " ");
        else if (MainApplication.guessKind == 1)//足球
            clientTypeButton.setText(getStringById(R.string.guess_index_title_zq) + " ");
        else if (MainApplication.guessKind == 3)//篮球
            clientTypeButton.setText(getStringById(R.string.guess_index_title_lq) + " ");
        changeButton.setText(getStringById(R.string.guess_change));
        //链表刷新控件提示文字属性，目前已设成引用外部资源
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        refreshListView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        refreshListView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));

    }

    @Override
    protected void initViews() {
        super.initViews();
        btnGuess = (Button) findViewById(R.id.btn_guess);
        btnFilter = (Button) findViewById(R.id.btn_filter);
    }

    @Override
    public void onAction(Object object, String ActionTag, String ObjectName) {
        // Only action tag "2" is handled, and object is cast according to clientType. Type 1 opens
        // Zq_fenxi2 on tab 1 with the match and guessKind. Type 2 opens Lq_FenXi on tab 1 with the
        // match fields copied into separate extras.
        if (ActionTag.equals("2")) {
            if (MainApplication.clientType == 1) {//足球
                Zq_Match match = (Zq_Match) object;
                if (match != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, Zq_fenxi2.class);
                    intent.putExtra("tabindex", 1);
                    intent.putExtra("guesskind", MainApplication.guessKind);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("match", match);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (MainApplication.clientType == 2) {//篮球
                MatchItem matchItem = (MatchItem) object;
                if (matchItem != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, Lq_FenXi.class);
                    intent.putExtra("tabindex", 1);
                    intent.putExtra("matchId", matchItem.getMatchId());
                    intent.putExtra("hometeam", matchItem.getHomeTeam());
                    intent.putExtra("guestteam", matchItem.getGuestTeam());
                    intent.putExtra("status", matchItem.getStatus());
                    intent.putExtra("matchtime", matchItem.getMatchTime());
                    intent.putExtra("homescore", matchItem.getHomeScore());
                    intent.putExtra("guestscore", matchItem.getGuestScore());
                    intent.putExtra("homeHalfScore", matchItem.getHomeHalfScore());
                    intent.putExtra("guestHalfScore", matchItem.getGuestHalfScore());
                    intent.putExtra("haslive", matchItem.hasLive());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void startNoticeRotation(List<TagItem> noticeItems) {
        super.startNoticeRotation(noticeItems);
        // Runs after the superclass starts the rotation, so the notice line ends up hidden.
        noticeLine.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        managerButton.setOnClickListener(new OpenManagerListener(this));
        rankButton.setOnClickListener(new OpenRankListener(this));
        changeButton.setOnClickListener(new OpenChangeListener(this));
        btnFilter.setOnClickListener(new GuessRefreshListener(this));
        // A view keeps only its last click listener, so this replaces the OpenRankListener set
        // above.
        rankButton.setOnClickListener(new OpenGuessRankListener(this));
        helpButton.setOnClickListener(new OpenHelpListener(this));
        clientTypeButton.setOnClickListener(new GuessIndexActionListener(this));
        noticeSwitcher.setFactory(this);
    }

    /**
     * With no pankou selected, loadOdds first seeds every distinct value, so the filter screen
     * opens with all of them selected.
     */
    protected void scheduleRefresh2() {
        Intent intent = new Intent(MainApplication.getAppContext(), PankouFilterActivity.class);
        if (selectedPankous.isEmpty()) {
            loadOdds();
        }
        intent.putExtra("extra_data_name_selected_pankou_list", (ArrayList<String>) selectedPankous);
        // The cast throws if the list from listManager is not Serializable.
        intent.putExtra("extra_data_name_matches_list", (Serializable) matches);
        startActivityForResult(intent, 1022);
    }

    private void loadOdds() {
        // Reads listManager rather than the matches snapshot and skips duplicates; e.g. matches at
        // A, A, B give [A, B].
        for (Zq_Match match : listManager.getListedMatches()) {
            String strOdds = match.getPankou();
            if (!selectedPankous.contains(strOdds)) {
                selectedPankous.add(strOdds);
            }
        }
    }

    protected void scheduleOddsRefresh() {
        // Before the first snapshot is available, a wait toast is shown instead of the league
        // filter.
        if (matches == null || matches.isEmpty()) {
            ToastUtil.show(getApplicationContext(), getStringById(R.string.init_data_please_wait));
        } else {
            Intent intent = new Intent();
            intent.setClass(MainApplication.getAppContext(), LeagueFilterActivity.class);
            if (selectedLeagues.isEmpty()) {
                collectLeagueNames();
            }
            intent.putExtra("extra_data_name_selected_leagues_list", (ArrayList<String>) selectedLeagues);
            intent.putExtra("extra_data_name_matches_list", (Serializable) matches);
            startActivityForResult(intent, 1021);
        }
    }

    private void collectLeagueNames() {
        // Collects distinct league names in match order, so every league starts out selected.
        for (Zq_Match match : matches) {
            String leagueName = match.getLeagueName();
            if (!selectedLeagues.contains(leagueName)) {
                selectedLeagues.add(leagueName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, and a missing list returns early, leaving the adapters
        // unchanged.
        if (data != null) {
            // temp stays empty for any other request code, which would give both adapters an empty
            // list.
            List<Zq_Match> temp = new ArrayList<>();
            if (requestCode == 1021) {
                ArrayList<String> leagues = data.getStringArrayListExtra("extra_data_name_selected_leagues_list");
                if (leagues == null) {
                    return;
                }
                // The selection is replaced, not merged; e.g. leagues [X] over matches in X, Y, X
                // keep the two X matches.
                if (!selectedLeagues.isEmpty())
                    selectedLeagues.clear();
                selectedLeagues.addAll(leagues);
                for (Zq_Match match : matches) {
                    if (selectedLeagues.contains(match.getLeagueName()))
                        temp.add(match);
                }
            } else if (requestCode == 1022) {
                ArrayList<String> pankous = data.getStringArrayListExtra("extra_data_name_selected_pankou_list");
                if (pankous == null) {
                    return;
                }
                if (!selectedPankous.isEmpty())
                    selectedPankous.clear();
                selectedPankous.addAll(pankous);
                for (Zq_Match match : matches) {
                    if (selectedPankous.contains(match.getPankou()))
                        temp.add(match);
                }
            }

            ((MatchListAdapter) zqAdapter).setMatches(temp);
            ((MatchListAdapter) goingAdapter).setMatches(temp);
            zqAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a returning filter works on the snapshot from
        // the previous resume.
        matches = listManager.getListedMatches();
    }

    @Override
    protected void initAdapters() {
        // Both football adapters start from the listed matches; basketball uses GuessIndexAdapter
        // over the listed basketball games.
        zqAdapter = new MatchListAdapter(listManager.getListedMatches(), this, this, this);
        goingAdapter = new MatchListAdapter(listManager.getListedMatches(), this, this, this);
        lqAdapter = new GuessIndexAdapter(listManager.getListedBasketball(), this, this, this);
    }

    @Override
    protected void switchGuessKind(int guessKind) {
        lastLoadTime = 0;//切换后刷新数据
        dismissPopup(false);
        // Choosing the current kind again does nothing beyond the reset and the popup dismissal
        // above.
        if (ScoreApplication.guessKind != guessKind) {
            // Across sports: the client type is saved as 2 for kind 3 and 1 otherwise,
            // notification ids 201400 to 201429 are cancelled, stores are reset and
            // Action_Select_Client is broadcast.
            if (isFootballType(ScoreApplication.guessKind) && isBasketballType(guessKind) || isBasketballType(ScoreApplication.guessKind) && isFootballType(guessKind)) {
                ScoreApplication.switchFlag = 1;
                ThemeUtils.saveClientType(this, guessKind == 3 ? 2 : 1);
                ScoreApplication.guessKind = guessKind;
                registerActionReceiver();

                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                for (int i = 201400; i < 201430; i++) {
                    nm.cancel(i);
                }
                ScoreApplication.getInstance().resetStores();
                sendBroadcast(new Intent("Action_Select_Client"));
            } else {
                // Within one sport: the filters are cleared and both adapters get the full listed
                // matches before guessKind changes and the list refreshes.
                noticeLine.setVisibility(View.GONE);
                zqAdapter.clearData();
                goingAdapter.clearData();
                selectedLeagues.clear();
                selectedPankous.clear();
                ((MatchListAdapter) zqAdapter).setMatches(listManager.getListedMatches());
                ((MatchListAdapter) goingAdapter).setMatches(listManager.getListedMatches());
                ScoreApplication.guessKind = guessKind;
                registerActionReceiver();
                refreshListView.refresh();
            }
        }
    }
}
