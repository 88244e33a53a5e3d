/*
 * Holds the match lists for one sport: clientType 1 uses football Zq_Match rows from
 * FootballMatchDao, and any other value uses MatchItem rows from BasketballMatchDao. loadDates
 * creates the DAO, then a load method fetches one date's matches. For football, excludeMatches
 * drops followed matches and copies the rest into the filtered and shown lists; for the other
 * sport, resetOtherFilter copies all loaded matches into both. The collect methods or setters fill
 * the league and pankou selection sets, and the apply methods rebuild the shown list from them.
 * Getters return the live lists, so callers see and share every later change.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.db.BasketballMatchDao;
import com.garvavio.mobile.score.db.FootballMatchDao;
import com.garvavio.mobile.score.model.FilterOption;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.braviro.livescorelibrary.match.MatchListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchDataManager {

    MatchStore filter = new MatchStore();
    /**
     * Selection sets shared by both sports; applyZqFilter shows a match only if its league and its
     * pankou are both present here.
     */
    Set<String> leagueNames = new HashSet<>();
    Set<String> pankouTypes = new HashSet<>();

    List<String> dates = new ArrayList<String>();
    /**
     * Three tiers holding the same objects: every match loaded for the date, those left after
     * excluding followed ones, and those passing the current selection. Because they share
     * objects, remove(item) drops an entry from each list.
     */
    List<Zq_Match> zqMatches = new ArrayList<Zq_Match>();
    List<Zq_Match> filteredZqMatches = new ArrayList<Zq_Match>();
    List<Zq_Match> shownZqMatches = new ArrayList<Zq_Match>();
    List<MatchItem> otherMatches = new ArrayList<MatchItem>();
    List<MatchItem> otherFiltered = new ArrayList<MatchItem>();
    List<MatchItem> otherShown = new ArrayList<MatchItem>();

    List<FilterOption> pankouGroups = new ArrayList<>();
    Map<String, FilterOption> pankouGroupMap = new HashMap<>();

    FootballMatchDao zqDao;
    BasketballMatchDao otherDao;

    public MatchStore getFilter() { return filter; }

    public Set<String> getLeagueNames() { return leagueNames; }

    public Set<String> getPankouTypes() { return pankouTypes; }

    public List<String> getDates() { return dates; }

    public List<MatchItem> getOtherShown() { return otherShown; }

    public List<MatchItem> getOtherFiltered() { return otherFiltered; }

    public List<MatchItem> getOtherMatches() { return otherMatches; }

    /**
     * The DAO fields are assigned only here, so this must run before any load or remove method.
     */
    public void loadDates() {
        if (ScoreApplication.clientType == 1) {
            zqDao = new FootballMatchDao(ScoreApplication.getInstance().database);
            dates = zqDao.getMatchDates();
        }
        else {
            otherDao = new BasketballMatchDao(ScoreApplication.getInstance().database);
            dates = otherDao.getMatchDates();
        }
    }

    public void removeFinishedZq(MatchListPresenter presenter) {
        // The loop runs from the end, so removing the current entry does not shift entries not yet
        // visited.
        for (int i = shownZqMatches.size()-1; i >= 0; i--) {
            Zq_Match item = shownZqMatches.get(i);

            if (item.isChecked()) {
                presenter.removeFavorite(item.matchId);

                zqDao.deleteMatch(item.matchId);
                zqMatches.remove(item);
                shownZqMatches.remove(item);
                filteredZqMatches.remove(item);

                // This runs once per removed match, so the pankou counts always match
                // filteredZqMatches.
                buildPankouGroups();
            }
        }
    }

    public void removeFinishedOther(MatchListManager favorite) {
        for (int i = otherShown.size()-1; i >= 0; i--) {
            MatchItem item = otherShown.get(i);

            if (item.isChecked()) {
                favorite.expand(item.getId());

                otherDao.deleteMatch(item.getId());
                otherMatches.remove(item);
                otherShown.remove(item);
                otherFiltered.remove(item);
            }
        }
    }

    public void loadZqMatches(String date) {
        // The DAO is queried with '年' and '月' stripped from the label and a trailing '%' added, so
        // matchTime values that start with the remaining text match. The list is replaced, not
        // cleared, so references taken earlier through getZqMatches keep the old list.
        zqMatches = zqDao.findMatches(" where matchTime like '" + date.replace("年", "").replace("月", "") + "%'");
    }

    public void loadOtherMatches(String date) {
        otherMatches = otherDao.findMatches(" where matchTime like '" + date.replace("年", "").replace("月", "") + "%'");
    }

    public void excludeMatches(MatchListManager favorite) {
        List<Zq_Match> followedList = favorite.getFollowedMatches();

        // The loop runs from the end so remove(i) is safe; the break stops the inner scan once the
        // match is gone.
        for (int i = zqMatches.size()-1; i >= 0; i--) {
            for (int j = 0; j < followedList.size(); j++) {
                if (zqMatches.get(i).getMatchId().equals(followedList.get(j).getMatchId())) {
                    zqMatches.remove(i);
                    break;
                }
            }
        }

        // Both lists are rebuilt from the remaining matches, which discards any earlier league or
        // pankou narrowing.
        filteredZqMatches.clear();
        filteredZqMatches.addAll(zqMatches);

        shownZqMatches.clear();
        shownZqMatches.addAll(zqMatches);
    }

    public void excludeMatchesById(MatchListPresenter matchListPresenter) {
        List<com.braviro.livescorelibrary.match.MatchItem> list = matchListPresenter.getFollowedMatches();

        for (int i = zqMatches.size()-1; i >= 0; i--) {
            for (int j = 0; j < list.size(); j++) {
                String matchId = String.valueOf(list.get(j).getLeague().getId());

                if (zqMatches.get(i).getMatchId().equals(matchId)) {
                    zqMatches.remove(i);
                    break;
                }
            }
        }

        filteredZqMatches.clear();
        filteredZqMatches.addAll(zqMatches);

        shownZqMatches.clear();
        shownZqMatches.addAll(zqMatches);
    }

    /**
     * Unlike the football path, nothing is excluded here; both lists become full copies of
     * otherMatches.
     */
    public void resetOtherFilter(MatchListManager favorite) {
        otherFiltered.clear();
        otherFiltered.addAll(otherMatches);

        otherShown.clear();
        otherShown.addAll(otherMatches);
    }
    public void applyZqFilter() {
        shownZqMatches.clear();

        for (int i = 0; i < filteredZqMatches.size(); i++) {
            Zq_Match item = filteredZqMatches.get(i);

            // Both tests must pass: a match whose league is selected but whose pankou is not stays
            // hidden. If either set is empty, nothing is shown.
            if (leagueNames.contains(item.getLeagueName()) && pankouTypes.contains(item.getPankou())) {
                shownZqMatches.add(item);
            }
        }
    }

    public void applyOtherFilter() {
        otherShown.clear();

        for (int i = 0; i < otherFiltered.size(); i++) {
            MatchItem item = otherFiltered.get(i);

            // The other sport filters by league alone; pankouTypes is ignored.
            if (leagueNames.contains(item.getLeagueName())) {
                otherShown.add(item);
            }
        }
    }

    public void collectLeagueNames() {
        // Selects every league in the filtered list, so a following applyZqFilter hides nothing
        // for league reasons. This overwrites any selection made for the other sport, since the
        // set is shared.
        leagueNames.clear();

        for (int i = 0; i < filteredZqMatches.size(); i++) {
            String name = filteredZqMatches.get(i).getLeagueName();

            if (!leagueNames.contains(name)) {
                leagueNames.add(name);
            }
        }
    }

    public void collectOtherLeagueNames() {
        leagueNames.clear();

        for (int i = 0; i < otherFiltered.size(); i++) {
            String name = otherFiltered.get(i).getLeagueName();

            if (!leagueNames.contains(name)) {
                leagueNames.add(name);
            }
        }
    }

    public void setLeagueNames(ArrayList<String> leagueNamesV) {
        leagueNames.clear();

        // Null leaves the set empty, so the next apply call shows no matches.
        if (leagueNamesV != null) {
            leagueNames.addAll(leagueNamesV);
        }
    }

    public void collectPankouTypes() {
        // Selects every pankou in the filtered football list, the counterpart of
        // collectLeagueNames.
        pankouTypes.clear();

        for (int i = 0; i < filteredZqMatches.size(); i++) {
            String name = filteredZqMatches.get(i).getPankou();

            if (!pankouTypes.contains(name)) {
                pankouTypes.add(name);
            }
        }
    }

    public void setPankouTypes(ArrayList<String> pankouTypesV) {
        pankouTypes.clear();

        if (pankouTypesV != null) {
            pankouTypes.addAll(pankouTypesV);
        }
    }

    public List<Zq_Match> getZqMatches() { return zqMatches; }

    public List<Zq_Match> getShownZqMatches() { return shownZqMatches; }

    public List<Zq_Match> getFilteredZqMatches() { return filteredZqMatches; }

    public List<FilterOption> getPankouGroups() { return pankouGroups; }

    // Groups the filtered matches by pankou and counts the matches per group
    public void buildPankouGroups() {

        // Both are cleared so counts restart from zero. The map gives lookup by pankou, and the
        // list keeps first-seen order. Pankous "0.5", "", "0.5" give two options: "0.5" with count
        // 2 and "" with count 1.
        pankouGroups.clear();
        pankouGroupMap.clear();

        for (int i = 0; i < filteredZqMatches.size(); i++) {
            String pankou = filteredZqMatches.get(i).getPankou();

            if (pankouGroupMap.containsKey(pankou)) {
                pankouGroupMap.get(pankou).increaseCount();
            }
            else {
                // An empty pankou gets the select_pankou_null resource text as its label; any
                // other is formatted through NumberFormatter.
                FilterOption vo = new FilterOption(pankou, pankou.equals("") ? ResourceUtil.getString(R.string.select_pankou_null) : NumberFormatter.format(pankou));
                vo.setCount(1);
                pankouGroups.add(vo);
                pankouGroupMap.put(pankou, vo);
            }
        }
    }
}
