/*
 * Drives another user's profile screen. It fetches that user's details and a paged list of
 * recommendation items, then renders each item as a row view added directly into the activity's
 * listViewLayout. It also handles the play, rating, follow, push and share actions. Page loads run
 * in PageLoadTask, whose raw text reply is split by '#', then '$$', '^' and '!' into a TitleInfo
 * and MatchDetail objects; the same items list backs the row views by index. Actions go through
 * DataLoader and come back to onSuccess or onFailure, which dispatch on the tag string sent with
 * each request. bind must run first, since it creates the activity reference, items list, loader
 * and adapter that every other method uses.
 */
package com.almerex.bigdata.activity.user;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.mvp.DataLoader.DataCallback;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.model.TitleInfo;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.LikePopup;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人资料页：加载用户信息与语音推荐列表，处理收听、评价、关注、推送与分享。
 */
public class OtherUserSoundPresenter implements DataCallback, LikePopup.LikeActionListener {

    /**
     * Set by bind; every method below dereferences it, so none may run before bind.
     */
    OtherUserActivity activity;
    DataLoader api;
    private String userId;
    private TitleInfo userInfo;
    /**
     * All items loaded so far, in display order. Index i must match child i of
     * activity.listViewLayout, because refreshVisibleItems and the play reply look up rows by that
     * shared index.
     */
    List<MatchDetail> items;
    private SoundListAdapter adapter;

    /**
     * Page numbers start at 1. After each successful load both values are overwritten from the
     * server's page info, not from the page that was requested.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * True while a next-page request is in flight. It blocks further loadNextPage calls and tells
     * the reply handlers to toast errors and keep existing items instead of replacing the screen
     * content.
     */
    private boolean loadingMore = false;
    /**
     * Picks the latest-page URL when true and the history-page URL when false; refresh sets it
     * true and reloadAll sets it false.
     */
    protected boolean useLatestMode = true;

    Handler handler;
    /**
     * Only the items parsed from the most recent reply. It is cleared on every parse, so
     * appendItems adds views for just the new page.
     */
    List<MatchDetail> pageItems;
    LikePopup soundPlayer;
    /**
     * Fourth '$$' section of the last page reply, or an empty string when that section is absent.
     */
    String extraInfo;
    /**
     * Index of the row whose sound is playing, or -1 for none; SoundListAdapter compares it with
     * each position it draws.
     */
    public int playingPosition = -1;

    /**
     * Request tags that route DataLoader replies to the matching branch of onSuccess and
     * onFailure; each must equal the tag passed with the request.
     */
    private String ATT_TAG = "ATTTAG";
    private static final String PLAY_TAG = "play_tag";
    private static final String EVALUATION_TAG = "evaluation_tag";
    private String PUSH_TAG = "PUSHTAG";

    /**
     * Creates the handler and the per-page list; all other state is set up later by bind.
     */
    public OtherUserSoundPresenter() {
        handler = new UserInfoHandler(this);
        pageItems = new ArrayList<MatchDetail>();
    }

    /**
     * Must be called once with the owning activity before anything else. The user id comes from
     * the launching intent's "uid" extra, so the intent must carry extras. It ends by starting the
     * first page load.
     */
    public void bind(OtherUserActivity activity) {
        this.activity = activity;
        activity.setLoading(true);
        items = new ArrayList<MatchDetail>();
        api = new DataLoader(this);
        adapter = new SoundListAdapter();
        userId = activity.getIntent().getExtras().getString("uid");
        refresh();
    }

    /**
     * Every call starts a new task. Only the loadingMore guard in loadNextPage prevents
     * overlapping next-page loads; refresh and reloadAll start one regardless.
     */
    private void loadPage(int page) {
        new PageLoadTask(page).execute();
    }

    /**
     * Resets paging, clears both lists and removes all row views before loading page 1 in latest
     * mode, so rows from an older load never mix with new ones. The scroll position also returns
     * to the top.
     */
    public void refresh() {
        currentPage = 1;
        totalPages = 1;
        loadingMore = false;
        useLatestMode = true;
        activity.showRecommendLoading();
        activity.scrollView.scrollTo(0, 0);
        activity.listViewLayout.removeAllViews();
        items.clear();
        pageItems.clear();
        loadPage(currentPage);
    }

    /**
     * Same reset as refresh but in history mode, so PageLoadTask fetches pages from the history
     * URL.
     */
    public void reloadAll() {
        currentPage = 1;
        totalPages = 1;
        loadingMore = false;
        useLatestMode = false;
        activity.showRecommendLoading();
        activity.scrollView.scrollTo(0, 0);
        activity.listViewLayout.removeAllViews();
        items.clear();
        pageItems.clear();
        loadPage(currentPage);
    }

