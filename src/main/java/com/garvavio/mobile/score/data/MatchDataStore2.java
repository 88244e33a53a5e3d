/*
 * Holds in-memory lists parsed from caret-delimited text records: regions, leagues, matches, teams
 * and news items, plus selected ids, filters, a date and the current Continent. Each load method
 * splits every record on '^', skips records with too few fields and rebuilds its list. The
 * exception is news, which is appended unless the mode is 1. Getters hand out the stored lists
 * themselves. getLeagues narrows leagues by the current continent when ScoreApplication.clientType
 * is 1, and filterMatches uses findLeague to test a match's season against league names.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.Continent;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.NewsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchDataStore2 {
    List<com.garvavio.mobile.score.model.Continent> regions = new ArrayList<>();
    List<com.garvavio.mobile.score.model.Country> leagues = new ArrayList<>();
    List<League> matches = new ArrayList<>();
    List<com.garvavio.mobile.score.model.CupMatchType> teams = new ArrayList<>();
    String date;
    Continent continent = Continent.EUROPE;
    List<String> filters = new ArrayList<>();

    public List<String> getFilters() {
        return filters;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> selectedIds = new ArrayList<>();

    /**
     * v must not be null. The list is replaced rather than cleared, so references returned earlier
     * keep the old contents. For example, "a^^b" splits into "a", "" and "b", and the blank entry
     * is dropped. Kept entries are stored untrimmed, since the trim is only used for the blank
     * test.
     */
    public void setSelectedIds(String v) {
        selectedIds = new ArrayList<>();
        String[] lstOut = v.split("\\^", -1);
        for (int i = 0; i < lstOut.length; i++) {
            if (!lstOut[i].trim().equals(""))
                selectedIds.add(lstOut[i]);
        }

    }

    /**
     * Null or empty input returns early and keeps the previous regions. The -1 split limit keeps
     * trailing empty fields, so "id^" still yields two fields.
     */
    public void loadRegions(String[] records) {
        if (records == null || records.length == 0)
            return;
        regions.clear();
        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split("\\^", -1);
            if (fields.length < 2)
                continue;
            regions.add(new com.garvavio.mobile.score.model.Continent(fields[0], fields[1]));
        }
    }

    /**
     * For clientType 1, field 2 is passed second and field 1 third; that third value is the
     * continent id that getLeagues compares. For clientType 2, the third argument is an empty
     * string.
     */
    public void loadLeagues(String[] records) {
        if (records == null || records.length == 0)
            return;
        leagues.clear();
        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split("\\^", -1);
            if (ScoreApplication.clientType == 1 && fields.length < 3)
                continue;
            if (ScoreApplication.clientType == 2 && fields.length < 2)
                continue;
            if (ScoreApplication.clientType == 1)
                leagues.add(new com.garvavio.mobile.score.model.Country(fields[0], fields[2], fields[1]));
            else
                leagues.add(new com.garvavio.mobile.score.model.Country(fields[0], fields[1], ""));
        }
    }

    public void loadMatches(String[] records) {
        if (records == null || records.length == 0)
            return;
        matches.clear();
        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split("\\^", -1);
            if (fields.length < 6)
                continue;
            // Arguments are taken as fields 0, 2, 3 and 1, then field 4 parsed as an int, then
            // field 5 split on commas into a fixed-size list.
            matches.add(new League(fields[0], fields[2], fields[3], fields[1], AppUtils.parseIntSafe(fields[4]), Arrays.asList(fields[5].split(","))));
        }
    }

    public List<com.garvavio.mobile.score.model.Continent> getRegions() {
        return regions;
    }

    public List<League> getMatches() {
        return matches;
    }

    public void setContinent(Continent value) {
        continent = value;
    }

    public Continent getContinent() {
        return continent;
    }

    /**
     * Returns null rather than an empty list when nothing is loaded. For clientType 1, it builds a
     * new list of only the leagues whose parsed continent id equals the current continent's id.
     */
    public List<com.garvavio.mobile.score.model.Country> getLeagues() {
        if (leagues == null || leagues.size() == 0)
            return null;
        if (ScoreApplication.clientType == 1) {
            List<com.garvavio.mobile.score.model.Country> leaguesByContinent = new ArrayList<>();
            for (com.garvavio.mobile.score.model.Country league : leagues) {
                if (AppUtils.parseIntSafe(league.getContinentId()) == getContinent().getId())
                    leaguesByContinent.add(league);
            }
            return leaguesByContinent;
        } else {
            return leagues;
        }
    }

    /**
     * Matches by suffix, so "12" matches country id "A12". The first such league in load order is
     * returned, or null if none match.
     */
    public com.garvavio.mobile.score.model.Country findLeague(String leagueId) {
        for (com.garvavio.mobile.score.model.Country l : leagues)
            if (l.getCountryId().endsWith(leagueId))
                return l;
        return null;
    }

    public void loadTeams(String[] records) {
        if (records == null || records.length == 0)
            return;
        teams.clear();
        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split("\\^", -1);
            if (fields.length < 3)
                continue;
            com.garvavio.mobile.score.model.CupMatchType t = new com.garvavio.mobile.score.model.CupMatchType(fields[0], fields[1], fields[2]);
            teams.add(t);
        }
    }

    public List<com.garvavio.mobile.score.model.CupMatchType> getTeams() {
        return teams;
    }

    /**
     * filter must not be null because it is trimmed. A match is kept if all filter characters
     * appear in its name, else in its category, else in the name of the league found by its
     * season. The later checks run only when the earlier ones fail.
     */
    public List<League> filterMatches(List<League> matches, String filter) {
        if (matches == null || matches.size() == 0)
            return null;
        filter = filter.trim();
        List<League> newMatches = new ArrayList<>();
        for (League m : matches) {
            if (m.getName() != null && containsAllChars(filter, m.getName())) {
                newMatches.add(m);
            } else if (m.getCategory() != null && containsAllChars(filter, m.getCategory())) {
                newMatches.add(m);
            } else {
                com.garvavio.mobile.score.model.Country league = findLeague(m.getSeason());
                if (league != null && league.getName() != null && league.getName().length() != 0 && containsAllChars(filter, league.getName())) {
                    newMatches.add(m);
                }
            }
        }
        return newMatches;
    }

    /**
     * Each character is tested on its own, ignoring order and repeats. For example, "aab" against
     * "bat" counts 3 of 3 and returns true. An empty chars gives 0 == 0, so a blank filter keeps
     * every match.
     */
    private boolean containsAllChars(String chars, String str) {
        chars = chars.toLowerCase();
        str = str.toLowerCase();
        int matchedCount = 0;
        for (int i = 0; i < chars.length(); i++) {
            String c = chars.substring(i, i + 1);
            if (str.contains(c))
                matchedCount++;
        }
        return matchedCount == chars.length();
    }


    /**
     * Unlike setSelectedIds, this clears the existing list in place and keeps empty entries. Null
     * or empty input leaves the filters unchanged.
     */
    public void setFilters(String idst) {
        if (idst == null || idst.equals(""))
            return;
        filters.clear();
        String[] lstOut = idst.split("\\^", -1);
        for (int i = 0; i < lstOut.length; i++) {
            filters.add(lstOut[i]);
        }
    }

    List<NewsItem> newsItems = new ArrayList<>();
    public List<NewsItem> getNewsItems() {
        return newsItems;
    }

    /**
     * newsList must not be null. Records are separated by '!' and fields by '^', and each record
     * needs at least seven fields. Any mode other than 1 appends to the existing items.
     */
    public void loadNewsItems(String newsList, int selectedModeId) {
        if (selectedModeId == 1) {
            newsItems.clear();
        }
        String[] tmpList = newsList.split("\\!",-1);
        for (int i = 0; i < tmpList.length; i++) {
            String[] fields = tmpList[i].split("\\^",-1);
            if (fields.length < 7) continue;
            NewsItem newsItem = new NewsItem(false, fields[0], fields[1], fields[2],
                    fields[3], fields[4], fields[5], fields[6]);
            newsItems.add(newsItem);
        }
    }
}
