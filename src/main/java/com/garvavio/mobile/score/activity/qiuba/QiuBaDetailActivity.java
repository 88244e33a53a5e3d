/*
 * Shows one qiuba with a header, a paged topic list and actions. The header holds its name, image,
 * moderator, counts and the viewer's membership; the list is sorted by a mode the user picks; the
 * actions are join or leave, settings, posting and reporting. onCreate binds the views, builds the
 * sort options and restores the saved sort index before the first refresh. Each page goes through
 * a() to ForumManager.requestPosts. onRequestResult splits "load" replies into header and posts
 * and handles the join and leave tags. The post list belongs to ForumManager and is shared with
 * TopicListAdapter2.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.TopicListAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.forum.ForumManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QiuBaDetailActivity extends BaseActivity implements View.OnClickListener, ActionListener, com.garvavio.mobile.score.widget.DialogBuilder.ItemClickListener, com.garvavio.mobile.score.common.OnPageLoadListener{
	String qiubaId="0";
    String moderatorId="0";
    String moderatorName="";
	String qiubaName = "";
	/**
	 * -1 means the viewer is not a member and 1 is the moderator role; showInfo and onClick rely
	 * on these two values.
	 */
	int roleValue = -1;
	/**
	 * The sort mode sent with every page request; isMenuShowing derives it from the chosen
	 * option's value.
	 */
	int sortMode = 1;
	
	ForumManager dataManager;
	
	PagedRefreshListView listView;
	TextView titleView, reportView, nameView, ownerView, messageView;
	ImageView qiubaImage, settingButton, postButton;
	RelativeLayout qiubaLayout;
	Button joinButton;
	
	TopicListAdapter2 adapter;
	
	List<com.garvavio.mobile.score.model.DropDownListItem> sortOptions = new ArrayList<>();
	int sortIndex = 0;
	boolean joined=false;
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_qiuba_detailpage);
        
        // requestCount stays 1 until a checkId 1 load succeeds, then becomes 2, and it is passed
        // to every requestPosts call; b() resets it to 1.
        requestCount = 1;

        initViews();//UI初始化
        // The options must exist before isMenuShowing indexes sortOptions with the stored
        // sortIndex; a stored index outside 0 to 1 would throw.
        onScrollBottom();
        sortIndex = ScoreApplication.getIntSetting(this, "Key_QiuBa_QiubaDetail_Sort", 0);
        isMenuShowing();
        //添加监听器
		titleView.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		reportView.setOnClickListener(this);
		qiubaId=this.getIntent().getStringExtra("qiubaid");
		dataManager = new ForumManager();
		int contentWidth = LayoutSizes.getContentWidth(this);
		adapter = new TopicListAdapter2(
				dataManager.getPosts(),
				this, this, this,
				contentWidth, this);

		listView.bindAdapter(adapter, true, this,
				true, ThemeUtils
						.getListTheme());
		listView.refresh();
    }

	private void isMenuShowing() {
		// Reads the option at sortIndex; for example, index 1 gives sortMode 2 and the title "最新发表
		// ".
		DropDownListItem defaultType= sortOptions.get(sortIndex);
		sortMode = AppUtils.parseIntSafe(defaultType.value);
		titleView.setText(defaultType.name + " ");
	}

	//排序选项
	private void onScrollBottom() {
		sortOptions.clear();
		sortOptions.add(new DropDownListItem("1", "最后回复"));
		sortOptions.add(new DropDownListItem("2", "最新发表"));
	}

	@Override
	public void b() {
		requestCount = 1;
		listView.refresh();
    }

	private void initViews() {
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
		titleView = (TextView) findViewById(R.id.tv_title);
        reportView = (TextView) findViewById(R.id.tv_jiubao);
		qiubaImage = (ImageView) findViewById(R.id.img_ba);
		nameView = (TextView) findViewById(R.id.tv_name);
		ownerView = (TextView) findViewById(R.id.tv_owner);
		messageView = (TextView) findViewById(R.id.tv_qiubamsg);
		qiubaLayout = (RelativeLayout) findViewById(R.id.rela_qiuba);
		settingButton = (ImageView) findViewById(R.id.img_setting);
		postButton = (ImageView) findViewById(R.id.img_post);
		joinButton = (Button) findViewById(R.id.btn_join);
    }
	
	@Override
	public void onRequestResult(String result, String message, String data,
			int checkId, String extra, String tag) {
		super
		.onRequestResult(result, message, data, checkId, extra, tag);
		if (consumeResponseFlag()) {
			return;
		}
		String[] subData;
		if (tag.startsWith("load")) {
			int pageCount, recordCount;
			if (result.equals("100")) {
				//data
				subData = data.split("\\$\\$",-1);
				String postStr, pagingStr;
				if (checkId == 1) {
					// A checkId 1 reply has the shape "info$$posts$$paging"; later pages leave out
					// the info part and are "posts$$paging". A short reply returns without
					// updating the list.
					if (subData.length < 3) return;
					//qiuba info
					showInfo(subData[0]);
					//post,paging
					postStr = subData[1];
					pagingStr = subData[2];
				} else {
					if (subData.length < 2) return;
					postStr = subData[0];
					pagingStr = subData[1];
				}
				//paging
				subData = pagingStr.split("\\^",-1);
				if (subData.length < 2) return;
				pageCount = AppUtils.parseIntSafe(subData[0]);
				recordCount = AppUtils.parseIntSafe(subData[1]);
				if (checkId == 1) {
					requestCount=2;
				}
				//posts
				dataManager.parsePosts(postStr, recordCount);
			} else {
				pageCount = 0;
				recordCount = 0;
			}
			listView.onPageLoaded(
					recordCount, pageCount, tag.replace("load", "").equals("1"));
		} else {
			// Both outcomes show the server message, but only a success changes the join button.
			if (!result.equals("100")) {
				showSimpleAlert(message);
				return;
			}
			showSimpleAlert(message);
			if (tag.equals("join")) {
				//join
				joinButton.setText("退出");
				joinButton.setBackgroundResource(R.drawable.icon_qiuba_out);
				joined = true;
			} else if (tag.equals("unjoin")) {
				//退出球吧
				roleValue = -1;
				joinButton.setText("加入");
				joinButton.setBackgroundResource(R.drawable.icon_qiuba_join);
				joined = false;
			}
		}
	}

	private void showInfo(String result) {
		qiubaLayout.setVisibility(View.VISIBLE);
		String[] qiubaInfo= result.split("\\^",-1);
		// At least eight '^' fields are needed: 1 name, 2 image path appended to the forum host, 3
		// moderator id, 4 moderator name, 5 member count, 6 topics today, 7 role. With fewer
		// fields the header stays visible but is not filled in.
		if (qiubaInfo.length < 8) return;
		qiubaName=qiubaInfo[1];
		nameView.setText(qiubaName);
		AppUtils.loadImage(qiubaImage,ApiHosts.getConfiguredBaHost()+qiubaInfo[2]);
		int moderatorIdValue = AppUtils.parseIntSafe(qiubaInfo[3]);
		// A moderator id of zero or less shows the "under election" text and leaves moderatorId
		// and moderatorName unchanged.
		if (moderatorIdValue <= 0) {
			ownerView.setText("吧主推选中");
		} else {
			moderatorId=qiubaInfo[3];
			moderatorName=qiubaInfo[4];
			ownerView.setText("吧主："+moderatorName);
		}
		messageView.setText("成员" + qiubaInfo[5] + " | 今日话题" + qiubaInfo[6]);
		joinButton.setVisibility(View.VISIBLE);
		roleValue = AppUtils.parseIntSafe(qiubaInfo[7]);
		// Any role other than -1 counts as joined, and role 1 labels the button for resigning the
		// moderator post.
		joined = roleValue != -1;
		if (joined) {
			joinButton.setText(roleValue==1?"辞任吧主":"退出");
			joinButton.setBackgroundResource(R.drawable.icon_qiuba_out);
		} else {
			joinButton.setText("加入");
			joinButton.setBackgroundResource(R.drawable.icon_qiuba_join);
		}
		// An optional ninth field equal to "1" puts a badge to the right of the name; otherwise 0
		// clears that drawable.
		boolean isv2 = qiubaInfo.length > 8 && qiubaInfo[8].equals("1");
		AppUtils.setCompoundDrawables(this,nameView,0,0,isv2?R.drawable.icon_qiuba_isv2:0,0);
	}


	@Override
	public void onAction(Object sender, String tag, String param) {
		if (tag.equals("UserClick")) {
			Intent i = new Intent();
			i.setClass(this, UserCenterActivity.class);
			i.putExtra("userid", param);
			startActivity(i);
		} else if (tag.equals("TopicClick")) {//响应话题点击
			Intent i = new Intent();
			i.setClass(this, TopicDetailActivity.class);
			i.putExtra("topicid", param);
			// Request code 2 lets onActivityResult remove a topic that was deleted on the detail
			// screen.
			startActivityForResult(i, 2);
		}
	}

	@Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         switch(resultCode){//更新内容返回
        	 case Activity.RESULT_OK:
        		 // Code 1 comes from the post editor and reloads the list; code 2 carries
        		 // "deleteid" and removes the first post whose topic id matches it.
        		 if (requestCode == 1) {
        			 listView.refresh();
        		 } else if (requestCode == 2) {//删帖请求回复
        			 String postId = data.getStringExtra("deleteid");
        			 if (postId == null) return;
        			 List<com.garvavio.mobile.score.model.ForumPost> posts = dataManager.getPosts();
        			 for (int i=0; i<posts.size(); i++) {
        				 if (posts.get(i).getTopicId().equals(postId)) {
        					 posts.remove(i);
        					 adapter.notifyDataSetChanged();
        					 break;
        				 }
        			 }
        		 }
        		 break;
        	 case Activity.RESULT_CANCELED:
        		 break;
         }
	}

	@Override
     public void onClick(View v) {
         switch (v.getId()) {
             case R.id.tv_title://切换模式
                 AppUtils.showSingleChoiceDialog(this,this, "",sortOptions, sortIndex,
                 "",null);
                 break;
             case R.id.img_setting://进入设置界面
                 Intent s = new Intent();s.putExtra("qiubaid",qiubaId);s.setClass(this,QiuBaSettingActivity.class);
                 startActivity(s);
                 break;
             case R.id.img_post://发表新话题
                 Intent earlyPost = new Intent();earlyPost.putExtra("posttype", 1);earlyPost.putExtra("qiubaid",qiubaId);earlyPost.putExtra("rolevalue",roleValue);
                 earlyPost.setClass(this, EditActivity.class);startActivityForResult(earlyPost, 1);
                 break;
             case R.id.btn_join://加入或退出
				 // A moderator confirms resignation and a member confirms leaving, each in a
				 // dialog handled by its listener class; a non-member sends the join request at
				 // once, with joined false.
				 if (roleValue == 1) {
					 AppUtils.showDialogOk(this, "您确认辞任吧主职位？", new DetailRefreshListener(this));
				 } else if (joined){
					 AppUtils.showDialogOk(this, "是否退出该球吧？", new DetailRetryListener(this));
				 } else {
					 this.showRefreshLoading();
					 dataManager.requestJoin(this, qiubaId, joined);
				 }
                 break;
             case R.id.tv_jiubao://进入举报界面
                 Intent i = new Intent(this,JiuBaoActivity.class);
                 i.putExtra("objectType",1);
                 i.putExtra("userID",moderatorId);
                 i.putExtra("objectID",qiubaId);
                 i.putExtra("objectName",moderatorName);
                 i.putExtra("objectContent",qiubaName);
                 startActivity(i);
                 break;
         }

     }

	@Override
    public void onItemClick(com.garvavio.mobile.score.widget.TaggedDialog dialog, AdapterView<?> parent,
            View view, int position, long id) {
        dialog.dismiss();
        sortIndex = position;
        isMenuShowing();
        // The choice is saved so the next visit starts with the same sort; b() then resets
        // requestCount and reloads.
        ScoreApplication.putIntSetting(this, "Key_QiuBa_QiubaDetail_Sort", position);
        b();
	}

	@Override
	public void a(boolean pullUpOrDown, int pageCount,
			int mode) {
		// Unless mode is -15031901, asking for a page past mode ends in a toast and stopRefresh
		// instead of a request.
		if (mode != -15031901 && pageCount > mode) {
			ToastUtil.show(this, "没有更多数据");
			listView.stopRefresh();
			return;
		}
		dataManager.requestPosts(pullUpOrDown, this, qiubaId, requestCount, sortMode, pageCount);
	}
}