    /**
     * Loads the next page only if one exists and none is already loading. With currentPage 2 and
     * totalPages 3 it requests page 3; with 3 of 3 it does nothing. PageLoadTask.onPostExecute
     * removes the footer view added here.
     */
    public void loadNextPage() {
        if (currentPage + 1 <= totalPages && !loadingMore) {
            loadingMore = true;
            activity.listViewLayout.addView(activity.loadMoreView);
            loadPage(currentPage + 1);
        }
    }

    /**
     * Rebinds every existing row from its item, so changed fields (listen count, played state, the
     * user's rank) show without rebuilding views. It relies on child i of listViewLayout being the
     * row for items.get(i); a missing child or untagged view is skipped.
     */
    private void refreshVisibleItems() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = activity.listViewLayout.getChildAt(i);
            if (itemView != null) {
                ViewHolder holder = (ViewHolder) itemView.getTag();
                if (holder != null) {
                    bindItem(holder, items.get(i), i);
                }
            }
        }
    }

    public void appendItems(List<MatchDetail> newItems) {
        // 新一页条目在 items 中的起始下标
        int position = items.size() - 1 - (newItems.size() - 1);
        for (int i = 0; i < newItems.size(); i++) {
            MatchDetail item = newItems.get(i);
            View itemView = createItemView(item, position);
            activity.listViewLayout.addView(itemView);
            position++;
        }
    }

    /**
     * Inflates one row and caches its child views in a ViewHolder, which tags the root view with
     * itself. It then fills the row through bindItem and returns the root so it can be added to
     * the list layout.
     */
    private View createItemView(MatchDetail item, int position) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);
        ViewHolder holder = new ViewHolder(convertView);

        holder.itemMain = (LinearLayout) convertView.findViewById(R.id.att_item_main);
        holder.statusBox = (RelativeLayout) convertView.findViewById(R.id.item_status_kua_view);
        holder.statusView = (TextView) convertView.findViewById(R.id.item_status_view);
        holder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
        holder.matchTimeView = (TextView) convertView.findViewById(R.id.match_time_view);
        holder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
        holder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
        holder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);
        holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
        holder.usernameView = (TextView) convertView.findViewById(R.id.username_view);
        holder.goodNumView = (TextView) convertView.findViewById(R.id.good_num_view);
        holder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
        holder.pubTimeView = (TextView) convertView.findViewById(R.id.pub_time_view);
        holder.listenNumView = (TextView) convertView.findViewById(R.id.listen_num_view);
        holder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);
        holder.matchGoodIcon = (ImageView) convertView.findViewById(R.id.match_good_icon);
        holder.voiceBtnLayout = (FrameLayout) convertView.findViewById(R.id.voice_btn_layout);
        holder.staticVoiceLayout = (FrameLayout) convertView.findViewById(R.id.static_voice_layout);
        holder.staticSoundIcon = (ImageView) convertView.findViewById(R.id.static_sound_vic_view);
        holder.staticSoundMsgView = (TextView) convertView.findViewById(R.id.static_sound_msg_view);
        holder.sdvLayout = (LinearLayout) convertView.findViewById(R.id.sdv_layout);
        holder.recContentView = (TextView) convertView.findViewById(R.id.rec_content);
        holder.goodLayout = (LinearLayout) convertView.findViewById(R.id.good_layout);

        bindItem(holder, item, position);
        return holder.rootView;
    }

    /**
     * Fills a row from its item and attaches fresh click listeners. These capture the position,
     * holder, analyst level, current user's rank, item id and price at bind time, so a rebind
     * after a play also refreshes what the listeners see. The remark field must be numeric;
     * Double.parseDouble throws NumberFormatException on an empty or non-numeric value.
     */
    private void bindItem(ViewHolder holder, MatchDetail item, int position) {
        // A TextView's marquee only scrolls while the view is selected.
        holder.homeNameView.setSelected(true);
        holder.guestNameView.setSelected(true);
        holder.leagueNameView.setSelected(true);
        holder.matchTimeView.setSelected(true);

        // Field 0 of each list entry is used as the item id handed to the click listeners.
        final String matchId = item.getMatchTime();
        final boolean isLive = item.isLive();
        final double remark = Double.parseDouble(item.getRemark());
        // Needs userInfo to be set; rows are only built after parseResponse has confirmed it is
        // not null.
        String level = userInfo.getLevel();

        holder.sdvLayout.setVisibility(View.GONE);
        holder.matchGoodIcon.setVisibility(View.GONE);
        holder.goodIcon.setVisibility(View.VISIBLE);

        // Either spelling of 赛前 (simplified or traditional) gets the orange badge; any other
        // status text gets the blue one.
        if (!item.getHandicap().equals("赛前") && !item.getHandicap().equals("賽前")) {
            holder.statusBox.setBackgroundResource(R.drawable.tybt_blue);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
        } else {
            holder.statusBox.setBackgroundResource(R.drawable.tybt_org);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
        }
        holder.statusView.setText(item.getHandicap());
        holder.leagueNameView.setText(item.getHomeScore());
        // A whole-number value gets 分钟 appended, so "35" shows as "35分钟". Any other text,
        // including an empty string, is shown as is.
        try {
            int time = Integer.parseInt(item.getGuestHalfScore());
            holder.matchTimeView.setText(time + "分钟");
        } catch (Exception e) {
            holder.matchTimeView.setText(item.getGuestHalfScore());
        }
        holder.matchTimeView.setTextColor(Color.RED);
        holder.homeNameView.setText(item.getGuestScore());
        // An empty value shows "vs" in the score slot.
        holder.scoreView.setText(item.getHomeCorner().equals("") ? "vs" : item.getHomeCorner());
        holder.guestNameView.setText(item.getHomeHalfScore());
        holder.pubTimeView.setText(item.getStatus());
        holder.listenNumView.setText(Html.fromHtml("<font>收听人数</font><font color='red'>" + item.getGuestCorner() + "</font>人"));
        holder.recContentView.setText(item.getNotes());

        // Rank of the signed-in user, or 0 when nobody is signed in; it selects which set of
        // listen labels applies.
        int score = 0;
        if (AccountHelper.getCurrentUser() != null) score = AccountHelper.getCurrentUser().getRank();
        // A live item always shows the already-listened style. Otherwise, a signed-in user with a
        // positive rank hears a junior analyst's item for free (either spelling of the level).
        // Otherwise, a positive remark is shown as the price: remark 5 renders as 支付5.0球币, because
        // the double is concatenated. Any remaining item is free.
        if (score > 0) {
            if (isLive) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundMsgView.setText(activity.getStringById(R.string.ar_listen));
                holder.staticSoundMsgView.setTextColor(Color.WHITE);
            } else if (level.equals("初级分析师") || level.equals("初級分析師")) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(activity.getStringById(R.string.free_listen));
            } else if (remark > 0) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + remark + "</font><font color='#666666'>球币</font>"));
            } else {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(activity.getStringById(R.string.free_listen));
            }
        } else {
            if (isLive) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundMsgView.setText(activity.getStringById(R.string.ar_listen));
                holder.staticSoundMsgView.setTextColor(Color.WHITE);
            } else if (remark > 0) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + remark + "</font><font color='#666666'>球币</font>"));
            } else {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(activity.getStringById(R.string.free_listen));
            }
        }

        // The static placeholder and the layout that later holds the play button both get
        // listeners built from the same captured values.
        final SoundPlayClickListener staticVoiceClick = new SoundPlayClickListener(this, position, holder, level, score, matchId, remark);
        final SoundPlayTagClickListener voiceButtonClick = new SoundPlayTagClickListener(this, position, holder, level, score, matchId, remark);
        holder.staticVoiceLayout.setOnClickListener(staticVoiceClick);
        holder.voiceBtnLayout.setOnClickListener(voiceButtonClick);
        holder.listenNumView.setOnClickListener(new ShowDropDownClickListener(this, matchId, holder));
        holder.goodLayout.setOnClickListener(new ShowDropDownTipClickListener(this, matchId, holder));
    }

    /**
     * Fetches one page of the profile on a background thread and handles the reply on the UI
     * thread. It is started with execute(), so on API 11 and later page loads run one after
     * another on the serial executor.
     */
    private class PageLoadTask extends AsyncTask<String, Void, String> {
        private int page;

        public PageLoadTask(int page) {
            this.page = page;
        }

        @Override
        protected String doInBackground(String... params) {
            // useLatestMode is read here when the task runs, not when the task was created.
            if (useLatestMode)
                return ServerUrls.getLatestUserPage(page, userId);
            else
                return ServerUrls.getHistoryUserPage(page, userId);
        }

        @Override
        protected void onPostExecute(String result) {
            // The footer is removed before any rows are appended, which keeps row indices aligned
            // with items.
            activity.dismissLoadingDialog();
            activity.listViewLayout.removeView(activity.loadMoreView);
            // The reply has the shape code#message#payload. The -1 limit keeps trailing empty
            // fields, so an empty payload still counts toward the three parts. Code "100" means
            // success; any other code shows the message.
            String[] tmp = result.split("\\#", -1);
            if (tmp.length >= 3) {
                if (tmp[0].equals("100")) {
                    parseResponse(tmp[2]);
                } else {
                    // During a next-page load errors only toast, so the rows already shown stay.
                    // On a first load the message replaces the content.
                    if (loadingMore)
                        ToastUtil.showToast(activity, tmp[1]);
                    else
                        activity.showMessage12(tmp[1]);
                }
            } else {
                if (loadingMore)
                    ToastUtil.showToast(activity, activity.getStringById(R.string.tvNoData));
                else
                    activity.showMessage12(activity.getStringById(R.string.tvNoData));
            }
            // Cleared only after parsing, because parseResponse and parseItems read it to decide
            // between appending and replacing.
            loadingMore = false;
        }
    }

    // 数据以 $$ 分隔：用户信息、列表、分页信息、附加信息
    private void parseResponse(String result) {
        // Needs at least four sections, in the order user info, item list, page info, extra info.
        // User info is parsed first because parseItems does nothing while userInfo is null.
        String[] results = result.split("\\$\\$", -1);
        if (results.length >= 4) {
            String str_userinfo = results[0];
            String str_uinfo = results[1];
            String str_pageinfo = results[2];
            extraInfo = AppUtils.getOrDefaultNonNull(results, 3, "");
            parseUserInfo(str_userinfo);
            parseItems(str_uinfo);
            parsePageInfo(str_pageinfo);
            // userInfo survives from earlier loads, so a later reply with malformed user info
            // still renders with the previous profile.
            if (userInfo != null) {
                activity.setLoading(false);
                activity.showUserInfo(userInfo);
                // An empty page during a first load hides the content area; during a next-page
                // load it only toasts.
                if (pageItems.size() > 0) {
                    activity.setContentVisible(true);
                    appendItems(pageItems);
                } else {
                    if (loadingMore)
                        ToastUtil.showToast(activity, activity.getStringById(R.string.tvNoData));
                    else
                        activity.setContentVisible(false);
                }
            } else {
                if (loadingMore)
                    ToastUtil.showToast(activity, activity.getStringById(R.string.tvNoData));
                else
                    activity.showMessage12(activity.getStringById(R.string.tvNoData));
            }
        } else {
            if (loadingMore)
                ToastUtil.showToast(activity, activity.getStringById(R.string.tvNoData));
            else
                activity.showMessage12(activity.getStringById(R.string.tvNoData));
        }
    }

    /**
     * Builds userInfo from a '^'-separated record of at least nine fields: account, description,
     * id, nickname, fans, follows, level, avatar URL and follow flag, plus an optional tenth push
     * flag. A shorter or empty record leaves userInfo unchanged.
     */
    private void parseUserInfo(String str) {
        if (!str.equals("")) {
            String[] tmp = str.split("\\^", -1);
            if (tmp.length >= 9) {
                userInfo = new TitleInfo();
                userInfo.setAccount(AppUtils.getOrDefaultNonNull(tmp, 0, ""));
                userInfo.setDescription(AppUtils.getOrDefaultNonNull(tmp, 1, ""));
                userInfo.setUserId(AppUtils.getOrDefaultNonNull(tmp, 2, ""));
                userInfo.setNickname(AppUtils.getOrDefaultNonNull(tmp, 3, ""));
                userInfo.setFansCount(AppUtils.getOrDefaultNonNull(tmp, 4, "0"));
                userInfo.setFollowCount(AppUtils.getOrDefaultNonNull(tmp, 5, "0"));
                userInfo.setLevel(AppUtils.getOrDefaultNonNull(tmp, 6, "0"));
                userInfo.setAvatarUrl(AppUtils.getOrDefaultNonNull(tmp, 7, ""));
                // Only "1" means followed; an empty or any other value means not followed.
                String attFlag = AppUtils.getOrDefaultNonNull(tmp, 8, "");
                if (attFlag.equals(""))
                    userInfo.setAttended(false);
                else if (attFlag.equals("1"))
                    userInfo.setAttended(true);
                else
                    userInfo.setAttended(false);
                // The tenth field may be absent, since only nine are required; the fallback ""
                // turns push off.
                String pushFlag = AppUtils.getOrDefaultNonNull(tmp, 9, "");
                userInfo.setPushEnabled(pushFlag.equals("1"));
            }
        }
    }

    /**
     * Splits entries on '!' and fields on '^', keeping only entries with at least 16 fields.
     * Shorter entries, such as the empty string left by a trailing '!', are dropped. Field 14 is
     * not read. Each accepted item goes into both pageItems and items.
     */
    private void parseItems(String str) {
        if (userInfo != null) {
            pageItems.clear();
            // A first load replaces the accumulated list; a next-page load appends to it.
            if (!loadingMore)
                items.clear();
            String[] arrays = str.split("\\!", -1);
            for (String value : arrays) {
                String[] itemStrs = value.split("\\^", -1);
                if (itemStrs.length >= 16) {
                    MatchDetail item = new MatchDetail();
                    item.setMatchTime(AppUtils.getOrDefaultNonNull(itemStrs, 0, ""));
                    item.setHandicap(AppUtils.getOrDefaultNonNull(itemStrs, 1, ""));
                    item.setHomeScore(AppUtils.getOrDefaultNonNull(itemStrs, 2, ""));
                    item.setGuestScore(AppUtils.getOrDefaultNonNull(itemStrs, 3, ""));
                    item.setHomeHalfScore(AppUtils.getOrDefaultNonNull(itemStrs, 4, ""));
                    item.setGuestHalfScore(AppUtils.getOrDefaultNonNull(itemStrs, 5, ""));
                    item.setHomeCorner(AppUtils.getOrDefaultNonNull(itemStrs, 6, ""));
                    item.setGuestCorner(AppUtils.getOrDefaultNonNull(itemStrs, 7, ""));
                    item.setVenue(AppUtils.getOrDefaultNonNull(itemStrs, 8, ""));
                    item.setRemark(AppUtils.getOrDefaultNonNull(itemStrs, 9, ""));
                    String islive = AppUtils.getOrDefaultNonNull(itemStrs, 10, "");
                    // Only "1" sets the flag; anything else, including a missing field, clears it.
                    // The finished flag below follows the same rule.
                    if (islive.equals(""))
                        item.setLive(false);
                    else if (islive.equals("1"))
                        item.setLive(true);
                    else
                        item.setLive(false);
                    String isfinish = AppUtils.getOrDefaultNonNull(itemStrs, 11, "");
                    if (isfinish.equals(""))
                        item.setFinished(false);
                    else if (isfinish.equals("1"))
                        item.setFinished(true);
                    else
                        item.setFinished(false);
                    item.setStatus(AppUtils.getOrDefaultNonNull(itemStrs, 12, ""));
                    item.setStadium(AppUtils.getOrDefaultNonNull(itemStrs, 13, ""));
                    item.setNotes(AppUtils.getOrDefaultNonNull(itemStrs, 15, ""));

                    pageItems.add(item);
                    items.add(item);
                }
            }
        }
    }

    // 分页信息：总页数^当前页
    private void parsePageInfo(String str) {
        // Values go through AppUtils.parseIntSafe. A record with fewer than two fields keeps the
        // previous paging values.
        String[] tmp = str.split("\\^", -1);
        if (tmp.length >= 2) {
            totalPages = AppUtils.parseIntSafe(tmp[0]);
            currentPage = AppUtils.parseIntSafe(tmp[1]);
        }
    }

    /**
     * Handles DataLoader replies, whose text is split on '_' and read according to the tag. Each
     * branch first dismisses the loading dialog. Code "101" shows the login prompt, and other
     * non-success codes show the server message in a dialog.
     */
    @Override
    public void onSuccess(String tag, String obj) {
        String[] tmp = obj.split("_", -1);
        if (tag.equals(PLAY_TAG)) {
            activity.dismissLoadingDialog();
            // The play reply is laid out as position_code_message_payload. The position is the row
            // index echoed back, and the payload is url^half^score.
            int position = AppUtils.parseIntSafe(tmp[0]);
            String code = tmp[1];
            if (code.equals("100")) {
                MatchDetail item = items.get(position);
                if (item != null) {
                    String[] tmps = tmp[3].split("\\^", -1);
                    if (tmps.length >= 3) {
                        // Marks the item as listened and bumps its listen count, so "12" becomes
                        // "13"; a non-numeric count goes through parseIntSafe first.
                        item.setLive(true);
                        item.setGuestCorner("" + (AppUtils.parseIntSafe(item.getGuestCorner()) + 1));
                        String url = tmps[0].toString();
                        String half = tmps[1].toString();
                        String score;
                        // A missing or empty rank field is treated as "0".
                        if (tmps[2] != null && !tmps[2].equals(""))
                            score = tmps[2];
                        else
                            score = "0";
                        item.setStadium(url);
                        // The signed-in user's stored values and rank are updated from the reply,
                        // and the activity is told the new rank.
                        ScoreInfo user = AccountHelper.getCurrentUser();
                        if (user != null) {
                            user.setHalfScore(half);
                            int v = AppUtils.parseIntSafe(score);
                            user.setRank(v);
                            activity.onCode(v);
                        }
                        View itemView = activity.listViewLayout.getChildAt(position);
                        if (itemView != null) {
                            ViewHolder holder = (ViewHolder) itemView.getTag();
                            if (holder != null) {
                                FrameLayout fl = holder.voiceBtnLayout;
                                SoundPlayButton btn;
                                // The first play on a row creates a SoundPlayButton, adds it to
                                // the button layout, stores it as that layout's tag and hides the
                                // static placeholder. Later plays reuse the tagged button.
                                if (fl.getTag() != null)
                                    btn = (SoundPlayButton) fl.getTag();
                                else {
                                    btn = new SoundPlayButton(activity);
                                    fl.addView(btn);
                                    fl.setTag(btn);
                                    btn = (SoundPlayButton) fl.getTag();
                                    holder.staticVoiceLayout.setVisibility(View.GONE);
                                }
                                activity.toggleSound(btn, url);
                            }
                        }
                        // Rebinds all rows because the user's rank changed, which can alter every
                        // row's label, not just this one.
                        refreshVisibleItems();
                    } else {
                        ToastUtil.showToast(activity, "连接数据异常，请重试");
                    }
                } else {
                    ToastUtil.showToast(activity, "连接数据异常，请重试");
                }
            } else if (code.equals("101")) {
                activity.showLoginPrompt();
            } else {
                String msg = tmp[2];
                activity.showMessageDialog(msg, "知道了");
            }
        } else if (tag.equals(EVALUATION_TAG)) {
            activity.dismissLoadingDialog();
            // The rating reply is laid out as code_message_value. On success the value is stored
            // on the signed-in user before the message is shown.
            String code = tmp[0];
            if (code.equals("100")) {
                if (AccountHelper.getCurrentUser() != null) {
                    AccountHelper.getCurrentUser().setHalfScore(tmp[2]);
                }
                String msg = tmp[1];
                activity.showMessageDialog(msg, "知道了");
            } else {
                String msg = tmp[1];
                activity.showMessageDialog(msg, "知道了");
            }
        } else if (tag.equals(ATT_TAG)) {
            activity.dismissLoadingDialog();
            // The follow reply must have exactly four '_' parts; otherwise nothing follows the
            // dismissal. The new state is the inverse of the current one, matching the request
            // toggleAttention sent.
            if (tmp.length == 4) {
                String code = tmp[1];
                if (code.equals("100")) {
                    if (userInfo.isAttended()) {
                        userInfo.setAttended(false);
                        activity.decrementListenCount();
                        activity.showMessageDialog(activity.getStringById(R.string.cancelatt_msg), "知道了");
                        // Unfollowing calls queuePush and following calls storePush for the same
                        // user id; the push toggle below uses the same pairing.
                        NotificationHelper.queuePush(activity, userInfo.getUserId());
                    } else {
                        userInfo.setAttended(true);
                        activity.incrementListenCount();
                        activity.showMessageDialog(activity.getStringById(R.string.addatt_msg), "知道了");
                        NotificationHelper.storePush(activity, userInfo.getUserId());
                    }
                    // Redraws the profile header with the flipped state.
                    activity.showUserInfo(userInfo);
                } else if (code.equals("101")) {
                    activity.showLoginPrompt();
                } else {
                    String msg = tmp[2];
                    activity.showMessageDialog(msg, "知道了");
                }
            }
        } else if (tag.equals(PUSH_TAG)) {
            activity.dismissLoadingDialog();
            // Split identically to tmp; at least four parts are needed.
            String[] temps = obj.split("\\_", -1);
            if (temps.length >= 4) {
                String code = temps[1];
                if (code.equals("100")) {
                    if (userInfo.isPushEnabled()) {
                        userInfo.setPushEnabled(false);
                        NotificationHelper.queuePush(activity, userInfo.getUserId());
                        activity.showMessageDialog(activity.getStringById(R.string.cancelpush_msg), "知道了");
                    } else {
                        userInfo.setPushEnabled(true);
                        NotificationHelper.storePush(activity, userInfo.getUserId());
                        // Enabling push shows the server's message, while disabling it shows a
                        // fixed string resource.
                        String msg = temps[2];
                        activity.showMessageDialog(msg, "知道了");
                    }
                    activity.showUserInfo(userInfo);
                } else if (code.equals("101")) {
                    activity.showLoginPrompt();
                } else {
                    String msg = temps[2];
                    activity.showMessageDialog(msg, "知道了");
                }
            }
        }
    }

    /**
     * Failure replies only dismiss the loading dialog and show a message. Play failures use the
     * second '_' part of the reply; other tags use fixed text.
     */
    @Override
    public void onFailure(String tag, String obj) {
        String[] tmp = obj.split("_", -1);
        if (tag.equals(PLAY_TAG)) {
            activity.dismissLoadingDialog();
            String msg = tmp[1];
            activity.showMessageDialog(msg, "知道了");
        } else if (tag.equals(EVALUATION_TAG)) {
            activity.dismissLoadingDialog();
            String msg = "评论失败，请重试";
            activity.showMessageDialog(msg, "知道了");
        } else if (tag.equals(ATT_TAG)) {
            activity.dismissLoadingDialog();
            String msg = activity.getStringById(R.string.serice_msg);
            activity.showMessageDialog(msg, "知道了");
        } else if (tag.equals(PUSH_TAG)) {
            activity.dismissLoadingDialog();
            String msg = activity.getStringById(R.string.serice_msg);
            activity.showMessageDialog(msg, "知道了");
        }
    }

    /**
     * Rating needs a signed-in user. A like sends "1" and a dislike sends "0" for the given item
     * id under the rating tag.
     */
    @Override
    public void onLikeClick(String id) {
        if (AccountHelper.getCurrentUser() == null)
            activity.showLoginPrompt();
        else
            api.loadHistory(id, "1", EVALUATION_TAG);
    }

    @Override
    public void onBadClick(String id) {
        if (AccountHelper.getCurrentUser() == null)
            activity.showLoginPrompt();
        else
            api.loadHistory(id, "0", EVALUATION_TAG);
    }

    /**
     * Asks to unfollow (false) when already followed and to follow (true) otherwise; userInfo must
     * already be loaded. The local state only flips when the reply arrives in onSuccess.
     */
    public void toggleAttention() {
        activity.showRefreshLoading();
        if (userInfo.isAttended()) {
            api.loadModeData(ATT_TAG, 0, false, userInfo.getUserId());
        } else {
            api.loadModeData(ATT_TAG, 0, true, userInfo.getUserId());
        }
    }

    /**
     * Sends code "18" when push is enabled and "17" when it is not; the local flag only flips in
     * onSuccess.
     */
    public void toggleListenSubscribe() {
        activity.showRefreshLoading();
        if (userInfo.isPushEnabled()) {
            api.loadStats(PUSH_TAG, "18", userInfo.getUserId(), 0);
        } else {
            api.loadStats(PUSH_TAG, "17", userInfo.getUserId(), 0);
        }
    }

    /**
     * Does nothing until userInfo is loaded. From API 11 the task runs on the thread pool, so it
     * is not queued behind page loads on the serial executor.
     */
    public void shareItem() {
        if (userInfo != null) {
            activity.showRefreshLoading();
            final String url = ServerUrls.getShareUrl(userInfo.getUserId());
            ShareTask task = new ShareTask(url);
            if (Build.VERSION.SDK_INT < 11) {
                task.execute();
            } else {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private class ShareTask extends AsyncTask<String, String, String> {
        private String request;

        public ShareTask(String request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.requestText(request);
        }

        /**
         * The reply is code#message#payload, with a payload of headimage^description^url. An empty
         * payload or fewer than three parts shows a retry dialog.
         */
        @Override
        protected void onPostExecute(String result) {
            activity.dismissLoadingDialog();
            String[] attInfo = result.split("#", -1);
            if (attInfo.length >= 3) {
                if (attInfo[0].equals("100")) {
                    if (!attInfo[2].equals("")) {
                        String[] shareInfo = attInfo[2].split("\\^", -1);
                        String description = shareInfo[1];
                        String url = shareInfo[2];
                        String headimage = shareInfo[0];
                        View view = activity.createShareView(description, url, headimage);
                        activity.ShowShareBanner(view);
                    } else {
                        activity.showMessageDialog("请重试", "知道了");
                    }
                } else {
                    activity.showMessageDialog(attInfo[1], "知道了");
                }
            } else {
                activity.showMessageDialog("请重试", "知道了");
            }
        }
    }

    /**
     * List adapter over items that fills the same row layout through an ItemHolder, recycled via
     * the view tag. Besides the row fields, it shows the profile user's avatar, nickname and level
     * on every row.
     */
    class SoundListAdapter extends BaseAdapter {
        final OtherUserSoundPresenter presenter = OtherUserSoundPresenter.this;

        private SoundListAdapter() {
        }

        @Override
        public int getCount() {
            // Reports 0 when items has not been created.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) { return 0; }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);
                holder.itemMain = (LinearLayout) convertView.findViewById(R.id.att_item_main);
                holder.statusBox = (RelativeLayout) convertView.findViewById(R.id.item_status_kua_view);
                holder.statusView = (TextView) convertView.findViewById(R.id.item_status_view);
                holder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
                holder.matchTimeView = (TextView) convertView.findViewById(R.id.match_time_view);
                holder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
                holder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
                holder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                holder.usernameView = (TextView) convertView.findViewById(R.id.username_view);
                holder.goodNumView = (TextView) convertView.findViewById(R.id.good_num_view);
                holder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                holder.pubTimeView = (TextView) convertView.findViewById(R.id.pub_time_view);
                holder.listenNumView = (TextView) convertView.findViewById(R.id.listen_num_view);
                holder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);
                holder.recContentView = (TextView) convertView.findViewById(R.id.rec_content);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.homeNameView.setSelected(true);
            holder.guestNameView.setSelected(true);
            holder.leagueNameView.setSelected(true);
            holder.usernameView.setSelected(true);
            holder.matchTimeView.setSelected(true);
            MatchDetail item = items.get(position);
            String matchId = item.getMatchTime();
            boolean isLive = item.isLive();
            // Same preconditions as bindItem: the remark must be numeric and userInfo must be set.
            double remark = Double.parseDouble(item.getRemark());
            String level = userInfo.getLevel();
            Uri uri = Uri.parse(userInfo.getAvatarUrl());
            holder.userIconView.setImageURI(uri);

            if (!item.getHandicap().equals("赛前") && !item.getHandicap().equals("賽前")) {
                holder.statusBox.setBackgroundResource(R.drawable.tybt_blue);
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
            } else {
                holder.statusBox.setBackgroundResource(R.drawable.tybt_org);
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
            }
            holder.statusView.setText(item.getHandicap());
            holder.leagueNameView.setText(item.getHomeScore());
            try {
                int time = Integer.parseInt(item.getGuestHalfScore());
                holder.matchTimeView.setText(time + "分钟");
            } catch (Exception e) {
                holder.matchTimeView.setText(item.getGuestHalfScore());
            }
            holder.matchTimeView.setTextColor(Color.RED);
            holder.homeNameView.setText(item.getGuestScore());
            holder.scoreView.setText(item.getHomeCorner().equals("") ? "vs" : item.getHomeCorner());
            holder.guestNameView.setText(item.getHomeHalfScore());
            holder.usernameView.setText(userInfo.getNickname());
            holder.titleView.setText(userInfo.getLevel());
            holder.goodNumView.setText(item.getVenue());
            holder.pubTimeView.setText(item.getStatus());
            holder.listenNumView.setText(Html.fromHtml("<font>收听人数</font><font color='red'>" + item.getGuestCorner() + "</font>人"));
            holder.soundButton.setBackgroundResource(R.drawable.sound_now03);
            holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.white));
            holder.recContentView.setText(item.getNotes());

            int score = 0;
            if (AccountHelper.getCurrentUser() != null) score = AccountHelper.getCurrentUser().getRank();
            // The label rules match bindItem. A row at playingPosition skips them and, while
            // AudioPlayer is playing, hands its button to the activity as the current sound
            // button.
            if (playingPosition != position) {
                if (score > 0) {
                    if (isLive) {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.soundTextView.setText("已收听");
                        holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.white));
                    } else if (level.equals("初级分析师") || level.equals("初級分析師")) {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        holder.soundTextView.setText("免费收听");
                        holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.text_primary));
                    } else if (remark > 0) {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        holder.soundTextView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + remark + "</font><font color='#666666'>球币</font>"));
                    } else {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        holder.soundTextView.setText("免费收听");
                        holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.text_primary));
                    }
                } else {
                    if (isLive) {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.soundTextView.setText("已收听");
                        holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.white));
                    } else if (remark > 0) {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        holder.soundTextView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + remark + "</font><font color='#666666'>球币</font>"));
                    } else {
                        holder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        holder.soundTextView.setText("免费收听");
                        holder.soundTextView.setTextColor(activity.getResources().getColor(R.color.text_primary));
                    }
                }
            } else {
                if (playingPosition == position && AudioPlayer.getInstance().isPlaying()) {
                    activity.setCurrentSoundImageButton(holder.soundButton);
                }
            }

            item.getStadium();
            int finalScore = score;
            holder.soundButton.setOnClickListener(new InnerSoundPlayClickListener(this, position, holder, level, finalScore, matchId, remark));
            holder.itemMain.setOnClickListener(new InnerDropDownClickListener(this, matchId, holder));
            return convertView;
        }

        public class ItemHolder {
            LinearLayout itemMain;
            RelativeLayout statusBox;
            TextView statusView;
            TextView leagueNameView;
            TextView matchTimeView;
            TextView homeNameView;
            TextView scoreView;
            TextView guestNameView;
            TextView titleView;
            TextView usernameView;
            TextView goodNumView;
            SimpleDraweeView userIconView;
            ImageButton soundButton;
            TextView soundTextView;
            TextView pubTimeView;
            TextView listenNumView;
            ImageView goodIcon;
            TextView recContentView;
        }
    }

    /**
     * Cached child views of one row. The constructor tags the root view with the holder, so code
     * that only has the row view, such as refreshVisibleItems and the play reply, can get it back
     * with getTag.
     */
    public class ViewHolder {
        ImageView goodIcon;
        ImageView matchGoodIcon;
        LinearLayout itemMain;
        LinearLayout itemLayout;
        RelativeLayout statusBox;
        TextView statusView;
        TextView leagueNameView;
        TextView matchTimeView;
        TextView homeNameView;
        TextView scoreView;
        TextView guestNameView;
        TextView titleView;
        TextView usernameView;
        TextView goodNumView;
        SimpleDraweeView userIconView;
        LinearLayout sdvLayout;
        ImageButton soundButton;
        TextView soundTextView;
        TextView pubTimeView;
        TextView listenNumView;
        TextView recContentView;
        LinearLayout goodLayout;

        FrameLayout voiceBtnLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundIcon;
        TextView staticSoundMsgView;

        private View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rootView.setTag(this);
        }
    }
}
