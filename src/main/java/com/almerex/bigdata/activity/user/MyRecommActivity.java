/*
 * Shows the signed-in user's match recommendations, split into the tab chosen by newRecBtn or
 * hisRecBtn. From this screen the user can page through them, withdraw one, share, and play audio
 * attached to a row. List, withdraw and share requests go out as PlainRequestTask jobs, and their
 * replies all come back to onRequestResult, which splits the '#'-separated text and dispatches by
 * tag. Audio replies tagged TAG_PLAY arrive through the DataLoader callbacks onSuccess and
 * onFailure. recList is the shared model: parseItems fills it, the ListView adapter reads it, and
 * addItemViews inflates matching rows into the scroll view's container, each bound to its index in
 * recList. pageIndex, maxPage and loadingMore decide whether reaching the bottom fetches another
 * page and whether that page replaces or extends the list.
 */
package com.almerex.bigdata.activity.user;

import android.graphics.Color;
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
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.callback.ValueCallback;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.CustomizeScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives three kinds of callback: button clicks, DataLoader replies, and the scroll view's
 * bottom-reached event. It also serves as the ListView's scroll listener through
 * onScrollStateChanged.
 */
public class MyRecommActivity extends AppBaseActivity implements View.OnClickListener, DataLoader.DataCallback,
        CustomizeScrollView.ScrollBottomListener {

    /**
     * Request type shared by the list load and the withdraw request; only the tag tells their
     * replies apart in onRequestResult.
     */
    private static final int REQUEST_TYPE_LIST = 2;
    private static final String TAG_MY_REC = "my_rec";
    private static final String TAG_GOBACK_REC = "goback_rec";
    private static final int REQUEST_TYPE_SHARE = 3;
    private static final String TAG_REC_SHARE = "rec_share";
    /**
     * Tag matched in onSuccess and onFailure for audio replies.
     */
    private static final String TAG_PLAY = "play_tag";
    private DataLoader recPresenter;
    private CustomizeScrollView scrollView;
    private LinearLayout listContainer;
    private Button newRecBtn;
    private Button hisRecBtn;
    protected ImageButton shareBtn;
    /**
     * Model behind every row: the adapter counts it, addItemViews indexes into it, and withdraw
     * and audio replies look items up in it by position.
     */
    List<MatchDetail> recList;
    private ListView listView;

    private TextView msgView;
    private RecommAdapter adapter;
    private View footerView;
    /**
     * pageIndex is the page the server last reported and maxPage its page count, both taken from
     * the paging part of a list reply. A next page is requested only while pageIndex + 1 <=
     * maxPage; for example, page 2 of 3 allows page 3, and page 3 of 3 stops.
     */
    private int pageIndex = 1;
    private int maxPage = 1;
    /**
     * Selects the list URL in loadPage and, when true, allows the withdraw button on rows.
     */
    protected boolean isMyRec = true;

    /**
     * Holds only the items parsed from the latest reply, so addItemViews can append just those
     * rows.
     */
    List<MatchDetail> parsedList = new ArrayList<MatchDetail>();
    /**
     * True while a next-page request is out. While set, it suppresses the full-screen loading
     * message, makes parseItems append instead of replace, and blocks another page request.
     * onRequestResult clears it after each reply.
     */
    private boolean loadingMore = false;
    /**
     * Index in recList of the row whose audio is playing, or -1 for none; the adapter compares
     * each row's position with it.
     */
    public int playingPosition = -1;


    /**
     * Wires views and listeners, then requests page 1 of the first tab. The footer is added before
     * setAdapter, the order older Android versions require for list footers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myrecommactivity_layout);

        // anchorView is a base-class field; it gets the root layout here.
        anchorView = (LinearLayout) findViewById(R.id.umain_layout);
        msgView = (TextView) findViewById(R.id.msg_textview);
        newRecBtn = (Button) findViewById(R.id.newrec_btn);
        hisRecBtn = (Button) findViewById(R.id.hisrec_btn);
        shareBtn = (ImageButton) findViewById(R.id.rec_share_btn);

        recList = new ArrayList<MatchDetail>();
        recPresenter = new DataLoader(this);

        listView = (ListView) findViewById(R.id.refreshListview);
        adapter = new RecommAdapter();
        // Inflated with no parent so it can be attached as the list footer; setFooterVisible shows
        // and hides it around page loads.
        footerView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        scrollView = (CustomizeScrollView) findViewById(R.id.scrolview_layout);
        listContainer = (LinearLayout) findViewById(R.id.listview_layout);
        // Bottom-reached events from the scroll view also drive paging, through onScrollBottom.
        scrollView.setScrollBottomListener(this);

        // The first tab starts selected to match isMyRec's initial value of true.
        newRecBtn.setSelected(true);

        newRecBtn.setOnClickListener(this);
        hisRecBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        // Loads with loadingMore false, so the loading message replaces the list until the reply
        // arrives.
        loadPage(pageIndex);
    }

    /**
     * Builds the list URL for the current tab from the page number and the user key, and sends it
     * tagged TAG_MY_REC; the reply is handled in onRequestResult. On a first load the loading text
     * is shown, while a next-page load keeps the list visible.
     */
    public void loadPage(int page) {
        if (!loadingMore)
            showMessage(getResources().getString(R.string.loading));

        String url;
        if (isMyRec)
            url = ServerUrls.getMyRecListUrl(page, ThemeUtils.getUserKey());
        else
            url = ServerUrls.getHisRecListUrl(page, ThemeUtils.getUserKey());
        // Below API 11 only execute() exists. From API 11 on, execute() runs tasks one after
        // another on a single thread, so the pool executor lets this request run beside other
        // tasks.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE_LIST, TAG_MY_REC, "", url).execute();

        } else {
            new PlainRequestTask(this, REQUEST_TYPE_LIST, TAG_MY_REC, "", url).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //分享
    public void shareRecommend() {
        // Does nothing without a signed-in user. Otherwise it shows the base class's refresh
        // loading and requests share content, whose reply is handled under TAG_REC_SHARE.
        if (AccountHelper.getCurrentUser() != null) {
            showRefreshLoading();

            String url = ServerUrls.getShareRecUrl("");
            if (Build.VERSION.SDK_INT < 11) {
                new PlainRequestTask(this, REQUEST_TYPE_SHARE, TAG_REC_SHARE, "", url).execute();

            } else {
                new PlainRequestTask(this, REQUEST_TYPE_SHARE, TAG_REC_SHARE, "", url).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * The message text and the list are mutually exclusive: showing one hides the other, and
     * showList reverses it.
     */
    public void showMessage(String message) {
        msgView.setText(message);
        msgView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showList() {
        msgView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns '!'-separated records into MatchDetail items. parsedList always restarts empty, but
     * recList restarts only on a first-page load, so page 2 onward is appended. Records with fewer
     * than 15 '^'-fields are skipped without notice.
     */
    private void parseItems(String[] strArray) {
        parsedList.clear();
        if (!loadingMore)
            recList.clear();

        for (String str : strArray) {
            // For example, "a^^b" gives three fields with an empty middle one, so every field
            // keeps its fixed index.
            String[] tempStr = str.split("\\^", -1); // 加个-1参数使Java保留空字串拆分项
            if (tempStr.length >= 15) {

                MatchDetail item = new MatchDetail();

                item.setMatchTime(AppUtils.getOrDefaultNonNull(tempStr, 0, ""));
                // These three fields come from the signed-in user rather than the record, so each
                // row shows that user's name, code and title, and parsing requires a signed-in
                // user. The adapter later parses the code stored in guestOdds as the avatar URI.
                item.setDrawOdds(AccountHelper.getCurrentUser().getNameShort());
                item.setGuestOdds(AccountHelper.getCurrentUser().getCode());
                item.setReferee(AccountHelper.getCurrentUser().getScore());
                item.setHandicap(AppUtils.getOrDefaultNonNull(tempStr, 1, ""));
                item.setHomeScore(AppUtils.getOrDefaultNonNull(tempStr, 2, ""));
                item.setGuestScore(AppUtils.getOrDefaultNonNull(tempStr, 3, ""));
                item.setHomeHalfScore(AppUtils.getOrDefaultNonNull(tempStr, 4, ""));
                item.setGuestHalfScore(AppUtils.getOrDefaultNonNull(tempStr, 5, ""));
                item.setHomeCorner(AppUtils.getOrDefaultNonNull(tempStr, 6, ""));
                item.setStadium(AppUtils.getOrDefaultNonNull(tempStr, 7, ""));
                // Fields 8 and 9 default to "0" because bindItem parses the remark as a double and
                // the live flag below parses field 9 as an int.
                item.setRemark(AppUtils.getOrDefaultNonNull(tempStr, 8, "0"));
                item.setGuestCorner(AppUtils.getOrDefaultNonNull(tempStr, 9, "0"));
                item.setVenue(AppUtils.getOrDefaultNonNull(tempStr, 10, ""));
                item.setStatus(AppUtils.getOrDefaultNonNull(tempStr, 11, ""));
                item.setHalfTimeShown(AppUtils.getOrDefaultNonNull(tempStr, 13, "").equals("1"));
                // A count above zero marks the item live; the same field is shown as the listener
                // count on each row.
                if(AppUtils.parseIntSafe(item.getGuestCorner()) > 0)
                    item.setLive(true);
                else
                    item.setLive(false);
                item.setNotes(AppUtils.getOrDefaultNonNull(tempStr, 14, ""));
                parsedList.add(item);
                recList.add(item);
            }
        }
        // Only the ListView adapter is notified here; the scroll-view rows are added separately by
        // addItemViews.
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects exactly "maxPage^pageIndex", and any other shape leaves both values unchanged. For
     * example, "4^2" sets maxPage to 4 and pageIndex to 2.
     */
    private void parsePaging(String str) {
        String[] tempStr = str.split("\\^", -1); // 加个-1参数使Java保留空字串拆分项
        if (tempStr.length == 2) {
            maxPage = AppUtils.parseIntSafe(tempStr[0]);
            pageIndex = AppUtils.parseIntSafe(tempStr[1]);
        }
    }

    /**
     * Assumes list is the tail of recList. For example, after a 5-item page brings recList to 25
     * items, i starts at 25 - 1 - 4 = 20, so the new rows get positions 20 to 24. When recList
     * itself is passed, i starts at 0.
     */
    public void addItemViews(List<MatchDetail> list) {
        // 起始位置：新增项在recList中的第一个下标
        int i = recList.size() - 1 - (list.size() - 1);
        for (int y = 0; y < list.size(); y++) {
            View view = createItemView(list.get(y), i);
            listContainer.addView(view);
            i = i + 1;
        }
    }

    /**
     * Builds a scroll-view row by hand from the same layout the adapter uses; the ItemHolder
     * constructor stores the holder as the view's tag.
     */
    private View createItemView(MatchDetail item, int position) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.attfragment_item_layout, null);
        ItemHolder holder = new ItemHolder(convertView);
        holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.att_item_main);
        holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.item_status_kua_view);
        holder.statusView = (TextView) convertView.findViewById(R.id.item_status_view);
        holder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
        holder.matchTimeView = (TextView) convertView.findViewById(R.id.match_time_view);
        holder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
        holder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
        holder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);
        holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
        holder.userNameView = (TextView) convertView.findViewById(R.id.username_view);
        holder.goodNumView = (TextView) convertView.findViewById(R.id.good_num_view);
        holder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
        holder.pubTimeView = (TextView) convertView.findViewById(R.id.pub_time_view);
        holder.listenNumView = (TextView) convertView.findViewById(R.id.listen_num_view);

        holder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);

        holder.voiceButtonLayout = (FrameLayout) convertView.findViewById(R.id.voice_btn_layout);
        holder.staticVoiceLayout = (FrameLayout) convertView.findViewById(R.id.static_voice_layout);
        holder.staticSoundIconView = (ImageView) convertView.findViewById(R.id.static_sound_vic_view);
        holder.staticSoundMsgView = (TextView) convertView.findViewById(R.id.static_sound_msg_view);

        holder.sdvLayout = (LinearLayout) convertView.findViewById(R.id.sdv_layout);
        holder.goBackButton = (Button) convertView.findViewById(R.id.goback_btn);
        holder.recContentView = (TextView) convertView.findViewById(R.id.rec_content);
        bindItem(holder, item, position);
        return holder.itemView;
    }

    /**
     * Fills a scroll-view row from item and wires its buttons to position, the item's index in
     * recList, which the withdraw and audio listeners use to find it again.
     */
    private void bindItem(ItemHolder holder, MatchDetail item, int position) {
        // Selecting these text views lets them scroll as marquee text when their layout enables
        // that ellipsize mode.
        holder.homeNameView.setSelected(true);
        holder.guestNameView.setSelected(true);
        holder.leagueNameView.setSelected(true);
        holder.userNameView.setSelected(true);
        holder.matchTimeView.setSelected(true);

        String matchTime = item.getMatchTime();
        boolean isLive = item.isLive();
        // The remark must parse as a number, because Double.parseDouble throws on any other text,
        // including an empty string.
        double pointCounts = Double.parseDouble(item.getRemark());

        holder.sdvLayout.setVisibility(View.GONE);

        // 赛前 and 賽前 are the simplified and traditional forms of the same status; either one gets
        // the orange badge, and any other status gets the blue one.
        if (item.getHandicap().equals("赛前") || item.getHandicap().equals("賽前")) {
            holder.statusLayout.setBackgroundResource(R.drawable.tybt_org);
            holder.statusView.setTextColor(getResources().getColor(R.color.orange));
        } else {
            holder.statusLayout.setBackgroundResource(R.drawable.tybt_blue);
            holder.statusView.setTextColor(getResources().getColor(R.color.blue_guess_num));
        }
        holder.statusView.setText(item.getHandicap());
        holder.leagueNameView.setText(item.getHomeScore());//联赛名
        // A numeric field is shown as minutes, so "35" becomes "35分钟"; anything that fails to
        // parse is shown as it is.
        try {
            int mi = Integer.parseInt(item.getVenue());
            holder.matchTimeView.setText(mi + "分钟");
        } catch (Exception e) {
            holder.matchTimeView.setText(item.getVenue());
        }
        holder.matchTimeView.setTextColor(Color.RED);
        holder.homeNameView.setText(item.getHomeHalfScore());
        // An empty score field is shown as "vs".
        holder.scoreView.setText(item.getHomeCorner().equals("") ? "vs" : item.getHomeCorner());
        holder.guestNameView.setText(item.getGuestHalfScore());
        holder.userNameView.setText(item.getDrawOdds());
        holder.titleView.setText(item.getReferee());
        holder.goodNumView.setText(item.getVenue());
        holder.pubTimeView.setText(item.getStatus());
        holder.listenNumView.setText(Html.fromHtml("<font>收听人数</font>" + "<font color='red'>" + item.getGuestCorner() + "</font>" + "人"));//收听人数
        holder.recContentView.setText(item.getNotes());

        int type;
        // Maps the title text, in either script, to a colour type: the first pair gives 0, the
        // second pair gives 1, and anything else gives 2.
        if (item.getReferee().equals("初级分析师") || item.getReferee().equals("初級分析師")) {
            type = 0;
        } else if (item.getReferee().equals("中级分析师") || item.getReferee().equals("中級分析師")) {
            type = 1;
        } else {
            type = 2;
        }
        NotificationHelper.setTextColorByType(holder.titleView, type);
        holder.goBackButton.setVisibility(View.GONE);
        // The withdraw button shows only on the first tab, and only when field 13 of the record
        // was "1".
        if (isMyRec && item.isHalfTimeShown()) {
            holder.goBackButton.setVisibility(View.VISIBLE);
        }
        // Each listener keeps this row's position; the withdraw listener is expected to lead to
        // confirmCancel with that index.
        holder.goBackButton.setOnClickListener(new RecommendRemoveClickListener(this, position));
        //设置点击属性
        RecommendPlayClickListener playClickListener = new RecommendPlayClickListener(this, position, holder);
        RecommendReplayClickListener replayClickListener = new RecommendReplayClickListener(this, position, holder);
        holder.staticVoiceLayout.setOnClickListener(playClickListener);
        holder.voiceButtonLayout.setOnClickListener(replayClickListener);

        // Every bind resets the play button to its idle look and label.
        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btorg);
        holder.staticSoundIconView.setBackgroundResource(R.drawable.sound_03);
        holder.staticSoundMsgView.setText(getStringById(R.string.click_play));
        holder.staticSoundMsgView.setTextColor(Color.WHITE);
    }


    //取消推荐
    protected void confirmCancel(int position) {
        // Asks for confirmation in the script the theme selects and passes position to the dialog;
        // CancelConfirmListener reads its data string back as the index.
        showConfirmDialog(ThemeUtils.isTraditional() ? "是否撤回推薦內容?" : "是否撤回推荐内容?", ThemeUtils.isTraditional() ? "確認" : "确认", "取消", position, new CancelConfirmListener());
    }

    /**
     * Shows the loading indicator, then, only when position is inside recList, sends the item's
     * match-time field as the key of the withdraw URL. position travels as the task's extra so the
     * TAG_GOBACK_REC reply knows which item to drop.
     */
    private void cancelRecord(int position) {
        showLoading(ThemeUtils.isTraditional() ? "正在執行..." : "正在执行...");

        if (recList != null && recList.size() > position) {
            String url = ServerUrls.getCancelRecUrl(recList.get(position).getMatchTime());
            if (Build.VERSION.SDK_INT < 11) {
                new PlainRequestTask(this, REQUEST_TYPE_LIST, TAG_GOBACK_REC, String.valueOf(position), url).execute();
            } else {
                new PlainRequestTask(this, REQUEST_TYPE_LIST, TAG_GOBACK_REC, String.valueOf(position), url).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Scroll-view paging: requests the next page only if one exists and none is already loading.
     * Setting loadingMore first makes loadPage keep the list visible and parseItems append.
     */
    @Override
    public void onScrollBottom() {
        if (pageIndex + 1 <= maxPage && !loadingMore) {
            loadingMore = true;
            setFooterVisible(true);
            loadPage(pageIndex + 1);
        }
    }

    /**
     * Clears both tab highlights so the caller can select exactly one.
     */
    private void resetTabs() {
        newRecBtn.setSelected(false);
        hisRecBtn.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rec_share_btn:
                shareRecommend();
                break;
            // Switching tabs stops audio, resets paging to page 1 of 1 and clears loadingMore, so
            // parseItems will replace recList. The old rows are removed and the view is scrolled
            // to the top before the first page is requested.
            case R.id.newrec_btn:
                stopAllPlayback();
                resetTabs();
                newRecBtn.setSelected(true);
                isMyRec = true;
                pageIndex = 1;
                maxPage = 1;
                loadingMore = false;
                listContainer.removeAllViews();
                scrollView.scrollTo(0, 0);
                loadPage(pageIndex);
                break;
            case R.id.hisrec_btn:
                stopAllPlayback();
                resetTabs();
                hisRecBtn.setSelected(true);
                isMyRec = false;
                pageIndex = 1;
                maxPage = 1;
                loadingMore = false;
                listContainer.removeAllViews();
                scrollView.scrollTo(0, 0);
                loadPage(pageIndex);
                break;
        }
    }

    /**
     * Every reply has the form "code#message#payload", and only code "100" counts as success.
     * Splitting with -1 keeps empty parts, so "100##" still yields three parts.
     */
    @Override
    public void onRequestResult(String action, String msg, String result, int requestType, String tag, String extra) {
        super.onRequestResult(action, msg, result, requestType, tag, extra);

        // A list reply's payload is "records$$paging": records are separated by '!' and fields by
        // '^'.
        if (tag.equals(TAG_MY_REC)) {
            String[] fullInfo = result.split("#", -1);
            if (fullInfo.length >= 3) {
                // 第一部分为返回码，100为执行正常
                if (fullInfo[0].equals("100")) {
                    if (!fullInfo[2].equals("")) {
                        // 第三部分为变量部分
                        String[] data = fullInfo[2].split("\\$\\$", -1);
                        if (data.length >= 2) {
                            parsePaging(data[1]);
                            String[] list = data[0].split("\\!", -1);

                            parseItems(list);
                            // When no record in the page was valid, a next-page load shows a toast
                            // and a first load shows the empty message in place of the list.
                            if (parsedList.size() > 0) {
                                showList();
                                addItemViews(parsedList);
                            } else {
                                if (loadingMore) {
                                    ToastUtil.show(this, getStringById(R.string.tvNoData));
                                } else {
                                    showMessage(getStringById(R.string.tvNoData));
                                }
                            }
                        } else {
                            // A payload without the "$$" paging part counts as no data.
                            if (loadingMore) {
                                ToastUtil.show(this, fullInfo[1]);
                            } else {
                                showMessage(getStringById(R.string.tvNoData));
                            }
                        }
                    } else {
                        if (loadingMore) {
                            ToastUtil.show(this, fullInfo[1]);
                        } else {
                            showMessage(getStringById(R.string.tvNoData));
                        }
                    }
                }

            } else {
                // A reply with fewer than three '#'-parts also counts as no data.
                if (loadingMore) {
                    ToastUtil.show(this, getStringById(R.string.tvNoData));
                } else {
                    showMessage("暂无数据");
                }
            }

        } else if (tag.equals(TAG_GOBACK_REC)) {
            // The withdraw reply hides the loading indicator that cancelRecord showed.
            hideLoading();
            // 撤回推荐
            String[] fullInfo = result.split("#", -1);

            if (fullInfo.length >= 3) {
                if (fullInfo[0].equals("100")) {
                    int pos = AppUtils.parseIntOrDefault(extra, -1);
                    if (recList != null && recList.size() > pos && recList.get(pos) != null) {
                        // After removal, every scroll-view row is rebuilt from recList. Each row's
                        // listeners hold a fixed position, so without the rebuild the rows after
                        // the removed item would point one index too far.
                        recList.remove(pos);
                        adapter.notifyDataSetChanged();
                        if (recList.size() > 0) {
                            showList();
                            listContainer.removeAllViews();
                            addItemViews(recList);
                        } else {
                            showMessage(getStringById(R.string.tvNoData));
                        }
                    }

                } else {
                    // On a failure code, the server's message in part 1 is shown in a dialog.
                    showMessageDialog(fullInfo[1], "知道了");
                }
            } else {
                showMessageDialog("请重试", "知道了");
            }
        } else if (tag.equals(TAG_REC_SHARE)) {
            hideLoading();
            String[] fullInfo = result.split("#", -1);

            if (fullInfo.length >= 3) {
                if (fullInfo[0].equals("100")) {
                    if (!fullInfo[2].equals("")) {
                        // 第三部分为变量部分
                        String[] strArray = fullInfo[2].split("\\^", -1);

                        ShowShareBanner(createShareView(strArray[1], strArray[2], strArray[0]));
                    } else {
                        showMessageDialog("请重试", "知道了");
                    }
                } else {
                    showMessageDialog(fullInfo[1], "知道了");
                }
            } else {
                showMessageDialog("请重试", "知道了");
            }
        }
        // Reset after every reply, whatever its tag, so a later scroll can request another page.
        loadingMore = false;
    }

    /**
     * Public and taking a View, the signature a layout onClick attribute calls; it closes the
     * screen.
     */
    public void btnGoBack(View v) {
        finish();
    }

    /**
     * ListView paging runs once scrolling stops, and needs both the base-class flag atListEnd and
     * another page to exist. Any playing audio is stopped before the request. When no page can be
     * loaded, the footer is hidden; when a load is already running, nothing changes.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (atListEnd && pageIndex + 1 <= maxPage) {
                if (!loadingMore) {
                    if (AudioPlayer.getInstance().isPlaying()) {
                        stopAllPlayback();
                    }

                    loadingMore = true;
                    setFooterVisible(true);
                    loadPage(pageIndex + 1);
                }
            } else {
                setFooterVisible(false);
            }
        }
    }

    /**
     * Hiding also sets a top padding of minus the footer's height, pulling it out of view; showing
     * resets the padding to zero. getHeight returns 0 before the footer has been laid out.
     */
    protected void setFooterVisible(boolean show) {
        if (show) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(String tag, String result) {
        // Audio replies arrive as "position_code_message_payload" split on '_', with a payload of
        // "url^halfScore^rank". Code "100" stores the url in the item's stadium field, marks the
        // item live, and writes halfScore and rank to the signed-in user. Code "101" asks the user
        // to sign in, and any other code shows part 2 in a dialog.
        String[] data = result.split("_", -1);
        if (tag.equals(TAG_PLAY)) {
            hideLoading();
            int position = AppUtils.parseIntSafe(data[0]);
            if (data[1].equals("100")) {
                MatchDetail item = recList.get(position);
                if (item != null) {
                    String[] dataOther = data[3].split("\\^", -1);
                    if (dataOther.length == 3) {
                        item.setLive(true);
                        item.setStadium(dataOther[0]);

                        String halfScore = dataOther[1];
                        String rank;
                        // An empty or null rank becomes "0" before it is parsed as an int.
                        if (dataOther[2] == null || dataOther[2].equals("")) {
                            rank = "0";
                        } else {
                            rank = dataOther[2];
                        }

                        String urlAddress = dataOther[0];
                        ScoreInfo user = AccountHelper.getCurrentUser();
                        if (user != null) {
                            user.setHalfScore(halfScore);
                            user.setRank(AppUtils.parseIntSafe(rank));
                        }

                        // 刷新该item在listview中对应的视图
                        int posIndex = position - listView.getFirstVisiblePosition();
                        View cv = listView.getChildAt(posIndex + 1);
                        if (cv != null) {
                            RecommAdapter.ViewHolder holder = (RecommAdapter.ViewHolder) cv.getTag();
                            if (holder != null) {
                                holder.soundMsgView.setText("已收听");
                                holder.soundMsgView.setTextColor(getResources().getColor(R.color.white));
                                toggleSoundImage(holder.soundButton, urlAddress);
                            }
                        }
                    } else {
                        //格式非法
                        ToastUtil.show(this, "连接数据异常，请重试");
                    }
                } else {
                    //数据异常
                    ToastUtil.show(this, "连接数据异常，请重试");
                }
            } else if (data[1].equals("101")) {
                showLoginPrompt();
            } else {
                showMessageDialog(data[2], "知道了");
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(String tag, String result) {
        // For audio failures, part 1 of the '_'-split result is shown in a dialog; other tags are
        // ignored.
        String[] data = result.split("_", -1);
        if (tag.equals(TAG_PLAY)) {
            hideLoading();
            showMessageDialog(data[1], "知道了");
        }
    }

    /**
     * ListView adapter over recList. getItem and getItemId return fixed values, so rows are
     * identified by position alone.
     */
    class RecommAdapter extends BaseAdapter {
        final MyRecommActivity activity = MyRecommActivity.this;

        private RecommAdapter() {
        }

        @Override
        public int getCount() {
            return recList.size();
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
         * Uses standard holder reuse: a new row looks its views up once and stores the holder as
         * its tag, and a recycled row reads the holder back.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(MyRecommActivity.this).inflate(R.layout.attfragment_item_layout, null);
                viewHolder.mainLayout = (LinearLayout) convertView.findViewById(R.id.att_item_main);
                viewHolder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.item_status_kua_view);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.item_status_view);
                viewHolder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
                viewHolder.matchTimeView = (TextView) convertView.findViewById(R.id.match_time_view);
                viewHolder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
                viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
                viewHolder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                viewHolder.userNameView = (TextView) convertView.findViewById(R.id.username_view);
                viewHolder.goodNumView = (TextView) convertView.findViewById(R.id.good_num_view);
                viewHolder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                viewHolder.pubTimeView = (TextView) convertView.findViewById(R.id.pub_time_view);
                viewHolder.listenNumView = (TextView) convertView.findViewById(R.id.listen_num_view);
                viewHolder.soundButton = (ImageButton) convertView.findViewById(R.id.sound_btn);
                viewHolder.soundMsgView = (TextView) convertView.findViewById(R.id.sound_msg_view);

                viewHolder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.homeNameView.setSelected(true);
            viewHolder.guestNameView.setSelected(true);
            viewHolder.leagueNameView.setSelected(true);
            viewHolder.userNameView.setSelected(true);
            viewHolder.matchTimeView.setSelected(true);

            MatchDetail item = recList.get(position);

            String matchTime = item.getMatchTime();
            boolean isLive = item.isLive();
            double pointCounts = Double.parseDouble(item.getRemark());
            //设置用户头像
            Uri uri = Uri.parse(item.getGuestOdds());
            viewHolder.userIconView.setImageURI(uri);
            if (item.getHandicap().equals("赛前") || item.getHandicap().equals("賽前")) {
                viewHolder.statusLayout.setBackgroundResource(R.drawable.tybt_org);
                viewHolder.statusView.setTextColor(getResources().getColor(R.color.orange));
            } else {
                viewHolder.statusLayout.setBackgroundResource(R.drawable.tybt_blue);
                viewHolder.statusView.setTextColor(getResources().getColor(R.color.blue_guess_num));
            }
            viewHolder.statusView.setText(item.getHandicap());
            viewHolder.leagueNameView.setText(item.getHomeScore());
            try {
                int mi = Integer.parseInt(item.getVenue());
                viewHolder.matchTimeView.setText(mi + "分钟");
            } catch (Exception e) {
                viewHolder.matchTimeView.setText(item.getVenue());
            }
            viewHolder.matchTimeView.setTextColor(Color.RED);
            viewHolder.homeNameView.setText(item.getHomeHalfScore());
            viewHolder.scoreView.setText(item.getHomeCorner().equals("") ? "vs" : item.getHomeCorner());
            viewHolder.guestNameView.setText(item.getGuestHalfScore());
            viewHolder.userNameView.setText(item.getDrawOdds());
            viewHolder.titleView.setText(item.getReferee());
            viewHolder.goodNumView.setText(item.getVenue());
            viewHolder.pubTimeView.setText(item.getStatus());
            viewHolder.listenNumView.setText(Html.fromHtml("<font>收听人数</font>" + "<font color='red'>" + item.getGuestCorner() + "</font>" + "人"));


            // Rows other than playingPosition get the idle sound image. The playing row shows the
            // active image only while the shared AudioPlayer reports that it is playing.
            if (playingPosition != position) {
                viewHolder.soundButton.setBackgroundResource(R.drawable.sound_now03);
                viewHolder.soundMsgView.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (playingPosition == position && AudioPlayer.getInstance().isPlaying()) {
                    setCurrentSoundImageButton(viewHolder.soundButton);
                }
            }

            // A new listener is attached on each bind so a recycled view always carries its
            // current position.
            viewHolder.soundButton.setOnClickListener(new RecommendSelectClickListener(this,position,viewHolder));

            viewHolder.soundMsgView.setText("已收听");
            return convertView;
        }

        /**
         * Caches an adapter row's views; onSuccess reads it back from a visible row's tag to
         * update the sound label and image.
         */
        class ViewHolder {
            ImageView goodIcon;
            LinearLayout mainLayout;
            RelativeLayout statusLayout;
            TextView statusView;
            TextView leagueNameView;
            TextView matchTimeView;
            TextView homeNameView;
            TextView scoreView;
            TextView guestNameView;
            TextView titleView;
            TextView userNameView;
            TextView goodNumView;
            SimpleDraweeView userIconView;
            ImageButton soundButton;
            TextView soundMsgView;
            TextView pubTimeView;
            TextView listenNumView;

            private ViewHolder() {
            }
        }
    }


    /**
     * View cache for scroll-view rows. Unlike ViewHolder, it includes the withdraw button, the
     * voice layouts and the content text, and its constructor tags the row view with itself.
     */
    class ItemHolder {
        ImageView goodIcon;
        LinearLayout mainLayout;
        LinearLayout extraLayout;
        RelativeLayout statusLayout;
        TextView statusView;
        TextView leagueNameView;
        TextView matchTimeView;
        TextView homeNameView;
        TextView scoreView;
        TextView guestNameView;
        TextView titleView;
        TextView userNameView;
        TextView goodNumView;
        SimpleDraweeView userIconView;
        LinearLayout sdvLayout;
        ImageButton soundButton;
        TextView soundMsgView;
        TextView pubTimeView;
        TextView listenNumView;
        TextView recContentView;
        Button goBackButton;
        FrameLayout voiceButtonLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundIconView;
        TextView staticSoundMsgView;
        private View itemView;

        public ItemHolder(View view) {
            super();
            itemView = view;
            itemView.setTag(this);
        }
    }

    /**
     * 确认取消的回调
     */
    private class CancelConfirmListener implements ValueCallback {
        /**
         * Runs the withdraw only for the "ok" action with data that parses to an index of 0 or
         * more; a parse failure yields -1 and is dropped.
         */
        @Override
        public void accept(Object target, String action, String data) {
            if ("ok".equals(action)) {
                int index = AppUtils.parseIntOrDefault(data, -1);
                if (index >= 0) {
                    cancelRecord(index);
                }
            }
        }
    }
}
