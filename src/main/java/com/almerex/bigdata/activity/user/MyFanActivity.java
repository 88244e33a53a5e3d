/*
 * Shows the user's fans as a paged list and lets the user follow or unfollow each one. loadFans
 * sends an async request, and onRequestResult parses the reply into MatchDetail records, updating
 * the paging state and the list or a message view. Scrolling to an idle stop fetches the next
 * page, and isLoading decides whether results replace or extend the list. Follow toggles come back
 * through onSuccess, which flips the record's favorite flag and redraws the adapter.
 */
package com.almerex.bigdata.activity.user;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.LikePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives follow-toggle replies through the DataLoader callback methods and implements the
 * LikePopup listener with empty handlers.
 */
public class MyFanActivity extends AppBaseActivity implements DataLoader.DataCallback, LikePopup.LikeActionListener {
    private ListView listView;
    private FanAdapter adapter;
    private List<MatchDetail> fans;
    private View footerView;
    private TextView msgTextView;
    /**
     * Both start at 1 so the first request asks for page 1, and each reply's paging info
     * overwrites them.
     */
    private int currentPage = 1, totalPages = 1;
    /**
     * True only while a next-page request is in flight; it makes parseFans append instead of
     * replace and stops errors from hiding the list already shown.
     */
    private boolean isLoading = false;
    private static final String FAN_REC_TYPE = "fan_rec",
                                ATTENTION_TYPE = "attacition";
    private static final int REQUEST_TYPE = 2;
    private LikePopup attentionWidget;

