/*
 * Shows one forum user and pages through their topics. Each "load" reply carries the user header,
 * one page of topics and the paging numbers. The follow state lives in followed, changed only by
 * showUser or a successful follow reply, and the button's next request is built from it. Page
 * loading uses the same flow as TopicListActivity: the list view calls a(), and onRequestResult
 * reports page numbers back. Follow-list links and topic taps open other screens with this user's
 * id.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.TopicListAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.forum.UserListManager;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

/**
 * A forum user's page (extra "userid"; the signed-in user's own page when it is theirs): the
 * user's name, fans and follow state, the topics they posted, a follow button and links to whom
 * they follow and who follows them. A reply is "name^fanCount^followState$$topics$$pageCount^page".
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, ActionListener,
        OnPageLoadListener {
    PagedRefreshListView listView;
    TextView titleView;
    TextView fansView;
    Button followButton;
    TextView followsLink;
    TextView fansLink;
    TopicListAdapter2 adapter;
    UserListManager topicData;
    String userId;
    /**
     * Worked out once in onCreate by comparing userId with the signed-in user's getPosition() as
     * text; it hides the follow button and is passed to every page URL.
     */
    boolean isMine;
    /**
     * Matches the button label through setFollowed and is passed to requestFollow so the request
     * depends on the current state.
     */
    boolean followed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_user_center);
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
        fansView = (TextView) findViewById(R.id.tv_follow_count);
        followButton = (Button) findViewById(R.id.btn_follow);
        followsLink = (TextView) findViewById(R.id.tv_follows);
        fansLink = (TextView) findViewById(R.id.tv_fans);

        // A missing extra becomes "" so the equals check and URL building below never receive
        // null.
        userId = getIntent().getStringExtra("userid");
        if (userId == null) {
            userId = "";
        }
        // False when no one is signed in, since getCurrentUser() is checked for null before use.
        isMine = SessionManager.getCurrentUser() != null
                && userId.equals(String.valueOf(SessionManager.getCurrentUser().getPosition()));
        followButton.setVisibility(isMine ? View.GONE : View.VISIBLE);
        followButton.setOnClickListener(this);
        followsLink.setOnClickListener(this);
        fansLink.setOnClickListener(this);

        topicData = new UserListManager();
        adapter = new TopicListAdapter2(topicData.getItems(), this, this, this,
                LayoutSizes.getContentWidth(this), this);
        listView.bindAdapter(adapter, true, this, true, ThemeUtils.getRefreshTheme());
        listView.refresh();
    }

    @Override
    public void onRefresh() {
        listView.refresh();
    }

    @Override
    public void a(boolean refresh, int page, int pageCount) {
        // A page is requested while the count is unknown or the page is within it; past the last
        // page the view gets a "no more" toast and stops refreshing.
        if (pageCount == PagedRefreshListView.UNKNOWN_PAGE_COUNT || page <= pageCount) {
            // The last-but-one argument is always 1 here.
            new ParsedRequestTask(this, refresh ? 1 : 0, "", "load",
                    ServerUrls.getUserPageUrl(isMine, userId, 1, page)).execute();
        } else {
            ToastUtil.show(this, "没有更多数据");
            listView.stopRefresh();
        }
    }

    @Override
    public void onRequestResult(String code, String message, String data, int requestId, String tag,
                                String extra) {
        super.onRequestResult(code, message, data, requestId, tag, extra);
        // A claimed reply is ignored whatever its extra.
        if (consumeResponseFlag()) {
            return;
        }
        if (extra.equals("load")) {
            int pageCount = 0;
            int page = 0;
            if (code.equals("100")) {
                // With the -1 limit, "Tom^12^1$$$$0^0" still splits into three parts, the middle
                // one empty.
                String[] parts = data.split("\\$\\$", -1);
                if (parts.length < 3) {
                    return;
                }
                // The header is applied before the paging check, so the name and follow state
                // update even if the paging part is malformed.
                showUser(parts[0].split("\\^", -1));
                // For example, "Tom^12^1$$...$$3^1" gives the title Tom, "粉丝 12", button "已关注",
                // and page 1 of 3.
                String[] paging = parts[2].split("\\^", -1);
                if (paging.length < 2) {
                    return;
                }
                pageCount = AppUtils.parseIntSafe(paging[0]);
                page = AppUtils.parseIntSafe(paging[1]);
                // The topics part is the middle one, parsed with page so rows land on the right
                // page.
                topicData.parseItems(parts[1], 1, "", page);
            } else {
                showToast(message);
            }
            // On a non-100 reply, page and pageCount stay 0 and this is still reported.
            listView.onPageLoaded(page, pageCount, requestId == 1);
        } else if (extra.equals("follow") || extra.equals("unfollow")) {
            showToast(message);
            if (code.equals("100")) {
                // The state changes only on success and follows the reply's tag rather than
                // toggling, so a repeated reply cannot flip it back.
                setFollowed(extra.equals("follow"));
            }
        }
    }

    private void showUser(String[] info) {
        // A header with fewer than three fields is ignored, and the previous title, fans and
        // button stay.
        if (info.length < 3) {
            return;
        }
        titleView.setText(info[0]);
        fansView.setText("粉丝 " + info[1]);
        // Only the exact text "1" counts as followed; anything else shows "+关注".
        setFollowed(info[2].equals("1"));
    }

    /**
     * The field and the label are always set together, so they stay in step.
     */
    private void setFollowed(boolean followed) {
        this.followed = followed;
        followButton.setText(followed ? "已关注" : "+关注");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_follow) {
            // A signed-out user is sent to login instead, and no follow request is made.
            if (SessionManager.getCurrentUser() == null) {
                startActivityByClass(LoginActivity.class);
            } else {
                // The current followed value is passed, so one button both follows and unfollows.
                topicData.requestFollow(this, userId, followed);
            }
        } else if (id == R.id.tv_follows || id == R.id.tv_fans) {
            Intent intent = new Intent(this, FollowRankActivity.class);
            // The follows link opens list type 1 and the fans link type 2, both for this page's
            // userId.
            intent.putExtra("listtype", id == R.id.tv_follows ? 1 : 2);
            intent.putExtra("userid", userId);
            startActivity(intent);
        }
    }

    @Override
    public void onAction(Object sender, String tag, String param) {
        // Only topic taps are handled here; other tags do nothing on this screen.
        if (tag.equals("TopicClick")) {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topicid", param);
            startActivity(intent);
        }
    }
}
