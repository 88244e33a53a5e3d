/*
 * Shows the user's followed users as a paged list and handles the follow and push toggles made
 * from its rows. loadPage sends a PlainRequestTask tagged ATT_REC_ACTION. onRequestResult parses
 * the reply into MatchDetail rows appended to attList, records the page counters, and switches
 * between the list and messageView. When scrolling stops at the end of the list, the next page is
 * requested, and the loading flag keeps only one such request out at a time. Row buttons get
 * listeners that carry the row's user id; their replies come back through onSuccess and onFailure,
 * which find the row again by that id rather than by position.
 */
package com.almerex.bigdata.activity.user;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.LikePopup;

import java.util.ArrayList;
import java.util.List;

public class MyAttActivity extends AppBaseActivity implements DataLoader.DataCallback,LikePopup.LikeActionListener {
	/**
	 * Request id and tag for list pages; onRequestResult acts only on replies tagged
	 * ATT_REC_ACTION.
	 */
	private static final int ATT_REQUEST_ID = 2;
	private static final String ATT_REC_ACTION = "att_rec";
	/**
	 * Tokens that onSuccess and onFailure match to tell an unfollow reply from a push-toggle
	 * reply.
	 */
	private static final String ATTENTION_ACTION = "attacition";
	private static final String DO_PUSH_ACTION = "dopushaction";
	private static final String CL_PUSH_ACTION = "clpushaction";
	DataLoader attManager;
	private List<MatchDetail> attList;
	private AttAdapter adapter;
	private LikePopup confirmDialog;
	private TextView messageView;
	
