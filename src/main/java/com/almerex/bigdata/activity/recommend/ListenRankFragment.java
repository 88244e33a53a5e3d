/*
 * Shows a paged ranking list of users, switchable between three periods, with pull-down to reload
 * and pull-up to append the next page. Each load builds a URL from the page and rankType and runs
 * a PlainRequestTask whose reply arrives in handleData under LISTEN_REC_TAG; the reply is split
 * into page info and rows, parsed into MatchSummary objects in rankList, and drawn by the inner
 * RankAdapter. The loadingMore flag ties a pull-up request to its reply: it makes parseItems
 * append instead of replace and keeps the scroll position. onSuccess and onFailure act only on
 * ATTENTION_TAG results, flipping a row's followed flag and redrawing. initData must run before
 * visibility or click handling, since it binds every view and listener used later.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LanguageType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.MatchSummary;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class ListenRankFragment extends RecommBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, DataLoader.DataCallback {


    private PullToRefreshListView listView;
    private TextView msgView;
    /**
     * initialized is set at the end of initData; dataLoaded marks that the first visible load has
     * started, so later visibility calls reload without the loading message.
     */
    private boolean initialized = false, dataLoaded = false;
    /**
     * Consumed by onUserVisible: a call that finds it true clears it and loads nothing.
     */
    private boolean skipLoad = false;
    private View rootView;
    private Button weekButton, monthButton, totalButton;
    private RankAdapter adapter;
    private List<MatchSummary> rankList;
    /**
     * Request type passed to every PlainRequestTask this fragment starts.
     */
    private static final int RANK_REQUEST_TYPE = 4;
    /**
     * Action tag that routes the list reply into handleData; replies with any other action are
     * ignored there.
     */
    private static final String LISTEN_REC_TAG = "listen_rec";
    /**
     * Both come from the reply's page info; pull-up requests currentPage + 1 only while it does
     * not exceed totalPages.
     */
    private int currentPage = 1, totalPages = 1;
    /**
     * True only between a pull-up request and its reply.
     */
    private boolean loadingMore = false;
    /**
     * Period sent with every rank request; starts at WEEK_TYPE to match the week button selected
     * in initData.
     */
    private int rankType = 1;
    /**
     * Action name checked by onSuccess and onFailure; callbacks for other actions are ignored.
     */
    private static final String ATTENTION_TAG = "attacition";

    DataLoader presenter;
    /**
     * The three rankType values, one per tab, sent to the server as they are.
     */
    private static final int MONTH_TYPE = 2;
    private static final int WEEK_TYPE = 1;
    private static final int TOTAL_TYPE = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listenfragment_layout, null);
        return rootView;

    }


    /**
     * 重设页码
     **/
    private void resetPage() {
        currentPage = 1;
        totalPages = 1;
    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new RankAdapter();
        rankList = new ArrayList<>();
        msgView = (TextView) rootView.findViewById(R.id.msg_textview);
        weekButton = (Button) rootView.findViewById(R.id.zhou_btn);//本周
        monthButton = (Button) rootView.findViewById(R.id.yue_btn);//本月
        totalButton = (Button) rootView.findViewById(R.id.zong_btn);//总榜
        // The week tab starts selected, matching the initial rankType.
        weekButton.setSelected(true);
        presenter = new DataLoader(this);
        adapter = new RankAdapter();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.refreshListview);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the same
        // list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        totalButton.setOnClickListener(this);
        // Set last, so onUserVisible loads only once every view and listener above is bound.
        initialized = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        weekButton.setText(activity.getStringById(R.string.zhoubank));//本周
        monthButton.setText(activity.getStringById(R.string.yuebank));//本月
        totalButton.setText(activity.getStringById(R.string.zongbank));//总榜
    }

    /**
     * 显示信息
     */
    private void showMessage(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        msgView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Branch order matters: before initData nothing happens; the first call after it loads page
     * one behind a loading message; a pending skipLoad then swallows one call; any later call
     * reloads page one in place, leaving the current rows shown until the reply arrives.
     */
    @Override
    protected void onUserVisible() {
        if (userVisible && !initialized) {
        } else if (userVisible && initialized && !dataLoaded) {//初始化 当前页可见  数据未加载
            dataLoaded = true;
            loadFirstPage();
        } else if (skipLoad) {//主动关闭本次数据加载
            skipLoad = false;
        } else if (initialized && dataLoaded) {//已经初始化了  也加载了数据  //刷新数据
            resetPage();
            requestRank(currentPage);
        }
    }

    /**
     * 进行分页初始化
     */
    private void loadFirstPage() {
        // Until the reply arrives totalPages is 1, so a pull-up made meanwhile finds 2 > 1 and
        // shows the end toast instead of requesting.
        resetPage();
        // The loading text stays in place of the list until handleData shows the list or a
        // message.
        showMessage(getResources().getString(R.string.loading));
        requestRank(currentPage);
    }


    /**
     * 请求榜单数据
     */
    private void requestRank(int page) {
        String url = ServerUrls.getListenRankUrl(page, rankType);//调用榜单接口
        // executeOnExecutor exists only from API 11; from then on plain execute runs tasks one at
        // a time, so the thread pool lets this request run beside other tasks.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, RANK_REQUEST_TYPE, LISTEN_REC_TAG, "", url).execute();
        } else {
            new PlainRequestTask(this, RANK_REQUEST_TYPE, LISTEN_REC_TAG, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 解析榜单的页码信息
     */
    private void parsePageInfo(String pageInfo) {
        // Page info is "total^current": "3^1" gives totalPages 3 and currentPage 1; with fewer
        // than two fields both counters keep their old values.
        String[] p = pageInfo.split("\\^", -1);
        if (p.length >= 2) {
            totalPages = AppUtils.parseIntSafe(p[0]);
            currentPage = AppUtils.parseIntSafe(p[1]);
        }
    }

    /**
     * 解析榜单ITEM
     */
    private void parseItems(String[] summaries) {
        // A fresh load replaces the rows; a pull-up appends the new page after the existing ones.
        if (!loadingMore) {
            rankList.clear();
        }
        for (String s : summaries) {
            String[] p = s.split("\\^", -1);
            // Rows with fewer than nine caret fields are dropped; fields after the ninth are
            // ignored.
            if (p.length >= 9) {
                MatchSummary item = new MatchSummary();
                item.setLeague(AppUtils.getOrDefaultNonNull(p, 0, "0"));
                item.setHomeTeam(AppUtils.getOrDefaultNonNull(p, 1, ""));
                item.setGuestTeam(AppUtils.getOrDefaultNonNull(p, 2, ""));
                item.setMatchDate(AppUtils.getOrDefaultNonNull(p, 3, ""));
                item.setMatchTime(AppUtils.getOrDefaultNonNull(p, 4, ""));
                item.setVenue(AppUtils.getOrDefaultNonNull(p, 5, ""));
                // Field 6 becomes the flag the adapter shows as followed: only the exact value "1"
                // sets it, empty or any other value clears it.
                if (AppUtils.getOrDefaultNonNull(p, 6, "").equals("")) {
                    item.setFinished(false);
                } else if (AppUtils.getOrDefaultNonNull(p, 6, "").equals("1")) {
                    item.setFinished(true);
                } else {
                    item.setFinished(false);
                }
                item.setGuestScore(AppUtils.getOrDefaultNonNull(p, 7, "0"));
                // Field 8 equal to "1" shows the row's recommend mark in getView; any other value
                // hides it.
                if (AppUtils.getOrDefaultNonNull(p, 8, "0").equals("1")) {
                    item.setLive(true);
                } else {
                    item.setLive(false);
                }
                rankList.add(item);
            }
        }
    }

    /**
     * 处理数据
     */
    @Override
    protected void handleData(String url, String domainAndPort, String data, int type, String action, String extraParams) {


        if (action.equals(LISTEN_REC_TAG)) {
            // Called first so the pull indicator stops on every reply, failures included.
            listView.onRefreshComplete();
            // Reply layout is "code#…#payload"; the -1 limit keeps empty fields, so an empty
            // payload still yields three parts. Example: "100#x#rows$$3^2" passes every check and
            // loads page 2 of 3.
            String[] parts = data.split("#", -1);
            if (parts.length >= 3) {
                if (parts[0].equals("100")) {//如果调用接口成功
                    if (!parts[2].equals("")) {//如果返回来的数据是有的
                        // The payload splits on "$$" into "!"-separated rows and the page info;
                        // without the page-info part no rows are parsed.
                        String[] summaries = parts[2].split("\\$\\$", -1);
                        if (summaries.length >= 2) {
                            parsePageInfo(summaries[1]);//解析分页数据
                            parseItems(summaries[0].split("\\!", -1));
                            // On a pull-up the earlier rows count, so the list stays visible even
                            // when the new page adds nothing.
                            if (rankList.size() > 0) {
                                showList();
                                adapter.notifyDataSetChanged();
                            } else {
                                showMessage(activity.getStringById(R.string.no_data));//暂无数据
                            }
                        } else {
                            showMessage(activity.getStringById(R.string.no_data));//暂无数据
                        }
                    } else if (!loadingMore) {
                        showMessage(activity.getStringById(R.string.no_data));//暂无数据
                    }
                } else {
                    showMessage(activity.getStringById(R.string.no_data));//暂无数据
                }
            } else {
                // Fewer than three parts is shown as a network timeout.
                showMessage(activity.getStringById(R.string.tipNetOverTime));
            }


            if (!loadingMore) {
                listView.getRefreshableView().setSelection(0);
            }
            // Cleared on every reply, so the next pull-down or tab load replaces rows.
            loadingMore = false;

        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Counters and loadingMore are reset before requesting, so the reply replaces the rows
        // instead of appending.
        currentPage = 1;
        totalPages = 1;
        loadingMore = false;
        activity.showRefreshLoading();
        requestRank(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after "3^2", 2 + 1 = 3 ≤ 3 so page 3 is requested; after "3^3" the end toast
        // shows instead. currentPage itself only advances when the reply's page info is parsed.
        if ((currentPage + 1) <= totalPages) {
            loadingMore = true;
            requestRank(currentPage + 1);
        } else {
            // No request means no reply to stop the pull indicator, so it is stopped here.
            listView.onRefreshComplete();
            String tip;
            // Chooses between two fixed texts by the app's language code.
            if (ThemeUtils.getInstance().getLanguage() == LanguageType.CANTONESE.getCode()) {
                tip = "已經全部加載完畢";
            } else {
                tip = "已经全部加载完毕";
            }
            ToastUtil.show(activity, tip);
        }
    }

    /**
     * 接口调用成功  关注逻辑
     */
    @Override
    public void onSuccess(String actionName, String data) {
        if (actionName.equals(ATTENTION_TAG)) {
            // Expects exactly four "_" fields: row index, result code, message and one more;
            // "5_100_a_b" toggles row 5.
            String[] p = data.split("\\_", -1);
            if (p.length == 4) {
                if (p[1].equals("100")) {
                    int position = AppUtils.parseIntSafe(p[0]);//获取点击到的下标
                    MatchSummary item = rankList.get(position);//从list中获取当前下标的模型
                    // The finished flag holds the row's followed state; each direction pairs the
                    // flip with its counter callback, dialog and notification helper call keyed by
                    // the row's user id.
                    if (item.isFinished()) {//如果已经关注  那就关注变未关注
                        item.setFinished(false);//变成未关注
                        activity.onAttentionCancelled();
                        activity.showMessageDialog(activity.getStringById(R.string.cancelatt_msg), "知道了");//显示对话框
                        NotificationHelper.queuePush(activity, item.getHomeTeam());

                    } else {//如果没有关注   那就关注它
                        item.setFinished(true);//变成关注
                        activity.onAttentionAdded();
                        activity.showMessageDialog(activity.getStringById(R.string.addatt_msg), "知道了");//显示对话框
                        NotificationHelper.storePush(activity, item.getHomeTeam());
                    }
                    // Redraws so the follow button reflects the flipped flag.
                    adapter.notifyDataSetChanged();

                } else if (p[1].equals("101")) {//如果未登陆   提示用户登陆
                    activity.showLoginPrompt();
                } else {
                    // Any other code shows the server's message from the third field.
                    activity.showMessageDialog(p[2], "知道了");
                }
            } else {
                // A reply not in four parts gets the generic service message.
                activity.showMessageDialog(activity.getStringById(R.string.serice_msg), "知道了");
            }
        }
    }

    /**
     * 点击后置为未选中
     */
    public void resetTabs() {
        // Clears all three tabs; onClick then selects only the tapped one.
        weekButton.setSelected(false);
        monthButton.setSelected(false);
        totalButton.setSelected(false);
    }

    /**
     * 如果失败  提示用户
     */
    @Override
    public void onFailure(String actionName, String data) {
        if (actionName.equals(ATTENTION_TAG)) {
            activity.showMessageDialog(activity.getStringById(R.string.serice_msg), "知道了");
        }
    }

    /**
     * 当本周 本月 总榜被点击
     */
    @Override
    public void onClick(View v) {
        resetTabs();
        switch (v.getId()) {
            case R.id.zhou_btn:
                weekButton.setSelected(true);
                // Tapping the tab already selected only reselects it; data reloads only when the
                // period changes.
                if (rankType != WEEK_TYPE) {
                    rankType = WEEK_TYPE;//本周调用榜单的TYPE为1
                    loadFirstPage();
                }
                break;
            case R.id.yue_btn:
                monthButton.setSelected(true);
                if (rankType != MONTH_TYPE) {
                    rankType = MONTH_TYPE;//本月调用榜单的TYPE为2
                    loadFirstPage();
                }
                break;
            case R.id.zong_btn:
                totalButton.setSelected(true);
                if (rankType != TOTAL_TYPE) {
                    rankType = TOTAL_TYPE;//总榜调用榜单的TYPE为0
                    loadFirstPage();
                }
                break;
        }
    }


    class RankAdapter extends BaseAdapter {
        final ListenRankFragment fragment = ListenRankFragment.this;

        @Override
        public int getCount() {
            // The count reads rankList directly, so notifyDataSetChanged must follow every change
            // to it.
            return rankList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RankViewHolder holder;
            // Views are inflated and looked up once per recycled row, then cached in a holder kept
            // as the view's tag.
            if (convertView == null) {
                holder = new RankViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.goodfragment_item_layout, null);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.att_item_main);
                holder.numLayout = (RelativeLayout) convertView.findViewById(R.id.num_layout);
                holder.numView = (TextView) convertView.findViewById(R.id.numview);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                holder.userNameView = (TextView) convertView.findViewById(R.id.username_view);
                holder.listenCountView = (TextView) convertView.findViewById(R.id.ping_view);
                holder.recommendCountView = (TextView) convertView.findViewById(R.id.recomm_num_view);
                holder.followButton = (Button) convertView.findViewById(R.id.att_btn);
                holder.recommendMark = (TextView) convertView.findViewById(R.id.rec_image);

                holder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                convertView.setTag(holder);
            } else {
                holder = (RankViewHolder) convertView.getTag();
            }
            MatchSummary item = rankList.get(position);
            // Positions 0 to 2, the top three ranks, get one badge background; every later
            // position gets the other.
            if (position <= 2) {
                holder.numLayout.setBackgroundResource(R.drawable.pm_org);
            } else {
                holder.numLayout.setBackgroundResource(R.drawable.pm_blue);
            }
            // The matchDate field carries the avatar image address.
            Uri uri = Uri.parse(item.getMatchDate());//图片地址
            holder.userIconView.setImageURI(uri);
            holder.numView.setText(item.getLeague());
            // The matchTime field holds the level label, shown after a bar and used below to pick
            // the title colour.
            holder.titleView.setText("| " + item.getMatchTime());//分析师级别
            holder.userNameView.setText(item.getGuestTeam());
            // Rendered from HTML so only the listen count is coloured red.
            holder.listenCountView.setText(Html.fromHtml("<font>收听:</font>" + "<font color='red'>" + item.getGuestScore() + "</font>"));//收听量
            holder.recommendCountView.setText(item.getVenue());


            int matchTime = 0;
            // Two pairs of fixed labels, each in simplified and traditional script, map to 0 and
            // 1; any other label, empty included, maps to 2.
            if (item.getMatchTime().equals("初级分析师") || item.getMatchTime().equals("初級分析師")) {
                matchTime = 0;
            } else if (item.getMatchTime().equals("中级分析师") || item.getMatchTime().equals("中級分析師")) {
                matchTime = 1;
            } else {
                matchTime = 2;
            }
            NotificationHelper.setTextColorByType(holder.titleView, matchTime);//改变用户等级字体颜色


            //如果已经关注  显示已关注 否则显示关注
            boolean isAtted = item.isFinished();
            // Both branches set text, colour and background, since a recycled row keeps whatever
            // the previous item set.
            if (isAtted) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(getResources().getColor(R.color.text_remarkable1));
                holder.followButton.setBackgroundResource(R.drawable.fff_button_bg_up);
            } else {
                holder.followButton.setText(" 关注 ");
                holder.followButton.setTextColor(getResources().getColor(R.color.txt_main_tab_bottom_nor));
                holder.followButton.setBackgroundResource(R.drawable.xxx_button_bg_up);
            }
            if (item.isLive()) {//isLive为true就显示 否则隐藏
                holder.recommendMark.setVisibility(View.VISIBLE);
            } else {
                holder.recommendMark.setVisibility(View.GONE);
            }
            // homeTeam holds the row's user id: it is compared with the signed-in user's id and
            // passed to the follow and profile listeners.
            final String homeTeam = item.getHomeTeam();
            // A new listener on each bind captures this row's position and followed state as
            // drawn.
            holder.followButton.setOnClickListener(new AttentionToggleListener(this, isAtted, position, homeTeam));
            if (AccountHelper.getCurrentUser() != null) {//如果有此用户
                if (AccountHelper.getCurrentUser().getUserId().equals(homeTeam)) {//如果是当前用户的id  隐藏关注按钮
                    // INVISIBLE keeps the button's space, so the user's own row stays aligned with
                    // the others.
                    holder.followButton.setVisibility(View.INVISIBLE);
                } else {//否则显示关注按钮
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            } else {
                // With nobody signed in the button is always shown.
                holder.followButton.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setOnClickListener(
                    new ListenRankUserProfileListener(this, homeTeam)
            );
            return convertView;
        }

        /**
         * Child views of one row, looked up once when the row is inflated.
         */
        private class RankViewHolder {
            RelativeLayout itemLayout;
            RelativeLayout numLayout;
            TextView numView;
            TextView titleView;
            TextView userNameView;
            TextView listenCountView;
            TextView recommendCountView;
            TextView recommendMark;
            Button followButton;
            SimpleDraweeView userIconView;
        }
    }
}
