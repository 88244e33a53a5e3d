/*
 * Live-odds screen built on Zq_GoingOddsActivity, filling in the hooks that base class calls.
 * isMenuShowing takes the shared data store from MainApplication and attaches an empty
 * GoingOddsNewAdapter, and registerActionReceiver sets the labels and starts a refresh. Server
 * replies arrive in onRequestResult. There, id 21 carries an access status, id 22 carries access
 * and payment codes, and other ids with code "100" merge match data into the store before
 * redrawing. Button clicks switch tabs, open league selection (request 2013) or login (request
 * 2014), or ask to pay. The returned league choice is kept and applied again on every
 * showDataList.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.Zq_GoingOddsActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.select.SelectLeagueActivity;
import com.almerex.bigdata.adapter.GoingOddsNewAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZqGoingOddsActivity extends Zq_GoingOddsActivity{
	

    /**
     * Kept as both a list and a set so showDataList can push the same choice to leagueFilter and
     * to dataManager.
     */
    private ArrayList<String> selectedLeagues;
    private Set<String> selectedLeagueSet;
    
	
	@Override
	public void registerActionReceiver() {
		titleText.setText(getStringById(R.string.realindex));
		allButton.setText(getStringById(R.string.title_index_all));
        halfButton.setText(getStringById(R.string.status_sbc));
        onRefresh();
	}

	@Override
	protected void isMenuShowing() {
		// dataManager must be set before anything below uses it; leagueFilter is the odds data
		// object taken from that store.
		dataManager = ((MainApplication) getApplication()).getLiveStore();
        leagueFilter = dataManager.getOddsData();
        // The adapter starts with an empty list; onCode(1) is the same call the all button makes.
        adapter = new GoingOddsNewAdapter(new ArrayList(), this, this);
        matchListView.setAdapter(adapter);
        this.onCode(1);
	}

	@Override
	public void onRequestResult(String requestCode, String message, String body, int requestId, String oldDate, String date) {
		// The base class handles the reply first. If consumeResponseFlag returns true, nothing
		// else here runs, not even dismissing the loading dialog.
		super.onRequestResult(requestCode, message, body, requestId, oldDate, date);
		  if (consumeResponseFlag()) return;
	        dismissLoadingDialog();
	        // A non-empty message is shown as an alert for id 22, except with code "102", which
	        // gets its own dialog below. For any other id except 20 it is shown as a toast, and id
	        // 20 shows nothing.
	        if (!message.equals("")) {
	            if (requestId == 22)
	            {
	            	if (!requestCode.equals("102"))
	            		showSimpleAlert(message);
	            }
	            else if (requestId != 20)
	                showToast(message);
	        }
	        if (requestId == 21){
        		// The body must be exactly "status^text^coins". The coins value is stored in
        		// payCoins for the pay dialog. Status 0 logs out and offers login, 1 offers the
        		// free option, 3 offers payment, 2 shows a renewal dialog but still loads with
        		// pending state 1, and 4 loads directly. Other statuses change nothing. For
        		// example, "3^msg^20" sets payCoins to 20 and shows the pay button, and the pay
        		// dialog then asks for 20.
        		String[] strs = body.split("\\^", -1);
        		if (strs.length == 3){
        			  MainApplication.payCoins = AppUtils.parseIntSafe(strs[2]);
        			if (strs[0].equals("0"))
        			{
        				SessionManager.logout();
        				hideAllViews();
        				showPayMessage(strs[1]);
        				loginButton.setVisibility(View.VISIBLE);
        			}
        			else if (strs[0].equals("1"))
        			{
        				setPendingState(0);
        				hideAllViews();
        				showPayMessage(strs[1]);
        				freeButton.setVisibility(View.VISIBLE);
        				
        			}
        			else if (strs[0].equals("2"))
        			{
        				new DialogBuilder(this).setMessage(strs[1])
        					.addButton("续费", new ZqGoingOddsCancelListener(this))
        					.addButton("返回", null)
        					.build().show();
        				setPendingState(1);
        				showRefreshLoading();
        				loadData();
        			}
        			else if (strs[0].equals("3"))
        			{
        				setPendingState(0);
        				hideAllViews();
        				showPayMessage(strs[1]);
        				payButton.setVisibility(View.VISIBLE);
        			}
        			else if (strs[0].equals("4"))
        			{
        				setPendingState(1);
        				loadData();
        			}
        		}}
	        else if (requestId == 22){
	        	if (requestCode.equals("100")){
	                // Code 100 returns "time^count" of the current user's access; it is then marked
	                // granted and the data is reloaded.
	                String[] strs = body.split("\\^", -1);
	                // Without a current user the values are not stored, but access is still set
	                // and the data still reloads.
	                if (getCurrentUser() != null){
	                    getCurrentUser().setDayTime(AppUtils.parseLongSafe(strs[0]));
	                    getCurrentUser().setDayCount(AppUtils.parseIntSafe(strs[1]));
	                }
	                setPendingState(1);
	                showRefreshLoading();
	                loadData();
	            }
	            else if (requestCode.equals("102")){
	        		new DialogBuilder(this).setMessage(message)
					.addButton(getStringById(R.string.ok), new ZqGoingOddsChangeListener(this))
					.addButton("返回", null)
					.build().show();
	            }
	        }
	        else {
	            if (requestCode.equals("100")){
	            	// Only a body of "1" counts as last; otherwise loading is cleared and the list
	            	// scrolls back to the top.
	            	boolean isLast = body != null && body.equals("1");
	                boolean backToTop = false;
	                if (!isLast){
	                    loading = false;
	                    backToTop = true;
	                }
	                // Applies only when the reply's id matches the current tab, 3 or 4. The date
	                // string is read as three comma-separated flags. If this is not the last page
	                // and the third flag is "1", loading is set again and another fetch starts. If
	                // it is the last page, the tab's own flag (the first for tab 3, the second for
	                // tab 4) being "1" sends the list to the top.
	                if ((requestId == 3 && currentTab == 3) || (requestId == 4 && currentTab == 4)){
	                    String[] strs = date.split("\\,", -1);
	                    if (strs.length == 3){
	                        if (!isLast){
	                            backToTop = true;
	                            if (strs[2].equals("1")) {
	                                loading = true;
	                                dataManager.fetchMatches(this,false,1);
	                            }
	                        }else{
	                        	if ((currentTab == 3 && strs[0].equals("1")) || (currentTab == 4 && strs[1].equals("1")))
	                        		backToTop = true;
	                        }
	                    }
	                }
	                List<MatchItem3> topList = dataManager.getTodayMatches();
	                List<MatchItem3> noTopList = dataManager.getFutureMatches();
	                // For ids 1 and 2, each match from the two lists is paired with the store's
	                // entry of the same id, and unmatched ones are skipped. Pairs from
	                // getTodayMatches go in with the second flag true, and those from
	                // getFutureMatches with false. The pinned-id setting is passed along each
	                // time. clearMatches runs only after both loops, because the loops read those
	                // lists.
	                if ((requestId == 1 || requestId == 2) && (topList.size() + noTopList.size()) > 0){
	                	String idString = MainApplication.getStringSetting(null, "Key_Going_SetTop", "");
	                    for (int i = 0; i < topList.size(); i++){
	                        MatchItem3 t = topList.get(i);
	                        MatchItem3 k = dataManager.findMatch(t.getMatchId());
	                        if (k != null) dataManager.addMatchEntryToLists(true, true, t, k, idString);
	                    }
	                    for (int i = 0; i < noTopList.size(); i++){
	                    	MatchItem3 t = noTopList.get(i);
	                        MatchItem3 k = dataManager.findMatch(t.getMatchId());
	                        if (k != null) dataManager.addMatchEntryToLists(true, false, t, k, idString);
	                    }
	                    dataManager.clearMatches();
	                }
	                adapter.notifyDataSetChanged();
	                
	                showDataList(backToTop);
	            }
	        }
	}

	@Override
	public void onAction(Object item, String actionName, String extra) {
		  // Action "1" opens the Zq_fenxi2 analysis screen with the row packed into a Zq_Match
		  // parcel under "match".
		  if (actionName.equals("1"))
	        {
	        	MatchItem3 k = (MatchItem3) item;
	            if (k != null)
	            {
	            	LogUtil.e("分析: " + k.getMatchId());
                    Intent intent = new Intent();
                    intent.setClass(this, Zq_fenxi2.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("match", new Zq_Match(k.getMatchId(), "", AppUtils.parseIntSafe(k.getMatchState()), k.getMatchTime(), "", k.getHomeName(), k.getGuestName(), k.getHomeScore(), k.getGuestScore()));
                    intent.putExtras(bundle);
                    startActivity(intent);
	            }
	        }
	        else if (actionName.equals("2"))
	        {
	        	MatchItem3 k = (MatchItem3) item;
	            if (k != null)
	            {
	            	// An extra of "1" marks the row as currently pinned, so it is unpinned and its
	            	// saved pin is cleared. Any other value pins it. For example, extra "0" calls
	            	// setFollowedMatch(id, true) and saveSetTop.
	            	dataManager.setFollowedMatch(k.getMatchId(), !extra.equals("1"));
                    dataManager.setFollowedInAllLists(k.getMatchId(), !extra.equals("1"));
	            	LogUtil.e((extra.equals("1") ? "取消" : "") + "置顶: " + k.getMatchId());
                    if(extra.equals("1")){
                    	dataManager.clearSetTop(this, k.getMatchId());
                    }else{
                    	dataManager.saveSetTop(this, k.getMatchId());
                    }
	                LogUtil.e("ItemClick ShowDataList");
	                showDataList(true);
	            }
	        }
		
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The help screen is opened by action name with kind "18", and a setting records that the
		// tip has been seen.
		if (id == R.id.btn_tip) {
			MainApplication.putBooleanSetting(this, "Key_TipShow_GoingOdds", true);
			Intent intent = new Intent();
			intent.setAction("com.almerex.bigdata.action.help");
			intent.putExtra("kind", "18");
			startActivity(intent);
		}
		else if (id == R.id.btn_all){
            if (!allButton.isSelected()){
                filterLayout.setVisibility(View.VISIBLE);
                this.onScrollBottom();
                allButton.setSelected(true);
                this.onCode(1);
                if (this.getListType() == 1){
                    if (dataManager.getBaseMatches().size() > 0){
                        sortAndFill(true);
                    }else{
                        showRefreshLoading();
                        loadData();
                    }}}}
		else if (id == R.id.btn_half){
            if (!halfButton.isSelected()){
                filterLayout.setVisibility(View.VISIBLE);
                this.onScrollBottom();
                halfButton.setSelected(true);
                this.onCode(2);
                if (this.getListType() == 1){
                    if (dataManager.getBaseMatches().size() > 0){
                        sortAndFill(true);
                    }else{
                        showRefreshLoading();
                        loadData();
                    }
                }}}
		else if (id == R.id.btn_rq){
            filterLayout.setVisibility(View.GONE);
            if (!rqButton.isSelected()){
                this.onScrollBottom();
                rqButton.setSelected(true);
                this.onCode(3);
                if (this.getListType() == 1){
                    if (dataManager.getHalfMatches().size() > 0) {
                        sortAndFill(true);
                    }else{
                        showRefreshLoading();
                        loadData();
                    }
                }
            }
        }else if (id == R.id.btn_dx){
            filterLayout.setVisibility(View.GONE);
            if (!dxButton.isSelected()){
                this.onScrollBottom();
                dxButton.setSelected(true);
                this.onCode(4);
                if (this.getListType() == 1){
                    if (dataManager.getFullMatches().size() > 0){
                        sortAndFill(true);
                    }else {
                        showRefreshLoading();
                        loadData();
                    }}}}
		else if (id == R.id.btn_filter){
            Intent intent = new Intent();
            intent.setClass(this, SelectLeagueActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_LEAGUE_FROM", 6);
            // The followed set is copied in as the preselection; the result comes back in
            // onActivityResult under request 2013.
            ArrayList<String> selMatchIds = new ArrayList<String>();
            selMatchIds.addAll(dataManager.getFollowedSet());
            bundle.putStringArrayList("KEY_SELECTED_LEAGUE", selMatchIds);
            bundle.putInt("KEY_STATUS_ODDS", dataManager.getFilterType());
            bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2013);
        }else if (id == R.id.btn_login){
            LoginActivity.launch(this, null, 2014);
        }else if (id == R.id.btn_getfree){
            showRefreshLoading();
            fetchFromServer(true);
        }else if (id == R.id.btn_pay){
        	// The amount shown is whatever the last id-21 reply stored in payCoins.
        	new DialogBuilder(this).setMessage("确定支付" + MainApplication.payCoins +"球币？")
        	.addButton("确认", new ZqGoingOddsResetListener(this))
        	.addButton("返回", null)
        	.build().show();
        }		
	}
	
	public int bindViews(){
        return currentTab;
    }
	

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 2013:
                if (data != null) {
                    // With no data or no list returned, the earlier selection stays as it was.
                    // Otherwise the filter type is set and the new ids go to both leagueFilter and
                    // dataManager, the latter as a fresh copy.
                    selectedLeagues = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selectedLeagues != null) {
                        int intentionAsian = data.getIntExtra("KEY_STATUS_ODDS", 0);
                        dataManager.setFilterType(intentionAsian);
                        selectedLeagueSet = new HashSet<String>();
                        selectedLeagueSet.addAll(selectedLeagues);
                        leagueFilter.setFollowedIds(selectedLeagueSet);
                        ArrayList<String> tmp = new ArrayList<String>();
                        tmp.addAll(selectedLeagues);
                        dataManager.setFollowedIds(tmp);
                        LogUtil.e("onActivityResult ShowDataList");
                        showDataList(true);
                    }
                }
                break;
            case 2014:
                // This runs whatever the result code is, so returning from login always shows
                // loading and clears the session.
                showRefreshLoading();
                clearSession();
                break;
        }
    }

    @Override
    protected void showDataList(boolean toTop)
    {
        // The stored selection is re-applied only after one has come back from the league picker,
        // so refreshes keep the user's choice.
        if (selectedLeagues != null && selectedLeagueSet != null) {
            leagueFilter.setFollowedIds(selectedLeagueSet);
            ArrayList<String> tmp = new ArrayList<String>();
            tmp.addAll(selectedLeagues);
            dataManager.setFollowedIds(tmp);
        }
        super.showDataList(toTop);
    }

}
