/*
 * Shows a paged ranking list for one of three periods, fetched as delimited text from the server,
 * with a follow toggle on each row. Page requests go out through PlainRequestTask tagged
 * GOOD_REC_KEY and come back to handleData. handleData turns the text into MatchSummary rows plus
 * the page counters that drive pull-up paging. Visibility changes, pull-down and the period
 * buttons restart at page one, while pull-up appends the next page through the loadingMore flag.
 * Follow results arrive through DataLoader's onSuccess and flip a row flag that the adapter draws
 * as the follow state.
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

public class GoodRankFragment extends RecommBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, DataLoader.DataCallback {
    /**
     * Tag that onSuccess and onFailure compare against to pick out follow-toggle responses; other
     * tags are ignored there.
     */
    private static final String ATTENTION_KEY = "attacition";
    private static final int GOOD_RANK_TYPE = 3;
    /**
     * Passed with every page request and checked first in handleData, so only ranking responses
     * are parsed by this fragment.
     */
    private static final String GOOD_REC_KEY = "good_rec";
    /**
     * These period values are the same literals onClick stores in period, which requestPage sends
     * to ServerUrls.getGoodRankUrl.
     */
    private static final int MONTH_PERIOD = 2;
    private static final int TOTAL_PERIOD = 0;
    private static final int WEEK_PERIOD = 1;
    private View contentView;
    private PullToRefreshListView listView;
    private RankAdapter adapter;
    /**
     * Rows drawn by RankAdapter: cleared and refilled on a fresh load, appended to while
     * loadingMore is set, and indexed by position in onSuccess.
     */
    private List<MatchSummary> items;
    DataLoader presenter;
    private View rootView;
    private TextView msgView;
    private Button weekBtn;
    private Button monthBtn;
    private Button totalBtn;
    /**
     * viewCreated is set at the end of initData; onUserVisible ignores visibility until then.
     */
    private boolean viewCreated = false;
    private boolean loadStarted = false;
    /**
     * When set, the next onUserVisible call only clears it instead of reloading page one.
     */
    private boolean skipNextLoad = false;
    /**
     * currentPage and maxPage are overwritten from the server's page info after each response, not
     * incremented locally.
     */
    private int currentPage = 1;
    private int maxPage = 1;
    /**
     * True only between a pull-up request and its response; it decides whether parseItems keeps
     * existing rows and whether handleData scrolls to the top.
     */
    private boolean loadingMore = false;
    /**
     * Starts at the week value, matching the week button that initData marks selected.
     */
    private int period = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override // com.almerex.bigdata.activity.recommend.RecommBaseFragment
    protected View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.goodfragment_layout, null);
        return this.rootView;
    }

    /**
     * Both set to 1 so a pull-up before any response sees no further page (1 + 1 > 1).
     */
    private void resetPaging() {
        this.currentPage = 1;
        this.maxPage = 1;
    }

    @Override // com.almerex.bigdata.activity.recommend.RecommBaseFragment
    protected void initData() {
        super.initData();
        this.adapter = new RankAdapter();
        this.items = new ArrayList();
        this.msgView = (TextView) this.rootView.findViewById(R.id.msg_textview);
        this.weekBtn = (Button) this.rootView.findViewById(R.id.zhou_btn);
        this.monthBtn = (Button) this.rootView.findViewById(R.id.yue_btn);
        this.totalBtn = (Button) this.rootView.findViewById(R.id.zong_btn);
        this.weekBtn.setSelected(true);
        this.adapter = new RankAdapter();
        // The DataLoader gets this fragment as its callback, which routes follow results into
        // onSuccess and onFailure.
        this.presenter = new DataLoader(this);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.refreshListview);
        // BOTH enables pull-down refresh and pull-up paging, handled by onPullDownToRefresh and
        // onPullUpToRefresh.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(this);
        this.weekBtn.setOnClickListener(this);
        this.monthBtn.setOnClickListener(this);
        this.totalBtn.setOnClickListener(this);
        // Set last, after every view and listener is bound, because onUserVisible uses it as the
        // signal that loading can start.
        this.viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are read again on every resume through the activity's resource lookup rather
        // than fixed once in initData.
        this.weekBtn.setText(this.activity.getResString(R.string.zhoubank));
        this.monthBtn.setText(this.activity.getResString(R.string.yuebank));
        this.totalBtn.setText(this.activity.getResString(R.string.zongbank));
    }

    /**
     * showMessage and showList set msgView and listView to opposite visibility, so exactly one of
     * them shows.
     */
    private void showMessage(String message) {
        this.msgView.setText(message);
        this.msgView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
    }

    private void showList() {
        this.msgView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
    }

    // The first visible call after the view exists loads page one; later calls reload from page one unless a skip is pending.
    @Override // com.almerex.bigdata.activity.recommend.RecommBaseFragment
    protected void onUserVisible() {
        // Visible but not yet set up: nothing can load, and loadStarted stays false so a later
        // call can still take the first-load path.
        if (this.userVisible && !this.viewCreated) {
            return;
        }
        if (!this.userVisible || !this.viewCreated || this.loadStarted) {
            if (this.skipNextLoad) {
                this.skipNextLoad = false;
            } else if (this.viewCreated && this.loadStarted) {
                resetPaging();
                requestPage(this.currentPage);
            }
        } else {
            // Set before loading so that later visibility changes take the reload branch above.
            this.loadStarted = true;
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        resetPaging();
        // The loading text stays until handleData replaces it with the list or a message.
        showMessage(getResources().getString(R.string.loading));
        requestPage(this.currentPage);
    }

    private void requestPage(int page) {
        String url = ServerUrls.getGoodRankUrl(page, this.period);
        // Below API 11 the task uses plain execute; from 11 on it runs on the thread pool so
        // requests can proceed in parallel.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, 3, GOOD_REC_KEY, "", url).execute(new String[0]);
        } else {
            new PlainRequestTask(this, 3, GOOD_REC_KEY, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    private void parsePageInfo(String info) {
        // The limit -1 keeps empty fields; for example "5^2" gives maxPage 5 and currentPage 2,
        // and input with no '^' leaves both unchanged.
        String[] pageArray = info.split("\\^", -1);
        if (pageArray.length >= 2) {
            this.maxPage = AppUtils.parseIntSafe(pageArray[0]);
            this.currentPage = AppUtils.parseIntSafe(pageArray[1]);
        }
    }

    private void parseItems(String[] itemArray) {
        // A pull-up response appends to the rows already shown; any other response replaces them.
        if (!this.loadingMore) {
            this.items.clear();
        }
        for (String entry : itemArray) {
            String[] itemArray2 = entry.split("\\^", -1);
            // Entries with fewer than nine fields are dropped, which includes the empty entry a
            // trailing '!' produces.
            if (itemArray2.length >= 9) {
                MatchSummary item = new MatchSummary();
                item.setLeague(AppUtils.getOrDefaultNonNull(itemArray2, 0, "0"));
                item.setHomeTeam(AppUtils.getOrDefaultNonNull(itemArray2, 1, ""));
                item.setGuestTeam(AppUtils.getOrDefaultNonNull(itemArray2, 2, ""));
                item.setMatchDate(AppUtils.getOrDefaultNonNull(itemArray2, 3, ""));
                item.setMatchTime(AppUtils.getOrDefaultNonNull(itemArray2, 4, ""));
                item.setVenue(AppUtils.getOrDefaultNonNull(itemArray2, 5, ""));
                // Only the exact value "1" in field 6 sets finished; empty or any other value
                // leaves it false.
                if (AppUtils.getOrDefaultNonNull(itemArray2, 6, "").equals("")) {
                    item.setFinished(false);
                } else if (AppUtils.getOrDefaultNonNull(itemArray2, 6, "").equals("1")) {
                    item.setFinished(true);
                } else {
                    item.setFinished(false);
                }
                item.setHomeScore(AppUtils.getOrDefaultNonNull(itemArray2, 7, "0"));
                // Likewise only "1" in field 8 marks the row live, which shows the rec_image badge
                // in getView.
                if (AppUtils.getOrDefaultNonNull(itemArray2, 8, "0").equals("1")) {
                    item.setLive(true);
                } else {
                    item.setLive(false);
                }
                this.items.add(item);
            }
        }
    }

    // Response layout: status#...#items$$pageInfo, items separated by '!'.
    @Override // com.almerex.bigdata.activity.recommend.RecommBaseFragment
    protected void handleData(String str, String str2, String str3, int i, String str4, String str5) {
        if (str4.equals(GOOD_REC_KEY)) {
            // Called before any parsing, so the pull indicator stops on every outcome, including
            // errors.
            this.listView.onRefreshComplete();
            // Example: "100#x#a^..!b^..$$4^1" splits into status "100", an unused middle field and
            // a payload whose "4^1" sets maxPage 4 and currentPage 1 and whose rows are a and b.
            String[] results = str3.split("#", -1);
            if (results.length >= 3) {
                if (results[0].equals("100")) {
                    if (!results[2].equals("")) {
                        String[] parts = results[2].split("\\$\\$", -1);
                        if (parts.length >= 2) {
                            parsePageInfo(parts[1]);
                            String[] entries = parts[0].split("\\!", -1);
                            parseItems(entries);
                            if (this.items.size() > 0) {
                                showList();
                                this.adapter.notifyDataSetChanged();
                            } else {
                                showMessage(this.activity.getResString(R.string.no_data));
                            }
                        } else {
                            showMessage(this.activity.getResString(R.string.no_data));
                        }
                    } else if (!this.loadingMore) {
                        showMessage(this.activity.getResString(R.string.no_data));
                    }
                } else {
                    showMessage(this.activity.getResString(R.string.no_data));
                }
            } else {
                // Fewer than three '#' fields is treated as a timeout and shown as such.
                showMessage(this.activity.getResString(R.string.tipNetOverTime));
            }
            // Only fresh loads jump back to the first row, so appended pages keep the scroll
            // position.
            if (!this.loadingMore) {
                this.listView.getRefreshableView().setSelection(0);
            }
            // Cleared after every ranking response, so the next one counts as fresh unless another
            // pull-up sets it again.
            this.loadingMore = false;
        }
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.currentPage = 1;
        this.maxPage = 1;
        // Clearing loadingMore here makes the response replace the list instead of appending to
        // it; unlike loadFirstPage no loading message is shown.
        this.loadingMore = false;
        this.activity.onListRefresh();
        requestPage(this.currentPage);
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with currentPage 3 and maxPage 4 page 4 is requested; with both at 4 the pull
        // ends and the toast appears instead.
        if (this.currentPage + 1 <= this.maxPage) {
            this.loadingMore = true;
            requestPage(this.currentPage + 1);
            return;
        }
        this.listView.onRefreshComplete();
        // The toast text is chosen by language code: one string for the Cantonese setting, the
        // other for every other language.
        ToastUtil.show(this.activity, ThemeUtils.getInstance().getLanguageCode() == LanguageType.CANTONESE.getCode() ? "已經全部加載完畢" : "已经全部加载完毕");
    }

    @Override // com.almerex.bigdata.mvp.DataLoader.DataCallback
    public void onSuccess(String str, String str2) {
        if (str.equals(ATTENTION_KEY)) {
            // A reply must split on '_' into exactly four parts: parts[0] is read as a row index,
            // parts[1] as a status code and parts[2] as text to show.
            String[] parts = str2.split("\\_", -1);
            if (parts.length != 4) {
                this.activity.showTipDialog(this.activity.getResString(R.string.serice_msg), "知道了");
            } else if (parts[1].equals("100")) {
                int position = AppUtils.parseIntSafe(parts[0]);
                // The index is used unchecked against items, so it must refer to a row still
                // present in the list.
                MatchSummary item = this.items.get(position);
                // The finished flag serves as the follow state: it is inverted here, the activity
                // is told which way it went, and the list is redrawn.
                if (item.isFinished()) {
                    item.setFinished(false);
                    this.activity.onAttentionRemoved();
                    this.activity.showTipDialog(this.activity.getResString(R.string.cancelatt_msg), "知道了");
                } else {
                    item.setFinished(true);
                    this.activity.onAttentionAdded();
                    this.activity.showTipDialog(this.activity.getResString(R.string.addatt_msg), "知道了");
                }
                this.adapter.notifyDataSetChanged();
            } else if (parts[1].equals("101")) {
                // Status 101 goes to the activity's own handler with no dialog from this fragment.
                this.activity.handleAttentionDenied();
            } else {
                // Any other status shows the server's own text from parts[2].
                this.activity.showTipDialog(parts[2], "知道了");
            }
        }
    }

    @Override // com.almerex.bigdata.mvp.DataLoader.DataCallback
    public void onFailure(String str, String str2) {
        if (str.equals(ATTENTION_KEY)) {
            // Failures of other requests are ignored; only follow requests report an error dialog.
            this.activity.showTipDialog(this.activity.getResString(R.string.serice_msg), "知道了");
        }
    }

    class RankAdapter extends BaseAdapter {
        final GoodRankFragment goodRankFragment = GoodRankFragment.this;
        private RankAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            // The row count comes straight from items, so notifyDataSetChanged must follow any
            // change to it.
            return GoodRankFragment.this.items.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return 0L;
        }

        /**
         * Holds the row's looked-up views in the convertView tag, so a recycled row skips the
         * findViewById calls.
         */
        private class ViewHolder {
            Button attButton;
            SimpleDraweeView iconView;
            RelativeLayout itemLayout;
            TextView nameView;
            RelativeLayout numLayout;
            TextView numView;
            TextView recImage;
            TextView recommNumView;
            TextView scoreView;
            TextView titleView;

            private ViewHolder() {
            }
        }

        @Override // android.widget.Adapter
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the list has no recycled view to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(GoodRankFragment.this.activity).inflate(R.layout.goodfragment_item_layout, null);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.att_item_main);
                holder.numLayout = (RelativeLayout) convertView.findViewById(R.id.num_layout);
                holder.numView = (TextView) convertView.findViewById(R.id.numview);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                holder.nameView = (TextView) convertView.findViewById(R.id.username_view);
                holder.scoreView = (TextView) convertView.findViewById(R.id.ping_view);
                holder.recommNumView = (TextView) convertView.findViewById(R.id.recomm_num_view);
                holder.attButton = (Button) convertView.findViewById(R.id.att_btn);
                holder.recImage = (TextView) convertView.findViewById(R.id.rec_image);
                holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MatchSummary item = GoodRankFragment.this.items.get(index);
            // Indexes 0, 1 and 2 get the pm_org background; every later row gets pm_blue.
            if (index <= 2) {
                holder.numLayout.setBackgroundResource(R.drawable.pm_org);
            } else {
                holder.numLayout.setBackgroundResource(R.drawable.pm_blue);
            }
            // The value stored as match date is parsed as a URI and loaded into the icon view.
            Uri uri = Uri.parse(item.getMatchDate());
            holder.iconView.setImageURI(uri);

            holder.numView.setText(item.getLeague());
            holder.titleView.setText("| " + item.getMatchTime());
            holder.nameView.setText(item.getGuestTeam());
            // Html.fromHtml renders the stored home score in red after a fixed label.
            holder.scoreView.setText(Html.fromHtml("<font>好评:</font><font color='red'>" + item.getHomeScore() + "</font>"));
            holder.recommNumView.setText(item.getVenue());
            // The level text held as match time picks the colour type: either script of the first
            // label gives 0, of the second gives 1, and anything else keeps 2.
            int type = 2;
            if (item.getMatchTime().equals("初级分析师") || item.getMatchTime().equals("初級分析師")) {
                type = 0;
            } else if (item.getMatchTime().equals("中级分析师") || item.getMatchTime().equals("中級分析師")) {
                type = 1;
            }
            NotificationHelper.setTextColorByType(holder.titleView, type);
            // Captured as final so the follow listener built below gets the state this row was
            // drawn with.
            final boolean attented = item.isFinished();
            if (attented) {
                holder.attButton.setText("已关注");
                holder.attButton.setTextColor(GoodRankFragment.this.getResources().getColor(R.color.text_remarkable1));
                holder.attButton.setBackgroundResource(R.drawable.fff_button_bg_up);
            } else {
                holder.attButton.setText(" 关注 ");
                holder.attButton.setTextColor(GoodRankFragment.this.getResources().getColor(R.color.txt_main_tab_bottom_nor));
                holder.attButton.setBackgroundResource(R.drawable.xxx_button_bg_up);
            }
            if (item.isLive()) {
                holder.recImage.setVisibility(View.VISIBLE);
            } else {
                holder.recImage.setVisibility(View.GONE);
            }
            final String uid = item.getHomeTeam();
            // Hide the follow button on the signed-in user's own entry.
            if (AccountHelper.getCurrentUser() == null) {
                holder.attButton.setVisibility(View.VISIBLE);
            } else if (AccountHelper.getCurrentUser().getUserId().equals(uid)) {
                holder.attButton.setVisibility(View.INVISIBLE);
            } else {
                holder.attButton.setVisibility(View.VISIBLE);
            }
            // Fresh listeners on every bind keep a recycled row from acting on the index or uid of
            // the row it showed before.
            holder.attButton.setOnClickListener(new GoodRankFollowClickListener(this, attented, index, uid));
            holder.itemLayout.setOnClickListener(new GoodRankUserClickListener(this, uid));
            return convertView;
        }
    }

    /**
     * Unselects all three period buttons; onClick calls it before selecting the tapped one, so
     * exactly one stays selected.
     */
    public void clearTabSelection() {
        this.weekBtn.setSelected(false);
        this.monthBtn.setSelected(false);
        this.totalBtn.setSelected(false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        clearTabSelection();
        switch (v.getId()) {
            case R.id.yue_btn:
                this.monthBtn.setSelected(true);
                // A reload happens only when the period changes; tapping the current tab just
                // reselects it.
                if (this.period != 2) {
                    this.period = 2;
                    loadFirstPage();
                    return;
                }
                return;
            case R.id.zong_btn:
                this.totalBtn.setSelected(true);
                if (this.period != 0) {
                    this.period = 0;
                    loadFirstPage();
                    return;
                }
                return;
            case R.id.zhou_btn:
                this.weekBtn.setSelected(true);
                if (this.period != 1) {
                    this.period = 1;
                    loadFirstPage();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
