/*
 * Lets the user filter football matches. A row of tab buttons picks a filter type, and a
 * four-column grid shows one toggle button per league, or per LeagueEntry in selection mode, built
 * from the repository's match map. Switching type runs load and then refresh: loadLeagueData or
 * loadMatchData counts matches per key into leagueMap or matchMap, and the refresh methods copy,
 * sort and total them into the lists the adapter draws. All modes share selectedIds, selectedTotal
 * and grandTotal. updateCountText turns the league-mode meaning of selectedTotal into the shown
 * count.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.LeagueEntry;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListHolder;
import com.braviro.livescorelibrary.match.MatchListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * These map the fragment's tab types onto FootballMatchManager constants: TYPE_ALL takes
     * TYPE_TODAY and TYPE_SELECTION takes FootballMatchManager.TYPE_ALL. The value read from the
     * cache in bindViews is compared against these aliases.
     */
    public static final int TYPE_ALL = FootballMatchManager.TYPE_TODAY;
    public static final int TYPE_CURRENT_PERIOD = FootballMatchManager.TYPE_FOLLOWED;
    public static final int TYPE_FOOTBALL_LOTTERY = FootballMatchManager.TYPE_FOOTBALL_LOTTERY;
    public static final int TYPE_SPORT_LOTTERY = FootballMatchManager.TYPE_SPORT_LOTTERY;
    public static final int TYPE_SINGLE_LOTTERY = FootballMatchManager.TYPE_SINGLE_LOTTERY;
    public static final int TYPE_SELECTION = FootballMatchManager.TYPE_ALL;
    public static final int TAB_LEAGUE = 11;
    public static final int TAB_TEAM = 12;
    public static final int TAB_OTHER = 13;

    /**
     * Set in onAttach and used for AppConfig2 lookups, toasts and inflating grid cells, so
     * bindViews and the adapter need the fragment attached.
     */
    private Context context;
    private MatchListPresenter dataStore;
    /**
     * The active filter type. It chooses which map, list and count meaning each method uses, and
     * each FilterClickListener captures it when its cell is bound.
     */
    private int currentType;
    private int pendingType = -1;


    private Button invertButton;
    private Button selectAllButton;
    private Button clearButton;

    private GridView gridView;
    private MatchFilterAdapter adapter;

    private Button allTypeTab;
    private Button currentPeriodTab;
    private Button footballLotteryTab;
    private Button sportLotteryTab;
    private Button singleLotteryTab;
    private Button selectionTab;



    private View rootView;
    private TextView countText;

    /**
     * Sorted lists the adapter reads by position. The refresh methods rebuild them from leagueMap
     * and matchMap, and leave them untouched when the map is empty.
     */
    private List<MatchListHolder> leagueItems = new ArrayList<MatchListHolder>();
    private List<LeagueEntry> matchItems = new ArrayList<LeagueEntry>();
    /**
     * Selected ids as decimal strings: league ids in league modes, LeagueEntry ids in selection
     * mode. They are built with String.valueOf or string concatenation, which give the same text
     * for an int id.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();

    /**
     * Keyed by the id passed to collectLeague or collectMatch. Each value's count is set to 1 on
     * first sight and incremented for each further matching match, so it holds the number of
     * matches per key.
     */
    private Map<Integer, MatchListHolder> leagueMap = new HashMap<Integer,
            MatchListHolder>();
    private Map<Integer, LeagueEntry> matchMap = new HashMap<Integer,
            LeagueEntry>();

    // In selection mode this is the selected count, otherwise the count of unselected matches
    private int selectedTotal = 0;
    /**
     * Sum of counts over the current leagueItems or matchItems, recomputed by computeLeagueTotal
     * or computeMatchTotal.
     */
    private int grandTotal = 0;

    public MatchFilterFragment() {
        //Empty Constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstance) {
        super.onActivityCreated(saveInstance);

        // bindViews must run first, because it sets gridView, countText and currentType, which
        // setupAdapter and the loaders read. Unlike onTypeChanged, this path keeps selectedIds, so
        // ids given to setSelectedIds beforehand decide the initial selection.
        bindViews();
        setupAdapter();

        // In selection mode selectedTotal already is the selected count and is shown directly.
        // League modes pass their unselected count through updateCountText.
        if (currentType == TYPE_SELECTION) {
            loadMatchData();
            refreshMatchSelection();
            countText.setText(selectedTotal + "");
        } else {
            loadLeagueData();
            refreshLeagueSelection();
            updateCountText(selectedTotal);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_match_filter, null);
        return rootView;
    }

    /**
     * Besides finding views, this fetches the data manager and the type stored under the
     * MATCHTYPESELECT cache key (default TYPE_ALL), then marks that tab. setupGrid creates
     * gridView here, and setupAdapter needs it afterwards.
     */
    private void bindViews() {
        invertButton = (Button) rootView.findViewById(R.id.invert);
        selectAllButton = (Button) rootView.findViewById(R.id.selectall);
        clearButton = (Button) rootView.findViewById(R.id.clear);

        allTypeTab = (Button) rootView.findViewById(R.id.all_type_tab);
        currentPeriodTab = (Button) rootView.findViewById(R.id.current_period_toggle);
        footballLotteryTab = (Button) rootView.findViewById(R.id.football_lottery);
        sportLotteryTab = (Button) rootView.findViewById(R.id.lottery);
        singleLotteryTab = (Button) rootView.findViewById(R.id.single_lottery);
        selectionTab = (Button) rootView.findViewById(R.id.match_selection);
        countText = (TextView) rootView.findViewById(R.id.match_count);

        dataStore = AppConfig2.getInstance(context).getDataManager();
        currentType = AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT", TYPE_ALL);

        updateTabState(currentType);
        setupGrid();
        bindClickListeners();
    }

    private void setupGrid() {
        gridView = (GridView) rootView.findViewById(R.id.league_grid);
        gridView.setNumColumns(4);
    }

    private void setupAdapter() {
        adapter = new MatchFilterAdapter();
        gridView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        allTypeTab.setOnClickListener(this);
        currentPeriodTab.setOnClickListener(this);
        footballLotteryTab.setOnClickListener(this);
        sportLotteryTab.setOnClickListener(this);
        singleLotteryTab.setOnClickListener(this);
        selectionTab.setOnClickListener(this);


        invertButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * Does nothing when the tab is already active. Clearing selectedIds before loading matters: in
     * league modes refreshLeagueSelection then selects every league, and in selection mode nothing
     * is selected. Example: entries totalling 12 matches, none selected, give subtotal 12 and
     * selectedTotal 12 - 12 = 0.
     */
    private void onTypeChanged(int type) {
        if (currentType != type) {
            currentType = type;
            updateTabState(currentType);
            selectedIds.clear();

            if (currentType == TYPE_SELECTION) {
                loadMatchData();
                refreshMatchSelection();
                countText.setText(selectedTotal + "");
            } else {
                loadLeagueData();
                refreshLeagueSelection();
                // refreshLeagueSelection skips an empty leagueMap and would otherwise leave
                // grandTotal from the previous type, so it is reset here.
                if (leagueMap.size() <= 0) {
                    grandTotal = 0;
                }
                // Every league was just selected, so the unselected count is zero and the display
                // shows grandTotal.
                selectedTotal = 0;
                updateCountText(selectedTotal);
            }

            // An empty result hides the grid and shows a short toast instead of refreshing the
            // adapter.
            int itemCount = currentType == TYPE_SELECTION ? matchMap.size() : leagueMap.size();
            if (itemCount <= 0) {
                gridView.setVisibility(View.GONE);
                Toast.makeText(context, "暂无赛事", Toast.LENGTH_SHORT).show();
            } else {
                gridView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Routes the six tab buttons to onTypeChanged and the three action buttons to their handlers,
     * matching on view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_type_tab) {
            onTypeChanged(TYPE_ALL);
        } else if (v.getId() == R.id.current_period_toggle) {
            onTypeChanged(TYPE_CURRENT_PERIOD);
        } else if (v.getId() == R.id.football_lottery) {
            onTypeChanged(TYPE_FOOTBALL_LOTTERY);
        } else if (v.getId() == R.id.lottery) {
            onTypeChanged(TYPE_SPORT_LOTTERY);
        } else if (v.getId() == R.id.single_lottery) {
            onTypeChanged(TYPE_SINGLE_LOTTERY);
        } else if (v.getId() == R.id.invert) {
            invertSelection();
        } else if (v.getId() == R.id.selectall) {
            selectAll();
        } else if (v.getId() == R.id.clear) {
            clearSelection();
        } else if (v.getId() == R.id.match_selection) {
            onTypeChanged(TYPE_SELECTION);
        }
    }

    /**
     * Replaces the selection with the leagues whose getLeague().getFollowed() is true, and sets
     * selectedTotal to the matches outside them. Example: grandTotal 30 and followed leagues with
     * 5 and 7 matches give selectedTotal 18, so updateCountText shows 12. It reads only
     * leagueItems, and updateTabState shows the invert button only on the TYPE_ALL tab.
     */
    private void invertSelection() {
        selectedTotal = 0;
        ArrayList<String> arr = new ArrayList<String>();
        for (MatchListHolder item : leagueItems) {
            if (item.getLeague().getFollowed()) {
                arr.add(String.valueOf(item.getLeague().getId()));
                selectedTotal = selectedTotal + item.getCount();
            }
        }
        selectedTotal = grandTotal - selectedTotal;

        // With no followed league the previous selectedIds stay in place.
        if (arr.size() > 0) {
            selectedIds.clear();
            selectedIds.addAll(arr);
        }
        updateCountText(selectedTotal);
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects every item of the current mode and sets selectedTotal in that mode's meaning:
     * grandTotal selected matches in selection mode, zero unselected matches in league modes. Both
     * displays therefore end at grandTotal. Nothing happens while the current map is empty.
     */
    private void selectAll() {
        if (currentType == TYPE_SELECTION) {
            if (matchMap.size() > 0) {
                ArrayList<String> arr = new ArrayList<String>();
                for (LeagueEntry item : matchItems) {
                    arr.add(String.valueOf(item.getId()));
                }
                if (arr.size() > 0) {
                    selectedIds.clear();
                    selectedIds.addAll(arr);
                }
                selectedTotal = grandTotal;
                countText.setText(selectedTotal + "");
                adapter.notifyDataSetChanged();
            }
        } else {
            if (leagueMap.size() > 0) {
                ArrayList<String> arr = new ArrayList<String>();
                for (MatchListHolder item : leagueItems) {
                    arr.add(String.valueOf(item.getLeague().getId()));
                }
                if (arr.size() > 0) {
                    selectedIds.clear();
                    selectedIds.addAll(arr);
                }
                selectedTotal = 0;
                updateCountText(selectedTotal);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes each listed item's id from selectedIds; ids not in the current list stay. In
     * selection mode the selected count drops to 0. In league modes each removed league's count is
     * added to the unselected total. Example: grandTotal 20, all selected, selectedTotal 0 ends at
     * 20 and the display shows 0.
     */
    private void clearSelection() {

        if (currentType == TYPE_SELECTION) {
            if (matchMap.size() > 0) {
                for (LeagueEntry item : matchItems) {
                    String id = String.valueOf(item.getId());
                    item.getCount();

                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id);
                    }
                }
                selectedTotal = 0;
                countText.setText(selectedTotal + "");
                adapter.notifyDataSetChanged();
            }
        } else {
            int subtotal = 0;
            if (leagueMap.size() > 0) {
                for (MatchListHolder item : leagueItems) {
                    String id = String.valueOf(item.getLeague().getId());
                    subtotal = item.getCount();

                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id);
                        selectedTotal = selectedTotal + subtotal;
                    }
                }
                updateCountText(selectedTotal);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void resetTabs() {
        allTypeTab.setSelected(false);
        currentPeriodTab.setSelected(false);
        footballLotteryTab.setSelected(false);
        sportLotteryTab.setSelected(false);
        singleLotteryTab.setSelected(false);
        selectionTab.setSelected(false);

    }

    /**
     * Clears every tab's selected state, then marks the one for type. An unmatched type leaves no
     * tab selected and the invert button's visibility unchanged.
     */
    private void updateTabState(int type) {
        resetTabs();
        if (type == TYPE_ALL) {
            allTypeTab.setSelected(true);
            invertButton.setVisibility(View.VISIBLE);
        } else if (type == TYPE_CURRENT_PERIOD) {
            currentPeriodTab.setSelected(true);
            invertButton.setVisibility(View.GONE);
        } else if (type == TYPE_FOOTBALL_LOTTERY) {
            footballLotteryTab.setSelected(true);
            invertButton.setVisibility(View.GONE);
        } else if (type == TYPE_SPORT_LOTTERY) {
            sportLotteryTab.setSelected(true);
            invertButton.setVisibility(View.GONE);
        } else if (type == TYPE_SINGLE_LOTTERY) {
            singleLotteryTab.setSelected(true);
            invertButton.setVisibility(View.GONE);
        } else if (type == TYPE_SELECTION) {
            selectionTab.setSelected(true);
            invertButton.setVisibility(View.GONE);
        }

    }

    // Shows the remaining (selected) count derived from the unselected count
    protected void updateCountText(int totalCount) {
        int decrement = totalCount;

        // Example: grandTotal 20 with 5 unselected shows 15. An unselected total of 25 of 20 takes
        // the else branch and shows 0 instead of a negative number.
        if (grandTotal > decrement) {
            totalCount = grandTotal - decrement;
        } else {
            totalCount = 0;
        }

        countText.setText(totalCount + "");
    }

    /**
     * Walks every match in the repository and hands its league id and categories to collectLeague,
     * which filters by currentType. leagueMap is cleared only when the repository holds at least
     * one match, so an empty repository keeps the previous entries.
     */
    private void loadLeagueData() {
        Map<Integer, MatchItem> all = dataStore.getRepository().getMatchMap();
        Set<Integer> ids = all.keySet();

        if (ids.size() > 0) {
            leagueMap.clear();
        }

        for (Integer id : ids) {
            MatchItem item = all.get(id);
            if (item != null) {
                List<MatchProto.Match.Category> temp =
                        item.getLeague().getCategoriesList();
                collectLeague(item.getLeague().getLeagueId(), temp);
            }
        }
    }

    /**
     * Same walk as loadLeagueData, but keyed by getCountryId() and counted through collectMatch
     * into matchMap. matchMap is likewise cleared only when the repository is non-empty.
     */
    private void loadMatchData() {
        Map<Integer, MatchItem> all = dataStore.getRepository().getMatchMap();
        Set<Integer> ids = all.keySet();

        if (ids.size() > 0) {
            matchMap.clear();
        }

        for (Integer id : ids) {
            MatchItem item = all.get(id);
            if (item != null) {
                List<MatchProto.Match.Category> temp =
                        item.getLeague().getCategoriesList();
                collectMatch(item.getLeague().getCountryId(), temp);
            }
        }
    }

    /**
     * Acts only in selection mode and only for matches in the CURRENT_PERIOD category. The first
     * match for a key stores the repository's getLeague entry with count 1, and later ones
     * increment it. A null entry skips the key, and a later match for that key tries the lookup
     * again.
     */
    private void collectMatch(int leagueId, List<MatchProto.Match.Category>
            categories) {
        if (currentType == TYPE_SELECTION) {
            if (categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                if (!matchMap.containsKey(leagueId)) {
                    LeagueEntry team = dataStore.getRepository().getLeague(leagueId);
                    if (team != null) {
                        team.setCount(1);
                        matchMap.put(leagueId, team);
                    }
                } else {
                    LeagueEntry value = matchMap.get(leagueId);
                    if (value != null) {
                        value.incrementCount();
                    }
                }
            }
        }
    }

    /**
     * Collections.sort is stable, so the comparator applied last sets the order and the first one
     * only orders elements that the second treats as equal.
     */
    private void sortLeagues(List<MatchListHolder> list) {
        Collections.sort(list, new MatchIdDescComparator(this));
        Collections.sort(list, new MatchTimeDescComparator(this));
    }

    private void sortLeaguesByTime(List<MatchListHolder> list) {
        Collections.sort(list, new MatchTimeAscComparator(this));
    }

    /**
     * Same stable two-pass pattern: MatchFilterFlagComparator decides the order and
     * MatchFilterRoundComparator orders its ties.
     */
    private void sortLeaguesByType(List<MatchListHolder> list) {
        Collections.sort(list, new MatchFilterRoundComparator(this));
        Collections.sort(list, new MatchFilterFlagComparator(this));
    }

    /**
     * Only selection mode sorts matchItems; otherwise it stays in map order.
     */
    private void sortMatches(List<LeagueEntry> list) {
        if (currentType == TYPE_SELECTION) {
            Collections.sort(list, new MatchFilterCountComparator(this));
        }
    }

    /**
     * Picks the sort for each league type. TYPE_SELECTION has no branch, since that mode draws
     * matchItems instead.
     */
    private void sortLeaguesForType(List<MatchListHolder> list) {
        if (currentType == TYPE_ALL) {
            sortLeaguesByType(list);
        } else if (currentType == TYPE_CURRENT_PERIOD) {
            sortLeaguesByTime(list);
        } else if (currentType == TYPE_FOOTBALL_LOTTERY) {
            sortLeagues(list);
        } else if (currentType == TYPE_SPORT_LOTTERY) {
            sortLeaguesByTime(list);
        } else if (currentType == TYPE_SINGLE_LOTTERY) {
            sortLeaguesByTime(list);
        }
    }

    /**
     * Copies matchMap's non-null values. HashMap iteration order is unspecified, so
     * refreshMatchSelection sorts the result afterwards.
     */
    private List<LeagueEntry> matchItemsFromMap() {
        List<LeagueEntry> temps = new ArrayList<LeagueEntry>();
        Set<Integer> keys = matchMap.keySet();
        for (Integer key : keys) {
            LeagueEntry temp = matchMap.get(key);
            if (temp != null) {
                temps.add(temp);
            }
        }
        return temps;
    }

    /**
     * Copies leagueMap's non-null values in unspecified HashMap order; refreshLeagueSelection
     * sorts them afterwards.
     */
    private List<MatchListHolder> leagueItemsFromMap() {
        List<MatchListHolder> temps = new ArrayList<>();
        Set<Integer> keys = leagueMap.keySet();
        for (Integer key : keys) {
            MatchListHolder temp = leagueMap.get(key);
            if (temp != null) {
                temps.add(temp);
            }
        }
        return temps;
    }

    /**
     * Sums per-league counts into grandTotal after leagueItems is rebuilt, so the total matches
     * the shown list.
     */
    private void computeLeagueTotal() {
        grandTotal = 0;
        for (MatchListHolder item : leagueItems) {
            grandTotal = grandTotal + item.getCount();
        }
    }

    private void computeMatchTotal() {
        grandTotal = 0;
        for (LeagueEntry item : matchItems) {
            grandTotal = grandTotal + item.getCount();
        }
    }

    /**
     * Rebuilds and sorts matchItems, recomputes grandTotal, then derives the selected count by
     * subtracting the unselected counts. Example: entries with 3, 4 and 5 matches where only the 4
     * is selected give grandTotal 12, subtotal 8 and selectedTotal 4. With an empty matchMap
     * nothing changes, including selectedTotal.
     */
    private void refreshMatchSelection() {
        int subtotal = 0;
        if (matchMap != null && matchMap.size() > 0) {
            List<LeagueEntry> arrList = matchItemsFromMap();
            if (arrList.size() > 0) {
                matchItems.clear();
                matchItems.addAll(arrList);
                sortMatches(matchItems);
            }
            computeMatchTotal();
            for (LeagueEntry item : matchItems) {
                String id = String.valueOf(item.getId());
                int count = item.getCount();
                if (!selectedIds.contains(id)) {
                    subtotal = count + subtotal;
                }
            }
            selectedTotal = grandTotal - subtotal;
        }
    }

    /**
     * Rebuilds and sorts leagueItems and, when selectedIds is empty, selects every league, so a
     * fresh type starts fully selected. It then sets selectedTotal to the summed counts of
     * unselected leagues. Example: leagues of 6, 3 and 2 matches with the 3 unselected give
     * grandTotal 11 and selectedTotal 3, which updateCountText shows as 8.
     */
    private void refreshLeagueSelection() {
        if (leagueMap != null && leagueMap.size() > 0) {
            List<MatchListHolder> arrList = leagueItemsFromMap();
            if (arrList.size() > 0) {
                leagueItems.clear();
                leagueItems.addAll(arrList);
                sortLeaguesForType(leagueItems);
                if (selectedIds.size() <= 0) {
                    for (MatchListHolder item : leagueItems) {
                        Log.d("matchLeagueVoid",item.getLeague().getId() + "");
                        selectedIds.add(item.getLeague().getId() + "");
                    }
                }
            }
            computeLeagueTotal();
            selectedTotal = 0;
            for (MatchListHolder item : leagueItems) {
                String id = String.valueOf(item.getLeague().getId());
                item.getCount();
                if (!selectedIds.contains(id)) {
                    selectedTotal = item.getCount() + selectedTotal;
                }
            }
        }
    }

    /**
     * Counts matches per league id into leagueMap, keeping only matches whose categories include
     * the tab's category. The lottery tabs use FOOTBALL_LOTTERY, SPORT_LOTTERY or SINGLE_LOTTERY;
     * every other type uses CURRENT_PERIOD. TYPE_CURRENT_PERIOD also requires the repository's
     * league to be followed. A null or empty category list, or a null repository entry, skips the
     * match.
     */
    private void collectLeague(int leagueId, List<MatchProto.Match.Category>
            categories) {
        if (categories != null && categories.size() > 0) {
            if (currentType == TYPE_FOOTBALL_LOTTERY) {
                if (categories.contains(MatchProto.Match.Category.FOOTBALL_LOTTERY)) {
                    if (!leagueMap.containsKey(leagueId)) {
                        MatchListHolder team = dataStore.getRepository().getTeam(leagueId);
                        if (team != null) {
                            team.setCount(1);
                            leagueMap.put(leagueId, team);
                        }
                    } else {
                        MatchListHolder value = leagueMap.get(leagueId);
                        if (value != null) {
                            value.incrementCount();
                        }
                    }
                }
            } else if (currentType == TYPE_SPORT_LOTTERY) {
                if (categories.contains(MatchProto.Match.Category.SPORT_LOTTERY)) {
                    if (!leagueMap.containsKey(leagueId)) {
                        MatchListHolder team = dataStore.getRepository().getTeam(leagueId);
                        if (team != null) {
                            team.setCount(1);
                            leagueMap.put(leagueId, team);
                        }
                    } else {
                        MatchListHolder value = leagueMap.get(leagueId);
                        if (value != null) {
                            value.incrementCount();
                        }
                    }
                }
            } else if (currentType == TYPE_SINGLE_LOTTERY) {
                if (categories.contains(MatchProto.Match.Category.SINGLE_LOTTERY)) {
                    if (!leagueMap.containsKey(leagueId)) {
                        MatchListHolder team = dataStore.getRepository().getTeam(leagueId);
                        if (team != null) {
                            team.setCount(1);
                            leagueMap.put(leagueId, team);
                        }
                    } else {
                        MatchListHolder value = leagueMap.get(leagueId);
                        if (value != null) {
                            value.incrementCount();
                        }
                    }
                }
            } else if (currentType == TYPE_CURRENT_PERIOD) {
                if (categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                    // The followed check needs the repository entry even when the league is
                    // already in leagueMap, so the lookup comes before the map test.
                    MatchListHolder team = dataStore.getRepository().getTeam(leagueId);
                    if (team != null) {
                        if (team.getLeague().getFollowed()) {
                            if (!leagueMap.containsKey(leagueId)) {
                                MatchListHolder team2 = dataStore.getRepository().getTeam
                                        (leagueId);

                                if (team2 != null) {
                                    team2.setCount(1);
                                    leagueMap.put(leagueId, team2);
                                }

                            } else {
                                MatchListHolder value = leagueMap.get(leagueId);
                                if (value != null) {
                                    value.incrementCount();
                                }
                            }
                        }
                    }
                }
            } else {
                if (categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                    if (!leagueMap.containsKey(leagueId)) {
                        MatchListHolder team = dataStore.getRepository().getTeam(leagueId);
                        if (team != null) {
                            team.setCount(1);
                            leagueMap.put(leagueId, team);
                        }
                    } else {
                        MatchListHolder value = leagueMap.get(leagueId);
                        if (value != null) {
                            value.incrementCount();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the selection with the given ids, dropping blank ones. An empty list leaves the
     * current selection unchanged. The list and its elements must be non-null, since size() and
     * trim() are called on them. The grid and counts are not refreshed here: onActivityCreated's
     * refresh reads the list, while a type switch clears it.
     */
    public void setSelectedIds(ArrayList<String> selectedList) {
        if (selectedList.size() > 0) {
            selectedIds.clear();
        }
        for (int i = 0; i < selectedList.size(); i++) {
            String id = selectedList.get(i);
            if (!id.trim().equals("")) {
                selectedIds.add(id);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the fragment's selection.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Serves matchItems in selection mode and leagueItems otherwise. getItem and getItemId return
     * null and 0, so cells are addressed only by position.
     */
    private class MatchFilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = 0;
            if (currentType == TYPE_SELECTION) {
                count = matchItems.size();
            } else {
                count = leagueItems.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled cell's ViewHolder when one is given, then sets the button's text and
         * selected state from selectedIds. A new FilterClickListener is attached on every bind, so
         * the listener holds the item now at this position and the current type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_filter, null);
                holder.button = (Button) convertView.findViewById(R.id.league_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (currentType == TYPE_SELECTION) {
                LeagueEntry item = matchItems.get(position);
                holder.button.setText(item.getName());
                if (selectedIds.contains("" + item.getId())) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                holder.button.setOnClickListener(new FilterClickListener(holder.button, item, currentType));
            } else {
                MatchListHolder item = leagueItems.get(position);
                holder.button.setText(item.getLeague().getName());
                if (selectedIds.contains("" + item.getLeague().getId())) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                holder.button.setOnClickListener(new FilterClickListener(holder.button, item, currentType));
            }
            return convertView;
        }

        private class ViewHolder {
            Button button;
        }
    }

    /**
     * Toggles one grid cell and keeps selectedIds and selectedTotal in step. In selection mode
     * selecting adds the item's count and deselecting subtracts it. In league modes the signs
     * flip, because selectedTotal is the unselected count, and updateCountText shows its
     * difference from grandTotal. The selectedIds checks stop a repeated toggle from counting
     * twice.
     */
    public class FilterClickListener implements View.OnClickListener {
        private Button button;
        private MatchListHolder leagueItem;
        private LeagueEntry matchItem;
        private int type;

        /**
         * item must be a LeagueEntry when type is TYPE_SELECTION and a MatchListHolder otherwise,
         * or the cast throws ClassCastException.
         */
        public FilterClickListener(Button btn, Object item, int type) {
            button = btn;
            this.type = type;
            if (this.type == TYPE_SELECTION) {
                matchItem = (LeagueEntry) item;
            } else {
                leagueItem = (MatchListHolder) item;
            }
        }

        @Override
        public void onClick(View v) {
            if (button.isSelected()) {
                button.setSelected(false);
                if (type == TYPE_SELECTION) {
                    if (selectedIds.contains(matchItem.getId() + "")) {
                        int subTotal = 0;
                        selectedIds.remove(matchItem.getId() + "");
                        subTotal = matchItem.getCount();
                        selectedTotal = selectedTotal - subTotal;
                    }
                    countText.setText(selectedTotal + "");
                } else {
                    if (selectedIds.contains(leagueItem.getLeague().getId() + "")) {
                        selectedIds.remove(leagueItem.getLeague().getId() + "");
                        // Example: grandTotal 20 and nothing unselected; deselecting a league of 4
                        // matches makes selectedTotal 4 and the count shows 16.
                        selectedTotal = selectedTotal + leagueItem.getCount();
                    }
                    updateCountText(selectedTotal);
                }
            } else {
                button.setSelected(true);
                if (type == TYPE_SELECTION) {
                    if (!selectedIds.contains(matchItem.getId() + "")) {
                        Log.d("click", matchItem.getId() + "");
                        selectedIds.add(matchItem.getId() + "");
                        int subTotal = 0;

                        subTotal = matchItem.getCount();
                        selectedTotal = selectedTotal + subTotal;
                    }
                    countText.setText(selectedTotal + "");
                } else {
                    if (!selectedIds.contains(leagueItem.getLeague().getId() + "")) {
                        Log.d("click", leagueItem.getLeague().getId() + "");
                        selectedIds.add(leagueItem.getLeague().getId() + "");
                        selectedTotal = selectedTotal - leagueItem.getCount();
                    }
                    updateCountText(selectedTotal);
                }
            }
        }
    }

}
