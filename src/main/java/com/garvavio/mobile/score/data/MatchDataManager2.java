/*
 * Fetches schedule responses in the background and parses league and match text into a league
 * store and the active selection. loadMatches stores the listener and starts a task that hands
 * back the raw response with a result code; parsing is a separate step through parseCompanies or
 * parseMatches. parseMatches rebuilds the leagues through mergeCompanies before reading matches
 * and keeps only matches whose league id is selected, so the set held in MatchSelection decides
 * what lands in the active list.
 */
package com.garvavio.mobile.score.data;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class MatchDataManager2 {
    /**
     * Receives the unparsed response with RESULT_PRIMARY when the fetch was not detailed and
     * RESULT_SECONDARY when it was.
     */
    public interface ResultListener {
        void onResult(int code, String data);
    }

    // Result codes
    public static final int RESULT_PRIMARY = 10;
    public static final int RESULT_SECONDARY = 11;

    /**
     * Holds the parsed leagues in its list and, in its map, only the leagues that are currently
     * selected.
     */
    private MatchStore companyStore;
    private MatchSelection selection;           // Selected items + active match list
    /**
     * Set by each loadMatches call and read when a task finishes, so a task that completes after a
     * newer call reports to the newer listener.
     */
    private ResultListener listener;

    public MatchDataManager2() {
        selection = new MatchSelection();
        companyStore = new MatchStore();
    }

    public MatchStore getCompanyStore() {
        return companyStore;
    }

    public MatchSelection getSelection() {
        return selection;
    }

    // Fetch the active match list based on scope
    public void loadMatches(ResultListener listener, boolean detailed) {
        this.listener = listener;
        new MatchFetchTask(detailed).execute();
    }

    // Parse company info string
    public void parseCompanies(String dataStr) {
        // Only the text before the first "$$" is read; rows split on '!' need at least four '^'
        // fields. The list is cleared first, so this replaces the stored leagues rather than
        // merging into them.
        String[] arrStr = dataStr.split("\\$\\$", -1);
        if (arrStr.length >= 1) {
            String[] arrCompany = arrStr[0].split("\\!", -1);
            if (arrCompany.length > 0) {
                companyStore.getMatchList().clear();
            }
            for (String s : arrCompany) {
                String[] arr = s.split("\\^", -1);
                if (arr.length >= 4) {
                    // Loop through company array
                    boolean isTop = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(arr, 2, "0")) == 1;
                    int count = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(arr, 3, "0"));
                    League company = new League(arr[1], arr[0], isTop, count);
                    companyStore.getMatchList().add(company);
                }
            }
        }
    }

    /**
     * A response has either two "$$" sections (leagues, matches) or three, where the first is
     * skipped: "x$$L$$M" gives leagues "L" and matches "M". Any other section count leaves both
     * empty, which still clears the league store and the active match list but adds nothing.
     */
    public void parseMatches(String dataStr) {
        String[] arrStr = dataStr.split("\\$\\$", -1);
        String companyStr = "";
        String matchStr = "";
        if (arrStr.length == 2) {
            companyStr = arrStr[0];
            matchStr = arrStr[1];
        }
        else if (arrStr.length == 3) {
            companyStr = arrStr[1];
            matchStr = arrStr[2];
        }

        String[] companies = companyStr.split("\\!", -1);
        String[] matches = matchStr.split("\\!", -1);

        // Parse companies
        companyStore.clear();
        mergeCompanies(companyStore.getMatchList(), companies);
        if (matches.length > 0) {
            selection.getMatches().clear();
        }
        // Parse matches
        for (String row : matches) {
            String[] arr = row.split("\\^", -1);
            // A row needs at least 15 fields even though only fields 0 to 8 are read; shorter rows
            // are ignored.
            if (arr.length >= 15) {
                int status = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(arr, 2, "99"));
                // Status is field 2 with 99 as the default, so a row lacking a status is skipped
                // along with statuses -1 and -10.
                if (status == -1 || status == 99 || status == -10) {
                    continue; // Skip these status codes
                }
                String companyId = AppUtils.getOrDefaultNonNull(arr, 1, "");
                Zq_Match mi = new Zq_Match();
                mi.setMatchId(AppUtils.getOrDefaultNonNull(arr, 0, ""));
                mi.setLeagueId(companyId);
                mi.setStatus(AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(arr, 2, "99")));
                mi.setMatchDate(AppUtils.getOrDefaultNonNull(arr, 3, ""));
                mi.setMatchTime(AppUtils.getOrDefaultNonNull(arr, 4, ""));
                mi.setHomeTeam(AppUtils.getOrDefaultNonNull(arr, 5, ""));
                mi.setGuestTeam(AppUtils.getOrDefaultNonNull(arr, 6, ""));
                mi.setHomeScore(AppUtils.getOrDefaultNonNull(arr, 7, "0"));
                mi.setGuestScore(AppUtils.getOrDefaultNonNull(arr, 8, "0"));
                // The league's count rises for every kept match whether or not the league is
                // selected, and the match takes the league's name.
                League c = findCompany(mi.getLeagueId());
                if (c != null) {
                    c.incrementCount();
                    mi.setLeagueName(c.getName());
                }
                // Only matches whose league id is in the selection reach the active list.
                if (selection.getSelectedIds().contains(companyId)) {
                    selection.getMatches().add(mi); // Add to selected matches
                }
            }
        }
    }

    /**
     * Linear search by leagueId; returns the first league with that id, or null when none has it.
     */
    private League findCompany(String id) {
        for (League c : companyStore.getMatchList()) {
            if (c.leagueId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Appends each row with at least three fields as name, id and top flag, then rebuilds the
     * selected-league map. With an empty selection every league is mapped and selected, so the
     * first parse shows all leagues; otherwise the map is cleared and only selected ids present in
     * the list are mapped, and ids no longer present are left out.
     */
    private void mergeCompanies(List<League> all, String[] rows) {
        for (String s : rows) {
            String[] arr = s.split("\\^", -1);
            if (arr.length >= 3) {
                League company = new League();
                company.name = AppUtils.getOrDefaultNonNull(arr, 0, "");
                company.leagueId = AppUtils.getOrDefaultNonNull(arr, 1, "");
                company.top = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(arr, 2, "0")) == 1;
                all.add(company);
            }
        }
        if (selection.getSelectedIds().size() <= 0) {
            // select all
            for (League e: all) {
                companyStore.getMatchMap().put(e.leagueId,e);
                selection.getSelectedIds().add(e.leagueId);
            }
        }
        else {
            // add selected
            companyStore.getMatchMap().clear();
            for (String id: selection.getSelectedIds()) {
                for(League e : all) {
                    if (e.leagueId.equals(id)) {
                        companyStore.getMatchMap().put(e.leagueId,e);
                    }
                }
            }
        }
    }

    /**
     * Background fetch that passes the raw response to the stored listener without parsing it.
     */
    private class MatchFetchTask extends AsyncTask<String, Void, String> {
        private boolean detailed = false;
        public MatchFetchTask(boolean detailed) {
            this.detailed = detailed;
        }

        protected String fetchData(String... strs) {
            String url;
            if (detailed) {
              // The scope value is read from the shared selection when the task runs, so the
              // schedule follows the scope active at that moment.
              url = ServerUrls.getScheduleTxtPageUrl(ThemeUtils.getCurrent(), selection.getScope().getValue());
            }
            else {
               url = ServerUrls.getScheduleTxtPageUrl(ThemeUtils.getCurrent(), selection.getScope().getValue());
            }
            return url;
        }

        protected void handleResult(String s) {
            // Nothing is reported while no listener has been set.
            if (listener != null && !detailed) {
                listener.onResult(RESULT_PRIMARY, s);
            }
            else if(listener != null && detailed) {
                listener.onResult(RESULT_SECONDARY, s);
            }
        }

        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }
}
