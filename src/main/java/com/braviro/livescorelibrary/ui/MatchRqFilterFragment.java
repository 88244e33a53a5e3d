/*
 * Shows a single grid of handicap values for filtering the match list, each row carrying how many
 * qualifying entries share that value. loadItems groups the repository's matches by the handicap
 * string of their initial odds, using category rules that follow the cached match type. When no
 * keys were given beforehand, it starts with every row selected. The inner adapter builds one
 * toggle button per row, and each button's listener edits selectedKeys. selectedCount tracks the
 * total rank of the rows left unselected, and the count label shows it.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.braviro.livescore.update.OddsLine.OddsValue;
import com.braviro.livescore.update.MatchProto.Match.Category;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchRqFilterFragment extends Fragment implements OnClickListener {
	public final static int REQUEST_CODE_RQ = 12;
	public final static int REQUEST_CODE_DX = 13;
	
	// 比赛
	public final static int MATCH_TYPE_ALL = FootballMatchManager.TYPE_TODAY; // 全部
	public final static int MATCH_TYPE_CURRENT_PERIOD = FootballMatchManager.TYPE_FOLLOWED; // 即时盘赛
	public final static int MATCH_TYPE_FOOTBALL_LOTTERY = FootballMatchManager.TYPE_FOOTBALL_LOTTERY; // 竞彩-足球
	public final static int MATCH_TYPE_SPORT_LOTTERY = FootballMatchManager.TYPE_SPORT_LOTTERY; // 竞彩-综合
	public final static int MATCH_TYPE_SINGLE_LOTTERY = FootballMatchManager.TYPE_SINGLE_LOTTERY; // 单场
	
	private Context context;
	private View rootView;
	private GridView itemGrid;
	private Button confirmButton;
	private Button resetButton;
	private TextView countText;
	private List<com.braviro.livescorelibrary.match.MatchSortItem> items;
	private Map<String, com.braviro.livescorelibrary.match.MatchSortItem> itemMap;
	private MatchListPresenter dataManager;
	private HandicapAdapter adapter;
	
	private int pendingIndex = -1;
	/**
	 * Sum of the ranks of rows whose key is not in selectedKeys, that is, the entries the
	 * selection leaves out; 0 means every row is selected.
	 */
	private int selectedCount = 0;
	/**
	 * Sum of all row ranks, set by sumTotal.
	 */
	private int totalCount = 0;
	/**
	 * Row keys currently selected; always changed in place, so callers of getSelectedKeys see
	 * later toggles.
	 */
	private ArrayList<String> selectedKeys = new ArrayList<>();
	private int matchType;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_match_rq_filter, null);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initViews creates items and itemMap and attaches the adapter before loadItems fills the
		// list; the count is shown only after loadItems has computed it.
		initViews();
		dataManager = AppConfig2.getInstance(context).getDataManager();
		matchType = AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT", MATCH_TYPE_ALL);
		loadItems();
		showCount(selectedCount);
	}
	
	private void initViews() {
		confirmButton = (Button) rootView.findViewById(R.id.btn_all);
		resetButton = (Button) rootView.findViewById(R.id.btn_clear);
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		items = new ArrayList<>();
		itemMap = new HashMap<>();
		initGrid();
		initAdapter();
		bindListeners();
	}
	
	private void initGrid() {
		itemGrid = (GridView) rootView.findViewById(R.id.gv_handicap);
		itemGrid.setVerticalSpacing(10);
		itemGrid.setHorizontalSpacing(10);
		itemGrid.setNumColumns(2);
	}
	
	private void initAdapter() {
		adapter = new HandicapAdapter();
		itemGrid.setAdapter(adapter);
	}
	
	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}
	
	/**
	 * Each row's rank counts the entries sharing its value, so the sum equals the number of
	 * entries collected.
	 */
	private void sumTotal() {
		totalCount = 0;
		Iterator<MatchSortItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			MatchSortItem item = iterator.next();
			totalCount += item.getRank();
		}
	}
	
	private void loadItems() {
		Map<Integer, MatchItem> matchMap = dataManager.getRepository().getMatchMap();
		Set<Integer> leagueTitles = matchMap.keySet();
		if (leagueTitles.size() > 0) {
			itemMap.clear();
		}
		for (Integer leagueId : leagueTitles) {
			MatchItem matchItem = matchMap.get(leagueId);
			if (matchItem != null) {
				List<Category> leagueCategories = matchItem.getLeague().getCategoriesList();
				Map<String, OddsValue> initialOddsMap = matchItem.getLeague().getInitialOddsMap();
				int mLeagueId = matchItem.getLeague().getLeagueId();
				
				collectItems(mLeagueId, initialOddsMap, leagueCategories);
			}
		}
		if (items.size() > 0) {
			Collections.sort(items);
		}
		// 无已选项时默认全选
		if (selectedKeys.size() <= 0) {
			for (MatchSortItem item : items) {
				selectedKeys.add(item.getHomeScore());
			}
		}
		sumTotal();
		// Recomputes selectedCount from scratch. Example: rows with ranks 3 and 2 where only the
		// first key is selected give selectedCount 2.
		selectedCount = 0;
		for (MatchSortItem item : items) {
			String huaLiScore = item.getHomeScore();
			if (!selectedKeys.contains(huaLiScore)) {
				selectedCount += item.getRank();
			}
		}
	}
	
	/**
	 * A repeated raw value only raises its row's rank. A new value gets rank 1 and a display
	 * label, and the empty string (no odds entry) is shown as the fixed not-opened text.
	 */
	private void addItem(String letPan) {
		if (itemMap.containsKey(letPan)) {
			itemMap.get(letPan).incrementRank();
		} else {
			String pan = "";
			if (!letPan.equals("")) {
				pan = LiveScoreUtils.formatNumberText(letPan);
			} else {
				pan = "未开盘";
			}
			MatchSortItem rItem = new MatchSortItem(letPan, pan);
			rItem.setRank(1);
			items.add(rItem);
			itemMap.put(letPan, rItem);
		}
	}
	
	/**
	 * The handicap comes from the initial odds entry keyed "0" and stays empty when that entry is
	 * missing. Each lottery type needs its own category. The followed type also needs the league
	 * from getTeam to exist and be visible. The all type, or any other value, needs only
	 * CURRENT_PERIOD.
	 */
	private void collectItems(int mLeagueId, Map<String, OddsValue> initialOddsMap, List<Category> leagueCategories) {
		OddsValue letOdds = null;
		if (initialOddsMap != null) {
			letOdds = initialOddsMap.get("0"); // 让球
		}
		String finalLetPan = "";
		if (letOdds != null) {
			finalLetPan = String.valueOf(letOdds.getHandicap());
		}
		if (leagueCategories != null && leagueCategories.size() > 0) {
			if (matchType == MATCH_TYPE_FOOTBALL_LOTTERY) { // 竞彩-足球
				if (leagueCategories.contains(Category.FOOTBALL_LOTTERY)) { // 竞彩-足球
					addItem(finalLetPan);
				}
			} else if (matchType == MATCH_TYPE_SPORT_LOTTERY) { // 竞彩-综合
				if (leagueCategories.contains(Category.SPORT_LOTTERY)) { // 竞彩-综合
					addItem(finalLetPan);
				}
			} else if (matchType == MATCH_TYPE_SINGLE_LOTTERY) { // 单场
				if (leagueCategories.contains(Category.SINGLE_LOTTERY)) { // 单场
					addItem(finalLetPan);
				}
			} else if (matchType == MATCH_TYPE_CURRENT_PERIOD) { // 即时盘赛
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) { // 即时
					MatchListHolder leagueItem = dataManager.getRepository().getTeam(mLeagueId);
					if (leagueItem != null && leagueItem.getLeague().getVisible()) {
						Logger.log("入 盘口" + finalLetPan);
						addItem(finalLetPan);
					}
				}
			} else {
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) {
					addItem(finalLetPan);
				}
			}
		}
	}
	
	// 全选
	private void applySelection() {
		// Selecting every row leaves nothing excluded, so selectedCount is reset to 0.
		if (items.size() > 0) {
			ArrayList<String> tempKeys = new ArrayList<>();
			for (MatchSortItem item : items) {
				tempKeys.add(item.getHomeScore());
			}
			if (tempKeys.size() > 0) {
				selectedKeys.clear();
				selectedKeys.addAll(tempKeys);
			}
			selectedCount = 0;
			showCount(selectedCount);
			adapter.notifyDataSetChanged();
		}
	}
	
	// 重置
	private void clearSelection() {
		// Each removed key adds its row's rank to selectedCount, and rows already unselected are
		// skipped so their ranks are not counted twice. Example: with ranks 3 and 2 and only the
		// first row selected, the count goes from 2 to 5.
		if (items.size() > 0) {
			Iterator<MatchSortItem> iterator = items.iterator();
			while (iterator.hasNext()) {
				MatchSortItem item = iterator.next();
				
				String huaLiScore = item.getHomeScore();
				int rank = item.getRank();
				if (selectedKeys.contains(huaLiScore)) { // 选中
					selectedKeys.remove(huaLiScore);
					selectedCount += rank;
				}
			}
			showCount(selectedCount);
			adapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Toggles one row, with the button's selected state deciding the direction. selectedCount
	 * moves by the row's rank only when selectedKeys actually changes, which keeps the count and
	 * the list in step.
	 */
	public class HandicapClickListener implements OnClickListener {
		private Button button;
		private com.braviro.livescorelibrary.match.MatchSortItem item;
		
		public HandicapClickListener(Button button, MatchSortItem item) {
			this.button = button;
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			if (button.isSelected()) {
				button.setSelected(false);
				if (selectedKeys.contains(item.getHomeScore())) {
					selectedKeys.remove(item.getHomeScore());
					selectedCount += item.getRank();
				}
			} else {
				button.setSelected(true);
				if (!selectedKeys.contains(item.getHomeScore())) {
					selectedKeys.add(item.getHomeScore());
					selectedCount -= item.getRank();
				}
			}
			showCount(selectedCount);
		}
		
	}
	
	private class HandicapAdapter extends BaseAdapter {
		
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled through the ViewHolder tag, so the selected state and the
			// listener are reset on every bind rather than carried over from the previous row.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_handicap, null);
				holder.button = (Button) convertView.findViewById(R.id.btn_item);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			
			MatchSortItem item = items.get(position);
			// The button text is the row's label followed by its rank in parentheses.
			holder.button.setText(item.getAwayScore() + "(" + item.getRank() + ")");
			if (selectedKeys.contains(item.getHomeScore())) { // 选中
				holder.button.setSelected(true);
			} else {
				holder.button.setSelected(false);
			}
			holder.button.setOnClickListener(new HandicapClickListener(holder.button, item));
			return convertView;
		}
		
		private class ViewHolder {
			Button button;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_all) {
			applySelection();
		} else if (id == R.id.btn_clear) {
			clearSelection();
		}
	}
	
	protected void showCount(int count) {
		countText.setText(count + "");
	}
	
	/**
	 * Blank keys are skipped, and an empty argument leaves the selection as it is. Call this
	 * before onActivityCreated so that loadItems counts against these keys instead of defaulting
	 * to all rows.
	 */
	public void setSelectedKeys(ArrayList<String> sltArrayHs) {
		if (sltArrayHs.size() > 0) {
			selectedKeys.clear();
		}
		for (int i = 0; i < sltArrayHs.size(); i++) {
			String hs = sltArrayHs.get(i);
			if (!hs.trim().equals("")) {
				selectedKeys.add(hs);
			}
		}
	}
	
	/**
	 * Returns the live list, so toggles made later show up in it.
	 */
	public ArrayList<String> getSelectedKeys() {
		return selectedKeys;
	}
}
