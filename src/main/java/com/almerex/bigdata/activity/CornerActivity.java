/*
 * Shows corner data for one football match passed in the launching intent. Creation wires the
 * views, shows a loading message and starts DataLoadTask. The task's string result is parsed by
 * Gson into a JiaoOddsInfo on the UI thread. bindData fills in the team names, the score or "VS",
 * and the opening and current odds rows. It also builds the items that CornerAdapter draws: two
 * summary rows of full-match and half-match corner counts, then one row per event. Tapping the
 * team name bar opens the match analysis screen for the same match.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.google.gson.Gson;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.model.JiaoOddsInfo;
import com.almerex.bigdata.model.OptionItem;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class CornerActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Read from the EX_MATCH extra before loadData runs; the task reads its id, and bindData reads
     * its status to choose between the score and "VS".
     */
    private Zq_Match match;

    private TextView loadMsgView;
    private LinearLayout contentView;
    private RelativeLayout teamNameLayout;
    private TextView homeTeamNameView2;
    private TextView awayTeamNameView2;
    private TextView scoreView;
    private LinearLayout oddsLayout;
    /**
     * Opening values (first*) and current values, each row laid out as over price, line, under
     * price.
     */
    private TextView firstOverView, firstHandicapView, firstUnderView, overView, handicapView, underView;
    private ListView listView;

    private CornerAdapter adapter;
    /**
     * Rows for CornerAdapter: count 0 marks a summary row, and count 1 marks an event row whose
     * note holds a team id.
     */
    private List<OptionItem> items;
    /**
     * Set in bindData before any event row is added; CornerAdapter compares each event's team id
     * against homeTeamId.
     */
    private String homeTeamId;
    private String guestTeamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.corneractivity_layout);

        initViews();


    }

    public void btnGoBack(View view) {
        finish();
    }

    private void initViews() {
        loadMsgView = (TextView) findViewById(R.id.load_msg_view);
        contentView = (LinearLayout) findViewById(R.id.content_view);
        teamNameLayout = (RelativeLayout) findViewById(R.id.line_rl_team_name);
        scoreView = (TextView) findViewById(R.id.tv_score);
        homeTeamNameView2 = (TextView) findViewById(R.id.tv_home_team_name);
        awayTeamNameView2 = (TextView) findViewById(R.id.tv_away_team_name);
        oddsLayout = (LinearLayout) findViewById(R.id.odds_layout);
        firstOverView = (TextView) findViewById(R.id.first_da_view);
        firstHandicapView = (TextView) findViewById(R.id.first_pankou_view);
        firstUnderView = (TextView) findViewById(R.id.first_xiao_view);
        overView = (TextView) findViewById(R.id.da_view);
        handicapView = (TextView) findViewById(R.id.pankou_view);
        underView = (TextView) findViewById(R.id.xiao_view);
        listView = (ListView) findViewById(R.id.listview);

        teamNameLayout.setOnClickListener(this);

        // The list and adapter exist before loadData, so the list can draw empty while the request
        // runs.
        items = new ArrayList<>();
        adapter = new CornerAdapter();
        listView.setAdapter(adapter);

        getIntent().getExtras();
        match = getIntent().getParcelableExtra("EX_MATCH");

        loadData();
    }

    /**
     * Swaps the content for a message; it is used both for loading and for every no-data outcome.
     */
    private void showMessage4(String message) {
        loadMsgView.setText(message);
        loadMsgView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void showContent() {
        loadMsgView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        showMessage4(getResources().getString(R.string.loading));
        // An empty array is passed because requestData ignores its parameters.
        new DataLoadTask().execute(new String[0]);
    }

    /**
     * Appends to items without clearing it, so each call adds its rows after any rows already
     * present.
     */
    public void bindData(JiaoOddsInfo oddsInfo) {
        homeTeamId = oddsInfo.HomeTeamID;
        guestTeamId = oddsInfo.GuestTeamID;
        homeTeamNameView2.setText(oddsInfo.getHomeName());
        awayTeamNameView2.setText(oddsInfo.getGuestName());
        // A started match shows home-guest, e.g. HomeScore 2 and GuestScore 1 give "2-1", bold and
        // in the status color; otherwise it shows "VS" in the secondary text color.
        if (NotificationHelper.isMatchStarted(match.getStatus())) {
            String score = oddsInfo.HomeScore + "-" + oddsInfo.GuestScore;
            scoreView.setText(score);
            scoreView.setTextColor(NotificationHelper.getStatusColor(match.getStatus()));
            scoreView.setTypeface(null, Typeface.BOLD);
            scoreView.setTextSize(18);
        } else {
            scoreView.setText("VS");
            scoreView.setTextColor(getResources().getColor(R.color.text_secondary));
            scoreView.setTypeface(null, Typeface.NORMAL);
            scoreView.setTextSize(18);
        }

        // Lines pass true so they are shown as received; prices pass false and go through
        // AppUtils.formatFloat.
        firstOverView.setText(formatOdds(oddsInfo.FirstUpOdds, false));
        firstHandicapView.setText(formatOdds(oddsInfo.FirstGoal, true));
        firstUnderView.setText(formatOdds(oddsInfo.FirstDownOdds, false));
        overView.setText(formatOdds(oddsInfo.UpOdds, false));
        handicapView.setText(formatOdds(oddsInfo.Goal, true));
        underView.setText(formatOdds(oddsInfo.DownOdds, false));


        oddsLayout.setVisibility(View.VISIBLE);

        // The odds block is hidden only when all six values format to "-". Here the lines also
        // take the price path, so they count as "-" when null, empty or "0", or when formatFloat
        // returns an empty string.
        if (formatOdds(oddsInfo.FirstUpOdds, false).equals("-") && formatOdds(oddsInfo.FirstGoal, false).equals("-") && formatOdds(oddsInfo.FirstDownOdds, false).equals("-")

                && formatOdds(oddsInfo.UpOdds, false).equals("-") && formatOdds(oddsInfo.Goal, false).equals("-") && formatOdds(oddsInfo.DownOdds, false).equals("-")) {
            oddsLayout.setVisibility(View.GONE);
        }

        // Summary titles use traditional characters when the language type is 1 and simplified
        // characters otherwise; the subtitle is drawn on the left as the home count and the footer
        // on the right as the away count.
        OptionItem item = new OptionItem();
        item.setCount(0);
        item.setTitle(ThemeUtils.getInstance().getLanguageType() == 1 ? "全場" : "全场");
        item.setSubtitle(oddsInfo.HomeCorner);
        item.setFooter(oddsInfo.GuestCorner);
        OptionItem item1 = new OptionItem();
        item1.setCount(0);
        item1.setTitle(ThemeUtils.getInstance().getLanguageType() == 1 ? "半場" : "半场");
        item1.setSubtitle(oddsInfo.HomeCornerHalf);
        item1.setFooter(oddsInfo.GuestCornerHalf);
        items.add(item);
        items.add(item1);

        // Each event becomes a count-1 row with its time as the title and its team id as the note;
        // a null List leaves only the two summary rows.
        if (oddsInfo.List != null) {
            for (int i = 0; i < oddsInfo.List.size(); i++) {
                JiaoOddsInfo.Team team = oddsInfo.List.get(i);
                OptionItem o = new OptionItem();
                o.setCount(1);
                o.setTitle(team.Time);
                o.setNote(team.TeamId);
                items.add(o);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Null, empty or "0" becomes "-". Lines (isBigSmall true) are otherwise returned unchanged,
     * and other values are formatted and become "-" if formatting gives an empty string.
     */
    private String formatOdds(String odds, boolean isBigSmall) {
        if (odds == null || odds.equals("") || odds.equals("0"))
            odds = "-";
        else if (isBigSmall) {
            // handicap values are shown as received
        }
        else {
            odds = AppUtils.formatFloat(odds);
            if (odds.equals(""))
                odds = "-";
        }
        return odds;
    }

    @Override
    public void onClick(View v) {

        // Passes the same match under the key "match"; only the team name bar registers this
        // listener.
        Intent intent = new Intent();
        intent.setClass(this, Zq_fenxi2.class);
        Bundle b = new Bundle();
        b.putParcelable("match",match);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * doInBackground produces the string off the UI thread, and onPostExecute parses it on the UI
     * thread, where views may be updated.
     */
    public class DataLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            parseResult((String) o);
        }

        protected String requestData(String... params) {
            return ServerUrls.getCornerOddsDetailUrl(match.getMatchId());
        }

        protected void parseResult(String response) {
            try {
                // An empty string, a null Gson result and any exception, including a null response
                // failing on equals, all end in the same fixed message.
                if (!response.equals("")) {
                    JiaoOddsInfo jiaoOddsInfo = new Gson().fromJson(response, new JiaoOddsTypeToken(this).getType());
                    if (jiaoOddsInfo != null) {
                        // bindData runs before showContent, so the content is already filled when
                        // it becomes visible.
                        bindData(jiaoOddsInfo);
                        showContent();
                    } else {
                        showMessage4("暂无数据");
                    }
                } else {
                    showMessage4("暂无数据");
                }
            } catch (Exception e) {
                showMessage4("暂无数据");
            }

        }
    }

    /**
     * Draws items directly by position; getItem and getItemId return fixed placeholders.
     */
    private class CornerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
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
            // The holder is stored as the row's tag so recycled rows skip the findViewById
            // lookups.
            ViewHolder h=null;
            if (convertView == null) {
                h=new ViewHolder();
                convertView = LayoutInflater.from(CornerActivity.this).inflate(R.layout.corner_item_layout, null);
                h.leftView= (TextView) convertView.findViewById(R.id.left_view);
                h.middleView= (TextView) convertView.findViewById(R.id.middle_view);
                h.rightView= (TextView) convertView.findViewById(R.id.right_view);
                convertView.setTag(h);
            }else {
                h=(ViewHolder) convertView.getTag();
            }

            // A recycled row may still carry text or a flag from another row, so both side views
            // are reset before binding.
            h.leftView.setText("");
            h.leftView.setCompoundDrawables(null,null,null,null);
            h.rightView.setText("");
            h.rightView.setCompoundDrawables(null,null,null,null);

            OptionItem item = items.get(position);
            if (item.getCount() == 0) {
                h.leftView.setText(item.getSubtitle());
                h.rightView.setText(item.getFooter());
                h.middleView.setTextColor(getResources().getColor(R.color.text_secondary));
                h.middleView.setText(item.getTitle());
            }  else {
                // A home team id puts a red flag on the left, and any other id puts a blue flag on
                // the right; the time gets an apostrophe, so "35" shows as 35'.
                if (homeTeamId.equals(item.getNote())){
                    Drawable drawable= getResources().getDrawable(R.drawable.flag_red);
                    // setCompoundDrawables uses the drawable's existing bounds, so the bounds are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    h.leftView.setCompoundDrawables(drawable,null,null,null);
                }else {
                    Drawable drawable= getResources().getDrawable(R.drawable.flag_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    h.rightView.setCompoundDrawables(drawable,null,null,null);
                }
                h.middleView.setTextColor(getResources().getColor(R.color.text_remarkable7));
                h.middleView.setText(item.getTitle()+"'");
            }

            return convertView;
        }

        private class ViewHolder{
            TextView leftView;
            TextView middleView;
            TextView rightView;
        }
    }
}