	/**
	 * parsePageInfo overwrites both from each page reply; the next page requested is always
	 * pageIndex + 1, and only while that does not exceed pageCount.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	/**
	 * True from a scroll-triggered page request until its reply arrives; while it is set, loadPage
	 * does not cover the list with the loading message.
	 */
	private boolean loading = false;
	private View footerView;
	private ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myattactivity_layout);
		initViews();
		loadPage(pageIndex);
	}
	
	public void btnGoBack(View v){
		finish();
	}
	
	protected void initViews() {
		// attList is created before the adapter, which reads its size on every getCount call.
		attList = new ArrayList<>();
		messageView = (TextView)findViewById(R.id.msg_textview);
		attManager = new DataLoader(this);
		listView = (ListView)findViewById(R.id.refreshListview);
		// The footer is added before setAdapter, which older Android versions require for list
		// footers.
		footerView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
		listView.addFooterView(footerView);
		adapter = new AttAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		showFooter(false);
	}

	/**
	 * Hiding also pulls the footer up by its own height so it leaves no gap; before the first
	 * layout that height is 0.
	 */
	protected void showFooter(boolean show) {
		if (show) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
		} else {
			footerView.setVisibility(View.GONE);
			footerView.setPadding(0, -footerView.getHeight(), 0, 0);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when scrolling stops. If atListEnd is set, pages remain and no request is out,
		// it shows the footer and asks for the next page; otherwise it hides the footer. For
		// example, pageIndex 2 of pageCount 5 loads page 3, while 5 of 5 only hides the footer.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (atListEnd) {
				if (pageIndex + 1 <= pageCount) {
					if (!loading) {
						// Set before loadPage so that loadPage skips the full-screen loading
						// message and the list stays visible.
						loading = true;
						showFooter(true);
						loadPage(pageIndex + 1);
					}
				} else {
					showFooter(false);
				}
			} else {
				showFooter(false);
			}
		}
	}
	
	public void loadPage(int index)
	{
		if (!loading)
		{
			String loading = getResources().getString(R.string.loading);
			showMessage9(loading);
		}
		String url = ServerUrls.getAttentionListUrl(index,ThemeUtils.getInstance());
		// From API 11, execute runs tasks one at a time, so the thread pool executor is named
		// there to keep this request from queuing behind other tasks; older versions only offer
		// execute.
		if (Build.VERSION.SDK_INT < 11)
			new PlainRequestTask(MyAttActivity.this, ATT_REQUEST_ID,ATT_REC_ACTION, "", url).execute();
		else
			new PlainRequestTask(MyAttActivity.this, ATT_REQUEST_ID,ATT_REC_ACTION, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void showMessage9(String msg)
	{
		messageView.setText(msg);
		messageView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	private void showList()
	{
		messageView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reads "pageCount^pageIndex"; for example, "5^2" sets pageCount to 5 and pageIndex to 2. Any
	 * other number of parts leaves both unchanged.
	 */
	private void parsePageInfo(String result)
	{
		String[] data = result.split("\\^", -1);
		if (data.length == 2)
		{
			pageCount = AppUtils.parseIntSafe(data[0]);
			pageIndex = AppUtils.parseIntSafe(data[1]);
		}
	}
	
	/**
	 * Items with fewer than eight fields are dropped, such as the empty item produced by a
	 * trailing "!". Fields 0 to 6 fill the row in the order getView reads them: user id, name,
	 * avatar URI, title, then the recommend, follow and fan counts. Field 7 equal to "1" turns
	 * push on. Rows are appended, so attList holds every page loaded so far.
	 */
	private void parseAttItems(String[] items)
	{
		for (String item : items)
		{
			String[] fields = item.split("\\^", -1);
			if(fields.length>=8){
				MatchDetail md = new MatchDetail();
				md.setHomeOdds(AppUtils.getOrDefaultNonNull(fields, 0, ""));
				md.setDrawOdds(AppUtils.getOrDefaultNonNull(fields, 1, ""));
				md.setGuestOdds(AppUtils.getOrDefaultNonNull(fields, 2, ""));
				md.setReferee(AppUtils.getOrDefaultNonNull(fields, 3, ""));
				md.setHomeTeam(AppUtils.getOrDefaultNonNull(fields, 4, ""));
				md.setGuestTeam(AppUtils.getOrDefaultNonNull(fields, 5, ""));
				md.setLeague(AppUtils.getOrDefaultNonNull(fields, 6, ""));
				String isPushStr = AppUtils.getOrDefaultNonNull(fields, 7, "");
				if(isPushStr.equals("1")){
					md.setOddsShown(true);
				}else{
					md.setOddsShown(false);
				}
				attList.add(md);
			}
		}
	}
	
	/** The row of the followed user whose id a reply echoes, or null when it is no longer listed. */
	private MatchDetail rowOf(String userId) {
		for (MatchDetail md : attList) {
			if (md.getHomeOdds().equals(userId)) return md;
		}
		return null;
	}
	
	@Override
	public void onRequestResult(String op, String url, String content, int rid, String tag, String csMsg) {
		super.onRequestResult(op, url, content, rid, tag, csMsg);
		if (tag.equals(ATT_REC_ACTION))
		{
			// allow the next page to be requested
			loading = false;
			// The reply is "code#message#payload", split with -1 so empty fields are kept; the
			// payload is "items$$pageCount^pageIndex", with items joined by "!".
			String[] ret = content.split("#", -1);
			if (ret.length >= 3)
			{
				if (ret[0].equals("100"))
				{
					if (!ret[2].equals(""))
					{
						String[] pages = ret[2].split("\\$\\$", -1);
						
						// Page info is applied before the items are parsed; with fewer than two
						// parts nothing is parsed and the empty message is shown.
						if (pages.length >= 2)
						{
							parsePageInfo(pages[1]);
							String[] items = pages[0].split("\\!", -1);
							parseAttItems(items);
							if (attList.size() > 0)
							{
								showList();
								adapter.notifyDataSetChanged();
							}
							else
							{
								showMessage9("暂无数据");
							}
						}	
						else
						{
							showMessage9("暂无数据");
						}
					}
					else
					{
						showMessage9("暂无数据");
					}
				}
				else
				{
					// A code other than "100" keeps any rows already loaded on screen and shows
					// the error text only when nothing has been loaded yet.
					showFooter(false);
					if (attList.size() > 0)
					{
						showList();
					}
					else
					{
						showMessage9("数据异常");
					}
				}
			}
			else
			{
				showMessage9("数据异常");
			}
		}
	}

	@Override
	public void onLikeClick(String typeName) {
		
	}

	@Override
	public void onBadClick(String typeName) {
		
	}

	@Override
	public void onSuccess(String token, String content) {
		if(token.equals(ATTENTION_ACTION)){
			// Action replies are "userId_code_message_..." split on underscores; the user id is
			// the row's key sent with the request.
			String[] ret = content.split("\\_", -1);
			if (ret.length >= 4)
			{
				// Code 100 drops the row if it is still listed and shows a confirmation; 101 asks
				// the user to log in; any other code shows the server's message from the third
				// part. After a removal the list is refreshed, or the empty message is shown if
				// the last row is gone.
				if (ret[1].equals("100"))
				{
					// The row is found by its user id: a removal shifts later positions while
					// other requests are still out. A row already gone gives null.
					MatchDetail md = rowOf(ret[0]);
					if(md !=null)
					{
						attList.remove(md);
						String temp =  getStringById(R.string.cancelatt_msg);
						showMessageDialog(temp, "知道了");
					}
					if (attList.size() > 0)
					{
						adapter.notifyDataSetChanged();
					}
					else
					{
						showMessage9("暂无数据");
					}
					// Runs on every successful unfollow reply, even when the row was already gone.
					decrementListenCount();
				}
				else if(ret[1].equals("101")){
					showLoginPrompt();
				}
				else
				{
					showMessageDialog(ret[2], "知道了");
				}
			}
			else
			{
				// Replies with fewer than four parts get the generic service message.
				String temp =  getStringById(R.string.serice_msg);
				showMessageDialog(temp, "知道了");
			}
		}
		else if(token.equals(DO_PUSH_ACTION) || token.equals(CL_PUSH_ACTION)){
			// Push replies use the same underscore format, and replies with fewer than four parts
			// are ignored without any message.
			String[] ret = content.split("\\_", -1);
			if (ret.length >= 4)
			{
				if (ret[1].equals("100"))
				{
					MatchDetail md = rowOf(ret[0]);
					if(md !=null)
					{
						// The row's flag is flipped from its current state rather than by which
						// token arrived; queuePush is called when the flag goes off and storePush
						// when it goes on, both with the row's user id.
						if(md.isOddsShown()){
							md.setOddsShown(false);
							//取消推送
							String userId = md.getHomeOdds();
							NotificationHelper.queuePush(this, userId);
						}else{
							md.setOddsShown(true);
							//添加到推送
							String userId = md.getHomeOdds();
							NotificationHelper.storePush(this, userId);
						}
					}
					if(attList.size() > 0){
						adapter.notifyDataSetChanged();
					}
				}
				else if(ret[1].equals("101")){
					showLoginPrompt();
				}
				else
				{
					showMessageDialog(ret[2], "知道了");
				}
			}
		}
	}

	@Override
	public void onFailure(String token, String exception) {
		// Only unfollow failures are reported; a failed push toggle leaves the row unchanged and
		// shows no message.
		if(token.equals(ATTENTION_ACTION)){
			String temp =  getStringById(R.string.serice_msg);
			showMessageDialog(temp, "知道了");
		}
	}
	
	/**
	 * Rows come straight from attList by position; getItem and getItemId carry no data.
	 */
	class AttAdapter extends BaseAdapter{
		final MyAttActivity activity = MyAttActivity.this;

		private AttAdapter() {
		}

		@Override
		public int getCount() {
			return attList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		
		class AttViewHolder
		{
			RelativeLayout itemMain;
			TextView usernameView,titleView,recommNumView,attNumView,fansNumView;
			SimpleDraweeView userIconView;
			Button attButton,pushButton;

			private AttViewHolder() {
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AttViewHolder holder = null;
			// Views are inflated and looked up once per new row; later binds of a recycled row
			// reuse the holder stored in its tag.
			if(convertView == null){
				holder = new AttViewHolder();
				convertView = LayoutInflater.from(MyAttActivity.this).inflate(R.layout.myatt_item_layout, null);
				holder.itemMain = (RelativeLayout)convertView.findViewById(R.id.att_item_main); 
				holder.usernameView = (TextView)convertView.findViewById(R.id.username_view);
				holder.titleView = (TextView)convertView.findViewById(R.id.title_view);
				holder.recommNumView = (TextView)convertView.findViewById(R.id.recomm_num_view);
				holder.attNumView = (TextView)convertView.findViewById(R.id.att_num_view);
				holder.fansNumView = (TextView)convertView.findViewById(R.id.fans_num_view);
				holder.userIconView = (SimpleDraweeView)convertView.findViewById(R.id.usericon_view);
				holder.attButton = (Button)convertView.findViewById(R.id.att_btn);
				holder.pushButton = (Button)convertView.findViewById(R.id.push_btn);
				convertView.setTag(holder);
			}else{
				holder = (AttViewHolder)convertView.getTag();
			}
			
			MatchDetail info = attList.get(position);
			// Shows the fields parseAttItems stored: guestOdds as the avatar URI, drawOdds as the
			// name, referee as the title, and the three counts in red after their labels.
			Uri uri = Uri.parse(info.getGuestOdds());
			holder.userIconView.setImageURI(uri);
			holder.titleView.setText(info.getReferee());
			holder.usernameView.setText(info.getDrawOdds());
			String recommNumText = "<font>推荐:</font><font color='red'>"+info.getHomeTeam()+"</font>";
			holder.recommNumView.setText(Html.fromHtml(recommNumText));
			String attNumText = "<font>关注:</font><font color='red'>"+info.getGuestTeam()+"</font>";
			holder.attNumView.setText(Html.fromHtml(attNumText));
			String fansNumText = "<font>粉丝:</font><font color='red'>"+info.getLeague()+"</font>";
			holder.fansNumView.setText(Html.fromHtml(fansNumText));
			
			// Title colour type is 0 for the junior analyst title, 1 for the intermediate one
			// (each in simplified or traditional script), and 2 for anything else.
			int type = 2;
			if(info.getReferee().equals("初级分析师") || info.getReferee().equals("初級分析師")){
				type = 0;
			}else if(info.getReferee().equals("中级分析师") || info.getReferee().equals("中級分析師")){
				type = 1;
			}
			//设置推送按钮
			if(info.isOddsShown()){
				// When the row's push flag is on, the button reads as already pushed and is
				// selected; onSuccess flips that flag after a push reply.
				holder.pushButton.setText("已推送");
				holder.pushButton.setSelected(true);
			}else{
				holder.pushButton.setText("  推送  ");
				holder.pushButton.setSelected(false);
			}
			NotificationHelper.setTextColorByType(holder.titleView, type);
			String userId = info.getHomeOdds();
			// Listeners are rebuilt on each bind so a recycled row never acts on a previous row's
			// user. The replies echo the user id, not the position: an unfollow reply removes a
			// row and shifts the positions of requests still out.
			int rowKey = AppUtils.parseIntOrDefault(userId, -1);
			// rowKey is the user id as an int ("1234" gives 1234) and is -1 when the id is not a
			// number; the item click gets only the id string.
			holder.itemMain.setOnClickListener(new AttentionUserClickListener(this, userId));
			//设置关注按钮
			holder.attButton.setOnClickListener(new AttentionToggleListener(this, rowKey, userId));
			//推送查询
			holder.pushButton.setOnClickListener(new PushToggleListener(this, holder, userId, rowKey));
			return convertView;
		}
	}
}
