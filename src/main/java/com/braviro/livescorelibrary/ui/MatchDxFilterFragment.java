/*
 * Builds a two-column grid of toggle buttons. Each button stands for one distinct handicap string,
 * taken from a match's initial odds entry under key "2", and shows how many filtered matches share
 * it. onActivityCreated reads the match type from the cache. loadMatches then filters the
 * repository's matches by category, groups them into items and itemsByKey, sorts them and sets
 * totalCount. selectedKeys is the shared selection state: the select-all and clear buttons, each
 * grid button's ItemClickListener and the adapter all read or change it. totalCount is kept equal
 * to the summed counts of the keys not in it, and setSelectedKeys must run before
 * onActivityCreated for a saved selection to be used.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.OddsLine;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListHolder;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.match.MatchSortItem;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchDxFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * These aliases reuse the manager's type codes, so they can be compared directly with the
     * value read from the cache.
     */
    public static final int TYPE_DEFAULT = FootballMatchManager.TYPE_TODAY;
    public static final int TYPE_CURRENT_PERIOD = FootballMatchManager.TYPE_FOLLOWED;
    public static final int TYPE_FOOTBALL_LOTTERY = FootballMatchManager.TYPE_FOOTBALL_LOTTERY;
    public static final int TYPE_SPORT_LOTTERY = FootballMatchManager.TYPE_SPORT_LOTTERY;
    public static final int TYPE_SINGLE_LOTTERY = FootballMatchManager.TYPE_SINGLE_LOTTERY;
    public static final int REQUEST_CODE_FIRST = 12;
    public static final int REQUEST_CODE_SECOND = 13;
    private View rootView;
    private Context context;
    private MatchListPresenter dataSource;
    private GridView gridView;
    private Button selectAllButton;
    private Button clearAllButton;
    private TextView countView;
    private List<MatchSortItem> items;
    /**
     * Maps each handicap key to the same MatchSortItem object held in items, so a repeated key
     * increments that item's count instead of adding a second button.
     */
    private Map<String, MatchSortItem> itemsByKey;
    private FilterAdapter adapter;

    private int lastIndex = -1;
    /**
     * Sum of the counts of every key not in selectedKeys; it is adjusted step by step on each
     * toggle rather than recomputed.
     */
    private int totalCount = 0;
    private int matchType;

    /**
     * Holds handicap keys, which are the values returned by getHomeScore, and is shared by the
     * grid, the bulk buttons and callers of getSelectedKeys.
     */
    private ArrayList<String> selectedKeys = new ArrayList<String>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_match_dx_filter, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews has to come first, because it creates the lists that loadMatches fills and the
        // count view that showTotalCount writes to.
        initViews();

        this.dataSource = AppConfig2.getInstance(context).getDataManager();
        // matchType must be set before loadMatches, since addMatchIfFiltered picks its category
        // rule from it.
        matchType = AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT", TYPE_DEFAULT);
        loadMatches();
        showTotalCount(totalCount);
    }

    private void initViews() {
        selectAllButton = (Button) rootView.findViewById(R.id.btn_select_all);
        clearAllButton = (Button) rootView.findViewById(R.id.btn_clear);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        items = new ArrayList<MatchSortItem>();
        itemsByKey = new HashMap<String, MatchSortItem>();
        setupGridView();
        setupAdapter();
        bindListeners();
    }

    private void bindListeners() {
        selectAllButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);
    }

    private void setupGridView() {
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(10);
        gridView.setNumColumns(2);
    }

    private void setupAdapter() {
        adapter = new FilterAdapter();
        gridView.setAdapter(adapter);
    }

    private void loadMatches() {
        Map<Integer, MatchItem> map = this.dataSource.getRepository().getMatchMap();
        Set<Integer> keys = map.keySet();
        // itemsByKey is reset only when the repository has matches; an empty map leaves it as it
        // was.
        if (keys.size() > 0) {
            itemsByKey.clear();
        }
        for (Integer key : keys) {
            MatchItem m = map.get(key);
            if (m != null) {
                List<MatchProto.Match.Category> categories = m.getLeague().getCategoriesList();
                Map<String, OddsLine.OddsValue> oddsMap = m.getLeague().getInitialOddsMap();
                // The league id is passed on as the id that addMatchIfFiltered later uses for the
                // followed lookup.
                addMatchIfFiltered(m.getLeague().getLeagueId(), oddsMap, categories);
            }
        }
        if (items.size() > 0) {
            Collections.sort(items);
        }
        // With no saved selection, every line starts out selected
        if (selectedKeys.size() <= 0) {
            for (MatchSortItem item : items) {
                this.selectedKeys.add(item.getHomeScore());
            }
        }
        // Worked example with all keys selected: items "0.5"(2) and "1.0"(1) give totalCount 0;
        // after clearing, the total is 3.
        totalCount = 0;
        for (MatchSortItem item : items) {
            String key = item.getHomeScore();
            if (!selectedKeys.contains(key)) {
                totalCount += item.getRank();
            }
        }
    }

    private void addOrIncrementItem(String key) {
        if (itemsByKey.containsKey(key)) {
            // The count is stored as the item's rank, and the button label shows it in brackets.
            itemsByKey.get(key).incrementRank();
        } else {
            // An empty key, meaning the match has no odds entry "2", gets a fixed text label; any
            // other key is formatted by LiveScoreUtils for display.
            MatchSortItem item = new MatchSortItem(key, key.equals("") ? "未开盘" : LiveScoreUtils.formatNumberText(key));
            item.setRank(1);
            items.add(item);
            itemsByKey.put(key, item);
        }
    }

    private void addMatchIfFiltered(int matchId, Map<String, OddsLine.OddsValue> oddsMap, List<MatchProto.Match.Category> categories) {
        // The key stays empty unless an initial odds line exists, so matches without one are
        // grouped together under the empty key.
        String key = "";
        OddsLine.OddsValue initialOddsLine = null;
        if (oddsMap != null) {
            initialOddsLine = oddsMap.get("2");
        }
        if (initialOddsLine != null) {
            key = String.valueOf(initialOddsLine.getHandicap());
        }
        // A match with no categories is dropped before any type check, even if it has a handicap.
        if (categories == null || categories.size() <= 0) {
            return;
        }
        if (matchType == TYPE_FOOTBALL_LOTTERY) {
            if (categories.contains(MatchProto.Match.Category.FOOTBALL_LOTTERY)) {
                addOrIncrementItem(key);
            }
        } else if (matchType == TYPE_SPORT_LOTTERY) {
            if (categories.contains(MatchProto.Match.Category.SPORT_LOTTERY)) {
                addOrIncrementItem(key);
            }
        } else if (matchType == TYPE_SINGLE_LOTTERY) {
            if (categories.contains(MatchProto.Match.Category.SINGLE_LOTTERY)) {
                addOrIncrementItem(key);
            }
        } else if (matchType == TYPE_CURRENT_PERIOD) {
            if (categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                MatchListHolder holder = this.dataSource.getRepository().getTeam(matchId);
                if (holder != null && holder.getLeague().getFollowed()) {
                    addOrIncrementItem(key);
                }
            }
        } else {
            if (categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                addOrIncrementItem(key);
            }
        }
    }

    private void selectAll() {
        for (MatchSortItem item : items) {
            String key = item.getHomeScore();
            int rank = item.getRank();
            // Only keys that were not yet selected change the total, so pressing select-all twice
            // cannot subtract the same count twice.
            if (!selectedKeys.contains(key)) {
                selectedKeys.add(key);
                totalCount -= rank;
            }
        }
        showTotalCount(totalCount);
        // This refreshes the grid so that each button's selected state is redrawn from
        // selectedKeys.
        adapter.notifyDataSetChanged();
    }

    private void clearSelection() {

        for (MatchSortItem item : items) {
            String key = item.getHomeScore();
            int rank = item.getRank();
            // This mirrors selectAll: only keys that were selected add their count back, so
            // totalCount returns to the full match total.
            if (selectedKeys.contains(key)) {
                selectedKeys.remove(key);
                totalCount += rank;
            }
        }
        showTotalCount(totalCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_select_all) {// 全选
            selectAll();
        } else if (v.getId() == R.id.btn_clear) {// 清除
            clearSelection();
        }
    }

    protected void showTotalCount(int count) {
        countView.setText("" + count);
    }

    /**
     * Returns the live list itself, so changes a caller makes also change this fragment's
     * selection.
     */
    public ArrayList<String> getSelectedKeys() {
        return selectedKeys;
    }

    public void setSelectedKeys(ArrayList<String> keys) {
        // An empty list leaves the current selection untouched. Blank or whitespace-only keys are
        // skipped, so the empty-key group is never restored as selected.
        if (keys.size() > 0) {
            selectedKeys.clear();
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (!key.trim().equals("")) {
                selectedKeys.add(key);
            }
        }
    }

    /**
     * Toggles one grid button and keeps selectedKeys and totalCount in step with it. The button's
     * own selected state decides the direction.
     */
    public class ItemClickListener implements android.view.View.OnClickListener {

        private Button button;

        private MatchSortItem item;

        public ItemClickListener(Button button, MatchSortItem item) {
            this.button = button;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (button.isSelected()) {
                button.setSelected(false);
                // The contains checks keep totalCount from drifting if the button state and the
                // list ever disagree.
                if (selectedKeys.contains(item.getHomeScore())) {
                    selectedKeys.remove(item.getHomeScore());
                    totalCount += item.getRank();
                }
            } else {
                button.setSelected(true);
                if (!selectedKeys.contains(item.getHomeScore())) {
                    selectedKeys.add(item.getHomeScore());
                    totalCount -= item.getRank();
                }

            }
            showTotalCount(totalCount);
        }
    }

    private class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse their ViewHolder, so findViewById runs only when a row is first
            // inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_handicap, null);
                holder.button = (Button) view.findViewById(R.id.btn_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MatchSortItem item = items.get(i);
            Logger.log(item.getAwayScore() + "(" + item.getRank() + ")");
            holder.button.setText(item.getAwayScore() + "(" + item.getRank() + ")");
            // The selected state must be set on every bind, because a recycled button may still
            // show the state of a different item.
            if (selectedKeys.contains(item.getHomeScore())) {
                holder.button.setSelected(true);
            } else {
                holder.button.setSelected(false);
            }

            // A new listener is attached on each bind, so a recycled button toggles the item it
            // currently shows.
            holder.button.setOnClickListener(new ItemClickListener(holder.button, item));
            return view;
        }

        private  class ViewHolder {
            Button button;
        }
    }
}
