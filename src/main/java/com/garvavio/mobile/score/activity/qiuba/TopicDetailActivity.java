/*
 * Shows one forum topic with its paged replies, and runs the topic, reply and user actions offered
 * on that screen. onCreate binds the views, restores the saved sort choice and starts the first
 * refresh. Page requests go out through a() to the CommentManager, and onRequestResult splits each
 * response on "$$" and "^": the first page fills the topic header and role, and every page feeds
 * rows into the comment list that the adapter shares. Taps reach onAction, which builds the main,
 * reply or user menu from the viewer's role and login. onItemClick turns the chosen item into a
 * request, and its result comes back to onRequestResult, which patches the shared list in place
 * and redraws it.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.QiubaTopicReplyAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.forum.CommentManager;
import com.garvavio.mobile.score.forum.ForumManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.MatchListItem;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener,ActionListener,DialogBuilder.ItemClickListener,com.garvavio.mobile.score.common.OnPageLoadListener{
	/**
	 * Settings key under which the chosen sort index is stored through ScoreApplication.
	 */
	private static final String Key_Sort = "Key_QiuBa_TopicDetail_Sort";
	
	/**
	 * Both values are recomputed by updateSortLabel from sortIndex and sent with each page
	 * request; sortType is parsed from the option's value, so the first and third options both
	 * give 1.
	 */
	int sortType = 1;
	int sortOrder = 1;//2=只看楼主
	String topicId = "0";
	String topicUserId,topicObjectName,topicContent;
	
	/**
	 * True when field 3 of the topic info is "2"; while set, the main menu offers no delete item.
	 */
	boolean isLocked=false;
	/**
	 * Working copies for the settings dialog: they are set from the checked flags when the dialog
	 * opens, change as rows are toggled, and are copied back into the checked flags only after a
	 * successful MultiSet reply.
	 */
	boolean savedFeatured,savedTop,savedHighlight,savedClosed;
	/**
	 * Topic flags and favorite state as last reported by the server, or as confirmed after a
	 * change.
	 */
	boolean featuredChecked,  topChecked,highlightChecked,closedChecked, isFavorite;
	/**
	 * While true, the "only original poster" choice (index 2) applies to the current screen but is
	 * not saved, and a stored 2 is reset to 0 on start.
	 */
	boolean sortEnabled = true;
	int sortIndex = 0;
	List<DropDownListItem> sortOptions = new ArrayList<DropDownListItem>();
	List<DropDownListItem> settingOptions = new ArrayList<DropDownListItem>();
	/**
	 * Indices 0 to 3 into settingOptions for the flags that are on, used to preselect rows in the
	 * multi-choice dialog.
	 */
	List<Integer> selectedSettings=new ArrayList<Integer>();
	/**
	 * The three menu lists are rebuilt before their dialogs are shown, and onItemClick reads the
	 * picked entry from the same list by position, so a list must not change while its dialog is
	 * open.
	 */
	List<DropDownListItem> mainMenuItems=new ArrayList<>();
	List<DropDownListItem> replyMenuItems=new ArrayList<>();
	List<DropDownListItem> userMenuItems=new ArrayList<>();

    PagedRefreshListView listView;
    QiubaTopicReplyAdapter adapter;
    /**
     * Owns the comment list that the adapter displays; the result handlers edit that list directly
     * and then call notifyDataSetChanged.
     */
    CommentManager presenter;

    TextView titleView, viewCountView,replyCountView, titleTextView;
    RelativeLayout baseInfoLayout, bottomLayout;
    LinearLayout bottomSpanLayout;
    Button sortButton, prizeButton, replyButton;
    ImageView settingImage;
    /**
     * Stays -1 until the first page arrives; role 1 and role 2 both get moderation items, and some
     * user actions are offered only to role 1.
     */
    int  userRole=-1;
    String  qiubaId;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.qiuba_topic_detail);
		
		// Views must be bound first, because isMenuShowing calls updateSortLabel, which writes to
		// sortButton.
		bindViews();
		// Starts at 1 and becomes 2 once a response with errcode 1 has delivered the topic header.
		requestCount = 1;
		isMenuShowing();
		prizeButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, so the "0" default is replaced
		// even then.
		topicId = intent.getStringExtra("topicid");
		presenter = new CommentManager();
		int imgWidth=LayoutSizes.getContentWidth(this);
		// The adapter receives the presenter's own list, so in-place edits made by the result
		// handlers appear after notifyDataSetChanged.
		adapter = new QiubaTopicReplyAdapter(presenter.getComments(),this,this,this,imgWidth,this);
		listView.bindAdapter(adapter, true,this,true, ThemeUtils.isNightMode());
		listView.refresh();
	}
    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Fills the sort and settings option lists and restores the saved sort index; for example, a
     * stored index of 2 becomes 0 while sortEnabled is true, so the "only original poster" view is
     * never restored.
     */
    private void isMenuShowing(){
		sortOptions.clear();
		sortOptions.add(new DropDownListItem("1", "顺序显示"));
		sortOptions.add(new DropDownListItem("2", "倒序显示"));
		sortOptions.add(new DropDownListItem("1", "只看楼主"));
		sortIndex = ScoreApplication.getIntSetting(this, Key_Sort, 0);
		if (sortEnabled && sortIndex == 2) 
			sortIndex = 0;
		updateSortLabel();
		
		settingOptions.clear();
		settingOptions.add(new DropDownListItem(2, "", "精华"));
		settingOptions.add(new DropDownListItem(2, "", "置顶"));
		settingOptions.add(new DropDownListItem(2, "", "高亮"));
		settingOptions.add(new DropDownListItem(2, "", "关闭"));
	}
    /**
     * Rebuilds the topic's long-press menu; onItemClick dispatches on these values: 98 like, 1
     * favorite, 5 remove favorite, 2 report, 4 delete, 99 copy. It runs again after a favorite
     * change so that the favorite item shows the right label.
     */
    private void onScrollBottom(){
        // The topic owner sees neither favorite nor report; the owner test compares the login id
        // with the parsed topicUserId.
        boolean isOwner =  getLoginUser() != null && getLoginUser().getUserId() == AppUtils.parseIntSafe(topicUserId);
        mainMenuItems.clear();
        mainMenuItems.add(new DropDownListItem(4, "98", "点赞"));
        if (!isOwner) {
            if (!isFavorite)
                mainMenuItems.add(new DropDownListItem(4, "1", "收藏"));
            else
                mainMenuItems.add(new DropDownListItem(4, "5", "取消收藏"));
            mainMenuItems.add(new DropDownListItem(4, "2", "举报"));
        }
        // Delete is offered to roles 1 and 2 or to the owner, and only while the topic is not
        // locked.
        if (!isLocked&&(userRole == 1 || userRole == 2|| isOwner))
            mainMenuItems.add(new DropDownListItem(4, "4", "删除"));
        mainMenuItems.add(new DropDownListItem(4, "99", "复制"));

    }
    /**
     * Builds the moderation menu for a post author. For the topic author (main) the role is read
     * from tag and the mute state from subtitle; for a reply author they come from league and
     * status. The item values become action codes for ForumManager.requestReply. Example: role -1
     * gives only view plus mute or unmute; role 2 seen by a role-1 viewer gives view plus remove
     * deputy.
     */
    private void buildUserMenu(MatchListItem item, boolean main){
        int auth1 = main?AppUtils.parseIntSafe(item.getTag()):AppUtils.parseIntSafe(item.getLeague());
        // This local holds the target user's mute state and hides the topic-lock field of the same
        // name.
        boolean isLocked = main?item.getSubtitle().equals("1"):item.getStatus().equals("1");
        userMenuItems.clear();
        userMenuItems.add(new DropDownListItem(4, "0", "查看用户"));
        if(auth1==-1){
            userMenuItems.add(new DropDownListItem(4, isLocked?"4":"3", isLocked?"撤销禁言":"禁言用户"));
        }else if(auth1==2){//副吧
            if(userRole==1){
                userMenuItems.add(new DropDownListItem(4, "2", "撤销副吧"));
            }
        }else if(auth1==4){
            userMenuItems.add(new DropDownListItem(4, "6", "通过验证"));
            userMenuItems.add(new DropDownListItem(4, "7", "拒绝"));
        }else{
            if(auth1==3){
                if(userRole==1)
                    userMenuItems.add(new DropDownListItem(4, "8", "吧主认证"));
            }else if(auth1==5){
                if(userRole==1)
                    userMenuItems.add(new DropDownListItem(4, "9", "取消认证"));
            }
            if(userRole==1)
                userMenuItems.add(new DropDownListItem(4, "1", "设为副吧"));
            userMenuItems.add(new DropDownListItem(4, isLocked?"4":"3", isLocked?"撤销禁言":"禁言用户"));
            userMenuItems.add(new DropDownListItem(4, "5", "踢出球吧"));
        }


    }
    /**
     * Rebuilds the reply menu; getAwayTeam holds the reply author's id. Report is offered only to
     * a logged-in viewer who did not write the reply. Delete is offered to roles 1 and 2, the
     * reply author or the topic owner.
     */
    private void buildReplyMenu(MatchListItem item){
        replyMenuItems.clear();
        replyMenuItems.add(new DropDownListItem(4, "1", "回复"));
        replyMenuItems.add(new DropDownListItem(4, "98", "点赞"));
        if (getLoginUser() != null && getLoginUser().getUserId() != AppUtils.parseIntSafe(item.getAwayTeam()))
            replyMenuItems.add(new DropDownListItem(4, "2", "举报"));
        if(userRole==1||userRole==2||(getLoginUser() != null && getLoginUser().getUserId() ==AppUtils.parseIntSafe(item.getAwayTeam()))|| (getLoginUser() != null && getLoginUser().getUserId() ==AppUtils.parseIntSafe(topicUserId)))
            replyMenuItems.add(new DropDownListItem(4, "3", "删除"));
        replyMenuItems.add(new DropDownListItem(4, "99", "复制"));

    }
	@Override
	public void onRefresh() {
		// Goes back to the first request state so that the next response is again parsed with its
		// header.
		requestCount = 1;
		listView.refresh();
	}

	private void bindViews() {
        settingImage = (ImageView) findViewById(R.id.img_setting);
		titleView = (TextView) findViewById(R.id.tv_topic_title);
		viewCountView = (TextView) findViewById(R.id.tv_viewcout);
		replyCountView = (TextView) findViewById(R.id.tv_replycount);
		titleTextView = (TextView) findViewById(R.id.tv_qiuba);

		listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
		baseInfoLayout = (RelativeLayout) findViewById(R.id.line_baseinfo);
		bottomLayout = (RelativeLayout) findViewById(R.id.rela_bottom);
        bottomSpanLayout = (LinearLayout) findViewById(R.id.line_span_bottom);
		sortButton = (Button) findViewById(R.id.btn_sort);
		prizeButton = (Button) findViewById(R.id.btn_prize);
		replyButton = (Button) findViewById(R.id.btn_reply);
	}

	@Override
	public void onRequestResult(String serverID, String message, String responsetext, int errcode, String subkey, String key) {
		super.onRequestResult(serverID, message, responsetext, errcode, subkey, key);
		if (consumeResponseFlag())
			return;
		if (key.startsWith("load")) {
			int color = 0,pageCount = 0;
			if (serverID.equals("100")) {
				// The limit of -1 keeps trailing empty fields, so each field stays at its fixed
				// index.
				String[] fs = responsetext.split("\\$\\$",-1);
				String listData, pageData, extraData;
				// With errcode 1 the response carries the header: fs[0] is "id^role", fs[1] holds
				// at least 25 topic fields, fs[2] goes to addMainPost, and fs[3] to fs[5] are the
				// list, page and extra parts; otherwise only those last three parts are present.
				if (errcode == 1) {
					if (fs.length < 6)
						return;
					String[] ps = fs[1].split("\\^",-1);
					if (ps.length < 25)
						return;
					isLocked = ps[3].equals("2");
					applyTopicInfo(ps);

                    String[] data=fs[0].split("\\^",-1);
                    userRole=AppUtils.parseIntSafe(data[1]);
                    settingImage.setVisibility(userRole==1||userRole==2?View.VISIBLE:View.GONE);
                    // Runs after applyTopicInfo and the role are set, because the menu depends on
                    // isFavorite, isLocked and userRole.
                    onScrollBottom();
                    presenter.addMainPost(data[0],ps,fs[2]);
					listData = fs[3];
					pageData = fs[4];
					extraData = fs[5];
				} else {
					if (fs.length < 3)
						return;
					listData = fs[0];
					pageData = fs[1];
					extraData = fs[2];
				}
				// The page part is "color^pageCount"; for example "0^5" gives pageCount 5, and the
				// color is then replaced by the default below.
				String[] ps = pageData.split("\\^",-1);
				if (ps.length < 2)
                    return;
				color = AppUtils.parseIntSafe(ps[0]);
				pageCount = AppUtils.parseIntSafe(ps[1]);
				if (errcode == 1)
					requestCount = 2;
				presenter.loadComments(listData, extraData, pageCount);
			} else if (serverID.equals("104")) {
				showAlert(message, true);
            }
            // "load1" yields true and "load0" false; this flag is passed on to the list with the
            // page result.
            boolean nextPage = key.replace("load", "").equals("1");
            // A color of 0 means none was supplied, so the fixed fallback value is used.
            if (color == 0)
                color = -15031902;
            listView.onPageLoaded(pageCount, color, nextPage);
		} else if (serverID.equals("100")) {
			// The key carries the deleted topic id, which is returned to the calling screen as
			// "deleteid".
			if (errcode == 1) {//删除成功
				Intent intent = new Intent();
				intent.putExtra("deleteid", key);
				setResult(Activity.RESULT_OK, intent);
				showAlert(message, true);
			} else if (errcode == 5) {
				showSimpleAlert(message);
				String[] data = key.split("\\^",-1);
				// Selects the same field pairs that buildUserMenu reads: tag and subtitle for the
				// topic author, league and status for a reply author.
				boolean main=data[2].equals("1");
				List<MatchListItem> list = presenter.getComments();
				for (int i=0;i<list.size();i++) {
					MatchListItem mli = list.get(i);
					if ((mli.getHomeRank() != null && mli.getHomeRank().equals(data[0])) || (mli.getAwayTeam() != null && mli.getAwayTeam().equals(data[0]))) {
						if(data[1].equals("1")){//设为副吧
                            if(main)
                                mli.setTag("2");
                            else mli.setLeague("2");
                        }else if(data[1].equals("2")||data[1].equals("6")||data[1].equals("9")){//撤销副吧||通过验证||取消认证
                            if(main)
                                mli.setTag("3");
                            else mli.setLeague("3");
                        }else if(data[1].equals("3")){//禁言
                            if(main)
                                mli.setSubtitle("1");
                            else mli.setStatus("1");
                        }else if(data[1].equals("4")){//撤销禁言
                            if(main)
                                mli.setSubtitle("0");
                            else mli.setStatus("0");
                        }else if(data[1].equals("8")){//吧主认证
                            if(main)
                                mli.setTag("5");
                            else mli.setLeague("5");
                        }else if(data[1].equals("5")){//踢出球吧
                            if(main)
                                mli.setTag("-1");
                            else mli.setLeague("-1");
                        }
					}
				}
				adapter.notifyDataSetChanged();
				return;
			} else {
				showSimpleAlert(message);
                if (errcode == 2) {//删除回复评论
                    List<MatchListItem> list = presenter.getComments();
                    for (int i = 0; i < list.size(); i++) {
                        // Reply rows are itemType 2, and getTime holds the reply id, as also used
                        // for toCommentid.
                        if (list.get(i).itemType==2&&list.get(i).getTime().equals(key)) {
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
				if (subkey.equals("UpMain")) {//add point
					dismissLoadingDialog();
					List<MatchListItem> list = presenter.getComments();
					for (int i = 0; i < list.size(); i++) {
						// Marks the topic row as liked through its selected flag and raises the
						// count kept in detailUrl; "12" becomes "13".
						if(list.get(i).itemType==1&&list.get(i).getHomeId().equals(key)){
                            list.get(i).setSelected(true);
                            list.get(i).setDetailUrl(String.valueOf(AppUtils.parseIntSafe(list.get(i).getDetailUrl())+1));
                            break;
                        }
					}
                    adapter.notifyDataSetChanged();
                    return;
				} else if(subkey.equals("UpReply")){
                    dismissLoadingDialog();
                    List<MatchListItem> list = presenter.getComments();
                    for (int i = 0; i < list.size(); i++) {
                        // For a reply, expanded marks it as liked and note holds the like count;
                        // the menu handler checks expanded to block a second like.
                        if (list.get(i).itemType==2&&list.get(i).getTime().equals(key)) {
                            list.get(i).setExpanded(true);
                            list.get(i).setNote(String.valueOf(AppUtils.parseIntSafe(list.get(i).getNote()) + 1));
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return;
                } else if (key.equals("join")) {//加入
					showRefreshLoading();
					onRefresh();
				} else if (key.equals("pay")) {
					showRefreshLoading();
					onRefresh();
				} else if (key.equals("MultiSet")) {
					// Commits the dialog's edits only now that the server has confirmed them, then
					// rebuilds the preselection.
					featuredChecked=savedFeatured;
					topChecked=savedTop;
					highlightChecked=savedHighlight;
					closedChecked=savedClosed;
                    rebuildSettingSelection();
				} else if (key.equals("addfavorit")) {
					isFavorite = true;
                    onScrollBottom();
				} else if (key.equals("cancelfavorit")) {
					isFavorite = false;
                    onScrollBottom();
				} else if (key.equals("follow")) {
                    presenter.updateMainPostState(true);
					adapter.notifyDataSetChanged();
				} else if (key.equals("unfollow")) {
                    presenter.updateMainPostState(false);
					adapter.notifyDataSetChanged();
				}
			}
		}else
			showSimpleAlert(message);
	}

	/**
	 * Reads the topic header fields by index: 1 title and content, 8 author id, 9 report name, 13
	 * views, 14 replies, 15 forum id, 16 forum name, 17 to 20 the featured, top, highlight and
	 * closed flags, 21 favorite. The settings icon receives its listener only here, after data has
	 * arrived.
	 */
	private void applyTopicInfo(String[] fs) {
		topicUserId = fs[8];
		topicObjectName = fs[9];
		topicContent = fs[1];
        qiubaId = fs[15];
        settingImage.setOnClickListener(this);
		baseInfoLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
        bottomSpanLayout.setVisibility(View.VISIBLE);
		titleView.setText(fs[1]);
		viewCountView.setText(fs[13]);
		replyCountView.setText(fs[14]);
		titleTextView.setText("【" + fs[16] + "】");
		titleTextView.setOnClickListener(new OpenDetailClickListener(this));
		featuredChecked = fs[17].equals("1");
		topChecked = fs[18].equals("1");
		highlightChecked = fs[19].equals("1");
		closedChecked = fs[20].equals("1");
		isFavorite=fs[21].equals("1");
        rebuildSettingSelection();
	}

    /**
     * Example: with featured and closed on, the list becomes [0, 3].
     */
    private void rebuildSettingSelection(){
        selectedSettings.clear();
        if (featuredChecked)
            selectedSettings.add(0);
        if (topChecked)
            selectedSettings.add(1);
        if (highlightChecked)
            selectedSettings.add(2);
        if (closedChecked)
            selectedSettings.add(3);
    }

	@Override
	public void onAction(Object object, String key, String tag) {
		if (key.equals("join")) {
			if (getLoginUser() == null)
				startActivityByClass(LoginActivity.class);
			else presenter.requestJoin(this, tag);
		} else if (key.equals("pay")) {
			if (getLoginUser() == null)
				startActivityByClass(LoginActivity.class);
			else AppUtils.showDialogOk(this, "确定支付" + ((MatchListItem) object).getHomeCards() + "球币查看？",
					new TopicDeleteListener(this, tag));
		} else if (key.equals("showprize")) {
			// Passes 1 for roles 1 and 2 or the topic owner, otherwise 0.
			int hasRight=userRole == 1 || userRole == 2 || (getLoginUser() != null && getLoginUser().getUserId() ==AppUtils.parseIntSafe(topicUserId)) ? 1 : 0;
			Intent intent = new Intent(this, PrizeListActivity.class);
			intent.putExtra("hasright", hasRight);
            intent.putExtra("qiubaid", qiubaId);
            intent.putExtra("topicid", topicId);
            startActivity(intent);
        } else if (key.equals("replyitem")) {
			buildReplyMenu((MatchListItem) object);
			AppUtils.showSingleChoiceDialog(this, this, "", replyMenuItems, -1, "replyitem", object);
		} else  if (key.equals("viewuser_main")||key.equals("viewuser_reply")) {
            boolean main=key.equals("viewuser_main");
            // Because && binds tighter than ||, the profile opens directly when the target's role
            // is "1", or is "2" while the viewer is not role 1, or is the viewer; otherwise the
            // moderation menu is shown.
            if (userRole == 1 || userRole == 2) {
                MatchListItem item = (MatchListItem) object;
                boolean isMe = getLoginUser() != null && getLoginUser().getUserId() ==(main?AppUtils.parseIntSafe(item.getHomeRank()):AppUtils.parseIntSafe(item.getAwayTeam()));
                if ((main&&(item.getTag().equals("1")||item.getTag().equals("2") && userRole != 1))||(!main&&(item.getLeague().equals("1")||item.getLeague().equals("2") && userRole != 1)) || isMe)
                    openUserCenter(tag);
                else {
                    buildUserMenu(item,main);
                    AppUtils.showSingleChoiceDialog(this, this, "", userMenuItems, -1, key, object);
                }
            } else openUserCenter(tag);
        } else if(key.equals("mainitem")){
            AppUtils.showSingleChoiceDialog(this, this, "", mainMenuItems, -1, key, object);
        }  else if (key.equals("unfollow") || key.equals("follow")) {
            MatchListItem item = (MatchListItem) object;
            // The request asks for the opposite of the current state: extraInfo "1" means not
            // followed yet.
            presenter.requestFollow(this, item.getHomeRank(), !item.getExtraInfo().equals("1"));
        }
	}
    private void openUserCenter(String userid){
        Intent intent = new Intent();
        intent.setClass(this, UserCenterActivity.class);
        intent.putExtra("userid", userid);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prize:
                Intent prizeIntent = new Intent();
                prizeIntent.setClass(this, PrizeActivity.class);
                prizeIntent.putExtra("topicid", topicId);
                startActivity(prizeIntent);
                break;
            case R.id.btn_sort:
                AppUtils.showSingleChoiceDialog(this, this, "", sortOptions, sortIndex, "sort", null);
                break;
            case R.id.img_setting:
                savedFeatured=featuredChecked;
                savedTop=topChecked;
                savedHighlight=highlightChecked;
                savedClosed=closedChecked;
                AppUtils.showMultiChoiceDialog(this, this, "", settingOptions, selectedSettings, "setting", null);
                break;
            case R.id.btn_reply:
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("posttype", 2);
                intent.putExtra("qiubaid", qiubaId);
                intent.putExtra("topicid", topicId);
                intent.putExtra("topicUserid", topicUserId);
                intent.putExtra("commenttype", "1");
                // Request code 1 makes onActivityResult refresh the list when the editor returns
                // RESULT_OK.
                startActivityForResult(intent, 1);
                break;

        }
    }

    /**
     * Example: index 1 labels the button with the second option plus a space and gives sortType 2
     * and sortOrder 1; index 2 gives sortType 1 and sortOrder 2.
     */
    private void updateSortLabel() {
        DropDownListItem ddli = sortOptions.get(sortIndex);
        sortButton.setText(ddli.name + " ");
        sortType = AppUtils.parseIntSafe(ddli.value);
        if (sortIndex == 2)
            sortOrder = 2;
        else sortOrder = 1;
    }

    @Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		if (dialog.getTag().equals("viewuser_main")||dialog.getTag().equals("viewuser_reply")) {
            boolean main=dialog.getTag().equals("viewuser_main");
            dialog.dismiss();
			MatchListItem user = (MatchListItem) dialog.getData();
			DropDownListItem ddli = userMenuItems.get(position);
            switch (ddli.value) {
                case "0":
                    openUserCenter(main?user.getHomeRank():user.getAwayTeam());
                    break;
                // Any value other than "0" is sent as the action code, together with the forum id,
                // the target user and "1" for the topic author or "0" for a reply author.
                default:
                    showRefreshLoading();
                    ForumManager manager = new ForumManager();
                    manager.requestReply(this, qiubaId, main?user.getHomeRank():user.getAwayTeam(), AppUtils.parseIntSafe(ddli.value), main?"1":"0");
                    break;
            }
        } else if (dialog.getTag().equals("sort")) {
            dialog.dismiss();
            sortIndex = position;
            // Index 2 is applied but not stored while sortEnabled is true, which matches the reset
            // in isMenuShowing.
            if (!sortEnabled || position != 2)
                ScoreApplication.putIntSetting(this, Key_Sort, sortIndex);
            updateSortLabel();
            onRefresh();
        }else if (dialog.getTag().equals("setting")) {
            // A row of itemType 3 confirms the dialog. Only changed flags are sent: each argument
            // is the new value (1 or 0) when it differs, else -1, in the order top, featured,
            // highlight, closed. Example: top turned off with the rest unchanged sends 0, -1, -1,
            // -1.
            if(settingOptions.get(position).itemType==3){
                dialog.dismiss();
                if (featuredChecked != savedFeatured || topChecked != savedTop || highlightChecked != savedHighlight || closedChecked != savedClosed) {
                    showRefreshLoading();
                    presenter.requestMultiSet(this, topicId, topChecked != savedTop ? (savedTop ? 1 : 0) : -1, featuredChecked != savedFeatured ? (savedFeatured ? 1 : 0)
                            : -1, highlightChecked != savedHighlight ? (savedHighlight ? 1 : 0) : -1, closedChecked != savedClosed ? (savedClosed ? 1 : 0) : -1);
                }
            }else {
                // Copies the clicked row's checked state into the matching saved flag; position
                // follows the order of settingOptions.
                boolean chk=((CheckedTextView)view).isChecked();
                if (position == 0)
                    savedFeatured =chk;
                else if (position == 1) {
                    savedTop = chk;
                } else if (position == 2)
                    savedHighlight = chk;
                else if (position == 3)
                    savedClosed = chk;
            }
        }else if (dialog.getTag().equals("replyitem")) {
			dialog.dismiss();
			DropDownListItem ddli = replyMenuItems.get(position);
            MatchListItem item = (MatchListItem) dialog.getData();
            // Replying passes the reply id and its author as the comment target, with comment type
            // "2" instead of "1" for the topic.
            if (ddli.value.equals("1")) {//回复
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("posttype", 2);
                intent.putExtra("qiubaid", qiubaId);
                intent.putExtra("topicid", topicId);
                intent.putExtra("topicUserid", topicUserId);
                intent.putExtra("commenttype", "2");
                intent.putExtra("toCommentid", item.getTime());
                intent.putExtra("toUserid", item.getAwayTeam());
                startActivityForResult(intent, 1);
            } else if (ddli.value.equals("2")) {
                Intent intent = new Intent(this, JiuBaoActivity.class);
                intent.putExtra("objectType", 3);
                intent.putExtra("userID", item.getAwayTeam());
                intent.putExtra("objectID", item.getTime());
                intent.putExtra("objectName", item.getHomeScore());
                intent.putExtra("objectContent", item.getRank1());
                startActivity(intent);
            } else if (ddli.value.equals("3")) {
				showRefreshLoading();
                presenter.requestReply(this, item.getTime());
            }else if (ddli.value.equals("98")) {
                if(!item.isExpanded()){
                    showRefreshLoading();
                    // Sent only once per reply, while expanded still shows it as not liked.
                    presenter.requestUp(this,2,item.getTime());
                }
            } else if (ddli.value.equals("99")) {
                copyContent(false,item);
            }
        }else if (dialog.getTag().equals("mainitem")) {
            dialog.dismiss();
            DropDownListItem ddli = mainMenuItems.get(position);
            MatchListItem item = (MatchListItem) dialog.getData();
            if (ddli.value.equals("1")) {
                presenter.requestFavorite(this,true,topicId);
            }else if (ddli.value.equals("5")) {
                presenter.requestFavorite(this,false,topicId);
            } else if (ddli.value.equals("2")) {
                Intent intent = new Intent(this, JiuBaoActivity.class);
                intent.putExtra("objectType", 2);
                intent.putExtra("userID", topicUserId);
                intent.putExtra("objectID", topicId);
                intent.putExtra("objectName", topicObjectName);
                intent.putExtra("objectContent", topicContent);
                startActivity(intent);
            }else if (ddli.value.equals("3")) {
                presenter.requestDetail(this, topicId);
            }else if (ddli.value.equals("4")) {//删除
                // The delete request is made by the confirm listener, not here.
                AppUtils.showDialogOk(this, "您确定删除该话题？",
                        new TopicActionListener(this));
            } else if (ddli.value.equals("98")) {
                // The topic can be liked only while its row is not yet selected; the row is keyed
                // by getHomeId.
                if(!item.isSelected()){
                    showRefreshLoading();
                    presenter.requestUp(this,1,item.getHomeId());
                }
            } else if (ddli.value.equals("99")) {
				copyContent(true,item);
			}
		}
	}

    /**
     * Copies the topic text (homeIcon) or the reply text (rank1) as plain text. Paragraphs, br
     * tags and CRLF first become "!", images become "[图片]", other tags are removed, and each run
     * of "!" and whitespace becomes one "<br />". Example: "a<br>b<img src=x/>" gives "a<br />b<br
     * />[图片]<br />". Any "!" already present in the text is turned into a line break the same way.
     */
    private void copyContent(boolean main, MatchListItem item) {
        String content = main?item.getHomeIcon():item.getRank1();
        content=content.replaceAll("&nbsp;", " ").replaceAll("<p[^>]*?>", "!").replaceAll("<br[^>]*?>","!").replaceAll("\r\n", "!")// 无论如何\r\n肯定视为换行
                .replaceAll("<img.*?/>", "![图片]!")// 图片处理为占位文本
                .replaceAll("<[^>]*>", "")// 剩下的简单标签直接过滤
                .replaceAll("(\\s*?!\\s*?)+", "<br />");// 还原换行
        AppUtils.copyToClipboard(TopicDetailActivity.this, content);
        showToast("已复制");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1)
                    onRefresh();
                break;
        }
    }

    @Override
	public void a(boolean isNext, int requestCount, int totalCount) {
        if(totalCount!=-15031901&&requestCount>totalCount){
            ToastUtil.show(this,"没有更多数据");
            listView.stopRefresh();
            return;
        }
        presenter.requestPage(isNext,this,topicId,this.requestCount, sortOrder, sortType,requestCount);
	}
}
