/*
 * Shows a paged list of bounty records fetched from the server. loadFirstPage resets the page
 * counters, shows a loading message and starts a LoadPageTask. That task's reply holds a record
 * block and a page block: the page block updates totalPages and currentPage, and the record block
 * fills the records list that RecordAdapter renders. An idle scroll at the list end requests the
 * next page, with isLoading keeping loads from overlapping and telling parseRecords to append. The
 * time and type buttons open pickers labelled in traditional or simplified characters depending on
 * the theme mode.
 */
package com.almerex.bigdata.activity.user;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.model.TeamRecord;

import java.util.ArrayList;
import java.util.List;

public class BountyDetailsActivity extends AppBaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView msgView;
    private RecordAdapter adapter;

    /**
     * Filled by parseRecords and read by RecordAdapter. Both run on the main thread, since parsing
     * happens in onPostExecute.
     */
    private List<TeamRecord> records;
    /**
     * Set only by the scroll handler before fetching a following page, and cleared at the end of
     * every handleResult.
     */
    private boolean isLoading = false;
    /**
     * Both are overwritten from the server's page info, so no further page is requested until a
     * reply reports more pages than the current one.
     */
    private int currentPage = 1, totalPages = 1;
    TextView timeBtn, typeBtn;
    /**
     * category and pageSize (4 rows) are sent with every page request.
     */
    int category = 0, pageSize = 4;
    private View loadMoreView;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here the window feature is requested even before super.onCreate, and well before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bountydetailsactivity_layout);

        initViews();
        // This must come after initViews, because it writes to msgView.
        loadFirstPage();
    }

    final void loadFirstPage() {
        this.currentPage = 1;
        this.totalPages = 1;
        showMessage(getStringById(R.string.loading));
        loadPage(this.currentPage);
    }

    private void initViews() {
        this.timeBtn = findViewById(R.id.time_btn);
        this.typeBtn = findViewById(R.id.type_btn);
        msgView = findViewById(R.id.msg_view);
        this.listView = findViewById(R.id.listview);

        this.records = new ArrayList<>();

        this.loadMoreView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
        // The footer is added before setAdapter, the order older platform releases require for
        // footer views.
        this.listView.addFooterView(this.loadMoreView);

        this.adapter = new RecordAdapter();
        this.listView.setAdapter(this.adapter);
        // The footer starts hidden and appears only while a following page is loading.
        this.setLoadMoreVisible(false);

        this.listView.setOnScrollListener(this);

        timeBtn.setOnClickListener(this);
        typeBtn.setOnClickListener(this);
    }

    private void loadPage(int page) {
        LoadPageTask task = new LoadPageTask(page);
        task.execute(new String[0]);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with currentPage 2 and totalPages 3, an idle stop at the end loads page 3.
            // At 3 of 3, the footer is hidden instead. While a load runs, the early return leaves
            // the footer shown.
            if (this.atListEnd && this.currentPage + 1 <= this.totalPages) {
                if (!this.isLoading) {
                    this.isLoading = true;

                    this.setLoadMoreVisible(true);
                    loadPage(this.currentPage + 1);
                }
                return;
            }

            this.setLoadMoreVisible(false);
        }
    }

    protected void setLoadMoreVisible(boolean visible) {

        if (visible) {
            this.loadMoreView.setVisibility(View.VISIBLE);
            this.loadMoreView.setPadding(0, 0, 0, 0);
        } else {
            this.loadMoreView.setVisibility(View.GONE);
            // A negative top padding equal to the footer's height collapses its space. getHeight
            // returns 0 before layout, so the padding is then 0.
            this.loadMoreView.setPadding(0, -1 * this.loadMoreView.getHeight(), 0, 0);
        }
    }

    /**
     * The message view and the list replace each other; only one is visible at a time.
     */
    public void showMessage(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
    }

    private void showList() {
        msgView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;
        switch (v.getId()) {
            case R.id.time_btn:
                builder = new AlertDialog.Builder(this);
                String[] times;
                if (ThemeUtils.getInstance().getMode() == 1) {
                    builder.setTitle("選擇類型");
                    times = new String[]{"當天", "最近一周", "最近一個月", "最近三個月"};
                } else {
                    builder.setTitle("选择类型");
                    times = new String[]{"当天", "最近一周", "最近一个月", "最近三个月"};
                }
                // Each listener receives this activity and the same label array the dialog shows.
                builder.setItems(times, new BountyNumberListener(this, times));
                builder.show();
                break;
            case R.id.type_btn:
                builder = new AlertDialog.Builder(this);
                String[] types;
                if (ThemeUtils.getInstance().getMode() == 1) {
                    builder.setTitle("選擇類型");
                    // In mode 1 the type labels are shown in traditional characters, matching
                    // the other mode's items.
                    types = new String[]{"全部", "點評獎勵", "賽前推薦查看", "滾球推薦查看"};
                } else {
                    builder.setTitle("选择类型");
                    types = new String[]{"全部", "点评奖励", "赛前推荐查看", "滚球推荐查看"};
                }
                builder.setItems(types, new BountyTypeDialogListener(this, types));
                builder.show();
                break;
        }
    }

    private class LoadPageTask extends AsyncTask {
        private int page;

        public LoadPageTask(int page) {  //提交参数
            this.page = page;
        }

        protected String requestPage(String... params) {
            return ServerUrls.getBountyList(category, pageSize, page);
        }

        protected void handleResult(String jsonStr) {
            String[] results = jsonStr.split("\\#", -1);
            if (results.length >= 3) {
                if (results[0].equals("100")) {
                    // Part 2 holds records and page info separated by "$$". For example,
                    // "r1!r2$$3^1" gives the records "r1!r2" and the page info "3^1". With fewer
                    // than two parts, the screen is left as it was.
                    String[] datas = results[2].split("\\$\\$", -1);
                    if (datas.length >= 2) {
                        parsePageInfo(datas[1]);
                        parseRecords(datas[0]);

                        // The count includes earlier pages when a following page was appended.
                        if (records.size() > 0) {
                            showList();
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage(getStringById(R.string.no_data));

                        }
                    }
                } else if (results[0].equals("101")) {
                    BountyDetailsActivity.this.onLoginExpired(getString(R.string.ulogin_msg));
                    showMessage(getStringById(R.string.no_data));
                } else {
                    showMessage(getStringById(R.string.no_data));
                }
            } else {
                showMessage(getStringById(R.string.no_data));
            }
            // This runs after every outcome, so a later idle scroll can request a page again.
            isLoading = false;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestPage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }
    }

    private void parsePageInfo(String pageInfo) {
        // Total pages come first, then the current page: "5^2" gives totalPages 5 and currentPage
        // 2. With fewer than two parts, both stay unchanged.
        String[] pageInfos = pageInfo.split("\\^", -1);
        if (pageInfos.length >= 2) {
            this.totalPages = AppUtils.parseIntSafe(pageInfos[0]);
            this.currentPage = AppUtils.parseIntSafe(pageInfos[1]);
        }
    }

    private void parseRecords(String commentData) {

        // A first-page load (isLoading false) replaces the list, while a following page is
        // appended.
        if (!this.isLoading)
            this.records.clear();

        // Entries are separated by '!' and fields by '^'. Entries with fewer than five fields are
        // dropped, so an empty block adds nothing.
        String[] commentArray = commentData.split("\\!", -1);

        for (String s : commentArray) {
            String[] detail = s.split("\\^", -1);
            if (detail.length >= 5) {
                TeamRecord item = new TeamRecord();
                // The TeamRecord slots carry other data, as getView shows: name holds the time,
                // logo the type, score the bounty, remark the over_bounty value and date the
                // remark.
                item.setTeamName(AppUtils.getOrDefaultNonNull(detail, 0, ""));
                item.setTeamLogo(AppUtils.getOrDefaultNonNull(detail, 1, ""));
                item.setScore(AppUtils.getOrDefaultNonNull(detail, 2, ""));
                item.setRemark(AppUtils.getOrDefaultNonNull(detail, 3, ""));
                item.setDate(AppUtils.getOrDefaultNonNull(detail, 4, ""));
                this.records.add(item);
            }
        }
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return BountyDetailsActivity.this.records.size();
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
            ViewHolder holder;

            // A recycled row reuses the ViewHolder stored in its tag, so the child lookups run
            // only once per inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(BountyDetailsActivity.this).inflate(R.layout.bountydetails_item_layout, null);

                holder.timeView = convertView.findViewById(R.id.buy_time_view);
                holder.typeView = convertView.findViewById(R.id.buy_type_view);
                holder.bountyView = convertView.findViewById(R.id.buy_bounty_view);
                holder.overBountyView = convertView.findViewById(R.id.over_bounty_view);
                holder.remarkView = convertView.findViewById(R.id.remark_view);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A TextView has to be selected for marquee ellipsizing to scroll.
            holder.timeView.setSelected(true);

            TeamRecord record = records.get(position);

            //时间格式化
            String time = record.getTeamName();
            // A value shaped yyyyMMddHHmmss is shown as yyyy-MM-dd HH:mm:ss. Characters after the
            // fourteenth are dropped, and shorter values are shown unchanged.
            if (time.length() >= 14) {
                holder.timeView.setText(time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14));
            } else {
                holder.timeView.setText(time);
            }

            holder.typeView.setText(record.getTeamLogo());
            holder.bountyView.setText(record.getScore());
            holder.overBountyView.setText(record.getRemark());
            holder.remarkView.setText(record.getDate());

            return convertView;
        }

        private class ViewHolder {
            TextView timeView;
            TextView typeView;
            TextView bountyView;
            TextView overBountyView;
            TextView remarkView;//备注
        }
    }

}
