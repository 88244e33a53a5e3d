/*
 * Screen listing matches to pick from when publishing a recommendation, with pull-to-refresh.
 * onCreate binds a PubMatchRecPresenter to this activity, shows the loading text and asks the
 * presenter for data for matchType's code; each pull asks again with the same code. The protected
 * views, isLoading, showList and showMessage6 are reachable from the presenter, which is in the
 * same package. Results whose request code equals presenter.year are passed back to the presenter.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class PubMatchActivity extends AppBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**推荐按钮*/
    private Button pubSelectButton ;
    /**
     * Bound to this activity before any request is made.
     */
    PubMatchRecPresenter presenter ; //P层对象
    /**
     * onRefresh sends a request only while this is false, and sets it to true when it does.
     */
    protected  boolean isLoading = false ;
    protected LinearLayout matchesLayout ;
    protected MatchAdapter adapter ;  //数据适配器
    protected PullToRefreshListView listView ;
    protected TextView msgView ; //提示语

    /**
     * FIRST (code 1) is the type used for the first load in onCreate.
     */
    MatchType matchType = MatchType.FIRST;

    public void btnGoBack(View view) {
        finish();
    }

    /**
     * 设置比赛类型,根据获取到的数字来进行切换要获取什么类型的比赛
     */
    private void setMatchType(int newType) {
        // Maps 0 to ALL, 1 to FIRST, 2 to ZUCAI, 3 to JINGCAI and 4 to DANCHANGE; any other number
        // leaves matchType unchanged.
        switch (newType) {
            case 0:
                matchType = MatchType.ALL;
                break;
            case 1:
                matchType = MatchType.FIRST;
                break;
            case 2:
                matchType = MatchType.ZUCAI;
                break;
            case 3:
                matchType = MatchType.JINGCAI;
                break;
            case 4:
                matchType = MatchType.DANCHANGE;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pubmatchactivity_layout);
        presenter = new PubMatchRecPresenter() ; //new MVP P层对象
        // The presenter is bound before initViews and the first refreshData call.
        presenter.bindActivity(this); //绑定 Activity
        // Must run before showMessage6, which uses msgView and matchesLayout.
        initViews();

        showMessage6("正在加载...");//显示正在加载....
        showRefreshLoading();
        presenter.refreshData(matchType.getCode());
    }



    private void initViews() {
        // Created before setAdapter so the list never holds a null adapter.
        adapter = new MatchAdapter();
        pubSelectButton = (Button) findViewById(R.id.pubselect_btn);
        msgView = (TextView) findViewById(R.id.msg_view);
        matchesLayout = (LinearLayout) findViewById(R.id.matchs_layout);

        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        pubSelectButton.setOnClickListener( new PubMatchRecommendClickListener(this));//发布推荐
        listView.setOnItemClickListener(new PubMatchItemClickListener(this));





    }

    /**
     * Hides the whole matches layout, list included, in favour of the message text.
     */
    protected void showMessage6(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        matchesLayout.setVisibility(View.GONE);
    }
    protected void showList() {
        msgView.setVisibility(View.GONE);
        matchesLayout.setVisibility(View.VISIBLE);
        // Guards the case where showList is called before initViews has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void registerActionReceiver() {
        super.registerActionReceiver();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull made while a request is pending sends nothing new.
        if (!isLoading) {
            isLoading = true;
            presenter.refreshData(matchType.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android may pass a null data Intent here, for example when the started activity returned
        // none; it is forwarded as it is.
        if (requestCode == presenter.year) {
            presenter.handleLeagueResult(data);
        }
    }

    /**
     * Holds the list given to setMatches by reference, so a change to that list shows only after
     * notifyDataSetChanged.
     */
    protected class MatchAdapter  extends BaseAdapter {
        final PubMatchActivity activity = PubMatchActivity.this;
        private List<Zq_Match> matches;

        public void setMatches(List<Zq_Match> matches) {
            this.matches = matches;
        }

        @Override
        public int getCount() {
            // An adapter with no list set shows no rows rather than failing.
            return matches==null?0:matches.size();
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
            MatchViewHolder holder;
            if (convertView == null) {
                holder = new MatchViewHolder();
                convertView = LayoutInflater.from(PubMatchActivity.this).inflate(R.layout.pubmatch_item_layout,null);
                holder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
                holder.leagueTimeView = (TextView) convertView.findViewById(R.id.league_time_view);
                holder.homeNameView = (TextView) convertView.findViewById(R.id.home_name_view);
                holder.guestNameView = (TextView) convertView.findViewById(R.id.guest_name_view);
                holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
                holder.recommendCountView = (TextView) convertView.findViewById(R.id.recomm_num_view);
                convertView.setTag(holder);
            }else{
                holder = (MatchViewHolder) convertView.getTag();
            }
            Zq_Match item = matches.get(position);

            // Reads characters 8–11 of the match time as hour and minute: a value whose characters
            // 8–11 are "1930" shows "19:30". A string shorter than 12 characters throws
            // StringIndexOutOfBoundsException.
            String h = item.getMatchTime().substring(8, 10);
            String mm = item.getMatchTime().substring(10, 12);
            holder.leagueTimeView.setText(h + ":" + mm);
            holder.leagueNameView.setText(item.getLeagueName());
            holder.homeNameView.setText(item.getHomeName());
            holder.guestNameView.setText(item.getGuestName());
            // Selecting the name views lets a marquee set in the layout scroll long names.
            holder.homeNameView.setSelected(true);
            holder.guestNameView.setSelected(true);
            holder.leagueNameView.setTextColor(item.getLeagueColor());
            holder.statusView.setTextColor(NotificationHelper.getStatusColor(item.getStatus()));
            holder.statusView.setText(NotificationHelper.getLiveMinuteLabel(item.getStatus(), item.getStateTime()));

            String tip = "";
            // Status 0 labels the count as pre-match, "赛前"; every other status labels it in-play,
            // "滚球".
            if (item.getStatus() == 0) {
                tip = "赛前";
            } else {
                tip = "滚球";
            }
            // An empty count is shown as 0.
            if (item.getRecommendCount().equals("")) {
                holder.recommendCountView.setText(Html.fromHtml("<font color='#3653E2'>" + 0+ "</font>"+ "<font>" + " 条" + tip + "推荐" + "</font>"));
            } else {
                holder.recommendCountView.setText(Html.fromHtml("<font color='#3653E2'>" + item.getRecommendCount() + "</font>"+ "<font>" + "条" + tip + "推荐" + "</font>"));
            }


            // A new listener is attached on each bind so a recycled row opens the match it now
            // shows.
            convertView.setOnClickListener(new DangRecommClickListener(this, item));

            return convertView;
        }
        private class MatchViewHolder{

            private TextView leagueNameView;
            private TextView leagueTimeView;
            private TextView homeNameView;
            private TextView guestNameView;
            private TextView statusView;
            private TextView recommendCountView;
        }
    }





}
