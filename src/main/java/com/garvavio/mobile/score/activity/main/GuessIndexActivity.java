/*
 * Shows guess-index lists for the kind held in ScoreApplication.guessKind; isFootballType treats
 * 1, 2, 5 and 6 as football and isBasketballType treats 3 as basketball. Three adapters draw data
 * from the shared list manager, and the football adapter is bound first. The pull-to-refresh list
 * calls c(), which either asks listLoader.loadDetail for data or posts a deferred message.
 * onRequestResult takes responses tagged with the kind, binds the adapter for the current kind,
 * applies the data and restarts the rotating notices. Periodic handler messages are posted on a
 * delay. onPause removes them, and onResume posts again any that are missing.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.adapter.GuessIndexAdapter;
import com.garvavio.mobile.score.adapter.GuessIndexAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.TagItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.common.OnReloadListener;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity serves as the TextSwitcher view factory, the result callback for requests, the
 * action target for adapter rows, and the reload listener for the refresh list.
 */
public class GuessIndexActivity extends BaseActivity implements ViewSwitcher.ViewFactory, ResultCallback, ActionListener,
        OnReloadListener {
    protected GuessIndexAdapter lqAdapter;
    protected GuessIndexAdapter2 goingAdapter;
    protected GuessIndexAdapter2 zqAdapter;
    protected MatchStore detailStore;
    protected MatchStore followStore;
    protected Button rankButton;
    protected Button changeButton;
    protected Button helpButton;
    protected Button managerButton;
    protected Button clientTypeButton;
    protected MatchListManager listManager;
    protected TextSwitcher noticeSwitcher;
    ScheduledExecutorService noticeExecutor;
    protected LinearLayout noticeLine;
    protected PagedRefreshListView refreshListView;
    protected long lastLoadTime = 0L;
    MatchListLoader listLoader;
    TextView msgCountView;
    final Handler handler = new GuessIndexHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_index);
        // A basketball client always uses kind 3. A football client that still holds kind 3 from
        // basketball falls back to kind 1, while other football kinds are kept.
        if (ScoreApplication.clientType == 2) ScoreApplication.guessKind = 3;
        else if (ScoreApplication.clientType == 1) {
            if (ScoreApplication.guessKind == 3) ScoreApplication.guessKind = 1;
        }
        // The order matters. initData supplies listManager for initAdapters, and initViews finds
        // the views that registerActionReceiver and initListeners use.
        initData();
        initViews();
        registerActionReceiver();
        initListeners();
        initAdapters();
        // zqAdapter is bound at first whatever the kind is. onRequestResult binds the adapter for
        // the current kind once a matching response arrives.
        this.refreshListView.bindAdapter(this.zqAdapter, this, ThemeUtils.getThemeStyle());
        this.refreshListView.refresh();
        scheduleOddsRefresh();
        scheduleRefresh2();
    }

    protected void initAdapters() {
        // zqAdapter and goingAdapter both draw from getListedMatches, so a change to that data can
        // appear in either one.
        this.zqAdapter = new GuessIndexAdapter2(this.listManager.getListedMatches(), this, this, this);
        this.goingAdapter = new GuessIndexAdapter2(this.listManager.getListedMatches(), this, this, this);
        this.lqAdapter = new GuessIndexAdapter(this.listManager.getListedBasketball(), this, this, this);
    }

    void scheduleRefresh2() {
        // Refresh interval in seconds, raised to at least 30 when the minimum is enforced
        int t = ThemeUtils.getRefreshInterval(ScoreApplication.getAppContext());
        if (ScoreApplication.enforceMinDelay && t < 30) t = 30;
        Message message = new Message();
        message.what = 1501061110;
        // The interval is in seconds. For example, an interval of 10 with enforceMinDelay set
        // becomes 30, giving a delay of 30000 ms; without the flag the delay is 10000 ms.
        this.handler.sendMessageDelayed(message, t * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onExtraInit();
        // A message is posted only when none is pending, so repeated resumes never stack duplicate
        // timers.
        if (!this.handler.hasMessages(1501061115)) {
            scheduleOddsRefresh();
        }
        if (!this.handler.hasMessages(1501061110)) {
            scheduleRefresh2();
        }
        ScoreApplication.skipRefresh = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending timer messages are removed, so none of them is delivered while the activity is
        // paused.
        if (this.handler.hasMessages(1501061115)) {
            this.handler.removeMessages(1501061115);
        }
        if (this.handler.hasMessages(1501061110)) {
            this.handler.removeMessages(1501061110);
        }
    }

    protected void initData() {
        this.listLoader = ((ScoreApplication) getApplication()).getListStore();
        this.listManager = this.listLoader.getStore();
        this.detailStore = this.listLoader.getDetailList();
        this.followStore = this.listLoader.getFollowList();
    }

    protected void initViews() {
        this.noticeLine = (LinearLayout) findViewById(R.id.line_tsw_notice);
        this.noticeSwitcher = (TextSwitcher) findViewById(R.id.tsw_notice);
        this.managerButton = (Button) findViewById(R.id.btn_manager);
        this.rankButton = (Button) findViewById(R.id.img_rank);
        this.changeButton = (Button) findViewById(R.id.img_change);
        this.msgCountView = (TextView) findViewById(R.id.tv_msgcount);
        this.clientTypeButton = (Button) findViewById(R.id.btn_client_type);
        this.helpButton = (Button) findViewById(R.id.btn_help);
        this.refreshListView = (PagedRefreshListView) findViewById(R.id.refreshListview);
    }

    @Override
    public void registerActionReceiver() {
        this.managerButton.setText(getStringById(R.string.guess_index_manager));
        // The labels follow the kind: 2 and 5 each have their own title and rank text, while 1 and
        // 3 share the generic rank text and differ only in the title.
        if (ScoreApplication.guessKind == 2) {
            this.clientTypeButton.setText(getStringById(R.string.guess_index_title_going) + " ");
            this.rankButton.setText(getStringById(R.string.guess_rank_going) + " ");
        } else if (ScoreApplication.guessKind == 5) {
            this.clientTypeButton.setText(getStringById(R.string.guess_index_title_jc) + " ");
            this.rankButton.setText(getStringById(R.string.guess_rank_jc) + " ");
        } else {
            this.rankButton.setText(getStringById(R.string.guess_rank_new) + " ");
            if (ScoreApplication.guessKind == 1) {
                this.clientTypeButton.setText(getStringById(R.string.guess_index_title_zq) + " ");
            } else if (ScoreApplication.guessKind == 3) {
                this.clientTypeButton.setText(getStringById(R.string.guess_index_title_lq) + " ");
            }
        }
        this.changeButton.setText(getStringById(R.string.guess_change));
        this.refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        this.refreshListView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        this.refreshListView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));
    }

    protected void initListeners() {
        this.managerButton.setOnClickListener(new GuessManagerClickListener(this));
        this.rankButton.setOnClickListener(new GuessRankClickListener(this));
        this.changeButton.setOnClickListener(new GuessChangeClickListener(this));
        this.helpButton.setOnClickListener(new GuessHelpClickListener(this));
        this.clientTypeButton.setOnClickListener(new GuessIndexRefreshClickListener(this));
        this.noticeSwitcher.setFactory(this);
    }

    @Override
    public void onRefresh() {
        this.refreshListView.refresh();
    }

    @Override
    public void onExtraInit() {
        // Kind 5 shares zqAdapter with kind 1, and kind 2 uses goingAdapter. Any other kind
        // redraws nothing.
        if (ScoreApplication.guessKind == 1 || ScoreApplication.guessKind == 5) {
            this.zqAdapter.notifyDataSetChanged();
        } else if (ScoreApplication.guessKind == 2) {
            this.goingAdapter.notifyDataSetChanged();
        } else if (ScoreApplication.guessKind == 3) {
            this.lqAdapter.notifyDataSetChanged();
        }
    }

    void scheduleOddsRefresh() {
        Message message = new Message();
        message.what = 1501061115;
        // The odds timer fires 20000 ms, or 20 seconds, after it is posted.
        this.handler.sendMessageDelayed(message, 20000L);
    }

    /**
     * Odds are fetched only for kind 2. The result notifies goingAdapter, the one bound for kind 2,
     * as well as zqAdapter, whose data source it shares.
     */
    void loadOdds() {
        if (ScoreApplication.guessKind == 2) {
            new PlainRequestTask(this, 0, "", "loadodds", ServerUrls.getZoudiChangeUrl()).execute();
        }
    }

    @Override
    public void onRequestResult(String errorCode, String httpCode, String responseData, int statusCode, String response, String requestTag) {
        super.onRequestResult(errorCode, httpCode, responseData, statusCode, response, requestTag);
        // When consumeResponseFlag() returns true, the whole response is dropped.
        if (!consumeResponseFlag()) {
            if (requestTag.equals("loadodds")) {
                if (errorCode.equals("100")) {
                    this.listManager.applyMatchScores(responseData);
                    this.zqAdapter.notifyDataSetChanged();
                    this.goingAdapter.notifyDataSetChanged();
                }
            } else if (ScoreApplication.guessKind == AppUtils.parseIntSafe(requestTag)) {
                if (ScoreApplication.guessKind == 1 || ScoreApplication.guessKind == 5) {
                    this.refreshListView.bindAdapter(this.zqAdapter, this, ThemeUtils.getThemeStyle());
                } else if (ScoreApplication.guessKind == 2) {
                    this.refreshListView.bindAdapter(this.goingAdapter, this, ThemeUtils.getThemeStyle());
                } else if (ScoreApplication.guessKind == 3) {
                    this.refreshListView.bindAdapter(this.lqAdapter, this, ThemeUtils.getThemeStyle());
                }
                // Success means error code "100". lastLoadTime is updated only on success, and
                // both flags go to onLoadDone, which ends the refresh.
                boolean success = errorCode.equals("100");
                boolean valid = AppUtils.isValidText(responseData);
                if (success) {
                    this.lastLoadTime = new Date().getTime();
                    // The detail data is applied before onExtraInit redraws the adapter, and the
                    // notices are restarted from the tags that the list manager then holds.
                    this.listLoader.applyDetailData(responseData, ScoreApplication.guessKind);
                    onExtraInit();
                    startNoticeRotation(this.listManager.getTags());
                }
                this.refreshListView.onLoadDone(success, valid);
            }
        }
    }

    @Override
    public void onAction(Object object, String code, String target) {
        // Only action code "2" opens a match analysis screen. The football intent keys the id as
        // "matchid" while the basketball intent uses "matchId", so each target screen must read
        // its own key.
        if (code.equals("2")) {
            if (ScoreApplication.clientType == 1) {
                Zq_Match match = (Zq_Match) object;
                if (match != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, Zq_FenXi.class);
                    intent.putExtra("tabindex", 1);
                    intent.putExtra("guesskind", ScoreApplication.guessKind);
                    intent.putExtra("matchid", match.getMatchId());
                    intent.putExtra("hometeam", match.getHomeTeam());
                    intent.putExtra("guestteam", match.getGuestTeam());
                    intent.putExtra("homescore", match.getHomeScore());
                    intent.putExtra("guestscore", match.getGuestScore());
                    intent.putExtra("matchtime", match.getMatchTime());
                    intent.putExtra("videourl_pptv", match.getVideoUrlPptv());
                    intent.putExtra("status", match.getStatus());
                    startActivity(intent);
                }
            } else if (ScoreApplication.clientType == 2) {
                MatchItem item = (MatchItem) object;
                if (item != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, Lq_FenXi.class);
                    intent.putExtra("tabindex", 1);
                    intent.putExtra("matchId", item.getMatchId());
                    intent.putExtra("hometeam", item.getHomeTeam());
                    intent.putExtra("guestteam", item.getGuestTeam());
                    intent.putExtra("status", item.getStatus());
                    intent.putExtra("matchtime", item.getMatchTime());
                    intent.putExtra("homescore", item.getHomeScore());
                    intent.putExtra("guestscore", item.getGuestScore());
                    intent.putExtra("homeHalfScore", item.getHomeHalfScore());
                    intent.putExtra("guestHalfScore", item.getGuestHalfScore());
                    intent.putExtra("haslive", item.hasLive());
                    startActivity(intent);
                }
            }
        }
    }

    public void showGuessTypePopup() {
        // The same method toggles the popup: a call while it is showing closes it, and the next
        // call builds it again.
        if (isPopupShowing(false)) {
            dismissPopup(false);
        } else {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_selectguess, null);
            TextView zq = (TextView) layout.findViewById(R.id.txt_zq_ballType);
            TextView going = (TextView) layout.findViewById(R.id.txt_zq_going);
            TextView lq = (TextView) layout.findViewById(R.id.txt_lq_ballType);
            TextView jc = (TextView) layout.findViewById(R.id.txt_zq_jc);
            zq.setText(getStringById(R.string.guess_index_title_zq));
            going.setText(getStringById(R.string.guess_index_title_going));
            lq.setText(getStringById(R.string.guess_index_title_lq));
            jc.setText(getStringById(R.string.guess_index_title_jc));
            zq.setOnClickListener(new GuessTypeOneClickListener(this));
            going.setOnClickListener(new GuessTypeTwoClickListener(this));
            lq.setOnClickListener(new GuessTypeThreeClickListener(this));
            jc.setOnClickListener(new GuessTypeFiveClickListener(this));
            this.bottomPopup = new PopupWindow(layout, -2, -2);
            // Width and height of -2 mean WRAP_CONTENT, and gravity 49 is TOP combined with
            // CENTER_HORIZONTAL. The popup is centred horizontally, 26 dp below the bottom of the
            // client-type button.
            this.bottomPopup.showAtLocation((View) this.clientTypeButton.getParent(), 49, 0, this.clientTypeButton.getBottom() + AppUtils.dpToPx(this, 26.0f));
        }
    }

    protected boolean isFootballType(int code) {
        return code == 1 || code == 2 || code == 5 || code == 6;
    }

    protected boolean isBasketballType(int code) {
        return code == 3;
    }

    protected void switchGuessKind(int kind) {
        // Clearing lastLoadTime makes the next c() load at once instead of deferring, even when
        // the kind does not change.
        this.lastLoadTime = 0L;
        dismissPopup(false);
        if (ScoreApplication.guessKind != kind) {
            // Switching between football and basketball changes the client type
            if ((isFootballType(ScoreApplication.guessKind) && isBasketballType(kind)) || (isBasketballType(ScoreApplication.guessKind) && isFootballType(kind))) {
                ScoreApplication.switchFlag = 1;
                // Kind 3 saves client type 2 and any other kind saves 1. The notices are
                // cancelled, the stores are reset and a client-switch broadcast is sent, instead
                // of refreshing this list.
                ThemeUtils.saveClientType(this, kind == 3 ? 2 : 1);
                ScoreApplication.guessKind = kind;
                registerActionReceiver();
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the 30 notification ids from 201400 through 201429.
                for (int i = 201400; i < 201430; i++) {
                    manager.cancel(i);
                }
                ScoreApplication.getInstance().resetStores();
                sendBroadcast(new Intent("Action_Select_Client"));
            } else {
                // A switch within the same sport hides the notices, empties both football
                // adapters, updates the labels and reloads in place.
                this.noticeLine.setVisibility(View.GONE);
                this.zqAdapter.clearData();
                this.goingAdapter.clearData();
                ScoreApplication.guessKind = kind;
                registerActionReceiver();
                this.refreshListView.refresh();
            }
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(this);
        t.setPadding(1, 0, 0, 0);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(14.0f);
        t.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        t.setSingleLine();
        return t;
    }

    @Override
    protected void onDestroy() {
        // Stops the notice rotation thread so it does not outlive the activity.
        if (this.noticeExecutor != null && !this.noticeExecutor.isShutdown()) {
            this.noticeExecutor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void c() {
        // Within 10 seconds of the last successful load, only post a delayed message
        if (this.lastLoadTime == 0L || new Date().getTime() - this.lastLoadTime > 10000L) {
            this.listLoader.loadDetail(this, this, ScoreApplication.guessKind);
            return;
        }
        // For example, after a load 4 seconds ago, message 1501061130 is posted with a delay
        // between 500 and 999 ms, because nextInt(500) returns 0 to 499.
        Message message = new Message();
        message.what = 1501061130;
        this.handler.sendMessageDelayed(message, new Random().nextInt(500) + 500);
    }

    protected void startNoticeRotation(List<TagItem> tags) {
        // An empty tag list leaves the notice line and any running rotation as they are.
        if (tags.size() != 0) {
            this.noticeLine.setVisibility(View.VISIBLE);
            // The previous executor is shut down first, so only one rotator feeds the switcher at
            // a time.
            if (this.noticeExecutor != null && !this.noticeExecutor.isShutdown()) {
                this.noticeExecutor.shutdown();
            }
            NoticeRotator runnable = new NoticeRotator(this.noticeSwitcher, tags);
            this.noticeExecutor = Executors.newScheduledThreadPool(1);
            // The first notice is posted at once, and each later one 4000 ms after the previous
            // run ends.
            this.noticeExecutor.scheduleWithFixedDelay(runnable, 0, 4000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * run executes on the executor thread and only posts a message to itself. Because it is a
     * Handler, handleMessage runs on the looper of the thread that built it, and that is where the
     * TextSwitcher is updated.
     */
    class NoticeRotator extends Handler implements Runnable {
        final GuessIndexActivity activity = GuessIndexActivity.this;
        private final String titleKey;
        private final String urlKey;
        private final TextSwitcher noticeSwitcher;
        private final List<TagItem> notices;
        private int index;

        public NoticeRotator(TextSwitcher noticeSwitcher, List<TagItem> notices) {
            this.titleKey = "Key_Title";
            this.urlKey = "Key_Url";
            // Starting at -1 means the first run advances to index 0 and shows the first notice.
            this.index = -1;
            this.noticeSwitcher = noticeSwitcher;
            this.notices = notices;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String title = msg.getData().getString("Key_Title");
            String url = msg.getData().getString("Key_Url");
            // The title is parsed as HTML before it is shown.
            this.noticeSwitcher.setText(Html.fromHtml(title));
            // The click listener is replaced on each message, so a tap opens the URL of the notice
            // currently shown.
            this.noticeSwitcher.setOnClickListener(new NoticeClickListener(this, url));
        }

        @Override
        public void run() {
            if (this.notices != null) {
                if (this.notices.size() != 0) {
                    this.index++;
                    // Wraps around. With 3 notices, index 2 advances to 3, which resets to 0.
                    if (this.index >= this.notices.size()) this.index = 0;
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("Key_Title", this.notices.get(this.index).getTitle());
                    data.putString("Key_Url", this.notices.get(this.index).getUrl());
                    message.setData(data);
                    sendMessage(message);
                }
            }
        }
    }
}
