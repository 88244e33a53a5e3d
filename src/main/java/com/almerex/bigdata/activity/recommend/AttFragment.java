/*
 * Loads a paged list of items from a delimited text reply, renders one row per item into a
 * scrolling LinearLayout, and lets the user unlock or play each item's audio, rate it, and open a
 * user profile from the avatar. A visibility change triggers the first load or a later reload.
 * handleData parses the reply into attList, which holds every loaded item, and into pendingItems,
 * which holds only the latest page. renderList appends rows for that page. Audio and rating
 * replies come back through onSuccess or onFailure and update both the model and the row views,
 * matched by position. Row view order and attList order must therefore stay the same.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.facebook.drawee.view.SimpleDraweeView;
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
 * Fragment that owns the list state, the paging flags and the audio position, and receives three
 * kinds of callback: list requests through handleData, DataLoader results, and the
 * scroll-to-bottom and like/dislike events.
 */
public class AttFragment extends RecommBaseFragment implements DataLoader.DataCallback, CustomizeScrollView.ScrollBottomListener, LikePopup.LikeActionListener {
    /**
     * Task type passed to every list request built by requestAttList.
     */
    private static final int ATT_TASK_TYPE = 2;

    /**
     * Tags for the two DataLoader reply kinds, compared in onSuccess and onFailure. ATT_REC_TAG
     * marks list replies for handleData.
     */
    private static final String PLAY_TAG = "play_tag";
    private static final String EVALUATION_TAG = "evaluation_tag";
    private static final String ATT_REC_TAG = "att_rec";

    private View rootView;
    /**
     * Set once initData has looked up the views. onUserVisible loads nothing before this is true.
     */
    private boolean viewCreated = false;
    /**
     * Marks that the first load has already been sent, so later visibility changes reload instead
     * of repeating the first-load path.
     */
    private boolean firstLoadStarted = false;
    /**
     * When set, the next qualifying visibility change is swallowed once and the flag is cleared.
     */
    private boolean skipRefresh = false;

    private CustomizeScrollView scrollView;
    private LinearLayout listLayout;
    private TextView msgView;

    /**
     * Paging window taken from the server. onScrollBottom asks for currentPage+1 only while it is
     * within totalPages.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * True while a next-page request is in flight. It decides whether a reply appends to or
     * replaces the list and its rows, and it is cleared after each list reply.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Items parsed from the most recent reply only. renderList turns exactly these into new rows.
     */
    List<MatchDetail> pendingItems = new ArrayList<>();

    private AttListAdapter listAdapter;
    /**
     * Every item shown so far, in row order. Row and callback positions index into it.
     */
    List<MatchDetail> attList;

    DataLoader evaluationHelper;
    LikePopup voicePlayer;
    String footerText;

    /**
     * Position of the row whose player was last started, or -1 for none. bindItemView leaves that
     * row's static listen button untouched.
     */
    public int playingPosition = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        rootView = inflater.inflate(R.layout.attfragment_layout, null);

        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();

        attList = new ArrayList<>();
        // The DataLoader reports like/dislike results back to this fragment through onSuccess and
        // onFailure.
        evaluationHelper = new DataLoader(this);

        msgView = rootView.findViewById(R.id.msg_textview);
        scrollView = rootView.findViewById(R.id.scrolview_layout);
        scrollView.setScrollBottomListener(this);
        listLayout = rootView.findViewById(R.id.listview_layout);

