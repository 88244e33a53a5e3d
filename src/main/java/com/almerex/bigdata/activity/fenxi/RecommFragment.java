/*
 * Fetches the recommendation list for one match, parses each caret-delimited row into a
 * MatchDetail, and draws the rows as freshly inflated views inside a LinearLayout in a scroll
 * view. A PullToRefreshListView with RecommAdapter is also bound, but showList and showMessage
 * both keep it GONE. Loading runs initData → onUserVisible → loadRecomm or requestRecomm →
 * PlainRequestTask → onTabResult → parseRecommendations → showRecommendations. Play and evaluation
 * requests report back through onSuccess/onFailure, told apart by their request key. Each result
 * handled while not paused schedules a REFRESH_WHAT message on handler 30 seconds later. Loading
 * indicators, dialogs and sound go through the host activity cast to Zq_fenxi2.
 */
package com.almerex.bigdata.activity.fenxi;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.CustomizeScrollView;
import com.almerex.bigdata.widget.LikePopup;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 推荐
 */
public class RecommFragment extends FenxiBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        DataLoader.DataCallback, CustomizeScrollView.ScrollBottomListener, LikePopup.LikeActionListener {

    /**
     * Message id for the periodic refresh. Every scheduling call removes any pending copy first,
     * so at most one is queued at a time.
     */
    private final static int REFRESH_WHAT = 100;
    /**
     * 30000 ms, so the next REFRESH_WHAT fires 30 seconds after the last scheduling.
     */
    private static final int REFRESH_DELAY_MS = 30000;
    /**
     * Request type and key handed to PlainRequestTask. onTabResult parses only results whose key
     * equals FENXI_REC_KEY.
     */
    private static final int REQUEST_TYPE = 4;
    private static final String FENXI_REC_KEY = "fenxi_rec";
    /**
     * Keys that onSuccess and onFailure compare to route play results and evaluation results to
     * their own handling.
     */
    private static final String PLAY_TAG_KEY = "play_tag";
    private static final String EVALUATION_TAG_KEY = "evaluation_tag";

    /**
     * Sends like/dislike evaluations for a publisher. It is created in initData with this fragment
     * as its callback.
     */
    DataLoader commentHelper;
    /**
     * Dismissed by requestRecomm when it is showing, before a silent reload.
     */
    LikePopup loadingDialog;
    private int pageIndex = 1;
    private int refreshPage = 1;
    private String matchId;
    PullToRefreshListView listView;
    private CustomizeScrollView scrollView;
    private LinearLayout recommListLayout;
    private TextView messageView;
    private View rootView;
    /**
     * Rows currently shown. Child i of recommListLayout is built from element i, and
     * refreshVisibleItems and the play result in onSuccess depend on that alignment.
     * parseRecommendations replaces the contents only when a response yields at least one valid
     * row.
     */
    List<MatchDetail> recommList;
    private RecommAdapter adapter;
    /**
     * Set at the end of initData once the views exist. onUserVisible does nothing useful until
     * this is true.
     */
    private boolean hasLoaded = false;
    /**
     * Set by the first full load, so later visibility changes either reload silently or reload
     * with a message.
     */
    private boolean hasRequested = false;
    /**
     * True between onPause and onResume. While true, onTabResult does not reschedule the refresh.
     */
    private boolean paused = false;
    /**
     * True while messageView replaces the list. The next onUserVisible then reloads with the
     * loading text.
     */
    private boolean showingMessage = false;
    /**
     * Guards pull-down so a second pull cannot start another load before onTabResult clears it.
     */
    private boolean refreshing = false;
    /**
     * Text after the first "$$" in the last successful response body.
     */
    String dataTail;

    /**
     * Handler that receives the delayed REFRESH_WHAT messages scheduled in onResume and
     * onTabResult.
     */
    Handler handler = new RecommHandler(this);

    /**
     * 当前选中的语音
     */
    public int selectedIndex = -1;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        // The timer is restarted only on a resume that follows a pause. The first resume after
        // creation schedules nothing, because paused starts as false.
        super.onResume();
        if(paused){
            paused = false;
            // A message already pending is removed so the restart does not queue two refreshes.
            if (handler.hasMessages(REFRESH_WHAT)) {
                handler.removeMessages(REFRESH_WHAT);
            }
            handler.sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_DELAY_MS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not applied. The root
        // is kept for lookups in initData.
        rootView = inflater.inflate(R.layout.recommfragment_layout, null);
        return rootView;
    }

