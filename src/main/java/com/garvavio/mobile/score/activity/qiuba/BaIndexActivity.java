/*
 * Runs a forum home screen with a hot-topic tab and a qiuba tab that share one
 * PagedRefreshListView and one ChannelManager. Method c builds the request from whichever tab is
 * checked. onRequestResult splits each "$$"-separated reply by its tag into topicData and binds
 * the matching adapter. A separate "MsgChange" request, sent from onScrollBottom for a signed-in
 * user, sets the tip visibility on the reply, follow and pay lines. Row clicks and adapter actions
 * open detail, list and user screens, and a login started from the manager button returns with
 * code 2014 to reload the list.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.TopicListAdapter;
import com.garvavio.mobile.score.adapter.QiubaAdapter;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.forum.ChannelManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.DialogBuilder.ItemClickListener;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnReloadListener;

public class BaIndexActivity extends BaseActivity implements
        View.OnClickListener, ActionListener,
        ItemClickListener, OnReloadListener {

    Button managerButton;
    Button helpButton;
    CheckedTextView hotTopicTab;
    CheckedTextView qiubaTab;
    TextView followRankText;
    TextView chargeText;
    TextView replyCountText;
    TextView payTopicTipText;
    TextView followTopicTipText;
    RelativeLayout replyLine;
    RelativeLayout followTopicLine;
    RelativeLayout payTopicLine;
    PagedRefreshListView refreshListView;
    TopicListAdapter topicAdapter;
    QiubaAdapter qiubaAdapter;

    /**
     * Holds the parsed data for both tabs; both adapters are built over lists taken from this one
     * object.
     */
    ChannelManager topicData;

    /**
     * Receives the delayed message posted by isMenuShowing.
     */
    Handler refreshHandler4 = new BaIndexHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_index);

        // bindViews must run before the listener calls below, because the view fields stay null
        // until it looks them up.
        bindViews();

        hotTopicTab.setOnClickListener(this);
        qiubaTab.setOnClickListener(this);
        replyLine.setOnClickListener(this);
        followTopicLine.setOnClickListener(this);
        payTopicLine.setOnClickListener(this);
        followRankText.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        topicData = new ChannelManager();
        int listImageWidth = LayoutSizes
				.getHotTopicImageWidth(this);
        int listImageHeight = AppUtils.dpToPx(this,
				4.0F);
        // The image size for topic rows is a width from LayoutSizes and a height of 4 dp converted
        // to pixels for this screen.
        topicAdapter = new TopicListAdapter(topicData.ranking, this,
                this, null, listImageWidth, listImageHeight);
        qiubaAdapter = new QiubaAdapter(topicData.items, this,
                this, null);
        // The hot-topic adapter is bound first because bindViews leaves the hot tab checked.
        refreshListView.bindAdapter(topicAdapter, this, ThemeUtils.getRefreshTheme());
        refreshListView.refresh();

        isMenuShowing();
    }

    /**
     * Posts one message, with what set to 1501061135, to refreshHandler4 for delivery after 45000
     * ms, which is 45 seconds.
     */
    final void isMenuShowing() {
        android.os.Message message = new android.os.Message();
        message.what = 1501061135;
        refreshHandler4.sendMessageDelayed(message, 45000L);
    }

    final void onScrollBottom() {
        // Requests the "MsgChange" counts only when a user is signed in. The "MsgChange" branch of
        // onRequestResult passes the reply on to updateBadgeVisibility.
        if (SessionManager.getCurrentUser() != null) {
            new PlainRequestTask(this, 0, "MsgChange", "",
					ServerUrls.getHomepageUrl()).execute();
        }
    }

    private void bindViews() {
        refreshListView = (PagedRefreshListView) this
                .findViewById(R.id.refreshListview);
        followTopicLine = (RelativeLayout) this
                .findViewById(R.id.line_followtopic);
        replyLine = (RelativeLayout) this
				.findViewById(R.id.line_reply);
        payTopicLine = (RelativeLayout) this
                .findViewById(R.id.line_paytopic);
        followRankText = (TextView) this.findViewById(R.id.tv_followrank);
        replyCountText = (TextView) this.findViewById(R.id.tv_replycount);
        payTopicTipText = (TextView) this.findViewById(R.id.tv_paytopic_tip);
        followTopicTipText = (TextView) this.findViewById(R.id.tv_followtopic_tip);
        hotTopicTab = (CheckedTextView) this.findViewById(R.id.tv_hotTopic);
        // Starts with the hot-topic tab checked, which the first adapter binding in onCreate and
        // the tab test in c rely on.
        hotTopicTab.setChecked(true);
        qiubaTab = (CheckedTextView) this.findViewById(R.id.tv_qiuba);
        managerButton = (Button) this.findViewById(R.id.btn_manager);
        chargeText = (TextView) this.findViewById(R.id.tv_charge);
        helpButton = (Button) this.findViewById(R.id.btn_help);
    }

    @Override
    public void onRequestResult(String responseCode, String message, String body,
                                int dataFrom, String tag, String extra) {
        super.onRequestResult(responseCode, message, body, dataFrom, tag, extra);

        // When consumeResponseFlag returns true, the response is dropped before the list's refresh
        // state is touched.
        if (consumeResponseFlag()) {
            return;
        }
        // Ends the refresh state for every tag, MsgChange included, before any branching.
        refreshListView.onRefreshComplete();
        // Only code "100" is parsed; any other code marks the load failed through
        // onLoadDone(false, false).
        if (responseCode.equals("100")) {
            if (tag.equals("loadHotTopic")) {
                // The limit of -1 keeps trailing empty fields, so "a$$b$$" gives three entries,
                // the last one empty, and field positions stay fixed for the parser.
                String data[] = body.split("\\$\\$", -1);
                topicData.parseRanking(data);
                refreshListView.bindAdapter(topicAdapter, this, ThemeUtils.getRefreshTheme());
                refreshListView.onLoadDone(true, true);
            } else if (tag.equals("loadQiuba")) {
                String data[] = body.split("\\$\\$", -1);
                topicData.applyRecommendations(data);
                // Both qiuba replies, loadQiuba and loadMyQiuba, rebind qiubaAdapter after
                // applying their data to the shared topicData.
                refreshListView.bindAdapter(qiubaAdapter, this, ThemeUtils.getRefreshTheme());
                refreshListView.onLoadDone(true, true);
            } else if (tag.equals("loadMyQiuba")) {
                String data[] = body.split("\\$\\$", -1);
                topicData.applyMyItems(data);
                refreshListView.bindAdapter(qiubaAdapter, this, ThemeUtils.getRefreshTheme());
                refreshListView.onLoadDone(true, true);
            } else if (tag.equals("MsgChange")) {
                updateBadgeVisibility(body);
            }
        } else {
            refreshListView.onLoadDone(false, false);
        }
    }

    /**
     * Expects at least four "^"-separated fields. A first field of "0" calls
     * SessionManager.logout. The next three are the reply, followed-topic and paid-topic counts,
     * read through parseIntSafe; a count above 0 shows its tip, and anything else hides it. For
     * "1^3^0^2" the reply and pay tips show and the follow tip hides.
     */
    private void updateBadgeVisibility(final String rawCounts) {
        String items[] = rawCounts.split("\\^", -1);
        if (items[0].equals("0")) {
            SessionManager.logout();
        }

        if (AppUtils.parseIntSafe(items[1]) > 0) {
            replyCountText.setVisibility(View.VISIBLE);
        } else {
            replyCountText.setVisibility(View.GONE);
        }
        if (AppUtils.parseIntSafe(items[2]) > 0) {
            followTopicTipText.setVisibility(View.VISIBLE);
        } else {
            followTopicTipText.setVisibility(View.GONE);
        }
		if (AppUtils.parseIntSafe(items[3]) > 0) {
			payTopicTipText.setVisibility(View.VISIBLE);
		} else {
			payTopicTipText.setVisibility(View.GONE);
		}
    }

    @Override
    public void onAction(Object item, String action, String data) {
        QiubaItem qiuba = (QiubaItem) item;
        if (action.equals("Create")) {
            // The Create action only shows an alert naming the configured ba host; no screen is
            // opened.
            showSimpleAlert("请登录电脑端操作 " + ApiHosts.getConfiguredBaHost());
        } else if (action.equals("View_Qiuba_Detail")) {
            Intent intent1 = new Intent();
			intent1.setClass(this, QiuBaDetailActivity.class);
			intent1.putExtra("qiubaid", data);
			startActivity(intent1);
        } else if (action.equals("View_Topic_Detail")) {
            Intent intent1 = new Intent();
			intent1.setClass(this, TopicDetailActivity.class);
			intent1.putExtra("topicid", data);
			startActivity(intent1);
        } else if (action.equals("View_User_Detail")) {

            Intent intent1 = new Intent();
            intent1.putExtra("userid", data);
			intent1.setClass(this, UserCenterActivity.class);
			startActivity(intent1);

        } else if (action.equals("moreclick")) {
            // For "moreclick", the item's type picks the list. Type 1 opens QiuBaListActivity with
            // listtype 1 and type 2 opens it with listtype 4. Any other type shows a single-choice
            // dialog of topicData's data rows.
            if (qiuba.type == 1) {
                Intent intent1 = new Intent();
                intent1.setClass(this, QiuBaListActivity.class);
                intent1.putExtra("listtype", 1);
                startActivity(intent1);
            } else if (qiuba.type == 2) {
                Intent intent1 = new Intent();
                intent1.setClass(this, QiuBaListActivity.class);
                intent1.putExtra("listtype", 4);
                startActivity(intent1);
            } else {
                // With no rows there is nothing to choose, so no dialog is shown.
                if (topicData.getDataRows().size() == 0) {
                    return;
                }

                // This activity is passed as the listener, so the choice comes back through
                // onItemClick, which indexes the same getDataRows list.
                AppUtils.showSingleChoiceDialog(this, this, "",
						topicData.getDataRows(), -1, "", null);
            }
        }
    }

    // 刷新页面
    @Override
    public void onRefresh() {
        refreshListView.refresh();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.line_followtopic) {
            // Each tip is hidden as soon as its line is opened; only a later MsgChange result can
            // show it again.
            followTopicTipText.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setClass(this, TopicListActivity.class);
            intent.putExtra("listtype", 2);
            startActivity(intent);
        } else if (id == R.id.line_paytopic) {
			payTopicTipText.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setClass(this, TopicListActivity.class);
			intent.putExtra("listtype", 1);
			startActivity(intent);
        } else if (id == R.id.line_reply) {
            replyCountText.setVisibility(View.GONE);
            startActivityByClass(ReplyListActivity.class);
        } else if (id == R.id.tv_followrank) {
            startActivityByClass(FollowRankActivity.class);
        } else if (id == R.id.btn_manager) {
            // Without a signed-in user, login starts with request code 2014, which
            // onActivityResult uses to reload.
            if (getCurrentUser() == null) {
				LoginActivity.launch(this,
						null, 2014);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userid", String.valueOf(getCurrentUser()
						.getUserId()));
				startActivity(intent);
            }
        } else if (id == R.id.tv_charge) {
            startActivityByClass(ChangeActivity.class);
        } else if (id == R.id.btn_help) {
            Intent intent = new Intent();
            intent.setClass(this, HelpActivity.class);
            intent.putExtra("kind", "20");
            startActivity(intent);
        } else if (id == R.id.tv_hotTopic) {
            // The tab clicks only flip the checked pair and reload; c reads these checked states
            // to decide which feed to request.
            hotTopicTab.setChecked(true);
            qiubaTab.setChecked(false);
            refreshListView.refresh();
        } else if (id == R.id.tv_qiuba) {
            hotTopicTab.setChecked(false);
            qiubaTab.setChecked(true);
            refreshListView.refresh();
        }
    }

    @Override
    protected void onActivityResult(int returnCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(returnCode, resultCode, data);
        switch (returnCode) {
            // Reloads for request code 2014 whatever resultCode came back, so the list refreshes
            // whether or not login succeeded.
            case 2014:
                // 登录返回后刷新列表
                refreshListView.refresh();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> list,
                            View convertView, int index, long id) {
        // Dismisses the dialog first. index is a position in topicData.getDataRows(), the same
        // list the dialog was built from.
        dialog.dismiss();
        DropDownListItem dlItem = topicData.getDataRows()
				.get(index);
        Intent intent1 = new Intent();
        intent1.setClass(this, QiuBaListActivity.class);
        intent1.putExtra("listtype", 2);
        intent1.putExtra("pubtype", dlItem.value);
        intent1.putExtra("pubtypename", dlItem.name);
        // Along with the chosen value and name, the raw type data is passed as "typelist".
        intent1.putExtra("typelist",
				topicData.getRawData());
        startActivity(intent1);
    }

    @Override
    public void c() {
        if (hotTopicTab.isChecked()) {
            new ParsedRequestTask(this, R.id.tv_hotTopic,
					"loadHotTopic", "", ServerUrls.getHotTipsUrl())
					.setCache(topicData, 30L, false).execute();
        } else if (qiubaTab.isChecked()) {
            new ParsedRequestTask(this, R.id.tv_qiuba,
					"loadQiuba", "", ServerUrls.getHotBallpubUrl())
					.setCache(topicData, 30L, false).execute();
            if (SessionManager.getCurrentUser() != null) {
                new ParsedRequestTask(this, R.id.tv_qiuba,
						"loadMyQiuba", "",
						ServerUrls.getBallpubIndexUrl())
						.setCache(topicData, 10L, false).execute();
            }
        }
    }

}
