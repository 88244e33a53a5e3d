/*
 * Shows a paged list of topic replies, loaded through UserListManager, with a per-reply menu to
 * reply, view the user, open the topic or open the circle. The list view's page callback a()
 * requests a page. onRequestResult parses "body$$total^page" into the manager's items, which the
 * adapter reads, and reports paging back to the list view. Taps reach onAction, and menu picks
 * reach onItemClick, which builds the intent for the chosen action.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ReplyAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.forum.UserListManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.ForumPost;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题回复列表
 */
@LoginRequired()
public class ReplyListActivity extends BaseActivity implements ActionListener, DialogBuilder.ItemClickListener, com.garvavio.mobile.score.common.OnPageLoadListener{
	PagedRefreshListView listView;
	TextView msgText,titleText;

	/**
	 * Reads replyService.getItems(), so parsed pages show through that shared list.
	 */
	ReplyAdapter replyAdapter;
	UserListManager replyService;

	/**
	 * Four fixed actions; their values "1" to "4" select the branch in onItemClick.
	 */
	List<DropDownListItem> menuItems=new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_list_page_2);

		isMenuShowing();
		titleText.setText("话题回复");

		replyService=new UserListManager();
		int width = LayoutSizes.getContentWidth(this);
		replyAdapter=new ReplyAdapter(replyService.getItems(), this, this,this,width,this);

		menuItems.add(new DropDownListItem(4, "1", "回复"));
		menuItems.add(new DropDownListItem(4,"2","查看用户"));
		menuItems.add(new DropDownListItem(4,"3","查看话题"));
		menuItems.add(new DropDownListItem(4,"4","进入球吧"));

		listView.bindAdapter(replyAdapter,true,this,true,ThemeUtils.getDefaultTheme());
		// Starts the first load; onCreate sends no request of its own.
		listView.refresh();
	}



	/**
	 * Must run before titleText is set in onCreate.
	 */
	private void isMenuShowing() {
		listView= (PagedRefreshListView) findViewById(R.id.refreshListview);
		msgText=(TextView)findViewById(R.id.tv_msg);
		titleText=(TextView)findViewById(R.id.tv_title);
	}



	@Override
	public void onRequestResult(String errorCode, String messageBody,
                                String content, int requestCode, String extra, String extraEx) {
		super.onRequestResult(errorCode, messageBody, content, requestCode, extra,
				extraEx);



		if (consumeResponseFlag()) {
			return;
		}

		// Defaults reported to onPageLoaded when the reply fails.
		int allCount=0;
		boolean hasData;
		int pageNum = 0;

		if (errorCode.equals("100")) {

			// For example "rows$$5^2" gives allCount 5 and pageNum 2, and rows is parsed as page
			// 2. A malformed reply returns before onPageLoaded is called.
			String[] first=content.split("\\$\\$",-1);
			if(first.length<2){
				return ;
			}
			String[] arrSecond=first[1].split("\\^",-1);
			if(arrSecond.length<2){
				return ;
			}

			allCount=AppUtils.parseIntSafe(arrSecond[0]);
			pageNum = AppUtils.parseIntSafe(arrSecond[1]);

			replyService.parseList(first[0],pageNum);

		}

		// hasData depends only on the request code being 1, and paging is reported even for error
		// codes.
		hasData=requestCode==1;
		listView.onPageLoaded(pageNum, allCount, hasData);
	}

	@Override
	public void onRefresh() {
		listView.refresh();
	}


	@Override
	public void onAction(Object sender, String tag, String what) {
		// "itemclick" opens the action menu with the tapped post as dialog data; "userclick" casts
		// the sender to ForumPost to get the user id.
		if(tag.equals("itemclick")){
			AppUtils.showSingleChoiceDialog(ReplyListActivity.this,this,"",menuItems,-1,"itemtag",sender);
		}else if(tag.equals("userclick")){
			Intent intent=new Intent();
			intent.setClass(this, UserCenterActivity.class);
			intent.putExtra("userid",((ForumPost)sender).getUserId());
			startActivity(intent);
		}
	}



	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {

		dialog.dismiss();
		// Only dialogs tagged "itemtag" are handled; position indexes menuItems.
		if(dialog.getTag().equals("itemtag")){
			ForumPost post=(ForumPost)dialog.getData();
			DropDownListItem tempItem=menuItems.get(position);

			if(tempItem.value.equals("1")){
				// Value "1" opens the editor as a reply (posttype 2, commenttype "2") to this
				// post's comment and user, within its topic and circle.
				Intent intent=new Intent(this,EditActivity.class);
				intent.putExtra("posttype",2);
				intent.putExtra("qiubaid",post.getQiuBaId());
				intent.putExtra("topicid",post.getTopicId());
				intent.putExtra("topicUserid",post.getTopicUserId());
				intent.putExtra("commenttype","2");
				intent.putExtra("toCommentid",post.getToCommentId());
				intent.putExtra("toUserid",post.getUserId());
				startActivity(intent);
			}else  if(tempItem.value.equals("2")){
				Intent intent=new Intent();
				intent.setClass(this, UserCenterActivity.class);
				intent.putExtra("userid",post.getUserId());
				startActivity(intent);
			}else  if(tempItem.value.equals("3")){
				Intent intent=new Intent();
				intent.setClass(this, TopicDetailActivity.class);
				intent.putExtra("topicid",post.getTopicId());
				startActivity(intent);
			}else if(tempItem.value.equals("4")){
				Intent intent=new Intent();
				intent.setClass(this, QiuBaDetailActivity.class);
				intent.putExtra("qiubaid",post.getQiuBaId());
				startActivity(intent);
			}
		}

	}

	@Override
	public void a(boolean isFromTop, int pageIndex1, int pageCount) {
		// The sentinel -15031901 bypasses the page bound check. Otherwise a request is made only
		// while pageIndex1 does not exceed pageCount. 7 is the list type (replies) of the page
		// requestRefresh loads.
		if(pageCount==-15031901 || pageIndex1<=pageCount){
			replyService.requestRefresh(isFromTop,this,pageIndex1,7);
		}else{
			ToastUtil.show(this, "没有更多数据");
			listView.stopRefresh();
		}
	}

}