    @Override
    protected void initData() {
        // All views must be looked up before onUserVisible, because its branches call showMessage,
        // which touches messageView, listView and scrollView.
        super.initData();
        // 初始化控件
        recommList = new ArrayList<>();
        messageView = rootView.findViewById(R.id.msg_textview);
        listView = rootView.findViewById(R.id.refreshListview);
        scrollView = rootView.findViewById(R.id.scrolview_layout);
        scrollView.setScrollBottomListener(this);
        recommListLayout = rootView.findViewById(R.id.listview_layout);
        commentHelper = new DataLoader(this);
        adapter = new RecommAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Set before onUserVisible so that a fragment already visible at this point takes the
        // first-load branch immediately.
        hasLoaded = true;
        onUserVisible();
    }

    /**
     * Hides both the hidden list and the scroll view, so only the message text shows. Loading text
     * and "暂无数据" (no data) both go through here.
     */
    private void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        showingMessage = true;
    }

    /**
     * Rows live in recommListLayout inside scrollView, which is why listView stays GONE even when
     * data is shown.
     */
    private void showList() {
        messageView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        showingMessage = false;
    }

    /**
     * 请求推荐数据
     */
    public void requestRecomm() {
        // A silent reload with the same URL and key as loadRecomm, so the result also ends up in
        // onTabResult, but the host loading indicator is not shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String url = ServerUrls.getMatchRecommUrl(matchId, ThemeUtils.getThemeParam());
        // Below API 11, execute() is used. Otherwise the task runs on the shared thread pool
        // instead of AsyncTask's serial executor, so it is not queued behind other tasks.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE, FENXI_REC_KEY, "", url).execute();
        } else {
            new PlainRequestTask(this, REQUEST_TYPE, FENXI_REC_KEY, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Shows the host loading indicator, then starts the same request as requestRecomm.
     */
    public void loadRecomm() {
        if (getActivity() != null) {
            ((Zq_fenxi2) getActivity()).showLoading();
        }

        String url = ServerUrls.getMatchRecommUrl(matchId, ThemeUtils.getThemeParam());
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE, FENXI_REC_KEY, "", url).execute();
        } else {
            new PlainRequestTask(this, REQUEST_TYPE, FENXI_REC_KEY, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onUserVisible() {
        // userVisible2 comes from the base class. Nothing runs while the fragment is visible but
        // not yet loaded. The first visible-and-loaded call does the full load with loading text.
        // After that, a shown message forces a visible reload, whatever the visibility. Otherwise,
        // once loaded and requested, it reloads silently. For example, initData before the tab is
        // visible does nothing; becoming visible then takes the first branch.
        if (!userVisible2 || hasLoaded) {
            if (userVisible2 && hasLoaded && !hasRequested) {
                String msg = getResources().getString(R.string.loading);
                hasRequested = true;
                showMessage(msg);
                loadRecomm();
            } else if (showingMessage) {
                String msg = getResources().getString(R.string.loading);
                showingMessage = false;
                showMessage(msg);
                loadRecomm();
            } else if (hasLoaded && hasRequested) {
                requestRecomm();
            }
        }
    }

    @Override
    public void onLikeClick(String uid) {
        // Evaluations need a logged-in user. With no account, the host shows its login prompt and
        // nothing is sent.
        if (AccountHelper.getCurrentUser() == null) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).showLoginPrompt();
            }
        } else {
            // "1" marks a like, and onBadClick sends "0". The reply comes back under
            // EVALUATION_TAG_KEY.
            commentHelper.loadHistory(uid, "1", EVALUATION_TAG_KEY);
        }
    }

    @Override
    public void onBadClick(String uid) {
        if (AccountHelper.getCurrentUser() == null) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).showLoginPrompt();
            }
        } else {
            commentHelper.loadHistory(uid, "0", EVALUATION_TAG_KEY);
        }
    }

    private void parseIdPair(String rec, int id1, int id2) {
        // The limit -1 keeps trailing empty fields, so the parts are parsed only when the record
        // has exactly two '^'-separated parts.
        String[] ss = rec.split("\\^", -1);
        if (ss.length == 2) {
            AppUtils.parseIntSafe(ss[0]);
            AppUtils.parseIntSafe(ss[1]);
        }
    }

    /**
     * Any non-empty input resets the host's own-tip counter to 0 before rows are checked, even
     * when no row turns out valid.
     */
    private void parseRecommendations(String[] recs) {
        List<MatchDetail> currentPageList = new ArrayList<>();
        if (recs.length > 0) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).recommPublishCount = 0;
            }
        }
        for (String rec : recs) {
            // The limit -1 keeps trailing empty fields, so a row ending in '^' still counts toward
            // the 17 required. Rows with fewer fields are skipped silently.
            String[] s = rec.split("\\^", -1);
            if (s.length < 17) {
                continue;
            }
            MatchDetail matchDetail = new MatchDetail();
            // Fields map by position 0–16. Fields 8–10 default to "0" instead of "" because they
            // later feed numeric parsing: listener count and price.
            matchDetail.setMatchTime(AppUtils.getOrDefaultNonNull(s, 0, ""));
            matchDetail.setHomeOdds(AppUtils.getOrDefaultNonNull(s, 1, ""));
            matchDetail.setDrawOdds(AppUtils.getOrDefaultNonNull(s, 2, ""));
            matchDetail.setGuestOdds(AppUtils.getOrDefaultNonNull(s, 3, ""));
            matchDetail.setReferee(AppUtils.getOrDefaultNonNull(s, 4, ""));
            matchDetail.setHandicap(AppUtils.getOrDefaultNonNull(s, 5, ""));
            matchDetail.setGuestHalfScore(AppUtils.getOrDefaultNonNull(s, 6, ""));
            matchDetail.setHomeCorner(AppUtils.getOrDefaultNonNull(s, 7, ""));
            matchDetail.setGuestCorner(AppUtils.getOrDefaultNonNull(s, 8, "0"));
            matchDetail.setVenue(AppUtils.getOrDefaultNonNull(s, 9, "0"));
            matchDetail.setRemark(AppUtils.getOrDefaultNonNull(s, 10, "0"));
            // Only the exact text "1" in field 11 marks a row live; empty or any other value means
            // not live. Field 12 sets the finished flag the same way.
            if (AppUtils.getOrDefaultNonNull(s, 11, "").equals("")) {
                matchDetail.setLive(false);
            } else if (AppUtils.getOrDefaultNonNull(s, 11, "").equals("1")) {
                matchDetail.setLive(true);
            } else {
                matchDetail.setLive(false);
            }
            if (AppUtils.getOrDefaultNonNull(s, 12, "").equals("")) {
                matchDetail.setFinished(false);
            } else if (AppUtils.getOrDefaultNonNull(s, 12, "").equals("1")) {
                matchDetail.setFinished(true);
            } else {
                matchDetail.setFinished(false);
            }
            matchDetail.setStatus(AppUtils.getOrDefaultNonNull(s, 13, ""));
            matchDetail.setStadium(AppUtils.getOrDefaultNonNull(s, 14, ""));
            // Field 15 is the publisher's user id, which the own-tip checks compare; the notes
            // come from field 16.
            matchDetail.setHomeTeam(AppUtils.getOrDefaultNonNull(s, 15, ""));
            matchDetail.setNotes(AppUtils.getOrDefaultNonNull(s, 16, ""));

            // Counts the current user's own tips whose field 5 is not "赛前"/"賽前" (pre-match, in
            // simplified and traditional spelling). The host keeps the count in
            // recommPublishCount.
            if (AccountHelper.getCurrentUser() != null && AccountHelper.getCurrentUser().getUserId().equals(matchDetail.getHomeTeam())) {
                if(!matchDetail.getHandicap().equals("赛前") && !matchDetail.getHandicap().equals("賽前")){
                    if (getActivity() != null) {
                        ((Zq_fenxi2) getActivity()).recommPublishCount++;
                    }
                }
            }
            currentPageList.add(matchDetail);
        }
        // When no row is valid the previous list is kept, so onTabResult may go on to redraw the
        // old rows rather than show "no data".
        if (currentPageList.size() > 0) {
            recommList.clear();
            recommList.addAll(currentPageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All views are built before anything is removed. Empty input therefore leaves the current
     * rows in place, and a non-empty list swaps them in the same index order.
     */
    public void showRecommendations(List<MatchDetail> matchDetails) {

        List<View> pageItemsViews = new ArrayList<View>();
        for (int i = 0; i < matchDetails.size(); i++) {
            View itemView = createItemView(matchDetails.get(i), i);
            pageItemsViews.add(itemView);
        }

        if (pageItemsViews.size() > 0) {
            recommListLayout.removeAllViews();
            for (View v : pageItemsViews) {
                recommListLayout.addView(v);
            }
        }
    }

    /**
     * Inflates a new row each time with no recycling. The ItemViewHolder constructor tags the view
     * so that later getTag calls can find the holder.
     */
    private View createItemView(final MatchDetail matchDetail, final int index) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.attfragment_item_layout, null);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        holder.mainLayout = itemView.findViewById(R.id.att_item_main);
        holder.statusLayout = itemView.findViewById(R.id.item_status_kua_view);
        holder.statusText = itemView.findViewById(R.id.item_status_view);
        holder.leagueText = itemView.findViewById(R.id.league_name_view);
        holder.matchTimeText = itemView.findViewById(R.id.match_time_view);
        holder.homeNameText = itemView.findViewById(R.id.home_name_view);
        holder.scoreText = itemView.findViewById(R.id.score_view);
        holder.guestNameText = itemView.findViewById(R.id.guest_name_view);
        holder.titleText = itemView.findViewById(R.id.title_view);
        holder.userNameText = itemView.findViewById(R.id.username_view);
        holder.goodNumText = itemView.findViewById(R.id.good_num_view);
        holder.userIcon = itemView.findViewById(R.id.usericon_view);
        holder.pubTimeText = itemView.findViewById(R.id.pub_time_view);
        holder.listenNumText = itemView.findViewById(R.id.listen_num_view);
        holder.goodIcon = itemView.findViewById(R.id.good_icon);
        holder.voiceBtnLayout = itemView.findViewById(R.id.voice_btn_layout);
        holder.staticVoiceLayout = itemView.findViewById(R.id.static_voice_layout);
        holder.staticSoundIcon = itemView.findViewById(R.id.static_sound_vic_view);
        holder.staticSoundText = (TextView) itemView.findViewById(R.id.static_sound_msg_view);
        holder.recContent = itemView.findViewById(R.id.rec_content);
        holder.goodLayout = itemView.findViewById(R.id.good_layout);

        bindItemView(holder, matchDetail, index);
        return holder.itemView;
    }

    private void bindItemView(ItemViewHolder holder, final MatchDetail matchDetail, final int position) {

        // Selected state is what lets marquee-ellipsized TextViews scroll their text.
        holder.userNameText.setSelected(true);
        holder.matchTimeText.setSelected(true);
        // Field 0 of the row, passed as teamId to the popup and play listeners.
        final String teamId = matchDetail.getMatchTime();
        int scoreBalance = 0;
        // The current user's rank acts as the balance for choosing the button state. When logged
        // out, it stays 0.
        if (AccountHelper.getCurrentUser() != null) {
            scoreBalance = AccountHelper.getCurrentUser().getRank();
        }
        // Field 3 holds the avatar address that the drawee view loads.
        Uri uri = Uri.parse(matchDetail.getGuestOdds());

        holder.userIcon.setImageURI(uri);
        // Pre-match tips (simplified or traditional spelling) get an orange badge; every other
        // status gets blue.
        if (matchDetail.getHandicap().equals("赛前") || matchDetail.getHandicap().equals("賽前")) {
            holder.statusLayout.setBackgroundResource(R.drawable.tybt_org);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            holder.statusLayout.setBackgroundResource(R.drawable.tybt_blue);
            holder.statusText.setTextColor(getContext().getResources().getColor(R.color.blue_guess_num));
        }
        holder.statusText.setText(matchDetail.getHandicap());
        holder.leagueText.setTextColor(0xffff0000);
        // A numeric field 6 shows as minutes, for example "45" becomes "45分钟". Any text that fails
        // to parse is shown unchanged by the catch.
        try {
            int dateTime = Integer.parseInt(matchDetail.getGuestHalfScore());
            holder.leagueText.setText(dateTime + "分钟");
        } catch (Exception e) {
            holder.leagueText.setText(matchDetail.getGuestHalfScore());
        }
        holder.matchTimeText.setTextColor(getContext().getResources().getColor(R.color.text_remarkable1));
        holder.matchTimeText.setText(matchDetail.getHomeCorner());
        holder.userNameText.setText(matchDetail.getDrawOdds());
        holder.titleText.setText(matchDetail.getReferee());
        holder.goodNumText.setText(matchDetail.getVenue());
        holder.pubTimeText.setText(matchDetail.getStatus());
        // Shows "收听人数" (listeners) followed by field 8 in red and "人".
        holder.listenNumText.setText(Html.fromHtml("<font>收听人数</font>" + "<font color='red'>" + matchDetail.getGuestCorner() + "</font>" + "人"));
        holder.recContent.setText(matchDetail.getNotes());

        //分析师标识
        int analyserType = 2;
        if (matchDetail.getReferee().equals("初级分析师") || matchDetail.getReferee().equals("初級分析師")) {
            analyserType = 0;
        } else if (matchDetail.getReferee().equals("中级分析师") || matchDetail.getReferee().equals("中級分析師")) {
            analyserType = 1;
        }
        NotificationHelper.setTextColorByType(holder.titleText, analyserType);

        boolean states = matchDetail.isLive();

        // Field 10 must parse as a double, otherwise parseDouble throws. It drives the pay-or-free
        // label.
        double price = Double.parseDouble(matchDetail.getRemark());
        //按钮状态
        if (scoreBalance > 0) {
            if (states) {
                //直播
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.ar_listen));
                holder.staticSoundText.setTextColor(0xffffffff);
            } else {
                //非直播
                if (matchDetail.getReferee().equals("初级分析师") || matchDetail.getReferee().equals("初級分析師")) {
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                    holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.free_listen));
                } else {
                    //中级分析师和高级分析师
                    if (price > 0) {
                        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                        holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                        holder.staticSoundText.setText(Html.fromHtml("<font color='#666666'>支付</font>" + "<font color='red'>" + price + "</font>" + "<font color='#666666'>球币</font>"));
                    } else {
                        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                        holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                        holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.free_listen));
                    }
                }
            }

        } else {
            //没有积分
            if (states) {
                //直播
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.ar_listen));
                holder.staticSoundText.setTextColor(0xffffffff);
            } else {
                //非直播状态
                if (price > 0) {
                    //卖推荐
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                    holder.staticSoundText.setText(Html.fromHtml("<font color='#666666'>支付</font>" + "<font color='red'>" + price + "</font>" + "<font color='#666666'>球币</font>"));
                } else {
                    //免费
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                    holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.free_listen));
                }
            }
        }
        // Applied last so it overrides the state table: the current user's own live tip shows the
        // my_rec label.
        if (AccountHelper.getCurrentUser() != null && AccountHelper.getCurrentUser().getUserId().equals(matchDetail.getHomeTeam())) {
            if (matchDetail.isLive()) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundText.setText(ResourceUtil.getString(getContext(), R.string.my_rec));
                holder.staticSoundText.setTextColor(0xffffffff);
            }
        }
        // Field 15, the publisher id, is given to every click listener of the row.
        final String userName = matchDetail.getHomeTeam();
        holder.goodLayout.setOnClickListener(new PopupAnchorClickListener(this, userName, teamId, holder));
        holder.listenNumText.setOnClickListener(new PopupAnchorClickListenerAlt(this, userName, teamId, holder));
        String level = matchDetail.getReferee();
        matchDetail.getHomeScore();

        // Both play listeners carry the row position, which comes back as the first part of the
        // play response that onSuccess uses to index recommList.
        SoundPlayClickListener staticListener = new SoundPlayClickListener(this, position, userName, holder, level, scoreBalance, teamId, price);
        RecommPlayListener btnListener = new RecommPlayListener(this, position, userName, holder, level, scoreBalance, teamId, price);
        holder.staticVoiceLayout.setOnClickListener(staticListener);
        holder.voiceBtnLayout.setOnClickListener(btnListener);
        final String uid = matchDetail.getHomeTeam();
        holder.userIcon.setOnClickListener(new UserProfileListener(this, uid));

    }

    @Override
    public void onScrollBottom() {

    }

    /**
     * The payload is '#'-separated: part 0 "100" means success and part 2 is the body. Rows in the
     * body come before the first "$$" and are separated by '!'. For example, "100#x#r1!r2$$t"
     * parses r1 and r2 and keeps "t". Any other shape shows "暂无数据".
     */
    @Override
    protected void onTabResult(String tag, String msg, String data, int type, String requestKey, String requestObj) {

        // 推荐列表
        if (requestKey.equals(FENXI_REC_KEY)) {
            String[] recs = data.split("#", -1);
            if (recs.length >= 3) {
                if (recs[0].equals("100")) {
                    // Records the response time as yyyyMMddHHmmss under "newrecime_tag" whenever
                    // the body is non-empty, even if it then fails to parse.
                    if (!recs[2].equals("")) {
                        Date currentTime = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        String dateTime = formatter.format(currentTime);
                        MainApplication.putStringPreference(getContext(), "newrecime_tag", dateTime);
                        String[] datas = recs[2].split("\\$\\$", -1);
                        // A body with no "$$" changes nothing on screen; the current rows or
                        // message stay as they were.
                        if (datas.length >= 2) {
                            String datas2 = datas[0];
                            String[] d2 = datas2.split("\\!", -1);
                            dataTail = datas[1];
                            parseRecommendations(d2);
                            if (recommList.size() > 0) {
                                showList();
                                showRecommendations(recommList);
                            } else {
                                showMessage("暂无数据");
                            }
                        }
                    } else {
                        showMessage("暂无数据");
                    }
                } else {
                    showMessage("暂无数据");
                }
            } else {
                showMessage("暂无数据");
            }
            // Runs for every outcome of this key, so a later pull-down is allowed and the pull
            // indicator is closed.
            refreshing = false;
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }

        // Reached for any request key. Each handled result reschedules the refresh 30 seconds out
        // unless the fragment is paused.
        if (!paused) {
            handler.removeMessages(REFRESH_WHAT);
            handler.sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_DELAY_MS);
        }
    }

    /**
     * Rebinds each existing row view i with recommList[i], relying on their index alignment.
     * Indices with no child or no tag are skipped.
     */
    private void refreshVisibleItems() {
        for (int i = 0; i < recommList.size(); i++) {
            View child = recommListLayout.getChildAt(i);
            if (child != null) {
                ItemViewHolder holder = (ItemViewHolder) child.getTag();
                if (holder != null) {
                    MatchDetail matchDetail = recommList.get(i);
                    bindItemView(holder, matchDetail, i);
                }
            }
        }
    }

    @Override
    public void onSuccess(String requestKey, String data) {
        // Responses are '_'-separated. For play results: [0] row index, [1] status, [2] message,
        // [3] a '^'-separated triple. For evaluation results: [0] status, [1] message, [2] new
        // score value.
        String[] splitResp = data.split("_", -1);
        //点击播放音乐
        if (requestKey.equals(PLAY_TAG_KEY)) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).hideLoading();
            }
            final int index = AppUtils.parseIntSafe(splitResp[0]);
            // "100" plays, "101" asks for login, and any other status shows the server message in
            // [2].
            if (splitResp[1].equals("100")) {
                MatchDetail matchDetail = recommList.get(index);
                if (matchDetail != null) {
                    String[] lastChar = splitResp[3].split("\\^", -1);
                    // Success requires exactly three parts. On success the row becomes live and
                    // its listener count goes up by one, for example "12" becomes "13".
                    if (lastChar.length == 3) {
                        matchDetail.setLive(true);    //直播状态
                        int previousNum = AppUtils.parseIntSafe(matchDetail.getGuestCorner());
                        previousNum = previousNum + 1;

                        matchDetail.setGuestCorner(previousNum + "");  //收听人数
                        String team = lastChar[0];
                        String team2 = lastChar[1];
                        // An empty third part is treated as "0" so the rank parses as 0.
                        if (lastChar[2] == null || lastChar[2].equals("")) {
                            lastChar[2] = "0";
                        }
                        // The first part is stored on the row and is also what toggleSound
                        // receives for this row.
                        matchDetail.setStadium(team);
                        ScoreInfo scoreInfo = AccountHelper.getCurrentUser();
                        if (scoreInfo != null) {
                            scoreInfo.setHalfScore(team2);
                            // The user's rank is updated from the response and passed to the
                            // host's onCode. The next bind uses the new value as the balance.
                            int rank = AppUtils.parseIntSafe(lastChar[2]);
                            scoreInfo.setRank(rank);
                            if (getActivity() != null) {
                                ((Zq_fenxi2) getActivity()).onCode(rank);
                            }
                        }
                        View vy = recommListLayout.getChildAt(index);
                        if (vy != null) {
                            ItemViewHolder holder = (ItemViewHolder) vy.getTag();
                            if (holder != null) {
                                SoundPlayButton btnPlay;
                                // The play button is created once per row and kept as the tag of
                                // voiceBtnLayout. On first creation the static button is hidden,
                                // and later plays reuse the same button.
                                if (holder.voiceBtnLayout.getTag() != null) {
                                    btnPlay = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                                } else {
                                    btnPlay = new SoundPlayButton(getContext());
                                    holder.voiceBtnLayout.addView(btnPlay);
                                    holder.voiceBtnLayout.setTag(btnPlay);
                                    btnPlay = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                                    holder.staticVoiceLayout.setVisibility(View.GONE);
                                }
                                if (getActivity() != null) {
                                    ((Zq_fenxi2) getActivity()).toggleSound(btnPlay, team);
                                }
                            }
                        }
                        //更新列表
                        refreshVisibleItems();

                    } else {
                        ToastUtil.show(getContext(), "连接数据异常，请重试");
                    }
                } else {
                    ToastUtil.show(getContext(), "连接数据异常，请重试");
                }
            } else if (splitResp[1].equals("101")) {
                if (getActivity() != null) {
                    ((Zq_fenxi2) getActivity()).showLoginPrompt();
                }
            } else {
                if (getActivity() != null) {
                    ((Zq_fenxi2) getActivity()).showMessageDialog(splitResp[2], "知道了");
                }
            }
        } else if (requestKey.equals(EVALUATION_TAG_KEY)) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).hideLoading();
            }
            if (splitResp[0].equals("100")) {
                if (AccountHelper.getCurrentUser() != null) {
                    AccountHelper.getCurrentUser().setHalfScore(splitResp[2]);
                }
                if (getActivity() != null) {
                    ((Zq_fenxi2) getActivity()).showMessageDialog(splitResp[1], "知道了");
                }

            } else {
                if (getActivity() != null) {
                    ((Zq_fenxi2) getActivity()).showMessageDialog(splitResp[1], "知道了");
                }
            }
        }
    }

    @Override
    public void onFailure(String requestKey, String data) {
        // A failed play shows the server text in [1]. A failed evaluation shows the fixed
        // "评论失败，请重试" (comment failed, please retry).
        String[] splitResp = data.split("_", -1);
        if (requestKey.equals(PLAY_TAG_KEY)) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).hideLoading();
                ((Zq_fenxi2) getActivity()).showMessageDialog(splitResp[1], "知道了");
            }
        } else if (requestKey.equals(EVALUATION_TAG_KEY)) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).hideLoading();
                ((Zq_fenxi2) getActivity()).showMessageDialog("评论失败，请重试", "知道了");
            }

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Playing audio is stopped before reloading, since the rows it belongs to are about to be
        // replaced.
        if (AudioPlayer.getInstance().isPlaying() && getActivity() != null) {
            ((Zq_fenxi2) getActivity()).stopCurrentSound();
        }
        // Skipped while a pull-down load is outstanding. onTabResult clears refreshing when the
        // result arrives.
        if (!refreshing) {
            pageIndex = 1;
            refreshPage = 1;
            refreshing = true;
            loadRecomm();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * The constructor stores the holder as the view's tag, which is how refreshVisibleItems and
     * onSuccess recover it from a child of recommListLayout. createItemView fills the fields.
     */
    public class ItemViewHolder {
        LinearLayout mainLayout;
        RelativeLayout statusLayout;
        TextView statusText;
        TextView leagueText;
        TextView matchTimeText;
        TextView homeNameText;
        TextView scoreText;
        TextView guestNameText;
        TextView titleText;
        TextView userNameText;
        TextView goodNumText;
        SimpleDraweeView userIcon;
        ImageButton playButton;
        TextView playStateText;
        TextView pubTimeText;
        TextView listenNumText;
        ImageView goodIcon;
        //语音
        FrameLayout voiceBtnLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundIcon;
        TextView staticSoundText;
        TextView recContent;
        LinearLayout goodLayout;
        private View itemView;


        public ItemViewHolder(View view) {
            itemView = view;
            itemView.setTag(this);
        }
    }

    /**
     * 推荐方案的适配器实现类
     */
    class RecommAdapter extends BaseAdapter {
        /**
         * Backs the hidden PullToRefreshListView. Its count follows recommList, and
         * parseRecommendations calls notifyDataSetChanged after replacing the list.
         */
        final RecommFragment fragment = RecommFragment.this;

        private RecommAdapter() {
        }

        @Override
        public int getCount() {
            return recommList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row and caches its holder in the tag on first use. A recycled convertView
         * gets its holder back from the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RecommViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.attfragment_item_layout, null);
                // 初始化ListView控件
                holder = new RecommViewHolder();
                holder.mainLayout = convertView.findViewById(R.id.att_item_main);
                holder.statusLayout = convertView.findViewById(R.id.item_status_kua_view);
                holder.statusText = convertView.findViewById(R.id.item_status_view);
                holder.leagueText = convertView.findViewById(R.id.league_name_view);
                holder.matchTimeText = convertView.findViewById(R.id.match_time_view);
                holder.homeNameText = convertView.findViewById(R.id.home_name_view);
                holder.scoreText = convertView.findViewById(R.id.score_view);
                holder.guestNameText = convertView.findViewById(R.id.guest_name_view);
                holder.titleText = convertView.findViewById(R.id.title_view);
                holder.userNameText = convertView.findViewById(R.id.username_view);
                holder.goodNumText = convertView.findViewById(R.id.good_num_view);
                holder.userIcon = convertView.findViewById(R.id.usericon_view);
                holder.pubTimeText = convertView.findViewById(R.id.pub_time_view);
                holder.listenNumText = convertView.findViewById(R.id.listen_num_view);
                holder.goodIcon = convertView.findViewById(R.id.good_icon);
                convertView.setTag(holder);
            } else {
                holder = (RecommViewHolder) convertView.getTag();
            }

            holder.userNameText.setSelected(true);
            holder.matchTimeText.setSelected(true);
            final MatchDetail matchDetail = recommList.get(position);
            final String teamId = matchDetail.getMatchTime();
            int scoreBalance = 0;
            if (AccountHelper.getCurrentUser() != null) {
                scoreBalance = AccountHelper.getCurrentUser().getRank();
            }
            Uri uri = Uri.parse(matchDetail.getGuestOdds());

            //获取用户头像
            holder.userIcon.setImageURI(uri);
            if (matchDetail.getHandicap().equals("赛前") || matchDetail.getHandicap().equals("賽前")) {
                holder.statusLayout.setBackgroundResource(R.drawable.tybt_org);
                holder.statusText.setTextColor(getContext().getResources().getColor(R.color.orange));
            } else {
                holder.statusLayout.setBackgroundResource(R.drawable.tybt_blue);
                holder.statusText.setTextColor(getContext().getResources().getColor(R.color.blue_guess_num));
            }
            holder.statusText.setText(matchDetail.getHandicap());
            holder.leagueText.setTextColor(0xffff0000);
            try {
                // Shows the parsed field 6 value followed by "分钟".
                int dateTime = AppUtils.parseIntSafe(matchDetail.getGuestHalfScore());
                holder.leagueText.setText(dateTime + "分钟");
            } catch (Exception e) {
                holder.leagueText.setText(matchDetail.getGuestHalfScore());
            }
            holder.matchTimeText.setTextColor(getResources().getColor(R.color.text_remarkable1));
            holder.matchTimeText.setText(matchDetail.getHomeCorner());
            holder.userNameText.setText(matchDetail.getDrawOdds());
            holder.titleText.setText(matchDetail.getReferee());
            holder.goodNumText.setText(matchDetail.getVenue());
            holder.pubTimeText.setText(matchDetail.getStatus());
            holder.listenNumText.setText(Html.fromHtml("<font>收听人数</font>" + "<font color='red'>" + matchDetail.getGuestCorner() + "</font>" + "人"));
            boolean states = matchDetail.isLive();

            double price = Double.parseDouble(matchDetail.getRemark());
            // For any row other than selectedIndex, the same live/balance/price table as
            // bindItemView sets the play button and label. For the selected row, while audio
            // plays, its button is handed to the host.
            if (selectedIndex != position) {
                //按钮状态
                if (scoreBalance > 0) {
                    if (states) {
                        //直播
                        holder.playButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.playStateText.setText("已收听");
                        holder.playStateText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        //非直播
                        if (matchDetail.getReferee().equals("初级分析师") || matchDetail.getReferee().equals("初級分析師")) {
                            holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.playStateText.setText("免费收听");
                            holder.playStateText.setTextColor(getResources().getColor(R.color.text_primary));
                        } else {
                            //中级分析师和高级分析师
                            if (price > 0) {
                                holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                                holder.playStateText.setText(Html.fromHtml("<font color='#666666'>支付</font>" + "<font color='red'>" + price + "</font>" + "<font color='#666666'>球币</font>"));
                            } else {
                                holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                                holder.playStateText.setText("免费收听");
                                holder.playStateText.setTextColor(getResources().getColor(R.color.text_primary));
                            }
                        }
                    }

                } else {
                    //没有积分
                    if (states) {
                        //直播
                        holder.playButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.playStateText.setText("已收听");
                        holder.playStateText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        //非直播状态
                        if (price > 0) {
                            //卖推荐
                            holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.playStateText.setText(Html.fromHtml("<font color='#666666'>支付</font>" + "<font color='red'>" + price + "</font>" + "<font color='#666666'>球币</font>"));
                        } else {
                            //免费
                            holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.playStateText.setText("免费收听");
                            holder.playStateText.setTextColor(getResources().getColor(R.color.text_primary));
                        }
                    }
                }
            } else {
                //滚动刷新的时候，如果当前位置index == 播放位置，并且正在播放
                if (selectedIndex == position && AudioPlayer.getInstance().isPlaying()) {
                    if (getActivity() != null) {
                        ((Zq_fenxi2) getActivity()).setCurrentSoundImageButton(holder.playButton);
                    }
                }
            }
            // Applied after the table: the current user's own tip is always labelled "我的推荐" (my
            // recommendation), with the live or idle icon chosen by the live flag.
            if (AccountHelper.getCurrentUser() != null && AccountHelper.getCurrentUser().getUserId().equals(matchDetail.getHomeTeam())) {
                holder.playStateText.setText("我的推荐");
                if (matchDetail.isLive()) {
                    holder.playButton.setBackgroundResource(R.drawable.sound_now03);
                    holder.playStateText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.playButton.setBackgroundResource(R.drawable.sound_nor03);
                    holder.playStateText.setTextColor(getResources().getColor(R.color.text_primary));
                }
            }
            final String userName = matchDetail.getHomeTeam();
            // The whole row opens the popup, unlike bindItemView, which puts its popup listeners
            // on goodLayout and listenNumText.
            holder.mainLayout.setOnClickListener(new PopupClickListener(this, userName, teamId, holder));
            String level = matchDetail.getReferee();
            matchDetail.getHomeScore();
            AdapterPlayListener sBtnListener = new AdapterPlayListener(this, position, userName, holder, level, scoreBalance, teamId, price);
            holder.playButton.setOnClickListener(sBtnListener);
            final String uid = matchDetail.getHomeTeam();
            holder.userIcon.setOnClickListener(new AdapterUserProfileListener(this, uid));
            return convertView;
        }

        /**
         * Cached in convertView's tag. Unlike ItemViewHolder, it has no voice-layout fields.
         */
        public class RecommViewHolder {
            LinearLayout mainLayout;
            RelativeLayout statusLayout;
            TextView statusText;
            TextView leagueText;
            TextView matchTimeText;
            TextView homeNameText;
            TextView scoreText;
            TextView guestNameText;
            TextView titleText;
            TextView userNameText;
            TextView goodNumText;
            SimpleDraweeView userIcon;
            ImageButton playButton;
            TextView playStateText;
            TextView pubTimeText;
            TextView listenNumText;
            ImageView goodIcon;
        }
    }

}
