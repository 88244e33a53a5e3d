/*
 * Builds a two-grid filter for the match list: one grid for handicap lines and one for over/under
 * lines. loadMatches walks the repository's match map and keeps the entries whose categories fit
 * the cached match type. It groups them by the handicap string of their initial odds into sorted
 * MatchSortItem lists, each row carrying how many entries share its value. Two PankouAdapters
 * share the selectedRqKeys and selectedDxKeys lists with this fragment, and this fragment is also
 * their BundleCallback, so toggles arrive through onData. Every selection change reruns
 * updateMatchCount, and buildResultBundle returns the selections, or a message when nothing can be
 * applied.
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
import android.widget.Button;
import android.widget.TextView;

import com.braviro.livescore.update.OddsLine.OddsValue;
import com.braviro.livescore.update.MatchProto.Match.Category;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.callback.BundleCallback;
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

public class MatchPankouFragment extends Fragment implements OnClickListener, BundleCallback {

	/**
	 * Tags passed to each adapter and compared with the "tye" entry of callback bundles to tell
	 * which grid a toggle belongs to.
	 */
	public final static String RQ_TYPE = "rq";
	public final static String DX_TYPE = "dx";
	// 比赛
	public final static int MATCH_TYPE_ALL = FootballMatchManager.TYPE_TODAY; // 全部
	/**
	 * Each match type aliases a FootballMatchManager type and is compared with the cached
	 * MATCHTYPESELECT value when deciding which leagues add rows.
	 */
	public final static int MATCH_TYPE_CURRENT_PERIOD = FootballMatchManager.TYPE_FOLLOWED; // 即时盘赛
	public final static int MATCH_TYPE_FOOTBALL_LOTTERY = FootballMatchManager.TYPE_FOOTBALL_LOTTERY; // 竞彩-足球
	public final static int MATCH_TYPE_SPORT_LOTTERY = FootballMatchManager.TYPE_SPORT_LOTTERY; // 竞彩-综合
	public final static int MATCH_TYPE_SINGLE_LOTTERY = FootballMatchManager.TYPE_SINGLE_LOTTERY; // 单场
	
	private View rootView;
	private Context context;
	private TextView rqTitle;
	private TextView dxTitle;
	private MyGridView rqGrid;
	private MyGridView dxGrid;
	private Button confirmButton;
	private Button resetButton;
	private TextView matchCountText;
	private MatchListPresenter dataManager;
	/**
	 * Sorted grid rows; each map indexes the same MatchSortItem objects by raw handicap string, so
	 * a repeated value bumps a row's rank instead of adding a row.
	 */
	private List<MatchSortItem> rqItems;
	private Map<String, MatchSortItem> rqItemMap;
	private List<MatchSortItem> dxItems;
	private Map<String, MatchSortItem> dxItemMap;
	
	/**
	 * These lists are handed to the adapters by reference, so they are only cleared and refilled,
	 * never reassigned, which keeps both sides reading the same list.
	 */
	private ArrayList<String> selectedRqKeys = new ArrayList<>();
	private ArrayList<String> selectedDxKeys = new ArrayList<>();
	private PankouAdapter rqAdapter;
	private PankouAdapter dxAdapter;
	private int matchType;
	private int pankouCount = 0;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_match_pankou, null);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Order matters: initViews creates the row lists and maps, dataManager and matchType must
		// be set before loadMatches reads them, and the adapters are built last so they wrap the
		// filled lists.
		initViews();
		dataManager = AppConfig2.getInstance(context).getDataManager();
		// Falls back to MATCH_TYPE_ALL when no type is cached.
		matchType = AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT", MATCH_TYPE_ALL);
		loadMatches();
		updateMatchCount();
		rqAdapter = new PankouAdapter(RQ_TYPE, context, this.selectedRqKeys, rqItems, this);
		rqGrid.setAdapter(rqAdapter);
		dxAdapter = new PankouAdapter(DX_TYPE, context, this.selectedDxKeys, dxItems, this);
		dxGrid.setAdapter(dxAdapter);
	}
	
	private void initViews() {
		rqTitle = (TextView) rootView.findViewById(R.id.tv_rq_title);
		dxTitle = (TextView) rootView.findViewById(R.id.tv_dx_title);
		rqGrid = (MyGridView) rootView.findViewById(R.id.gv_rq);
		dxGrid = (MyGridView) rootView.findViewById(R.id.gv_dx);
		confirmButton = (Button) rootView.findViewById(R.id.btn_all);
		resetButton = (Button) rootView.findViewById(R.id.btn_clear);
		matchCountText = (TextView) rootView.findViewById(R.id.tv_count);
		rqItems = new ArrayList<>();
		rqItemMap = new HashMap<>();
		dxItems = new ArrayList<>();
		dxItemMap = new HashMap<>();
		
		rqTitle.setText(AppConfig.isTraditional() ? "讓球" : "让球");
		dxTitle.setText(AppConfig.isTraditional() ? "大小" : "大小");
		rqGrid.setNumColumns(3);
		dxGrid.setNumColumns(3);
		
		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}
	
	// 联赛赛程信息
	private void loadMatches() {
		// Each entry of the match map may add one row, or bump an existing row's rank, in each of
		// the two grids.
		Map<Integer, MatchItem> matchMap = dataManager.getRepository().getMatchMap();
		Set<Integer> leagueTitles = matchMap.keySet();
		// The maps are reset only when the match map has entries.
		if (leagueTitles.size() > 0) {
			rqItemMap.clear();
			dxItemMap.clear();
		}
		for (Integer leagueId : leagueTitles) {
			MatchItem matchItem = matchMap.get(leagueId);
			if (matchItem != null) {
				List<Category> leagueCategories = matchItem.getLeague().getCategoriesList();
				Map<String, OddsValue> initialOddsMap = matchItem.getLeague().getInitialOddsMap();
				int mLeagueId = matchItem.getLeague().getLeagueId();
				
				collectRqItems(mLeagueId, initialOddsMap, leagueCategories);
				
				collectDxItems(mLeagueId, initialOddsMap, leagueCategories);
			}
		}
		// Sort order comes from MatchSortItem's own comparison.
		if (rqItems.size() > 0) {
			Collections.sort(rqItems);
		}
		if (dxItems.size() > 0) {
			Collections.sort(dxItems);
		}
	}
	
	/**
	 * A value seen before only increments its row's rank. A new value gets a row with rank 1 and a
	 * label, and the empty string (no odds entry) gets the fixed not-opened label. Example: three
	 * qualifying leagues with the same handicap string yield one row with rank 3.
	 */
	private void addRqItem(String letPan) {
		if (rqItemMap.containsKey(letPan)) {
			rqItemMap.get(letPan).incrementRank();
		} else {
			String letPanLabel = letPan.equals("") ? "未开盘" : LiveScoreUtils.formatNumberText(letPan);
			MatchSortItem rqItem = new MatchSortItem(letPan, letPanLabel);
			rqItem.setRank(1);
			rqItems.add(rqItem);
			rqItemMap.put(letPan, rqItem);
		}
	}
	
	/**
	 * Reads the handicap from the initial odds entry keyed "0" and keeps an empty string when the
	 * map or the entry is missing. The league is added only if its categories fit the current
	 * match type. For the followed type the league must also be found by getTeam and be visible.
	 * For MATCH_TYPE_ALL and any unlisted type the league needs only the CURRENT_PERIOD category.
	 * A null or empty category list adds nothing.
	 */
	private void collectRqItems(int mLeagueId, Map<String, OddsValue> initialOddsMap, List<Category> leagueCategories) {
		OddsValue letOdds = null;
		if (initialOddsMap != null) {
			letOdds = initialOddsMap.get("0"); // 让球
		}
		String letPan = "";
		if (letOdds != null) {
			letPan = String.valueOf(letOdds.getHandicap());
		}
		if (leagueCategories != null && leagueCategories.size() > 0) {
			if (matchType == MATCH_TYPE_FOOTBALL_LOTTERY) { // 竞彩-足球
				if (leagueCategories.contains(Category.FOOTBALL_LOTTERY)) {
					addRqItem(letPan);
				}
			} else if (matchType == MATCH_TYPE_SPORT_LOTTERY) { // 竞彩-综合
				if (leagueCategories.contains(Category.SPORT_LOTTERY)) {
					addRqItem(letPan);
				}
			} else if (matchType == MATCH_TYPE_SINGLE_LOTTERY) { // 单场
				if (leagueCategories.contains(Category.SINGLE_LOTTERY)) {
					addRqItem(letPan);
				}
			} else if (matchType == MATCH_TYPE_CURRENT_PERIOD) { // 即时盘赛
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) {
					MatchListHolder leagueItem = dataManager.getRepository().getTeam(mLeagueId);
					if (leagueItem != null && leagueItem.getLeague().getVisible()) {
						addRqItem(letPan);
					}
				}
			} else {
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) {
					addRqItem(letPan);
				}
			}
		}
	}
	
	/**
	 * Same counting as addRqItem, but kept in the over/under row list and map.
	 */
	private void addDxItem(String dxPan) {
		if (dxItemMap.containsKey(dxPan)) {
			dxItemMap.get(dxPan).incrementRank();
		} else {
			String dxPanLabel = dxPan.equals("") ? "未开盘" : LiveScoreUtils.formatNumberText(dxPan);
			MatchSortItem dxItem = new MatchSortItem(dxPan, dxPanLabel);
			dxItem.setRank(1);
			
			dxItems.add(dxItem);
			dxItemMap.put(dxPan, dxItem);
		}
	}
	
	/**
	 * Mirrors collectRqItems with the same category rules but reads the odds entry keyed "2".
	 */
	private void collectDxItems(int mLeagueId, Map<String, OddsValue> initialOddsMap, List<Category> leagueCategories) {
		OddsValue dxOdds = null;
		if (initialOddsMap != null) {
			dxOdds = initialOddsMap.get("2"); // 大小
		}
		String dxPan = "";
		if (dxOdds != null) {
			dxPan = String.valueOf(dxOdds.getHandicap());
		}
		if (leagueCategories != null && leagueCategories.size() > 0) {
			if (matchType == MATCH_TYPE_FOOTBALL_LOTTERY) { // 竞彩-足球
				if (leagueCategories.contains(Category.FOOTBALL_LOTTERY)) {
					addDxItem(dxPan);
				}
			} else if (matchType == MATCH_TYPE_SPORT_LOTTERY) { // 竞彩-综合
				if (leagueCategories.contains(Category.SPORT_LOTTERY)) {
					addDxItem(dxPan);
				}
			} else if (matchType == MATCH_TYPE_SINGLE_LOTTERY) { // 单场
				if (leagueCategories.contains(Category.SINGLE_LOTTERY)) {
					addDxItem(dxPan);
				}
			} else if (matchType == MATCH_TYPE_CURRENT_PERIOD) { // 即时盘赛
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) {
					MatchListHolder leagueItem = dataManager.getRepository().getTeam(mLeagueId);
					if (leagueItem != null && leagueItem.getLeague().getVisible()) {
						Logger.log("入 盘口" + dxPan);
						addDxItem(dxPan);
					}
				}
			} else {
				if (leagueCategories.contains(Category.CURRENT_PERIOD)) {
					addDxItem(dxPan);
				}
			}
		}
	}
	
	/**
	 * Each non-empty argument replaces the matching selection in place, so the adapters sharing
	 * the list see the change; an empty argument leaves the current selection untouched. The count
	 * is not recomputed here; the next updateMatchCount shows the result.
	 */
	public void restoreSelections(ArrayList<String> sltArrayRancGoal, ArrayList<String> sltArrayBigSmall) {
		if (sltArrayRancGoal.size() > 0) {
			selectedRqKeys.clear();
		}
		for (int i = 0; i < sltArrayRancGoal.size(); i++) {
			String hs = sltArrayRancGoal.get(i);
			selectedRqKeys.add(hs);
		}
		if (sltArrayBigSmall.size() > 0) {
			selectedDxKeys.clear();
		}
		for (int i = 0; i < sltArrayBigSmall.size(); i++) {
			String hs = sltArrayBigSmall.get(i);
			selectedDxKeys.add(hs);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.btn_all) {
			applyFilter();
		} else if (id == R.id.btn_clear) {
			resetFilter();
		}
	}
	
	// 全选
	private void applyFilter() {
		// Select-all acts only when both grids have rows. It replaces each selection with every
		// row's getHomeScore key, then recounts and redraws both grids.
		if (rqItems.size() > 0) {
			if (dxItems.size() > 0) {
				ArrayList<String> allHs = new ArrayList<>();
				for (MatchSortItem item : rqItems) {
					allHs.add(item.getHomeScore());
				}
				if (allHs.size() > 0) {
					selectedRqKeys.clear();
					selectedRqKeys.addAll(allHs);
				}
				ArrayList<String> allDx = new ArrayList<>();
				for (MatchSortItem item : dxItems) {
					allDx.add(item.getHomeScore());
				}
				if (allDx.size() > 0) {
					selectedDxKeys.clear();
					selectedDxKeys.addAll(allDx);
				}
				updateMatchCount();
				rqAdapter.notifyDataSetChanged();
				dxAdapter.notifyDataSetChanged();
			}
		}
	}
	
	// 重置
	private void resetFilter() {
		// Clearing both selections makes updateMatchCount show 0, because with no selection it
		// skips filtering. Like select-all, it does nothing unless both grids have rows.
		if (rqItems.size() > 0) {
			if (dxItems.size() > 0) {
				selectedRqKeys.clear();
				selectedDxKeys.clear();
				updateMatchCount();
				rqAdapter.notifyDataSetChanged();
				dxAdapter.notifyDataSetChanged();
			}
		}
	}
	
	// 更新比赛场次数
	private void updateMatchCount() {
		// With nothing selected in either grid the count stays 0 rather than counting all matches.
		int count = 0;
		if (selectedRqKeys.size() > 0 || selectedDxKeys.size() > 0) {
			// Works on a copy so that removals don't alter the repository's list, and walks
			// backwards so that removing the current element leaves the remaining indices valid.
			List<MatchItem> filteredItems = new ArrayList<>(dataManager.getRepository().getFilteredMatches());
			
			for (int i = filteredItems.size() - 1; i >= 0; i--) {
				MatchItem mItem = filteredItems.get(i);
				if (mItem != null) {
					String rqPPan = "";
					String dxPPan = "";
					Map<String, OddsValue> initialOddsMap = mItem.getLeague().getInitialOddsMap();
					OddsValue letOdds = null;
					if (initialOddsMap != null) {
						letOdds = initialOddsMap.get("0"); // 让球
					}
					if (letOdds != null) {
						rqPPan = String.valueOf(letOdds.getHandicap());
					}
					OddsValue dxOdds = null;
					if (initialOddsMap != null) {
						dxOdds = initialOddsMap.get("2"); // 大小
					}
					if (dxOdds != null) {
						dxPPan = String.valueOf(dxOdds.getHandicap());
					}
					
					// An empty selection in one grid doesn't filter on that line, and a match must
					// pass every non-empty selection. Example: three matches with handicap strings
					// a, a and b, a handicap selection of {a} and no over/under selection leave a
					// count of 2.
					if (selectedRqKeys.size() > 0) {
						if (!selectedRqKeys.contains(rqPPan)) { // 让球
							filteredItems.remove(mItem);
						}
					}
					if (selectedDxKeys.size() > 0) {
						if (!selectedDxKeys.contains(dxPPan)) { // 大小
							filteredItems.remove(mItem);
						}
					}
				}
			}
			count = filteredItems.size();
		}
		matchCountText.setText(String.valueOf(count));
		Logger.log("符合的比赛： " + count);
	}
	
	@Override
	public void onData(Bundle bundle) {
		// Expects the grid tag under "tye", the row key under "pankouvalue" and the new state
		// under "isSelected", with absent entries read as empty or false.
		String tag = bundle.getString("tye", "");
		
		String val = bundle.getString("pankouvalue", "");
		int cnt = bundle.getInt("pankoucnt", 0);
		
		boolean isSelected = bundle.getBoolean("isSelected", false);
		
		// A key is added or removed only when needed, so repeated bundles never duplicate it. A
		// tag matching neither type changes nothing but still refreshes the count.
		if (RQ_TYPE.equals(tag)) {
			if (isSelected) {
				if (!selectedRqKeys.contains(val)) { // 让球
					selectedRqKeys.add(val);
				}
			} else {
				if (selectedRqKeys.contains(val)) { // 让球
					selectedRqKeys.remove(val);
				}
			}
		} else if (DX_TYPE.equals(tag)) {
			if (isSelected) {
				if (!selectedDxKeys.contains(val)) { // 大小
					selectedDxKeys.add(val);
				}
			} else {
				if (selectedDxKeys.contains(val)) { // 大小
					selectedDxKeys.remove(val);
				}
			}
		}
		updateMatchCount();
	}
	
	/**
	 * Success is judged by the number currently shown in the count label, parsed with 0 as the
	 * fallback. When at least one key is chosen and that number is positive, both live selection
	 * lists go in and msg is empty. Otherwise no lists are added and msg holds the reason: one
	 * message when no matches fit, another when nothing is selected.
	 */
	public Bundle buildResultBundle() {
		Bundle result = new Bundle();
		String msg = "";
		if (selectedDxKeys.size() > 0 || selectedRqKeys.size() > 0) {
			if (LiveScoreUtils.parseIntOrDefault(matchCountText.getText().toString(), 0) > 0) {
				result.putStringArrayList("arrayDxPankou", selectedDxKeys);
				result.putStringArrayList("arrayRqPankou", selectedRqKeys);
			} else {
				msg = "没有符合条件的赛事";
			}
		} else {
			msg = "至少选择一个盘口";
		}
		result.putString("msg", msg);
		
		return result;
	}
}