    DataLoader dataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myfanactivity_layout);

        initViews();
        // initViews must run first, because loadFans writes to msgTextView and listView.
        loadFans(currentPage);
    }

    public void btnGoBack(View view) {
        finish();
    }

    protected void initViews() {
        fans = new ArrayList<MatchDetail>();
        msgTextView = (TextView) findViewById(R.id.msg_textview);

        dataLoader = new DataLoader(this);

        listView = (ListView) findViewById(R.id.refreshListview);
        footerView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
        // The footer is added before setAdapter, which older platform versions require for
        // ListView footers.
        listView.addFooterView(footerView);

        adapter = new FanAdapter();
        listView.setAdapter(adapter);

        // The activity is the scroll listener, and onScrollStateChanged below drives paging.
        listView.setOnScrollListener(this);

        // The footer stays hidden until a later page is being fetched.
        setLoadMoreVisible(false);
    }

    /**
     * Replaces the list with a text message, used for loading, empty and error states.
     */
    private void showMessage10(String msg) {
        msgTextView.setText(msg);
        msgTextView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        msgTextView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first load shows the full-screen loading text; a next-page load keeps the list
     * visible with the footer. The reply arrives in onRequestResult tagged FAN_REC_TYPE.
     */
    public void loadFans(int page) {
        if (!isLoading) {
            showMessage10(getResources().getString(R.string.loading));
        }
        String url = ServerUrls.getFansListUrl(page, ThemeUtils.getThemeName());
        // From API 11 plain execute() runs tasks one at a time, so the thread pool executor is
        // used there to let requests run in parallel.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE, FAN_REC_TYPE, "", url).execute();
        } else {
            new PlainRequestTask(this,REQUEST_TYPE,FAN_REC_TYPE, "",url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 是否显示加载更多项布局
     *
     * @param isVisible
     */
    protected void setLoadMoreVisible(boolean isVisible) {
        if (isVisible) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(ViewGroup.GONE);
            // Negative top padding equal to the footer's height collapses its space; before layout
            // getHeight is 0, so nothing is collapsed.
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling stops. isLoading is set before the request so repeated idle
        // events can't start a second one. For example, with currentPage 2 and totalPages 3 it
        // loads page 3; with currentPage 3 it hides the footer.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚至ListView底部
            if (atListEnd && currentPage + 1 <= totalPages) {
                if (!isLoading) {
                    isLoading = true;
                    setLoadMoreVisible(true);
                    loadFans(currentPage + 1);
                }
            } else {
                setLoadMoreVisible(false);
            }
        }
    }

    /**
     * 解析分页字符串
     *
     * @param pagingInfo 总页数^当前页
     */
    private void parsePageInfo(String pagingInfo) {

        // The -1 limit keeps empty trailing parts. "5^2" gives totalPages 5 and currentPage 2,
        // while any other number of parts leaves both unchanged.
        String[] pagingInfogroup = pagingInfo.split("\\^", -1);
        if (pagingInfogroup.length == 2) {
            this.totalPages = AppUtils.parseIntSafe(pagingInfogroup[0]);
            this.currentPage = AppUtils.parseIntSafe(pagingInfogroup[1]);
        }
    }

    /**
     * Clears the list on a first load and appends on a next-page load. Records with fewer than 8
     * caret-separated fields are skipped, and fields past the eighth are ignored.
     */
    private void parseFans(String[] info) {
        if (!isLoading) {
            fans.clear();
        }
        for (String group : info) {
            String[] groups = group.split("\\^", -1);
            if (groups.length >= 8) {
                MatchDetail md = new MatchDetail();
                // Field 0 stored here is later used as the username for follow requests and
                // notification calls.
                md.setHomeOdds(AppUtils.getOrDefaultNonNull(groups, 0, ""));
                md.setDrawOdds(AppUtils.getOrDefaultNonNull(groups, 1, ""));
                md.setGuestOdds(AppUtils.getOrDefaultNonNull(groups, 2, ""));
                md.setReferee(AppUtils.getOrDefaultNonNull(groups, 3, ""));
                md.setHomeTeam(AppUtils.getOrDefaultNonNull(groups, 4, ""));
                md.setGuestTeam(AppUtils.getOrDefaultNonNull(groups, 5, ""));
                md.setLeague(AppUtils.getOrDefaultNonNull(groups, 6, ""));
                // Any value in field 7 other than "0" marks the fan as already followed.
                md.setFavorite(!AppUtils.getOrDefaultNonNull(groups,7, "0").equals("0"));
                fans.add(md);
            }
        }
    }

    @Override
    public void onRequestResult(String url, String post, String result, int type, String requestType, String tag) {
        super.onRequestResult(url, post, result, type, requestType, tag);
        if (requestType.equals(FAN_REC_TYPE)) {
            String[] resultGroup = result.split("#", -1);
            if (resultGroup.length >= 3) {
                String code = resultGroup[0];
                if (code.equals("100")) {
                    if (!resultGroup[2].equals("")) {
                        String[] pageGroup = resultGroup[2].split("\\$\\$", -1);
                        if (pageGroup.length >= 2) {
                            parsePageInfo(pageGroup[1]);
                            String[] dataGroup = pageGroup[0].split("\\!", -1);
                            parseFans(dataGroup);

                            // On a next-page load fans still holds earlier pages, so this size is
                            // the running total.
                            if (fans.size() > 0) {
                                showList();
                                adapter.notifyDataSetChanged();
                            } else {
                                showMessage10("暂无数据");
                            }
                        } else {
                            showMessage10("暂无数据");
                        }
                    } else if (!isLoading) {
                        showMessage10("暂无数据");
                    }
                } else if (!isLoading) {
                    showMessage10(getStringById(R.string.serice_msg));
                }
            } else if (!isLoading) {
                showMessage10(getStringById(R.string.serice_msg));
            }
        }
        // Reset after every reply, whatever its type, so the next idle scroll can load again.
        isLoading = false;
    }

    @Override
    public void onSuccess(String requestType, String response) {
        if (requestType.equals(ATTENTION_TYPE)) {
            String[] tempGroup = response.split("\\_", -1);
            if (tempGroup.length == 4) {
                if (tempGroup[1].equals("100")) {

                    // The index from the reply is used directly as a position in fans.
                    int selectedIndex = AppUtils.parseIntSafe(tempGroup[0]);
                    MatchDetail fan = fans.get(selectedIndex);
                    if (fan.isFavorite()) {
                        fan.setFavorite(false);
                        decrementListenCount();
                        showMessageDialog(getStringById(R.string.cancelatt_msg), "知道了");
                        // Unfollowing calls queuePush and following calls storePush, each with the
                        // record's field-0 username.
                        NotificationHelper.queuePush(this, fan.getHomeOdds());
                    } else {
                        fan.setFavorite(true);
                        incrementListenCount();
                        showMessageDialog(getStringById(R.string.addatt_msg), "知道了");
                        NotificationHelper.storePush(this, fan.getHomeOdds());
                    }
                    // Redraws the rows so the button shows the new follow state.
                    adapter.notifyDataSetChanged();
                } else if (tempGroup[1].equals("101")) {
                   showLoginPrompt();
                } else {
                    showMessageDialog(tempGroup[2], "知道了");
                }
            } else {
                showMessageDialog(getStringById(R.string.serice_msg), "知道了");
            }
        }
    }

    @Override
    public void onFailure(String requestType, String errorMsg) {
        if (requestType.equals(ATTENTION_TYPE)) {
            showMessageDialog(getStringById(R.string.serice_msg), "知道了");
        }
    }


    @Override
    public void onLikeClick(String info) {
    }

    @Override
    public void onBadClick(String info) {
    }

    /**
     * Binds fans to rows. getItem and getItemId return null and 0, so row data is always read from
     * fans by position.
     */
    class FanAdapter extends BaseAdapter {
        final MyFanActivity activity = MyFanActivity.this;

        private FanAdapter() {
        }

        @Override
        public int getCount() {
            return fans.size();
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
            final ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyFanActivity.this).inflate(R.layout.fansfragment_item_layout, null);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.att_item_main);
                holder.userIconView = (SimpleDraweeView) convertView.findViewById(R.id.usericon_view);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                holder.usernameView = (TextView) convertView.findViewById(R.id.username_view);
                holder.recommNumView = (TextView) convertView.findViewById(R.id.recomm_num_view);
                holder.attNumView = (TextView) convertView.findViewById(R.id.att_num_view);
                holder.fansNumView = (TextView) convertView.findViewById(R.id.fans_num_view);
                holder.attButton = (Button) convertView.findViewById(R.id.att_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MatchDetail fan = fans.get(position);


            // The guest-odds field holds the avatar address parsed here.
            Uri uri = Uri.parse(fan.getGuestOdds());
            holder.userIconView.setImageURI(uri);      //设置Uri

            holder.titleView.setText(fan.getReferee());
            holder.usernameView.setText(fan.getDrawOdds() + "| ");
            holder.recommNumView.setText(Html.fromHtml("<font>推荐:</font><font color='red'>" + fan.getHomeTeam() + "</font>"));
            holder.attNumView.setText(Html.fromHtml("<font>关注:</font><font color='red'>" + fan.getGuestTeam() + "</font>"));
            holder.fansNumView.setText(Html.fromHtml("<font>粉丝:</font><font color='red'>" + fan.getLeague() + "</font>"));

            // Sets the title color type from the referee field: junior analyst titles give 0,
            // intermediate titles give 1 and anything else gives 2. Both simplified and
            // traditional spellings are checked.
            int type = 2;
          if(!fan.getReferee().equals("初级分析师") && !fan.getReferee().equals("初級分析師"))
              type = (fan.getReferee().equals("中级分析师") || fan.getReferee().equals("中級分析師")) ? 1 : 2;
            else
              type =0;

            NotificationHelper.setTextColorByType(holder.titleView, type);

            // The follow state is captured when the row is bound and passed to the click handler,
            // so the button acts on the state that was drawn.
            final boolean isAtt = fan.isFavorite();
            if (isAtt) {
                holder.attButton.setText("取消关注");
                holder.attButton.setTextColor(getResources().getColor(R.color.text_remarkable1));
                holder.attButton.setBackgroundResource(R.drawable.fff_button_bg_up); //撤消关注背景
            } else {
                holder.attButton.setText("+关注");
                holder.attButton.setTextColor(getResources().getColor(R.color.txt_main_tab_bottom_nor));
                holder.attButton.setBackgroundResource(R.drawable.xxx_button_bg_up); //关注背景
            }

            final String username = fan.getHomeOdds();
            holder.attButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new FollowToggleListener is created on each click with the adapter, the
                    // drawn state, the row position and the username.
                    new FollowToggleListener(FanAdapter.this, isAtt, position, username).onClick(view);
                }
            });

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row outside the button opens the fan's profile through
                    // FanProfileClickListener, keyed by username.
                    new FanProfileClickListener(FanAdapter.this, username).onClick(v);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views, found once when the row is inflated.
         */
        private class ViewHolder {
            RelativeLayout itemLayout;
            SimpleDraweeView userIconView;
            TextView titleView,usernameView,extraView,recommNumView,attNumView,fansNumView;
            Button attButton;
        }
    }
}
