/*
 * Shows account records in a paged list with two tabs and two filter dropdowns. requestCount,
 * inherited from BaseActivity, doubles as the record kind: 6 on the first tab, and 5 or 7 on the
 * second depending on languageIndex. Tab taps and dropdown picks update the filter fields and call
 * listView.refresh. Page loads then arrive through a(), which picks a ServerUrls loader from the
 * tab and languageIndex. Replies come back in onRequestResult, which parses them into dataSource,
 * and the list is told the page and record counts.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessAccountAdapter;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.ArrayList;
import java.util.List;

@LoginRequired
public class AccountActivity extends BaseActivity implements View.OnClickListener, ResultCallback,
        DialogBuilder.ItemClickListener, OnPageLoadListener {
    
    protected Button tab1Button;
    protected Button tab2Button;
    protected Button dateButton;
    protected Button typeButton;
    protected PagedRefreshListView listView;
    protected OddsParser dataSource;
    protected GuessAccountAdapter adapter;

    /**
     * dateIndex is the chosen entry of getDateOptions, and dateRange is always that index plus
     * one, so the defaults 3 and 4 both mean the last option.
     */
    protected int dateIndex = 3;
    protected int typeIndex = 0;
    /**
     * typeCode is the value sent to the server; onItemClick derives it from typeIndex.
     */
    protected int typeCode = 0;
    protected int dateRange = 4;
    LinearLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.guess_account);
        
        // Starts on the first tab's kind, matching tab1Button.setSelected(true) in initViews;
        // onClick compares requestCount to ignore repeat taps.
        super.requestCount = 6;

        initViews();
        dataSource = new OddsParser();
        // Must run after dataSource exists, because the adapter is built on
        // dataSource.getRankItems().
        initAdapter();

        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);

        listView.bindAdapter(adapter, true, this, true, ThemeUtils.getSkinType());
        // Starts the first page load with the default filters.
        listView.refresh();
    }

    protected void initAdapter() {
        adapter = new GuessAccountAdapter(dataSource.getRankItems(), this, this);
    }

    protected void initViews() {
        titleLayout = (LinearLayout)findViewById(R.id.line_detail_title);
        tab1Button = (Button) findViewById(R.id.btn_tab1);
        tab2Button = (Button) findViewById(R.id.btn_tab2);
        
        // This client type relabels the second tab.
        if (ScoreApplication.clientType == 2){
			tab2Button.setText("积分明细");
		}
        
        dateButton = (Button) findViewById(R.id.btn_guess_date);
        typeButton = (Button) findViewById(R.id.btn_guess_type);
        
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);

        tab1Button.setSelected(true);
    }
    
    private void updateHeader(){
    	String txt="球币";
        TextView paytv = (TextView) titleLayout.findViewById(R.id.tv_pay);
        TextView lefttv = (TextView) titleLayout.findViewById(R.id.tv_left);
    	// Only kind 7 changes the currency label; kinds 5 and 6 keep the default.
    	if (requestCount==7){
    		if (ScoreApplication.clientType == 2)
				txt="积分";
    		else if (ScoreApplication.languageIndex == 2)
    			txt="滚盘分";
    		else
    		    txt="竞猜分";
    	}
    	paytv.setText(txt+"状态");
    	lefttv.setText("剩余"+txt);
    }

    @Override
    public void onClick(View v) {
        int tabId = v.getId();
        if (tabId == R.id.btn_tab1) {
            // Tapping the active tab returns early, so the list is not reloaded.
            if (requestCount == 6)
                return;

            requestCount = 6;
            tab1Button.setSelected(true);
            tab2Button.setSelected(false);
            this.requestCount = 6;
            
            updateHeader();
            // Resets both filters and their button texts to the defaults so a new tab never
            // inherits the other tab's choices.
            dateRange = 4;
            typeCode = 0;
            dateButton.setText("最近三个月");
            typeButton.setText("全部记录");
            dateIndex = 3;
            typeIndex = 0;

            // Clears old rows before the refresh so records from the other kind do not mix into
            // the new list.
            adapter.clear();
            listView.refresh();
        } else if (tabId == R.id.btn_tab2) {
        	// When languageIndex is 2 the second tab uses kind 5, otherwise kind 7; each branch
        	// returns early if that kind is already active.
        	if (ScoreApplication.languageIndex == 2){
        		if (requestCount == 5)
        			return;
        		requestCount = 5;
        	}
        	else
        	{
                if (requestCount == 7)
                    return;
        		requestCount = 7;
        	}
            tab1Button.setSelected(false);
            tab2Button.setSelected(true);
            updateHeader();
            dateRange = 4;
            typeCode = 0;
            dateButton.setText("最近三个月");
            typeButton.setText("全部记录");
            dateIndex = 3;
            typeIndex = 0;

            adapter.clear();
            listView.refresh();
        } else if (tabId == R.id.btn_guess_date) {
            dateButton.setSelected(true);
            typeButton.setSelected(false);
            List<String> options = getDateOptions();
            int height = 0;
            // Only lists of seven or more get a fixed dropdown height; the lists built in this
            // class have at most four entries, so they get 0.
            if (options.size() >= 7)
                height = LayoutSizes.getDropdownHeight(this);

            // The "dpdate" and "dptype" tags route the pick to the right branch of onItemClick.
            new DialogBuilder(this).setCustomViewHeight(height).addSingleChoiceList(
                    new ArrayAdapter<String>(this, R.layout.index_dropdown_item, options), dateIndex, this).setTitle(
                    getStringById(R.string.dpSelectDate)).setTag("dpdate").build().show();
        } else if (tabId == R.id.btn_guess_type) {
            dateButton.setSelected(false);
            typeButton.setSelected(true);
            
            List<String> options;
            // The same tab check picks the list in onItemClick, so a picked position maps back to
            // the same entry.
            if (tab2Button.isSelected())
            	options = getGuessTypeOptions ();
            else
            	options = getAllTypeOptions();
                
            int height = 0;
            if (options.size() >= 7)
                height = LayoutSizes.getDropdownHeight(this);

            new DialogBuilder(this).setCustomViewHeight(height).addSingleChoiceList(
                    new ArrayAdapter<String>(this, R.layout.index_dropdown_item, options), typeIndex, this).setTitle(
                    getStringById(R.string.guess_dp_select_type)).setTag("dptype").build().show();
        }
    }

    /**
     * Position plus one becomes dateRange: today is 1, one week is 2, one month is 3 and three
     * months is 4.
     */
    protected List<String> getDateOptions() {
        List<String> options = new ArrayList<String>();
        options.add("当天");
        options.add("最近一周");
        options.add("最近一个月");
        options.add("最近三个月");

        return options;
    }
    
    protected List<String> getAllTypeOptions () {
    	 List<String> options = new ArrayList<String>();
    	 options.add("全部记录");
         options.add("充值记录");
         options.add("兑换记录");
         options.add("竞猜记录");
         
         return options;
    }
    
    protected List<String> getGuessTypeOptions () {
	    	List<String> options = new ArrayList<String>();
	    	options.add("全部记录");
	        options.add("竞猜记录");
	        options.add("兑换记录");
	        return options;
    }

    @Override
    public void onRequestResult(String code, String message, String content, int index, String requestId, String from) {
        super.onRequestResult(code, message, content, index, requestId, from);
        // The reply is handled here only when consumeResponseFlag() returns false.
        if (!consumeResponseFlag()){
        	int pageIndex = 0;
            int recordCount = 0;
            if (code.equals("100")){
            	if (!message.equals(""))
            		showSimpleAlert(message);
            	
            	// The -1 limit keeps empty trailing fields, so positions stay fixed even when
            	// later fields are blank.
            	String[] arrData = content.split("\\$\\$", -1);
            	
                // A short reply returns without calling onPageLoaded, so the list is not told
                // about this load.
                if (arrData.length < 2)
                    return;
                String[] arrTemp = arrData[1].split("\\^", -1);
                
                if (arrTemp.length < 2)
                    return;
                
                // The second "$$" field holds "page^count". For example "3^42" gives pageIndex 3
                // and recordCount 42, and a non-number passes through parseIntSafe.
                pageIndex = AppUtils.parseIntSafe(arrTemp[0]);

                recordCount = AppUtils.parseIntSafe(arrTemp[1]);
                
                dataSource.parseRankItems(arrData, recordCount);
            }else
            	showErrorMessage(code, message);
            
            // from equal to "1" is passed on as the boolean flag of onPageLoaded.
            boolean flag = from.equals("1");
            
            listView.onPageLoaded(recordCount, pageIndex, flag);
        }
    }

    @Override
    public void onRefresh() {
        listView.refresh();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        String tag = dialog.getTag();
        if (tag.equals("dpdate")) {
            dateIndex = position;
            List<String> options = getDateOptions();
            dateButton.setText(options.get(position));
            // For example, picking "最近一周" at position 1 sets dateRange to 2.
            dateRange = position + 1;
            listView.refresh();

        } else if (tag.equals("dptype")) {
        	typeIndex = position;
        	List<String> options;
            if (tab2Button.isSelected())
            	options = getGuessTypeOptions ();
            else
            	options = getAllTypeOptions();
        	
        	typeButton.setText(options.get(position));
        	// On the first tab, or for "全部记录" at position 0, typeCode is just the position.
        	// Otherwise an offset is added: on the second tab with languageIndex 2, position 2
        	// gives 11, and with any other index besides 3, position 2 gives 5.
        	if (position==0||tab1Button.isSelected())
        		typeCode = position;
        	else {
        		if (ScoreApplication.languageIndex == 3)
        			typeCode = position+15;
        		else if (ScoreApplication.languageIndex == 2)
            		typeCode = position+9;
        		else
        		    typeCode = position+3;
        	}
        	
            listView.refresh();
            
        }
    }

    @Override
    public void a(boolean refresh, int pageIndex1, int tag) {
        // Stop paging once the requested page is past the last one
        if (tag != -15031901 && pageIndex1 > tag) {
            // Shows a no-more-data toast and stops the refresh instead of requesting a page beyond
            // the last.
            ToastUtil.show(this, "没有更多数据");
            listView.stopRefresh();
            return;
        }

        // The first tab always uses loadUserGuess, passing the current kind, page, typeCode and
        // dateRange.
        if (tab1Button.isSelected()){
        	ServerUrls.loadUserGuess(this,
        			false, requestCount,String.valueOf(pageIndex1),
    				String.valueOf(typeCode),"",String.valueOf(dateRange),"","");
        }
        else if (tab2Button.isSelected()){
        	// The second tab picks the loader by languageIndex: 3 uses the basket loader, 2 the
        	// running loader (which takes one more empty argument), and any other value the same
        	// loader as the first tab.
        	if (ScoreApplication.languageIndex == 3)
        		ServerUrls.loadBasketUserGuess(this,
        			false, requestCount, String.valueOf(pageIndex1),
        			String.valueOf(typeCode),"",String.valueOf(dateRange),"","");
        	else if (ScoreApplication.languageIndex == 2)
	    		ServerUrls.loadRunningUserGuess(this,
		    			false, requestCount, String.valueOf(pageIndex1),
		    			String.valueOf(typeCode),"",String.valueOf(dateRange),"","","");
        	else
        	    ServerUrls.loadUserGuess(this,
		    			false, requestCount, String.valueOf(pageIndex1),
		    			String.valueOf(typeCode),"",String.valueOf(dateRange),"","");
        }
    }

}