        // Set last, after scrollView and listLayout exist, so onUserVisible never requests data
        // before the views it fills are ready.
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the list with a single text line. Used for loading, empty, login and timeout
     * states.
     */
    private void showMessage(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showList() {
        msgView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 可见状态变化时首次加载或刷新列表
     */
    @Override
    protected void onUserVisible() {
        // Nothing happens when the fragment is visible but its views are not built yet. Once views
        // exist, the first visible call sends page 1. Every later call, whether the fragment is
        // becoming visible or hidden, resets paging and reloads, unless skipRefresh is set.
        if (!userVisible || viewCreated) {
            if (userVisible && viewCreated && !firstLoadStarted) {
                firstLoadStarted = true;
                showMessage(getResources().getString(R.string.loading));
                requestAttList(currentPage);
            } else if (skipRefresh) {
                skipRefresh = false; // 消费跳过标志
            } else if (viewCreated && firstLoadStarted) {
                resetPaging();
                requestAttList(currentPage);
            }
        }
    }

    /**
     * The full-screen loading indicator appears only for first loads and refreshes, not while
     * appending a page. The reply arrives in handleData under ATT_REC_TAG.
     */
    public void requestAttList(int page) {
        if (loadingMore == false) {
            activity.showLoading();
        }

        String url = ServerUrls.getAttRecListUrl(page, ThemeUtils.getLocaleCode());

        // executeOnExecutor exists only from API level 11. The thread pool lets this request run
        // beside other AsyncTasks instead of waiting on the default serial queue.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, ATT_TASK_TYPE, ATT_REC_TAG, "", url).execute();
        } else {
            new PlainRequestTask(this, ATT_TASK_TYPE, ATT_REC_TAG, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Also drops playingPosition, because a reload rebuilds the rows and old positions no longer
     * match.
     */
    private void resetPaging() {
        currentPage = 1;
        totalPages = 1;
        playingPosition = -1;
    }

    /**
     * The page info is "total^current". For example, "5^2" sets totalPages 5 and currentPage 2.
     * With fewer than two parts, the old values stay.
     */
    private void parsePageInfo(String pageInfo) {
        // The -1 limit keeps trailing empty fields, so field counts stay stable when the last
        // values are blank.
        String[] infos = pageInfo.split("\\^",-1);
        if (infos.length >= 2){
            totalPages = AppUtils.parseIntSafe(infos[0]);
            currentPage = AppUtils.parseIntSafe(infos[1]);
        }
    }

    /**
     * Page 1 or a refresh clears attList so the reply replaces it. A next-page reply keeps attList
     * and appends to it. pendingItems always restarts empty.
     */
    private void parseItems(String[] items) {
        pendingItems.clear();
        if (loadingMore == false) {
            attList.clear();
        }

        for (String item : items) {
            String[] itemArr = item.split("\\^",-1);
            // Items with fewer than 18 caret-separated fields are skipped without notice. Fields 0
            // to 17 map in order onto the setters below.
            if (itemArr.length >= 18) {
                MatchDetail attModel = new MatchDetail();
                attModel.setMatchTime(AppUtils.getOrDefaultNonNull(itemArr, 0, ""));
                attModel.setHomeOdds(AppUtils.getOrDefaultNonNull(itemArr, 1, ""));
                attModel.setDrawOdds(AppUtils.getOrDefaultNonNull(itemArr, 2, ""));
                attModel.setGuestOdds(AppUtils.getOrDefaultNonNull(itemArr, 3, ""));
                attModel.setReferee(AppUtils.getOrDefaultNonNull(itemArr, 4, ""));
                attModel.setHandicap(AppUtils.getOrDefaultNonNull(itemArr, 5, ""));

                attModel.setHomeScore(AppUtils.getOrDefaultNonNull(itemArr, 6, ""));
                attModel.setGuestScore(AppUtils.getOrDefaultNonNull(itemArr, 7, ""));
                attModel.setHomeHalfScore(AppUtils.getOrDefaultNonNull(itemArr, 8, ""));
                attModel.setGuestHalfScore(AppUtils.getOrDefaultNonNull(itemArr, 9, ""));
                attModel.setHomeCorner(AppUtils.getOrDefaultNonNull(itemArr, 10, ""));
                // Fields 11 to 13 default to "0" rather than "". Field 13 is later read with
                // Double.parseDouble and field 11 is read as a count.
                attModel.setGuestCorner(AppUtils.getOrDefaultNonNull(itemArr, 11, "0"));
                attModel.setVenue(AppUtils.getOrDefaultNonNull(itemArr, 12, "0"));
                attModel.setRemark(AppUtils.getOrDefaultNonNull(itemArr, 13, "0"));
                // Only the exact text "1" makes the item live. Empty or any other value gives
                // false. Field 15 below follows the same rule for finished.
                if (AppUtils.getOrDefaultNonNull(itemArr, 14, "").equals("")) {
                    attModel.setLive(false);
                } else if (AppUtils.getOrDefaultNonNull(itemArr, 14, "").equals("1")) {
                    attModel.setLive(true);
                } else {
                    attModel.setLive(false);
                }

                if (AppUtils.getOrDefaultNonNull(itemArr, 15, "").equals("")) {
                    attModel.setFinished(false);
                } else if (AppUtils.getOrDefaultNonNull(itemArr, 15, "").equals("1")) {
                    attModel.setFinished(true);
                } else {
                    attModel.setFinished(false);
                }

                attModel.setStatus(AppUtils.getOrDefaultNonNull(itemArr, 16, ""));
                attModel.setStadium(AppUtils.getOrDefaultNonNull(itemArr, 17, ""));

                // Each item goes into both lists: pendingItems for the rows about to be drawn and
                // attList for lookups by position.
                pendingItems.add(attModel);
                attList.add(attModel);
            }
        }
    }

    /**
     * 根据列表向布局中添加条目
     */
    public void renderList(List<MatchDetail> list){
        // A first load or refresh clears the old rows. Appending keeps them, so row i still
        // matches attList index i.
        if (loadingMore == false) {
            listLayout.removeAllViews();
        }
        // Simplifies to attList.size() - list.size(), the attList index of the first new item. For
        // example, 25 items in total with 5 new gives indices 20 to 24.
        int indexPadding = attList.size() - 1 - (list.size() - 1);

        int index = indexPadding;

        for (int i=0; i<list.size(); i++){
            View itemView = createItemView(list.get(i), index);
            listLayout.addView(itemView);

            index++;
        }
    }

    /**
     * The ItemHolder constructor stores itself as the view's tag. refreshVisibleItems and
     * onSuccess rely on that tag to find it again from listLayout's children.
     */
    private View createItemView(MatchDetail att, final int position) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);
        ItemHolder holder = new ItemHolder(itemView);

        // 找到各个控件保存到 holder
        holder.mainLayout = itemView.findViewById(R.id.att_item_main);
        holder.statusKuaView = itemView.findViewById(R.id.item_status_kua_view);
        holder.statusView = itemView.findViewById(R.id.item_status_view);
        holder.leagueNameView = itemView.findViewById(R.id.league_name_view);
        holder.matchTimeView = itemView.findViewById(R.id.match_time_view);
        holder.homeNameView = itemView.findViewById(R.id.home_name_view);
        holder.scoreView = itemView.findViewById(R.id.score_view);
        holder.guestNameView = itemView.findViewById(R.id.guest_name_view);
        holder.titleView = itemView.findViewById(R.id.title_view);
        holder.usernameView = itemView.findViewById(R.id.username_view);
        holder.goodNumView = itemView.findViewById(R.id.good_num_view);
        holder.userIconView = itemView.findViewById(R.id.usericon_view);
        holder.pubTimeView = itemView.findViewById(R.id.pub_time_view);
        holder.listenNumView = itemView.findViewById(R.id.listen_num_view);
        holder.goodIcon = itemView.findViewById(R.id.good_icon);
        holder.voiceBtnLayout = itemView.findViewById(R.id.voice_btn_layout);
        holder.staticVoiceLayout = itemView.findViewById(R.id.static_voice_layout);
        holder.staticSoundIcon = itemView.findViewById(R.id.static_sound_vic_view);
        holder.staticSoundMsg = itemView.findViewById(R.id.static_sound_msg_view);
        holder.goodLayout = itemView.findViewById(R.id.good_layout);

        // 填充数据并绑定点击事件
        bindItemView(holder, att, position);

        return holder.itemView;
    }

    /**
     * 从 createItemView 中抽取的数据绑定逻辑，供初始创建和状态刷新共用
     */
    private void bindItemView(ItemHolder holder, MatchDetail att, final int position) {
        // Marks each text view selected, which a marquee-ellipsized TextView needs before it
        // scrolls. It has no effect on content.
        holder.homeNameView.setSelected(true);
        holder.guestNameView.setSelected(true);
        holder.leagueNameView.setSelected(true);
        holder.usernameView.setSelected(true);
        holder.matchTimeView.setSelected(true);

        // Text comes from the parsed fields by position: the name rows take fields 7, 8 and 6, and
        // the avatar URI takes field 3.
        holder.homeNameView.setText(att.getGuestScore());
        holder.guestNameView.setText(att.getHomeHalfScore());
        holder.leagueNameView.setText(att.getHomeScore());
        String matchTime = att.getMatchTime();
        int currentRank = 0;
        // Rank is 0 when no user is signed in. A rank above 0 selects the branch where top-tier
        // referee text shows the free label regardless of price.
        if (AccountHelper.getCurrentUser() != null){
            currentRank = AccountHelper.getCurrentUser().getRank();
        }

        Uri url = Uri.parse(att.getGuestOdds());
        holder.userIconView.setImageURI(url);

        // The pre-match label, in simplified or traditional script, gets the orange badge and
        // text. Any other status gets blue.
        if (att.getHandicap().equals("赛前") || att.getHandicap().equals("賽前")) {
            holder.statusKuaView.setBackgroundResource(R.drawable.tybt_org);
            holder.statusView.setTextColor(this.activity.getResources().getColor(R.color.orange));
        } else {
            holder.statusKuaView.setBackgroundResource(R.drawable.tybt_blue);
            holder.statusView.setTextColor(this.activity.getResources().getColor(R.color.blue_guess_num));
        }

        holder.statusView.setText(att.getHandicap());
        holder.matchTimeView.setTextColor(Color.RED);
        // Shows the number followed by a minutes suffix in red. If parsing throws, the raw text
        // shows in blue instead.
        try{
            int min = AppUtils.parseIntSafe(att.getGuestHalfScore());
            holder.matchTimeView.setText(min+"分钟");
        } catch (Exception ex) {
            holder.matchTimeView.setText(att.getGuestHalfScore());
            holder.matchTimeView.setTextColor(this.activity.getResources().getColor(R.color.blue_guess_num));
        }
        // An empty field 10 shows "VS" in place of a score.
        holder.scoreView.setText(att.getHomeCorner().equals("") ? "VS" : att.getHomeCorner());
        holder.usernameView.setText(att.getDrawOdds());
        holder.titleView.setText(att.getReferee());
        holder.goodNumView.setText(att.getVenue());
        holder.pubTimeView.setText(att.getStatus());

        // Listener count from field 11, rendered as HTML so the number shows in red.
        holder.listenNumView.setText(Html.fromHtml("<font>收听人数</font><font color='red'>"+att.getGuestCorner() +"</font>人"));

        int drawableId;
        // Maps the field-4 tier text, in either script, to 0, 1 or 2 for the title colour.
        // Unmatched text counts as tier 2.
        if (att.getReferee().equals("初级分析师") || att.getReferee().equals("初級分析師")) {//初级分析师
            drawableId = 0;
        } else if (att.getReferee().equals("中级分析师") || att.getReferee().equals("中級分析師")) {//中级分析师
            drawableId = 1;
        } else {
            drawableId = 2;
        }
        NotificationHelper.setTextColorByType(holder.titleView, drawableId);

        boolean isLive = att.isLive();
        // Field 13 must be numeric text, or parseDouble throws. Zero or less counts as free, and
        // above zero shows a pay label with the price.
        double price = Double.parseDouble(att.getRemark());

        // The row whose audio is playing keeps its current button look. Rows that are not playing
        // are redrawn from the live flag and the price.
        if (playingPosition != position) {
            if (currentRank > 0) {
                if (isLive) {//如果实况开关打开说明已经实况收听
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                    holder.staticSoundMsg.setText(this.activity.getResString(R.string.ar_listen));
                    holder.staticSoundMsg.setTextColor(Color.WHITE);

                } else {//如果没有实况收听,查看收听状态
                    if (att.getReferee().equals("初级分析师") || att.getReferee().equals("初級分析師")) {
                        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                        holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                        holder.staticSoundMsg.setText(this.activity.getResString(R.string.free_listen));
                    } else {
                        if (!(price > 0)) {//如果是免费收听,当前收听价格为0
                            holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                            holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                            holder.staticSoundMsg.setText(this.activity.getResString(R.string.free_listen));
                        } else {
                            holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                            holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                            holder.staticSoundMsg.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + price + "</font><font color='#666666'>球币</font>"));
                        }
                    }

                }

            } else {//普通用户
                if (isLive) {//如果实况开关打开说明已经实况收听
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                    holder.staticSoundMsg.setText(this.activity.getResString(R.string.ar_listen));
                    holder.staticSoundMsg.setTextColor(Color.WHITE);

                } else {//如果没有实况收听,查看收听状态
                    if (!(price > 0)) {//如果是免费收听,当前收听价格为0
                        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                        holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                        holder.staticSoundMsg.setText(this.activity.getResString(R.string.free_listen));
                    } else {
                        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                        holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                        holder.staticSoundMsg.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + price + "</font><font color='#666666'>球币</font>"));
                    }
                }
            }
        }

        // 绑定点击事件
        holder.listenNumView.setOnClickListener(new AttDropdownListener(this, matchTime, holder));
        // The listeners take the fragment, the field-0 value and this holder. The play and replay
        // listeners also get the position, tier text, rank and price needed to unlock or replay
        // this row.
        holder.goodLayout.setOnClickListener(new PopupClickListener(this, matchTime, holder));
        String homeName = att.getReferee();
        SoundPlayClickListener playListener = new SoundPlayClickListener(this,position, holder, homeName,
                currentRank, matchTime, price);
        SoundReplayClickListener replayListener = new SoundReplayClickListener(this,position,holder, homeName,
                currentRank, matchTime, price);
        holder.staticVoiceLayout.setOnClickListener(playListener);
        holder.voiceBtnLayout.setOnClickListener(replayListener);
        String userId = att.getHomeOdds();
        holder.userIconView.setOnClickListener(new UserProfileClickListener(this, userId));//用户头像点击事件
    }

    @Override
    protected void handleData(String taskType, String message, String result,
                              int fetchSize, String fetchTag, String context) {
        // The reply is "status#x#body". Fewer than three parts is treated as a timeout. Status
        // "100" is success and "101" asks for login. Any other status changes nothing on screen.
        if (fetchTag.equals(ATT_REC_TAG)) {
            String[] nilResults = result.split("#",-1);
            if (nilResults.length >= 3) {
                if (nilResults[0].equals("100")){//请求成功
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    String dateFormat = formatter.format(currentTime);
                    // Stores the time of the last successful reply as a 14-digit local timestamp
                    // string.
                    MainApplication.putStringSetting(activity, "attupdatatime", dateFormat);

                    if (!nilResults[2].equals("")) {
                        // The body splits on "$$" into items, page info and footer text. Items are
                        // then separated by "!" and fields by "^".
                        String[] singleResults = nilResults[2].split("\\$\\$",-1);
                        if (singleResults.length >= 3) {//前后台分割参数判断

                            // Page info is parsed first, so currentPage reflects this reply before
                            // the next scroll-to-bottom check.
                            parsePageInfo(singleResults[1]);
                            String[] attLists = singleResults[0].split("\\!",-1);
                            footerText = AppUtils.getOrDefaultNonNull(singleResults, 2, "");

                            parseItems(attLists);

                            // Checks attList rather than the new page, so an empty next page keeps
                            // the existing rows. Only the new pendingItems are rendered.
                            if (this.attList.size() > 0) {
                                showList();
                                renderList(pendingItems);
                            } else {
                                showMessage(activity.getResString(R.string.no_data));
                            }
                        } else {
                            showMessage(activity.getResString(R.string.no_data));
                        }
                    } else {
                        showMessage(activity.getResString(R.string.no_data));
                    }
                } else if (nilResults[0].equals("101")){
                    //需要登录
                    showMessage(activity.getResString(R.string.login_msg));
                    activity.showLogin();
                }
            } else {
                //网络连接超时
                showMessage(activity.getResString(R.string.tipNetOverTime));
            }

            // Cleared on every list reply, whatever its outcome. Otherwise onScrollBottom would
            // never request another page after a failure.
            loadingMore = false;
            refreshing = false;
        }
    }


    /**
     * 点赞,未登录时弹出登录界面
     */
    @Override
    public void onLikeClick(String newsId) {
        // A rating needs a signed-in user. Otherwise the login screen opens. The "1" flag sends a
        // like and onBadClick sends "0". Both come back under EVALUATION_TAG.
        if (AccountHelper.getCurrentUser() == null) {
            activity.showLogin();
        } else {
            evaluationHelper.loadHistory(newsId, "1", EVALUATION_TAG);
        }
    }

    @Override
    public void onBadClick(String newsId) {
        if (AccountHelper.getCurrentUser() == null) {//没有登录,弹出登录框
            this.activity.showLogin();
        } else {//点差评
            evaluationHelper.loadHistory(newsId, "0", EVALUATION_TAG);
        }
    }
    /**
     * Rebinds every row from its model by shared index, so listen counts and button states reflect
     * changed items. Rows without an ItemHolder tag are skipped.
     */
    private void refreshVisibleItems() {
        for (int i = 0; i < attList.size(); i++) {
            View itemView = listLayout.getChildAt(i);
            if (itemView == null) continue;
            ItemHolder holder = (ItemHolder) itemView.getTag();
            if (holder == null) continue;
            bindItemView(holder, attList.get(i), i);
        }
    }

    @Override
    public void onSuccess(String tag, String info) {//各个接口的数据回调
        // Replies are underscore-separated. For PLAY_TAG the parts are position, status, message
        // and payload. For EVALUATION_TAG they are status, message and a value stored on the user.
        String[] result = info.split("_",-1);
        if (tag.equals(PLAY_TAG)) {
            this.activity.hideLoading();

            // Part 0 is the attList index of the row whose audio was requested. It also selects
            // that row's view in listLayout.
            int lastPosition = AppUtils.parseIntSafe(result[0]);
            if (result[1].equals("100")) {
                MatchDetail currentScoreInfo = this.attList.get(lastPosition);
                if (currentScoreInfo != null) {
                    //领取收听成功后执行的代码
                    String[] playComm = result[3].split("\\^",-1);
                    // The payload must be exactly "file^kind^rank". Any other shape shows an error
                    // toast and changes nothing.
                    if (playComm.length == 3) {

                        currentScoreInfo.setLive(true);//设置接受分析中的状态
                        // Marks the item live and adds one listener. For example, a count of "7"
                        // becomes "8". The file reference is kept in field 17.
                        int num = AppUtils.parseIntSafe(currentScoreInfo.getGuestCorner())+1;
                        currentScoreInfo.setGuestCorner(""+num);
                        String playFile = playComm[0];
                        String playKind = playComm[1];
                        // An empty third part counts as rank 0. The parsed rank goes to the
                        // signed-in user and to the activity.
                        String playPrice = (playComm[2] == null || playComm[2].equals(""))?"0":playComm[2];
                        currentScoreInfo.setStadium(playFile);//设置play文件
                        ScoreInfo currentUser = AccountHelper.getCurrentUser();
                        if (currentUser != null) {
                            currentUser.setHalfScore(playKind);
                            int newLevel = AppUtils.parseIntSafe(playPrice);
                            currentUser.setRank(newLevel);
                            this.activity.updateRank(newLevel);
                        }
                        //更新播放器
                        View itemView = listLayout.getChildAt(lastPosition);
                        if (itemView != null) {
                            ItemHolder currentHolder = (ItemHolder) itemView.getTag();
                            if (currentHolder != null) {
                                SoundPlayButton staticPlayer;
                                // The row's SoundPlayButton is kept as the tag of voiceBtnLayout.
                                // On first play it is created, added and tagged, and the static
                                // listen button is hidden.
                                if (currentHolder. voiceBtnLayout.getTag() != null) {
                                    staticPlayer = (SoundPlayButton) currentHolder. voiceBtnLayout.getTag();
                                } else {
                                    staticPlayer = new SoundPlayButton(this.activity);
                                    currentHolder. voiceBtnLayout.addView(staticPlayer);
                                    currentHolder. voiceBtnLayout.setTag(staticPlayer);
                                    staticPlayer = (SoundPlayButton) currentHolder. voiceBtnLayout.getTag();
                                    currentHolder.staticVoiceLayout.setVisibility(View.GONE);
                                }
                                this.activity.playSound(staticPlayer, playComm[0]);
                            }
                        }
                        // 刷新所有条目
                        refreshVisibleItems();
                    }else{
                        //和服务器的参数基本的分割参数发生异常,直接报错
                        ToastUtil.show(this.activity, "连接数据异常，请重试");
                    }
                }else{
                    //和服务器的参数基本的分割参数发生异常,直接报错
                    ToastUtil.show(this.activity, "连接数据异常，请重试");
                }
            } else if (result[1].equals("101")) {
                // Status 101 opens login. Any other non-success status shows the server's message
                // from part 2.
                this.activity.showLogin();

            } else {
                //报错指定返回错误信息
                this.activity.showAlert(result[2], "知道了");
            }


        } else if (tag.equals(EVALUATION_TAG)) {
            this.activity.hideLoading();
            // Only on success is part 2 stored on the signed-in user. The server message from part
            // 1 is shown either way.
            if (result[0].equals("100")) {
                // 评价成功
                if (AccountHelper.getCurrentUser() != null) {
                    AccountHelper.getCurrentUser().setHalfScore(result[2]);
                }
                this.activity.showAlert(result[1], "知道了");
            } else {
                this.activity.showAlert(result[1], "知道了");
            }
        }
    }

    @Override
    public void onFailure(String tag, String info) {
        // For PLAY_TAG the message shown is part 1 of the failure info. Evaluation failures show a
        // fixed text.
        String[] result = info.split("_",-1);
        if (tag.equals(PLAY_TAG)) {
            activity.hideLoading();
            activity.showAlert(result[1], "知道了");
        } else if (tag.equals(EVALUATION_TAG)) {
            activity.hideLoading();
            activity.showAlert("评论失败，请重试", "知道了");
        }
    }


    @Override
    public void onScrollBottom() {
        // For example, with currentPage 2 and totalPages 5, page 3 is requested. loadingMore
        // blocks repeat requests until handleData clears it.
        if (loadingMore == false && (currentPage+1 <= totalPages)) {
            loadingMore = true;
            requestAttList(currentPage+1);
        }
    }


    /**
     * ListView-style adapter over attList. getView binds rows much like bindItemView but through
     * ViewHolder, its own listener classes and the soundPlayButton and soundPriceView fields.
     */
    class AttListAdapter extends BaseAdapter {
        final AttFragment attFragment = AttFragment.this;

        private AttListAdapter() {}

        @Override
        public int getCount() {
            return attList.size();
        }

        /**
         * Returns no item and ID 0 for every row. Rows are read from attList by position instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Inflates and looks up views only for a new row. A recycled convertView brings its
            // ViewHolder back through its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);

                holder.mainLayout = convertView.findViewById(R.id.att_item_main);
                holder.statusKuaView = convertView.findViewById(R.id.item_status_kua_view);
                holder.statusView = convertView.findViewById(R.id.item_status_view);
                holder.leagueNameView = convertView.findViewById(R.id.league_name_view);
                holder.matchTimeView = convertView.findViewById(R.id.match_time_view);
                holder.homeNameView = convertView.findViewById(R.id.home_name_view);
                holder.scoreView = convertView.findViewById(R.id.score_view);
                holder.guestNameView = convertView.findViewById(R.id.guest_name_view);
                holder.titleView = convertView.findViewById(R.id.title_view);
                holder.usernameView = convertView.findViewById(R.id.username_view);
                holder.goodNumView = convertView.findViewById(R.id.good_num_view);
                holder.userIconView = convertView.findViewById(R.id.usericon_view);
                holder.pubTimeView = convertView.findViewById(R.id.pub_time_view);
                holder.listenNumView = convertView.findViewById(R.id.listen_num_view);
                holder.goodIcon = convertView.findViewById(R.id.good_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.homeNameView.setSelected(true);
            holder.guestNameView.setSelected(true);
            holder.leagueNameView.setSelected(true);
            holder.usernameView.setSelected(true);
            holder.matchTimeView.setSelected(true);

            MatchDetail att = attList.get(position);

            holder.homeNameView.setText(att.getGuestScore());
            holder.guestNameView.setText(att.getHomeHalfScore());
            holder.leagueNameView.setText(att.getHomeScore());

            String matchTime = att.getMatchTime();

            int currentRank = 0;
            if (AccountHelper.getCurrentUser() != null){
                currentRank = AccountHelper.getCurrentUser().getRank();
            }



            Uri url = Uri.parse(att.getGuestOdds());
            holder.userIconView.setImageURI(url);

            if (att.getHandicap().equals("赛前") || att.getHandicap().equals("賽前")) {
                holder.statusKuaView.setBackgroundResource(R.drawable.tybt_org);
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
            } else {
                holder.statusKuaView.setBackgroundResource(R.drawable.tybt_blue);
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
            }

            holder.statusView.setText(att.getHandicap());
            holder.matchTimeView.setTextColor(Color.RED);
            try{
                int min = AppUtils.parseIntSafe(att.getGuestHalfScore());
                holder.matchTimeView.setText(min+"分钟");
            }catch (Exception ex){
                holder.matchTimeView.setText(att.getGuestHalfScore());
                holder.matchTimeView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
            }
            holder.scoreView.setText(att.getHomeCorner().equals("") ? "VS" : att.getHomeCorner());
            holder.usernameView.setText(att.getDrawOdds());
            holder.titleView.setText(att.getReferee());
            holder.goodNumView.setText(att.getVenue());
            holder.pubTimeView.setText(att.getStatus());

            holder.listenNumView.setText(Html.fromHtml("<font>收听人数</font><font color='red'>"+att.getGuestCorner() +"</font>人"));

            boolean isLive = att.isLive();
            double price = Double.parseDouble(att.getRemark());

            // Rows that are not playing get their button and price label from live, tier and
            // price, as in bindItemView. The playing row only restarts its animation while
            // AudioPlayer reports playback.
            if (playingPosition != position) {
                if (currentRank > 0) {
                    if (isLive) {//如果实况开关打开说明已经实况收听
                        holder.soundPlayButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.soundPriceView.setText("已收听");
                        holder.soundPriceView.setTextColor(getResources().getColor(R.color.white));
                    } else {//如果没有实况收听,查看收听状态
                        if (att.getReferee().equals("初级分析师") || att.getReferee().equals("初級分析師")) {
                            holder.soundPlayButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.soundPriceView.setText("免费收听");
                            holder.soundPriceView.setTextColor(getResources().getColor(R.color.text_primary));
                        } else {
                            if (!(price > 0)) {//如果是免费收听,当前收听价格为0
                                holder.soundPlayButton.setBackgroundResource(R.drawable.sound_nor03);
                                holder.soundPriceView.setText("免费收听");
                                holder.soundPriceView.setTextColor(getResources().getColor(R.color.text_primary));
                            } else {
                                holder.soundPlayButton.setBackgroundResource(R.drawable.sound_nor03);
                                holder.soundPriceView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + price + "</font><font color='#666666'>球币</font>"));
                            }
                        }

                    }

                } else {
                    if (isLive) {//如果实况开关打开说明已经实况收听
                        holder.soundPlayButton.setBackgroundResource(R.drawable.sound_now03);
                        holder.soundPriceView.setText("已收听");
                        holder.soundPriceView.setTextColor(getResources().getColor(R.color.white));
                    } else {//如果没有实况收听,查看收听状态
                        if (!(price > 0)) {//如果是免费收听,当前收听价格为0
                            holder.soundPlayButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.soundPriceView.setText("免费收听");
                            holder.soundPriceView.setTextColor(getResources().getColor(R.color.text_primary));
                        } else {
                            holder.soundPlayButton.setBackgroundResource(R.drawable.sound_nor03);
                            holder.soundPriceView.setText(Html.fromHtml("<font color='#666666'>支付</font><font color='red'>" + price + "</font><font color='#666666'>球币</font>"));
                        }
                    }
                }
            } else {
                //当前正在点击条目的播放器
                if (playingPosition == position && AudioPlayer.getInstance().isPlaying()) {
                    activity.startPlayAnimation(holder.soundPlayButton);
                }
            }

            // Unlike bindItemView, the whole row takes the dropdown click. The sound button gets
            // the combined play listener.
            holder.mainLayout.setOnClickListener(new DropdownClickListener(this, matchTime, holder));

            String homeName = att.getReferee();

            holder.soundPlayButton.setOnClickListener(new FragmentSoundClickListener(this, position, holder, homeName, currentRank, matchTime, price));

            String userId = att.getHomeOdds();
            holder.userIconView.setOnClickListener(new FragmentUserClickListener(this, userId));

            return convertView;
        }

        /**
         * View references cached per recycled row so getView avoids repeated findViewById calls.
         */
        class ViewHolder {
            LinearLayout mainLayout;
            RelativeLayout statusKuaView;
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
            ImageButton soundPlayButton;
            TextView soundPriceView;

            TextView pubTimeView;
            TextView listenNumView;
            ImageView goodIcon;

            private ViewHolder() {}
        }
	
	
}

    /**
     * View references for one directly added row, including the voice layouts that bindItemView
     * and onSuccess switch between.
     */
    class ItemHolder {

        LinearLayout mainLayout;
        RelativeLayout statusKuaView;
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
        ImageButton soundPlayButton;
        TextView soundPriceView;

        private View itemView;

        FrameLayout voiceBtnLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundIcon;
        TextView staticSoundMsg;
        TextView pubTimeView;
        TextView listenNumView;
        LinearLayout goodLayout;
        ImageView goodIcon;

        /**
         * Tags the view with this holder at construction, so any code holding only the row view
         * can recover its holder.
         */
        public ItemHolder(View view) {
            itemView = view;
            itemView.setTag(this);
        }
    }
	
}
