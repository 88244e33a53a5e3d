/*
 * Shows a paged, filterable list of recommendation rows, each with a listen button, inside a
 * pull-to-refresh scroll view. requestPage builds a URL from the page, theme, comma-joined tags
 * and filter type and runs it as a background task; the reply reaches handleData, which splits the
 * delimited text into page info, MatchDetail records and attention tags, then draws the new page's
 * rows into a LinearLayout. Reaching the bottom requests the next page with loadingMore set, so
 * rows are appended rather than replaced; pull-to-refresh, tag filtering and visibility changes
 * start again at page one. Like, dislike and play replies come back through onSuccess and
 * onFailure, keyed by tag; a successful play reply updates the record, the current user's balance
 * and that row's button, then rebinds every row.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.model.ExpandableItem;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.CustomizeScrollView;
import com.almerex.bigdata.widget.LikePopup;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for pull-to-refresh, DataLoader replies, scroll-to-bottom and the like
 * popup, so all of those callbacks share the paging and list fields declared below.
 */
public class JXFragment extends RecommBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, DataLoader.DataCallback,
        CustomizeScrollView.ScrollBottomListener, LikePopup.LikeActionListener {

    private TextView messageView;
    private CustomizeScrollView scrollView;
    private LinearLayout listLayout;
    /**
     * Set at the end of initData once the views exist; onUserVisible does nothing for a visible
     * fragment until this is true.
     */
    private boolean viewReady = false;
    /**
     * Becomes true on the first visible load, after which visibility changes take the
     * reset-and-reload path instead.
     */
    private boolean dataLoaded = false;
    /**
     * When true, the next visibility change that would reload only clears this flag.
     */
    private boolean skipNextLoad = false;
    /**
     * Page numbers start at 1. After each reply both values are overwritten from the server's page
     * info, so onScrollBottom compares against what the server reported.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * True while a next-page request is in flight. It makes parseRecords and renderRecords append
     * instead of replace and turns empty results into a toast. It is cleared at the end of every
     * list reply in handleData.
     */
    private boolean loadingMore = false;
    /**
     * Tag rows from the last reply; replaced only when a reply carries tag rows.
     */
    private List<ExpandableItem> attentionList;
    /**
     * Tags chosen through setTagFilter; requestPage sends them comma-joined, and
     * parseAttentionList uses them to decide which attention items are visible.
     */
    private List<String> selectedTags;
    /**
     * Sent with each request: 1 when setTagFilter was called with read true, otherwise 0.
     */
    private int filterType = 0;
    String recommendId;
    /**
     * pageRecords holds only the rows of the latest reply, and it is what renderRecords draws.
     * records accumulates every loaded page, and its indices match the children of listLayout,
     * which refreshVisibleItems and onSuccess rely on.
     */
    List<MatchDetail> pageRecords = new ArrayList<>();
    List<MatchDetail> records;
    /**
     * Index of the row whose audio is playing, or -1; resetPaging sets it back to -1.
     */
    public int playingPosition = -1;
    DataLoader evaluator;
    private static final int TASK_TYPE = 2;
    /**
     * Tags route replies: ATT_REC_TAG for list pages in handleData, and PLAY_TAG and
     * EVALUATION_TAG for the DataLoader callbacks in onSuccess and onFailure.
     */
    private static final String PLAY_TAG = "play_tag";
    private static final String EVALUATION_TAG = "evaluation_tag";
    private RecordAdapter adapter;
    LikePopup itemHelper;
    private static final String ATT_REC_TAG = "att_rec";
    private SwipeRefreshLayout refreshLayout;
    /**
     * True from onRefresh until the next list reply. While it is set, requestPage shows the
     * activity's loading indicator, handleData dismisses it, and a second pull does not start
     * another request.
     */
    private boolean refreshing = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores the inflated root in the field that initData reads, so initData must run after
        // this for its findViewById calls to find anything.
        rootView = inflater.inflate(R.layout.jxfragment_layout, null);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The lists are created here, so any method touching records, attentionList or
        // selectedTags needs initData to have run first.
        records = new ArrayList<MatchDetail>();
        attentionList = new ArrayList<ExpandableItem>();
        selectedTags = new ArrayList<String>();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        evaluator = new DataLoader(this);
        messageView = (TextView) rootView.findViewById(R.id.msg_textview);
        scrollView = (CustomizeScrollView) rootView.findViewById(R.id.scrolview_layout);
        // The custom scroll view calls onScrollBottom when the user reaches the end, which is what
        // drives paging.
        scrollView.setScrollBottomListener(this);

        listLayout = (LinearLayout) rootView.findViewById(R.id.listview_layout);

        viewReady = true;
    }

    View rootView;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Swaps the list for a single line of text; used for the loading state and for empty results
     * on loads that are not appends.
     */
    private void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showContent() {
        messageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null rather than an empty list when no tag rows have been parsed, so callers need a
     * null check.
     */
    public List<ExpandableItem> getAttentionList() {
        if (attentionList.size() <= 0) {
            return null;
        } else {
            return attentionList;
        }
    }


    @Override
    protected void onUserVisible() {

        // The outer test skips only a visible fragment whose views are not ready yet. The first
        // time the fragment is visible with views ready and no data, it shows the loading text and
        // requests currentPage, which is 1. After that, each call, visible or hidden, resets
        // paging and reloads page 1 unless skipNextLoad is pending.
        if (!userVisible || viewReady) {
            if (userVisible && viewReady && !dataLoaded) {
                dataLoaded = true;
                //no data,load it
                showMessage(getResources().getString(R.string.loading));
                requestPage(currentPage);
            } else if (skipNextLoad) {
                skipNextLoad = false;
            } else if (viewReady && dataLoaded) {
                //not first start, reload
                resetPaging();
                requestPage(currentPage);
            }
        }

    }

    /**
     * Builds the list URL for the given page; the result arrives asynchronously in handleData
     * under ATT_REC_TAG. The page argument is only sent, not stored; currentPage changes only when
     * the reply's page info is parsed.
     */
    public void requestPage(int page) {
        if (refreshing) {
            activity.showLoading();
        }
        String did = "";
        List<String> tags = selectedTags;
        if (tags.size() > 0) {
            for (String sel : tags) {
                // Each tag is followed by a comma, the last one included: tags a and b give
                // "a,b,", and no tags give an empty string.
                did += sel + ",";
            }
        }
        String url = ServerUrls.getRecommendUrl(page, ThemeUtils.getTheme(), did, filterType);

        // From API 11 on, plain execute runs tasks one after another on a single thread, so the
        // thread pool executor is named explicitly to let requests run concurrently; older
        // versions run execute in parallel already.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, TASK_TYPE, ATT_REC_TAG, "", url).execute();
        } else {
            new PlainRequestTask(this, TASK_TYPE, ATT_REC_TAG, "", url)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Puts paging back to page 1 of 1 and forgets the playing row. Callers then request page 1,
     * and since loadingMore is false the reply replaces the list.
     */
    private void resetPaging() {
        loadingMore = false;
        currentPage = 1;
        totalPages = 1;
        playingPosition = -1;
    }

    /**
     * Reads "total^current" from the reply: "5^2" sets totalPages to 5 and currentPage to 2. With
     * fewer than two fields, both keep their previous values.
     */
    private void parsePageInfo(String pageStr) {
        String[] params = pageStr.split("\\^", -1);
        if (params.length >= 2) {
            totalPages = AppUtils.parseIntSafe(params[0]);
            currentPage = AppUtils.parseIntSafe(params[1]);
        }
    }

    /**
     * Turns "!"-separated rows into MatchDetail objects. A fresh load empties records first, while
     * a next-page load keeps it and appends. Rows with fewer than 19 "^"-separated fields are
     * skipped without notice.
     */
    private void parseRecords(String[] data) {
        pageRecords.clear();
        if (!loadingMore) {
            records.clear();
        }
        for (String item : data) {
            // The -1 limit keeps trailing empty fields, so a row ending in empty values still
            // counts all its positions toward the 19-field check.
            String[] inner = item.split("\\^", -1);
            if (inner.length >= 19) {
                MatchDetail detail = new MatchDetail();
                detail.setMatchTime(AppUtils.getOrDefaultNonNull(inner, 0, ""));
                detail.setHomeOdds(AppUtils.getOrDefaultNonNull(inner, 1, ""));
                detail.setDrawOdds(AppUtils.getOrDefaultNonNull(inner, 2, ""));
                detail.setGuestOdds(AppUtils.getOrDefaultNonNull(inner, 3, ""));
                detail.setReferee(AppUtils.getOrDefaultNonNull(inner, 4, ""));
                detail.setHandicap(AppUtils.getOrDefaultNonNull(inner, 5, ""));
                detail.setHomeScore(AppUtils.getOrDefaultNonNull(inner, 6, ""));
                detail.setGuestScore(AppUtils.getOrDefaultNonNull(inner, 7, ""));
                detail.setHomeHalfScore(AppUtils.getOrDefaultNonNull(inner, 8, ""));
                detail.setGuestHalfScore(AppUtils.getOrDefaultNonNull(inner, 9, ""));
                detail.setHomeCorner(AppUtils.getOrDefaultNonNull(inner, 10, ""));
                // Indices 11 to 13 fall back to "0" instead of an empty string; bindItemView later
                // parses index 13 as a number.
                detail.setGuestCorner(AppUtils.getOrDefaultNonNull(inner, 11, "0"));
                detail.setVenue(AppUtils.getOrDefaultNonNull(inner, 12, "0"));
                detail.setRemark(AppUtils.getOrDefaultNonNull(inner, 13, "0"));
                detail.setNotes(AppUtils.getOrDefaultNonNull(inner, 18, ""));
                // Only the value "1" at index 14 marks the row live; an empty or any other value
                // gives false. Index 15 sets finished the same way.
                if (AppUtils.getOrDefaultNonNull(inner, 14, "").equals("")) {
                    detail.setLive(false);
                } else if (AppUtils.getOrDefaultNonNull(inner, 14, "").equals("1")) {
                    detail.setLive(true);
                } else {
                    detail.setLive(false);
                }
                if (AppUtils.getOrDefaultNonNull(inner, 15, "").equals("")) {
                    detail.setFinished(false);
                } else if (AppUtils.getOrDefaultNonNull(inner, 15, "").equals("1")) {
                    detail.setFinished(true);
                } else {
                    detail.setFinished(false);
                }
                detail.setStatus(AppUtils.getOrDefaultNonNull(inner, 16, ""));
                detail.setStadium(AppUtils.getOrDefaultNonNull(inner, 17, ""));
                pageRecords.add(detail);
                records.add(detail);
            }
        }
    }

    /**
     * An empty tag list is ignored entirely: no filter change and no request. Otherwise the tags
     * are copied, paging is reset, and page 1 is requested with filterType 1 for read and 0
     * otherwise.
     */
    public void setTagFilter(boolean read, List<String> tags) {
        if (tags.size() > 0) {
            selectedTags.clear();
            for (String st : tags) {
                selectedTags.add(st);
            }
            showMessage(getResources().getString(R.string.loading));
            resetPaging();
            if (read) {
                filterType = 1;
            } else {
                filterType = 0;
            }
            requestPage(currentPage);
        }
    }


    /**
     * Rebuilds attentionList from "code^label^flag" rows. Rows with fewer than three fields are
     * dropped, and a flag of "1" marks the item expanded.
     */
    private void parseAttentionList(String[] result) {
        if (result.length > 0) {
            if (attentionList.size() > 0) {
                attentionList.clear();
            }
            for (String allList : result) {
                String[] oneRow = allList.split("\\^", -1);
                if (oneRow.length >= 3) {
                    ExpandableItem item = new ExpandableItem();
                    item.setCode(AppUtils.getOrDefaultNonNull(oneRow, 0, ""));
                    item.setLabel(AppUtils.getOrDefaultNonNull(oneRow, 1, ""));
                    item.setExpanded(false);
                    String selected = AppUtils.getOrDefaultNonNull(oneRow, 2, "0");
                    if ("1".equals(selected)) {
                        item.setExpanded(true);
                    }
                    attentionList.add(item);
                }
            }

            // With no selected tags, every item is visible; otherwise only items whose label is in
            // selectedTags are. For example, selected [A] with labels A and B leaves only A
            // visible.
            if (selectedTags.size() <= 0) {
                for (int i = 0; i < attentionList.size(); i++) {
                    attentionList.get(i).setVisible(true);
                }
            } else {
                for (int j = 0; j < attentionList.size(); j++) {
                    if (selectedTags.contains(attentionList.get(j).getLabel())) {
                        attentionList.get(j).setVisible(true);
                    } else {
                        attentionList.get(j).setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the records field: it is the page just parsed, while this.records is
     * the running total. Without loadingMore the layout is cleared, so the new page replaces the
     * old rows.
     */
    public void renderRecords(List<MatchDetail> records) {
        if (!loadingMore) {
            listLayout.removeAllViews();
        }
        // This works out to this.records.size() minus records.size(), the index of the first new
        // row in the full list. With 30 loaded rows and a 10-row page, numbering starts at 20 and
        // runs to 29, so each row's number equals its child index in listLayout.
        int displayNumber = this.records.size() - 1 - (records.size() - 1);
        for (int m = 0; m < records.size(); m++) {
            View view = createRecordView(records.get(m), displayNumber);
            listLayout.addView(view);
            displayNumber++;
        }
    }

    /**
     * Inflates a fresh row for one record, fills an ItemViewHolder with its child views and binds
     * it. Rows are not recycled, so every loaded record keeps its own view.
     */
    private View createRecordView(MatchDetail detail, int displayNum) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(rootView);
        itemViewHolder.goodLayout = (LinearLayout) rootView.findViewById(R.id.good_layout);
        itemViewHolder.itemMain = (LinearLayout) rootView.findViewById(R.id.att_item_main);
        itemViewHolder.statusKuaView = (RelativeLayout) rootView.findViewById(R.id.item_status_kua_view);
        itemViewHolder.statusView = (TextView) rootView.findViewById(R.id.item_status_view);

        itemViewHolder.leagueNameView = (TextView) rootView.findViewById(R.id.league_name_view);
        itemViewHolder.matchTimeView = (TextView) rootView.findViewById(R.id.match_time_view);

        itemViewHolder.homeNameView = (TextView) rootView.findViewById(R.id.home_name_view);
        itemViewHolder.scoreView = (TextView) rootView.findViewById(R.id.score_view);
        itemViewHolder.guestNameView = (TextView) rootView.findViewById(R.id.guest_name_view);

        itemViewHolder.titleView = (TextView) rootView.findViewById(R.id.title_view);
        itemViewHolder.usernameView = (TextView) rootView.findViewById(R.id.username_view);
        itemViewHolder.goodNumView = (TextView) rootView.findViewById(R.id.good_num_view);
        itemViewHolder.userIconView = (SimpleDraweeView) rootView.findViewById(R.id.usericon_view);
        itemViewHolder.pubTimeView = (TextView) rootView.findViewById(R.id.pub_time_view);
        itemViewHolder.listenNumView = (TextView) rootView.findViewById(R.id.listen_num_view);
        itemViewHolder.badgeIcon = (ImageView) rootView.findViewById(R.id.good_icon);

        itemViewHolder.voiceBtnLayout = (FrameLayout) rootView.findViewById(R.id.voice_btn_layout);
        itemViewHolder.staticVoiceLayout = (FrameLayout) rootView.findViewById(R.id.static_voice_layout);
        itemViewHolder.staticSoundIcon = (ImageView) rootView.findViewById(R.id.static_sound_vic_view);
        itemViewHolder.staticSoundMsgView = (TextView) rootView.findViewById(R.id.static_sound_msg_view);
        itemViewHolder.recContentView = (TextView) rootView.findViewById(R.id.rec_content);
        bindItemView(itemViewHolder, detail, displayNum);

        return itemViewHolder.itemView;
    }

    /**
     * Sets itself as the row view's tag in the constructor, which is how refreshVisibleItems and
     * onSuccess get from a listLayout child back to that row's widgets.
     */
    class ItemViewHolder {
        private View itemView;
        LinearLayout itemMain;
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
        ImageButton soundButton;
        TextView soundStatusView;
        TextView pubTimeView;
        TextView listenNumView;
        TextView recContentView;

        ImageView badgeIcon;
        FrameLayout voiceBtnLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundIcon;
        TextView staticSoundMsgView;
        LinearLayout goodLayout;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }

    /**
     * Fills one row from a MatchDetail and wires its click listeners. refreshVisibleItems calls it
     * again on rows already shown, to redraw them after a record changes.
     */
    private void bindItemView(ItemViewHolder holder, MatchDetail detail, int displayNum) {
        // TextView marquee scrolling needs the view to be selected, so long names scroll when the
        // layout enables marquee ellipsizing.
        holder.homeNameView.setSelected(true);
        holder.guestNameView.setSelected(true);
        holder.leagueNameView.setSelected(true);
        holder.usernameView.setSelected(true);
        holder.matchTimeView.setSelected(true);

        // The record fields are shown in the slots parseRecords filled: index 7 on the home name,
        // 8 on the guest name and 6 on the league name.
        holder.homeNameView.setText(detail.getGuestScore());
        holder.guestNameView.setText(detail.getHomeHalfScore());
        holder.leagueNameView.setText(detail.getHomeScore());
        String playTime = detail.getMatchTime();
        //动态数据绑定
        int rank = 0;
        // rank stays 0 when nobody is logged in, which sends the button setup below into its
        // second branch.
        if (AccountHelper.getCurrentUser() != null) {
            rank = AccountHelper.getCurrentUser().getRank();
        }

        // Index 3 is the image address handed to the Fresco avatar view.
        Uri uri = Uri.parse(detail.getGuestOdds());
        holder.userIconView.setImageURI(uri);

        //设置比赛分类
        if (detail.getHandicap().equals("赛前") ||
                detail.getHandicap().equals("賽前")) {
            // If index 5 equals either pre-match label, in simplified or traditional characters,
            // the badge is orange; any other value gets the blue badge.
            holder.statusKuaView.setBackgroundResource(R.drawable.tybt_org);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
        } else {
            holder.statusKuaView.setBackgroundResource(R.drawable.tybt_blue);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
        }
        //设置赛程
        holder.statusView.setText(detail.getHandicap());

        //设置比赛时间
        holder.matchTimeView.setTextColor(Color.RED);
        // Index 9 is shown as a whole number of minutes in red; for example, "35" shows 35
        // followed by the minute suffix. If parsing throws, the raw text is shown in blue instead.
        try {
            int time = AppUtils.parseIntSafe(detail.getGuestHalfScore());
            holder.matchTimeView.setText(time + "分钟");
        } catch (Exception e) {
            holder.matchTimeView.setText(detail.getGuestHalfScore());
            holder.matchTimeView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
        }

        //比分
        holder.scoreView.setText(detail.getHomeCorner().equals("") ? "VS" : detail.getHomeCorner());
        //创建者
        holder.usernameView.setText(detail.getDrawOdds());
        //身份
        holder.titleView.setText(detail.getReferee());
        //人气指数
        holder.goodNumView.setText(detail.getVenue());
        //设置发布时间
        holder.pubTimeView.setText(detail.getStatus());
        //设置收听人数
        String html = "<font>收听人数</font><font color='red'>" + detail.getGuestCorner() + "</font>人";
        // The listen count from index 11 goes through Html.fromHtml so that only the number is
        // red; onSuccess raises this value by one after a successful play.
        holder.listenNumView.setText(Html.fromHtml(html));
        //推荐内容
        holder.recContentView.setText(detail.getNotes());
        //设置role角色判断UI显示
        int roleType = (detail.getReferee().equals("初级分析师") || detail.getReferee().equals("初級分析師")) ? 0 :
                (detail.getReferee().equals("中级分析师") || detail.getReferee().equals("中級分析師")) ? 1 : 2;
        // roleType is 0 for the two junior-analyst labels, 1 for the two intermediate ones and 2
        // for any other title, and NotificationHelper colours the title from it.
        NotificationHelper.setTextColorByType(holder.titleView, roleType);

        //调整UI及调整点击事件
        boolean live = detail.isLive();
        // Index 13 must be numeric text here, since Double.parseDouble throws on empty or
        // non-numeric input.
        double jxjf = Double.parseDouble(detail.getRemark());
        String role = detail.getReferee();
        String userid = detail.getHomeOdds();
        // The checks run in this order. A live record gets the orange listen style. For a user
        // with rank above 0, junior-analyst records are free. Otherwise a positive price shows a
        // pay label with the amount, and zero shows free. With rank 0 the junior check is skipped,
        // so a junior record priced 5 shows the pay label with 5.0, because a double is
        // concatenated.
        if (rank > 0) {
            if (live) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundMsgView.setText(activity.getResString(R.string.ar_listen));
                holder.staticSoundMsgView.setTextColor(Color.WHITE);
            } else if (detail.getReferee().equals("初级分析师") || detail.getReferee().equals("初級分析師")) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(activity.getResString(R.string.free_listen));
            } else {
                if (jxjf > 0) {//积分收费
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                    holder.staticSoundMsgView.setText(Html.fromHtml("<font color='#666666'>支付</font>" +
                            "<font color='red'>" + jxjf + "</font>" +
                            "<font color='#666666'>球币</font>"));
                } else {//积分为0
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                    holder.staticSoundMsgView.setText(activity.getResString(R.string.free_listen));
                }
            }
        } else {
            if (live) {
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                holder.staticSoundMsgView.setText(activity.getResString(R.string.ar_listen));
                holder.staticSoundMsgView.setTextColor(Color.WHITE);
            } else if (jxjf > 0) {//积分收费
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(Html.fromHtml("<font color='#666666'>支付</font>" +
                        "<font color='red'>" + jxjf + "</font>" +
                        "<font color='#666666'>球币</font>"));
            } else {//积分为0
                holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
                holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_all);
                holder.staticSoundMsgView.setText(activity.getResString(R.string.free_listen));
            }
        }
        //本人发布的推荐
        if (AccountHelper.getCurrentUser() != null) {
            if (AccountHelper.getCurrentUser().getName().equals(userid)) {
                if (live) {
                    holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
                    holder.staticSoundIcon.setBackgroundResource(R.drawable.sound_03);
                    holder.staticSoundMsgView.setText(activity.getResString(R.string.my_rec));
                    holder.staticSoundMsgView.setTextColor(Color.WHITE);
                }
            }
        }


        // Tapping the rating area or the listen count hands this fragment, the record's index-0
        // value and the holder to the drop-down listeners.
        holder.goodLayout.setOnClickListener(new ShowDropDownListener(this, playTime, holder));

        holder.listenNumView.setOnClickListener(new ShowDropDownAltListener(this, playTime, holder));

        // Both play listeners receive the display number, which equals the record's index in
        // records, so a reply can find the row again. The static layout and the voice button
        // layout each get their own listener.
        PlayClickListener listener = new PlayClickListener(this, displayNum, userid, holder, role, rank, playTime, jxjf);
        PlayCacheClickListener listener2 = new PlayCacheClickListener(this, displayNum, userid, holder, role, rank, playTime, jxjf);
        holder.staticVoiceLayout.setOnClickListener(listener);
        holder.voiceBtnLayout.setOnClickListener(listener2);

        // The avatar listener receives the user id taken from index 1.
        holder.userIconView.setOnClickListener(new UserProfileClickListener2(this, userid));
    }


    /**
     * A BaseAdapter over records that binds the same fields as bindItemView into recycled views.
     * getItem returns null and getItemId returns 0, so rows can only be addressed by position.
     */
    class RecordAdapter extends BaseAdapter {
        final JXFragment fragment = JXFragment.this;

        private RecordAdapter() {
        }

        @Override
        public int getCount() {
            return records.size();
        }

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
            RecordViewHolder viewHolder;
            // A fresh view has its children looked up once and stored as the tag. A recycled
            // convertView reuses that holder, so the binding below has to overwrite whatever the
            // previous row left.
            if (convertView == null) {
                viewHolder = new RecordViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.attfragment_item_layout, null);
                viewHolder.itemMain = (LinearLayout) convertView.findViewById(R.id.att_item_main);
                viewHolder.statusKuaView = (RelativeLayout) convertView.findViewById(R.id.item_status_kua_view);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.item_status_view);

                viewHolder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
                viewHolder.matchTimeView = (TextView) convertView.findViewById(R.id.match_time_view);

                viewHolder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
                viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
                viewHolder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);

                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                viewHolder.usernameView = (TextView) convertView.findViewById(R.id.username_view);
                viewHolder.goodNumView = (TextView) convertView.findViewById(R.id.good_num_view);
                viewHolder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                viewHolder.pubTimeView = (TextView) convertView.findViewById(R.id.pub_time_view);
                viewHolder.listenNumView = (TextView) convertView.findViewById(R.id.listen_num_view);
                viewHolder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecordViewHolder) convertView.getTag();
            }

            viewHolder.homeNameView.setSelected(true);
            viewHolder.guestNameView.setSelected(true);
            viewHolder.leagueNameView.setSelected(true);
            viewHolder.usernameView.setSelected(true);
            viewHolder.matchTimeView.setSelected(true);
            final MatchDetail detail = records.get(position);
            viewHolder.homeNameView.setText(detail.getGuestScore());
            viewHolder.guestNameView.setText(detail.getHomeHalfScore());
            viewHolder.leagueNameView.setText(detail.getHomeScore());
            final String playTime = detail.getMatchTime();
            //动态数据绑定
            int rank = 0;
            if (AccountHelper.getCurrentUser() != null) {
                rank = AccountHelper.getCurrentUser().getRank();
            }

            Uri uri = Uri.parse(detail.getGuestOdds());
            viewHolder.userIconView.setImageURI(uri);
            //设置比赛分类
            if (detail.getHandicap().equals("赛前") || detail.getHandicap().equals("賽前")) {
                viewHolder.statusKuaView.setBackgroundResource(R.drawable.tybt_org);
                viewHolder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
            } else {
                viewHolder.statusKuaView.setBackgroundResource(R.drawable.tybt_blue);
                viewHolder.statusView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
            }
            //设置赛程
            viewHolder.statusView.setText(detail.getHandicap());
            //设置比赛时间
            viewHolder.matchTimeView.setTextColor(Color.RED);
            try {
                int time = AppUtils.parseIntSafe(detail.getGuestHalfScore());
                viewHolder.matchTimeView.setText(time + "分钟");
            } catch (Exception e) {
                viewHolder.matchTimeView.setText(detail.getGuestHalfScore());
                viewHolder.matchTimeView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
            }

            //比分
            viewHolder.scoreView.setText(detail.getHomeCorner().equals("") ? "VS" : detail.getHomeCorner());
            //创建者
            viewHolder.usernameView.setText(detail.getDrawOdds());
            //身份
            viewHolder.titleView.setText(detail.getReferee());
            //人气指数
            viewHolder.goodNumView.setText(detail.getVenue());
            //设置发布时间
            viewHolder.pubTimeView.setText(detail.getStatus());
            //设置收听人数
            String html = "<font>收听人数</font><font color='red'>" + detail.getGuestCorner() + "</font>人";
            viewHolder.listenNumView.setText(Html.fromHtml(html));

            //调整UI及调整点击事件
            boolean live = detail.isLive();
            double jxjf = Double.parseDouble(detail.getRemark());
            String role = detail.getReferee();
            //UI的绘制
            if (playingPosition != position) {
                if (rank > 0) {
                    if (live) {
                        viewHolder.soundButton.setBackgroundResource(R.drawable.sound_now03);
                        viewHolder.soundStatusView.setText("已收听");
                        viewHolder.soundStatusView.setTextColor(getResources().getColor(R.color.white));
                    } else if (detail.getReferee().equals("初级分析师") || detail.getReferee().equals("初級分析師")) {
                        viewHolder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        viewHolder.soundStatusView.setText("免费收听");
                        viewHolder.soundStatusView.setTextColor(getResources().getColor(R.color.text_primary));
                    } else {
                        if (jxjf > 0) {//积分收费
                            viewHolder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                            viewHolder.soundStatusView.setText(Html.fromHtml("<font color='#666666'>支付</font>" +
                                    "<font color='red'>" + jxjf + "</font>" +
                                    "<font color='#666666'>球币</font>"));
                        } else {//积分为0
                            viewHolder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                            viewHolder.soundStatusView.setText("免费收听");
                            viewHolder.soundStatusView.setTextColor(getResources().getColor(R.color.text_primary));
                        }
                    }
                } else {
                    if (live) {
                        viewHolder.soundButton.setBackgroundResource(R.drawable.sound_now03);
                        viewHolder.soundStatusView.setText("已收听");
                        viewHolder.soundStatusView.setTextColor(getResources().getColor(R.color.white));
                    } else if (jxjf > 0) {//积分收费
                        viewHolder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        viewHolder.soundStatusView.setText(Html.fromHtml("<font color='#666666'>支付</font>" +
                                "<font color='red'>" + jxjf + "</font>" +
                                "<font color='#666666'>球币</font>"));
                    } else {//积分为0
                        viewHolder.soundButton.setBackgroundResource(R.drawable.sound_nor03);
                        viewHolder.soundStatusView.setText("免费收听");
                        viewHolder.soundStatusView.setTextColor(getResources().getColor(R.color.text_primary));
                    }
                }
            } else {//将点击还原成初始状态
                if (playingPosition == position && AudioPlayer.getInstance().isPlaying()) {
                    activity.resetPlayButton(viewHolder.soundButton);
                }

            }

            // Listeners get the adapter position and the row's values, mirroring the ones
            // bindItemView wires for the scroll-view rows.
            DropDownNestedClickListener dlistener = new DropDownNestedClickListener(this, playTime, viewHolder);
            viewHolder.itemMain.setOnClickListener(dlistener);
            JXPlayTagListener playTagListener = new JXPlayTagListener(this, position, viewHolder, role, rank, playTime, jxjf);
            viewHolder.soundButton.setOnClickListener(playTagListener);
            String userid = detail.getHomeOdds();
            viewHolder.userIconView.setOnClickListener(new JXUserProfileListener(this, userid));
            return convertView;
        }


        class RecordViewHolder {
            LinearLayout itemMain;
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
            ImageButton soundButton;
            TextView soundStatusView;
            TextView pubTimeView;
            TextView listenNumView;

            ImageView goodIcon;

            private RecordViewHolder() {
            }
        }
    }

    /**
     * Rebinds child m of listLayout with records[m], which relies on the two being in the same
     * order; missing children and untagged views are skipped.
     */
    private void refreshVisibleItems() {
        for (int m = 0; m < records.size(); m++) {
            View child = listLayout.getChildAt(m);
            if (child != null) {
                ItemViewHolder holder = (ItemViewHolder) child.getTag();
                if (holder != null) {
                    bindItemView(holder, records.get(m), m);
                }
            }
        }
    }

    /**
     * Stops audio first, since the rows are about to be replaced. A pull while a refresh is
     * pending only stops audio; otherwise paging goes back to page 1 and the list is requested
     * again.
     */
    @Override
    public void onRefresh() {
        if (AudioPlayer.getInstance().isPlaying()) {
            activity.stopPlayback();
        }
        if (!refreshing) {
            refreshing = true;
            currentPage = 1;
            totalPages = 1;
            requestPage(currentPage);
        }


    }

    /**
     * Handles list replies only. The text is expected as status#second#payload, where the second
     * part is not read, and the payload is records$$page info$$id$$tag rows. Too few parts or an
     * empty payload give the no-data state; a status other than "100" leaves the screen unchanged.
     */
    @Override
    protected void handleData(String url, String method, String result, int type, String tag, String args) {
        if (tag.equals(ATT_REC_TAG)) {
            refreshLayout.setRefreshing(false);
            if (refreshing) {
                activity.dismissLoading();
            }
            String[] info = result.split("#", -1);
            if (info.length < 3) {
                // During a next-page load an empty result only shows a toast, keeping the rows
                // already on screen; otherwise the list is replaced by the message.
                if (loadingMore) {
                    ToastUtil.show(activity, activity.getResString(R.string.no_data));
                } else {
                    showMessage(activity.getResString(R.string.no_data));
                }
            } else {
                if (info[0].equals("100")) {
                    if (info[2].equals("")) {
                        if (loadingMore) {
                            ToastUtil.show(activity, activity.getResString(R.string.no_data));
                        } else {
                            showMessage(activity.getResString(R.string.no_data));
                        }
                    } else {
                        String[] data = info[2].split("\\$\\$", -1);
                        if (data.length < 4) {
                            if (loadingMore) {
                                ToastUtil.show(activity, activity.getResString(R.string.no_data));
                            } else {
                                showMessage(activity.getResString(R.string.no_data));
                            }
                        } else {
                            // Records come from part 0 split on "!", page info from part 1,
                            // recommendId from part 2 and tag rows from part 3.
                            parsePageInfo(data[1]);
                            String[] game = data[0].split("\\!", -1);
                            recommendId = AppUtils.getOrDefaultNonNull(data, 2, "");
                            parseRecords(game);
                            parseAttentionList(data[3].split("\\!", -1));
                            // The check uses the accumulated records, so a next-page reply with no
                            // valid rows still goes to renderRecords, which then adds nothing.
                            if (records.size() > 0) {
                                showContent();
                                renderRecords(pageRecords);
                            } else {
                                if (loadingMore) {
                                    ToastUtil.show(activity, activity.getResString(R.string.no_data));
                                } else {
                                    showMessage(activity.getResString(R.string.no_data));
                                }
                            }
                        }
                    }
                }
            }
            // Both flags are cleared on every list reply, including empty and unsuccessful ones,
            // so later scrolls and pulls can start new requests.
            loadingMore = false;
            refreshing = false;
        }
    }

    /**
     * Requires a logged-in user; otherwise the activity shows its login prompt and nothing is
     * sent. A like sends "1" and a dislike sends "0" to the loader under EVALUATION_TAG.
     */
    @Override
    public void onLikeClick(String userId) {
        if (AccountHelper.getCurrentUser() == null) {
            activity.showLoginRequired();
            return;
        }
        evaluator.loadHistory(userId, "1", EVALUATION_TAG);
    }

    @Override
    public void onBadClick(String userId) {
        if (AccountHelper.getCurrentUser() == null) {
            activity.showLoginRequired();
            return;
        }
        evaluator.loadHistory(userId, "0", EVALUATION_TAG);
    }

    /**
     * Replies are "_"-separated. For PLAY_TAG the layout is position_status_message_playdata:
     * status "100" is success, "101" asks for login, and any other status shows the message part
     * in a dialog.
     */
    @Override
    public void onSuccess(String tag, String result) {
        String[] res = result.split("_", -1);
        if (tag.equals(PLAY_TAG)) {
            activity.dismissLoading();
            int position = AppUtils.parseIntSafe(res[0]);
            if (res[1].equals("100")) {
                // res[0] is the index into records, which matches the row's child index in
                // listLayout.
                MatchDetail detail = records.get(position);
                if (detail != null) {
                    String[] playdata = res[3].split("\\^", -1);
                    // Play data must have exactly three "^" parts: path, balance value and rank.
                    // The record is marked live and its listen count rises by one, so "7" becomes
                    // "8" on the redraw below.
                    if (playdata.length == 3) {
                        detail.setLive(true);
                        int playnum = AppUtils.parseIntSafe(detail.getGuestCorner());
                        playnum++;

                        detail.setGuestCorner(playnum + "");

                        String webpath = playdata[0];
                        String halfscore = playdata[1];

                        // An empty rank is treated as 0 before it is stored on the user and passed
                        // to the activity's balance display.
                        String nowrank = playdata[2];
                        if (nowrank == null) {
                            nowrank = "0";
                        } else if (nowrank.equals("")) {
                            nowrank = "0";
                        }

                        detail.setStadium(webpath);
                        ScoreInfo userInfo = AccountHelper.getCurrentUser();
                        if (userInfo != null) {
                            userInfo.setHalfScore(halfscore);
                            int val = AppUtils.parseIntSafe(nowrank);
                            userInfo.setRank(val);
                            activity.updateBalance(val);
                        }
                        View child = listLayout.getChildAt(position);
                        if (child != null) {
                            ItemViewHolder itemViewHolder = (ItemViewHolder) child.getTag();
                            if (itemViewHolder != null) {
                                SoundPlayButton playButton = null;
                                // The voice layout's tag caches the SoundPlayButton. The button is
                                // created and the static layout hidden only on the row's first
                                // successful play; later plays reuse it.
                                if (itemViewHolder.voiceBtnLayout.getTag() != null) {
                                    playButton = (SoundPlayButton) itemViewHolder.voiceBtnLayout.getTag();
                                } else {
                                    playButton = new SoundPlayButton(activity);
                                    itemViewHolder.voiceBtnLayout.addView(playButton);
                                    itemViewHolder.voiceBtnLayout.setTag(playButton);

                                    playButton = (SoundPlayButton) itemViewHolder.voiceBtnLayout.getTag();
                                    itemViewHolder.staticVoiceLayout.setVisibility(View.GONE);
                                }
                                activity.bindPlayButton(playButton, webpath);
                            }
                        }
                        // Redraws every row, so the now-live record and the user's updated rank
                        // are reflected in the button states across the list.
                        refreshVisibleItems();
                    } else {
                        ToastUtil.show(activity, "连接数据异常，请重试");
                    }
                } else {
                    ToastUtil.show(activity, "连接数据异常，请重试");
                }
            } else if (res[1].equals("101")) {
                activity.showLoginRequired();
                return;
            } else {
                activity.showDialog(res[2], "知道了");
            }
        } else if (tag.equals(EVALUATION_TAG)) {
            activity.dismissLoading();
            if (res[0].equals("100")) {
                if (AccountHelper.getCurrentUser() != null) {
                    AccountHelper.getCurrentUser().setHalfScore(res[2]);
                }
                activity.showDialog(res[1], "知道了");
            } else {
                activity.showDialog(res[1], "知道了");
            }
        }
    }

    /**
     * A failed play shows the second "_"-part of the reply as its message; a failed evaluation
     * shows a fixed retry message.
     */
    @Override
    public void onFailure(String tag, String result) {
        String[] res = result.split("_", -1);
        if (tag.equals(PLAY_TAG)) {
            activity.dismissLoading();
            activity.showDialog(res[1], "知道了");
        } else if (tag.equals(EVALUATION_TAG)) {
            activity.dismissLoading();
            activity.showDialog("评论失败，请重试", "知道了");
        }
    }

    /**
     * Requests the next page only when none is loading and the server reported more: page 2 of 3
     * requests page 3, while page 3 of 3 does nothing. currentPage itself advances only when that
     * reply's page info is parsed.
     */
    @Override
    public void onScrollBottom() {
        if (!loadingMore) {
            int nextPage = currentPage + 1;
            if (nextPage <= totalPages) {
                loadingMore = true;
                requestPage(nextPage);
            }
        }
    }

}
