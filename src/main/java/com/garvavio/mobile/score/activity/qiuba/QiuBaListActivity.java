/*
 * Lists qiubas in one of several modes chosen by the "listtype" extra: 1 the user's own, 2 those
 * of a public type with a type picker and name search, 3 a list parsed with parseItems, and 4 a
 * recommended set loaded as a single page. For each page the list view calls a(), which passes the
 * mode, type, user id, page and trimmed search key to ChannelManager.requestItemAction.
 * onRequestResult parses the reply into ChannelManager.items, which QiubaIndexAdapter shares.
 * Tapping an item opens QiuBaDetailActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaIndexAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.forum.ChannelManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

/**
* 球吧广场
*/
public class QiuBaListActivity extends BaseActivity implements View.OnClickListener, ActionListener, com.garvavio.mobile.score.widget.DialogBuilder.ItemClickListener, com.garvavio.mobile.score.common.OnPageLoadListener {
    String pubTypeName;
    String typeList;
    String searchKey;
    String pubType;
    String userId;
    View marginTopView;
    int listType = 0;
    
    PagedRefreshListView listView;
    
    TextView titleView;
    
    ImageView searchButton;
    
    QiubaIndexAdapter adapter;
    
    ChannelManager dataManager;
    
    /**
     * onCreate later overwrites pubType, pubTypeName, userId and typeList from the intent;
     * searchKey keeps its empty default until a search is made.
     */
    public QiuBaListActivity(){
        listType=0;
        pubType="0";
        pubTypeName="";
        typeList="";
        searchKey="";
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);
        isMenuShowing();
        // If the extra is missing the mode falls back to 2, and only mode 2 shows the search
        // button and the type picker.
        listType = this.getIntent().getIntExtra("listtype", 2);
        pubType = this.getIntent().getStringExtra("pubtype");
        pubTypeName = this.getIntent().getStringExtra("pubtypename");
        userId = this.getIntent().getStringExtra("userid");
        typeList = this.getIntent().getStringExtra("typelist");
        if (listType == 1) {
            titleView.setText("我的球吧");
        } else if (listType == 2) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(this);
            titleView.setText(pubTypeName + " ");
            AppUtils.setCompoundDrawables(this,titleView,0,0,R.drawable.icon_select,0);
            // Taps on the title are handled by ShareClickListener.
            titleView.setOnClickListener(new ShareClickListener(this));
        } else if (listType == 4) {
            titleView.setText("推荐球吧");
        }
        dataManager = new ChannelManager();
        adapter = new QiubaIndexAdapter(dataManager.items, this, this, this);
        listView.bindAdapter(adapter, true, this,true, ThemeUtils.getListTheme());
        listView.refresh();
    }

    @Override
    public void b() {
        listView.refresh();
    }

    private void isMenuShowing() {
        marginTopView = findViewById(R.id.view_marginTop);
        marginTopView.setVisibility(View.VISIBLE);
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
        searchButton = (ImageView) findViewById(R.id.img_search);
    }

    @Override
    public void onRequestResult(String result, String message, String data, int checkId, String extra, String tag) {
        super. onRequestResult(result, message, data, checkId, extra, tag);
        if (consumeResponseFlag()) {
            return;
        }
        String[] subData;
        int pageCount = 0, recordCount = 0;
        if (result.equals("100")) {
            // Mode 4 requires two '$$' sections but parses only the first, and reports fixed
            // counts of one page and one record.
            if (listType == 4) {
                //data
                subData = data.split("\\$\\$",-1);//分割两个信息
                if(subData.length<2)return;
                dataManager.parseItemSection(false, false, subData[0],
                "", 1);
                recordCount=1;
                pageCount=1;
            } else {
                //data
                subData = data.split("\\$\\$",-1);
                if (subData.length < 2) return;
                //paging
                subData = subData[1].split("\\^",-1);//分割分页信息
                if (subData.length < 2) return;
                //页数
                pageCount = AppUtils.parseIntSafe(subData[0]);
                //数据数量
                recordCount = AppUtils.parseIntSafe(subData[1]);
                if (listType == 3) {
                    dataManager.parseItems(data.split("\\$\\$",-1)[0]);
                } else {
                    // The second flag is true only in mode 1; mode 3 uses parseItems instead.
                    dataManager.parseItemSection(false, listType == 1, data.split("\\$\\$",-1)[0], "", recordCount);
                }
            }
        }
        // A non-"100" result still reaches onPageLoaded, with both counts at zero.
        listView.onPageLoaded(recordCount, pageCount, checkId == 1);
    }

    @Override
    public void onAction(Object sender, String tag, String param) {
        // Every action tag opens the detail screen, with param passed as the qiuba id.
        Intent i = new Intent();
        i.setClass(this, QiuBaDetailActivity.class);
        i.putExtra("qiubaid",param);
        startActivity(i);
    }

    @Override
    public void a(boolean pullUpOrDown, int pageCount, int mode) {
        // Unless mode is -15031901, asking for a page past mode (for example page 3 when mode is
        // 2) ends in a toast and stopRefresh.
        if (mode != -15031901 && pageCount > mode) {
            ToastUtil.show(this, "没有更多数据");
            listView.stopRefresh();
            return;
        }
        dataManager.requestItemAction(pullUpOrDown, this, listType, pubType, userId, pageCount, searchKey.trim());
    }
    
    @Override
    public void onItemClick(com.garvavio.mobile.score.widget.TaggedDialog dialog, AdapterView<?> parent,
            View view, int position, long id) {
        dialog.dismiss();
        // Picking a type clears the search key and the shown items before the reload; position is
        // used as an index into dataManager.getDataRows().
        searchKey = "";
        DropDownListItem bf = dataManager.getDataRows().get(position);
        pubType = bf.value;
        pubTypeName = bf.name;
        titleView.setText(pubTypeName + " ");
        adapter.clearItems();
        listView.refresh();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
            View searchView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
            final EditText searchInput = (EditText) searchView.findViewById(R.id.tb_content);
            // The dialog opens with the current key filled in; OK goes to SearchConfirmListener
            // along with the input view, and cancel has no listener.
            searchInput.setText(searchKey);
            new DialogBuilder(this).setCustomView(searchView)
                .setTitle("请输入球吧名：").addButton(getStringById(R.string.ok),
                new SearchConfirmListener(this, searchInput)).addButton(getStringById(R.string.cancl),
                null).build().show();
            break;
        }
    }
}
