/*
 * Shows a pull-to-refresh list of recommended matches and a rotating announcement strip, both
 * filled from plain-text server responses. Each request goes out through PlainRequestTask with a
 * tag, and handleData uses that tag to tell the answers apart: index rows are parsed into matches
 * and matchGroups, and announcements are appended to notices. onUserVisible drives loading and
 * depends on initData having built the views and set loaded first. A league filter limits which
 * rows enter matches, while groups are built from every row and only marked visible or hidden. The
 * notice rotation runs on a one-thread scheduler that passes each title back through a Handler,
 * and onDestroy stops it.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.model.ExpandableItem;
import com.almerex.bigdata.model.KeyValuePair;
import com.almerex.bigdata.model.TeamProfile;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own scroll, item-click, pull-to-refresh and TextSwitcher view-factory listener, so
 * initData registers this instance with each widget.
 */
public class IndexFragment extends RecommBaseFragment
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Rows the adapter draws, in server order and already filtered by leagueFilter. The list is
     * replaced only when a successful response carries a non-empty payload.
     */
    private List<TeamProfile> matches;
    /**
     * One entry per distinct field-14 label, built from all rows whether or not the filter lets
     * them into matches.
     */
    private List<ExpandableItem> matchGroups;
    /**
     * An empty list means no filtering: every row is shown and every group is visible.
     */
    private List<String> leagueFilter;
    /**
     * Each announcement response adds to this list and nothing here clears it. NoticeRotator reads
     * it directly.
     */
    private List<KeyValuePair> notices;

    private TextView messageView;
    private PullToRefreshListView listView;
    private TextSwitcher noticeSwitcher;
    private LinearLayout noticeLayout;

    private MatchAdapter adapter;
    private View rootView;

    /**
     * loaded becomes true at the end of initData. loading is set by the first visible load and
     * stays true afterwards, which sends later onUserVisible calls to the quieter branches.
     */
    private boolean loaded = false;
    private boolean loading = false;
    /**
     * When set, it swallows one onUserVisible call that would otherwise reload.
     */
    private boolean skipNextLoad = false;
    /**
     * Delay in milliseconds before message 111 is posted after each index response: 60000 is one
     * minute.
     */
    private int refreshInterval = 60000;

    /**
     * The two tags route responses in handleData, so each must match what its request passes to
     * PlainRequestTask.
     */
    private static final String indexRecKey = "index_rec";
    private static final String annRecKey = "ann_rec";
    private static final int REQUEST_TYPE = 1;
    RecommendActivity activity2;
    private ScheduledExecutorService noticeScheduler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RecommendActivity, or this cast throws ClassCastException.
        this.activity2 = (RecommendActivity) context;
    }

    @Override
    protected View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.indexfragment_layout, null);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        notices = new ArrayList<>();
        matches = new ArrayList<>();
        matchGroups = new ArrayList<>();
        leagueFilter = new ArrayList<>();

        adapter = new MatchAdapter();

        noticeLayout = (LinearLayout) rootView.findViewById(R.id.line_tsw_notice);
        noticeSwitcher = (TextSwitcher) rootView.findViewById(R.id.tsw_notice);
        messageView = (TextView) rootView.findViewById(R.id.msg_textview);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.refreshListview);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        noticeSwitcher.setFactory(this);

        // loaded must be true before the onUserVisible call below, or the loading branch can't
        // run.
        loaded = true;

        onUserVisible();
    }

    /**
     * Returns null rather than an empty list when no groups exist, so callers must check for null.
     */
    public List<ExpandableItem> getMatchGroups() {
        if (matchGroups.size() <= 0) {
            return null;
        }
        return matchGroups;
    }

    private void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        messageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onUserVisible() {
        // Visible but views not built yet: nothing happens here, and the onUserVisible call at the
        // end of initData does the load instead.
        if (userVisible && !loaded) {
        } else if (userVisible && loaded && !loading) {
            // First load: show the loading text over the list, then fire both requests.
            loading = true;
            showMessage(getResources().getString(R.string.loading));
            requestIndex();
            requestAnnouncements();
        } else if (skipNextLoad) {
            skipNextLoad = false;
        } else if (loaded && loading) {
            requestIndex();
            requestAnnouncements();
        }
    }

    public void requestIndex() {
        String targetUrl = ServerUrls.getRecommendIndexUrl(ThemeUtils.getThemeKey());
        // Below API 11 execute() is the only option. From API 11 on, execute() runs tasks one at a
        // time, so the thread pool lets both requests run in parallel.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE, indexRecKey, "",targetUrl).execute();
        } else {
            new PlainRequestTask(this, REQUEST_TYPE, indexRecKey, "",targetUrl)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void requestAnnouncements() {
        // Announcements are loaded once; skip while a rotation is already running.
        if (noticeScheduler != null && notices.size() > 0) {
            return;
        }
        String targetUrl = ServerUrls.getNoticeUrl();
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, REQUEST_TYPE, annRecKey, "",targetUrl).execute();
        } else {
            new PlainRequestTask(this, REQUEST_TYPE, annRecKey, "",targetUrl)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);;
        }
    }

    /**
     * An empty filter is ignored, so an earlier filter stays in force. A non-empty one replaces it
     * and triggers a reload.
     */
    public void setLeagueFilter(List<String> filter) {
        if (filter.size() > 0) {
            leagueFilter.clear();
            for (String item : filter) {
                leagueFilter.add(item);
            }
            showMessage(getResources().getString(R.string.loading));
            requestIndex();
        }
    }

    /**
     * Expects at least 15 "^"-separated fields. Missing or null ones fall back to "" or "0", and
     * each field goes into a TeamProfile setter by position.
     */
    private void parseMatchRow(String row[]) {
        String rmMatchId = AppUtils.getOrDefaultNonNull(row, 0, "");
        String mQty = AppUtils.getOrDefaultNonNull(row, 1, "0");
        String homeId = AppUtils.getOrDefaultNonNull(row, 2, "");
        String guestId = AppUtils.getOrDefaultNonNull(row, 3, "");
        String homeLogo = AppUtils.getOrDefaultNonNull(row, 4, "");
        String guestLogo = AppUtils.getOrDefaultNonNull(row, 5, "");
        String homeName = AppUtils.getOrDefaultNonNull(row, 6, "");
        String homeNameOrder = AppUtils.getOrDefaultNonNull(row, 7, "");
        String guestName = AppUtils.getOrDefaultNonNull(row, 8, "");
        String guestNameOrder = AppUtils.getOrDefaultNonNull(row, 9, "");
        String homePer = AppUtils.getOrDefaultNonNull(row, 10, "0");
        String awayPer = AppUtils.getOrDefaultNonNull(row, 11, "0");
        String recCount = AppUtils.getOrDefaultNonNull(row, 12, "0");
        String recEarly = AppUtils.getOrDefaultNonNull(row, 13, "0");
        String matchGroupName = AppUtils.getOrDefaultNonNull(row, 14, "");

        TeamProfile profile = new TeamProfile();
        profile.setName(rmMatchId);
        profile.setRank(AppUtils.parseIntSafe(mQty));
        profile.setLogo(homeId);
        profile.setShortName(guestId);
        profile.setStadium(homeLogo);
        profile.setCity(guestLogo);
        profile.setCountry(homeName);
        profile.setNationality(homeNameOrder);
        profile.setCoach(guestName);
        profile.setRegion(guestNameOrder);
        profile.setHomePercent(homePer);
        profile.setAwayPercent(awayPer);
        profile.setCapacity(AppUtils.parseIntSafe(recCount));
        // Only the exact string "1" marks the row as selected, and getView shows the hot icon for
        // selected rows.
        if (recEarly.equals("1")) {
            profile.setSelected(true);
        } else {
            profile.setSelected(false);
        }
        // With a filter active, a row enters matches only if its field-14 label is in the filter.
        // Its group is still recorded below.
        if (leagueFilter.size() > 0) {
            if (leagueFilter.contains(matchGroupName)) {
                matches.add(profile);
            }
        } else {
            matches.add(profile);
        }
        int match_qty = AppUtils.parseIntSafe(mQty);
        // a counts groups whose label differs, so a new group is added only when every group
        // differs. Example: labels [A, B] and row label C give a = 2, so C is added; label B gives
        // a = 1, so nothing is added.
        if (matchGroups.size() > 0) {
            // Add a group only if no existing group has this label.
            int a = 0;
            for (int k = 0; k < matchGroups.size(); k++) {
                if (!matchGroups.get(k).getLabel().equals(matchGroupName)) {
                    a++;
                }
            }
            if (a == matchGroups.size()) {
                ExpandableItem matchGroup = new ExpandableItem();
                matchGroup.setCode(guestId);
                matchGroup.setLabel(matchGroupName);
                matchGroup.setExpanded(false);
                // For groups after the first, quantity 1, 2 or 3 starts the group expanded. The
                // first group expands only on 1 or 3.
                if (match_qty == 1 || match_qty == 3
                        || match_qty == 2) {
                    matchGroup.setExpanded(true);
                }
                matchGroups.add(matchGroup);
            }
        } else {
            ExpandableItem matchGroup = new ExpandableItem();
            matchGroup.setCode(guestId);
            matchGroup.setLabel(matchGroupName);
            matchGroup.setExpanded(false);
            if (match_qty == 1 || match_qty == 3) {
                matchGroup.setExpanded(true);
            }
            matchGroups.add(matchGroup);
        }
    }

    /**
     * Recomputes visibility for every group from the current filter. handleData calls it after
     * each parsed row, so groups added so far stay in step.
     */
    private void updateSelection() {
        if (leagueFilter.size() <= 0) {
            for (int i = 0; i < matchGroups.size(); i++) {
                matchGroups.get(i).setVisible(true);
            }
        } else {
            for (int i = 0; i < matchGroups.size(); i++) {
                if (leagueFilter.contains(matchGroups.get(i).getLabel())) {
                    matchGroups.get(i).setVisible(true);
                } else {
                    matchGroups.get(i).setVisible(false);
                }
            }
        }
    }
    Handler handler = new RefreshHandler(this);
    @Override
    protected void handleData(String username, String version, String data, int requestLength, String tag, String requestUrl) {
        if (indexRecKey.equals(tag)) {
            // Called before any parsing so the pull indicator stops whether the response succeeds
            // or fails.
            listView.onRefreshComplete();
            // The -1 limit keeps trailing empty parts, so "100#x#" gives three parts with an empty
            // payload and reaches the no-data branch.
            String itemData[] = data.split("#", -1);
            if (itemData.length >= 3 && itemData[0].equals("100")) {
                if (!itemData[2].equals("")) {
                    String matches[] = itemData[2].split("\\!", -1);
                    // Reached only with a non-empty payload, so the split yields at least one
                    // element and the old rows and groups are always cleared here.
                    if (matches.length > 0) {
                        this.matches.clear();
                        matchGroups.clear();
                    }
                    for (String mat : matches) {
                        String mitem[] = mat.split("\\^", -1);
                        // Rows with fewer than 15 fields are skipped without notice.
                        if (mitem.length >= 15) {
                            parseMatchRow(mitem);
                            updateSelection();
                        }
                    }
                    if (this.matches.size() > 0) {
                        showList();
                        adapter.notifyDataSetChanged();
                    } else {
                        showMessage(activity2.getStringById(R.string.no_data));
                    }
                } else {
                    showMessage(activity2.getStringById(R.string.no_data));
                }
            } else {
                // On a failed or unrecognised response the current list stays on screen, and the
                // timeout text appears only when there is nothing to show.
                if (this.matches.size() <= 0) {
                    showMessage(activity2.getStringById(R.string.tipNetOverTime));
                }
            }
            // Posted after every index response, successful or not.
            handler.sendEmptyMessageDelayed(111, refreshInterval);
        } else if (annRecKey.equals(tag)) {
            String itemData[] = data.split("#", -1);
            // Announcements use the same "#" envelope with "100" in the first part, and "!" and
            // "^" separators in the payload.
            if (itemData.length >= 3 && itemData[0].equals("100") && !itemData[2].equals("")) {
                String values[] = itemData[2].split("\\!", -1);
                for (String value : values) {
                    String vitem[] = value.split("\\^", -1);
                    KeyValuePair value1 = new KeyValuePair();
                    // Field 0 becomes the value, which NoticeRotator passes on as the click URL.
                    // Field 1 becomes the key, which it shows as the title.
                    value1.setValue(AppUtils.getOrDefaultNonNull(vitem, 0, ""));
                    value1.setKey(AppUtils.getOrDefaultNonNull(vitem, 1, ""));
                    notices.add(value1);
                }
                if (notices.size() > 0) {
                    startNoticeRotation(notices);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity2.showRefreshLoading();
        requestIndex();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions are one ahead of indexes in matches: position 1 maps to matches.get(0).
        TeamProfile profile = matches.get(position - 1);
        Intent intent = new Intent();
        intent.setClass(activity2, Zq_fenxi2.class);
        Bundle bundle = new Bundle();
        // Builds the match to pass on from TeamProfile fields filled by parseMatchRow, along with
        // type 1.
        bundle.putParcelable("match", new Zq_Match(profile.getName(), "", profile.getRank(),
                profile.getLogo(), profile.getLogo(), profile.getCity(), profile.getCoach(), profile.getHomePercent(), profile.getAwayPercent()));
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View makeView() {
        // The TextSwitcher calls this to build its child TextViews, which all share this
        // single-line bold style.
        TextView textView = new TextView(activity2);
        textView.setPadding(1, 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(14);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(activity2.getResources().getColor(R.color.text_secondary));
        textView.setSingleLine();
        return textView;
    }

    @Override
    public void onDestroy() {
        // Stops the rotation thread so it stops posting notices after the fragment is gone.
        if (noticeScheduler != null && !noticeScheduler.isShutdown()) {
            noticeScheduler.shutdown();
        }
        super.onDestroy();
    }

    protected void startNoticeRotation(List<KeyValuePair> info) {
        if (info.size() == 0)
            return;
        noticeLayout.setVisibility(View.VISIBLE);
        // Shuts down any previous scheduler so only one rotation runs at a time.
        if (noticeScheduler != null && !noticeScheduler.isShutdown()) {
            noticeScheduler.shutdown();
        }
        if (noticeSwitcher != null) {
            NoticeRotator noticeRotator = new NoticeRotator(noticeSwitcher);
            noticeScheduler = Executors.newScheduledThreadPool(1);
            // No initial delay, then 4000 ms from the end of one run to the start of the next.
            noticeScheduler.scheduleWithFixedDelay(noticeRotator, 0, 4000, TimeUnit.MILLISECONDS);
        }
    }

    // Steps through the notices on a background schedule and shows each one via this handler.
    class NoticeRotator extends Handler implements Runnable {
        final IndexFragment fragment = IndexFragment.this;
        private final String titleKey = "Key_Title";
        private final String urlKey = "Key_Url";
        /**
         * Starts at -1 so the first run shows index 0.
         */
        private int currentIndex = -1;
        private TextSwitcher switcher;

        public NoticeRotator(TextSwitcher switcher) {
            this.switcher = switcher;
        }

        @Override
        public void handleMessage(Message msg) {
            // A Handler binds to the looper of the thread that constructs it, so this runs there
            // and not on the scheduler thread.
            super.handleMessage(msg);
            String title = msg.getData().getString(titleKey);
            String url = msg.getData().getString(urlKey);
            if (switcher != null) {
                switcher.setText(title);
                // A new click listener goes on with each notice so clicks use the URL of the
                // notice currently shown.
                switcher.setOnClickListener(new NoticeClickListener(this, url));
            }
        }

        @Override
        public void run() {
            // Reads the fragment's notices list rather than the list given to startNoticeRotation.
            if (notices.size() == 0)
                return;
            currentIndex++;
            // Wraps to the start. Example: with three notices the indexes run 0, 1, 2, 0.
            if (currentIndex >= notices.size()) {
                currentIndex = 0;
            }
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString(titleKey, notices.get(currentIndex).getKey());
            bundle.putString(urlKey, notices.get(currentIndex).getValue());
            msg.setData(bundle);
            // Moves the title and URL from the scheduler thread over to the handler's thread.
            sendMessage(msg);
        }
    }

    public void refresh() {
        requestIndex();
    }

    private class MatchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 below, so onItemClick reads matches directly instead of using the
            // adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates the row and caches its views in a ViewHolder tag only when no recycled view
            // is passed in. Otherwise it reuses the cached lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity2).inflate(R.layout.index_item_layout_rec, null);
                viewHolder.leagueName = (TextView) convertView.findViewById(R.id.league_name_view);
                viewHolder.leagueTime = (TextView) convertView.findViewById(R.id.league_time_view);
                viewHolder.homeIcon = (SimpleDraweeView) convertView.findViewById(R.id.home_icon_view);
                viewHolder.guestIcon = (SimpleDraweeView) convertView.findViewById(R.id.guest_icon_view);
                viewHolder.homeName = (TextView) convertView.findViewById(R.id.home_name_view);
                viewHolder.guestName = (TextView) convertView.findViewById(R.id.guest_name_view);
                viewHolder.matchStatus = (TextView) convertView.findViewById(R.id.match_status_view);
                viewHolder.rcNum = (TextView) convertView.findViewById(R.id.rc_num_view);
                viewHolder.rcType = (TextView) convertView.findViewById(R.id.rc_type_view);
                viewHolder.hotIcon = (ImageView) convertView.findViewById(R.id.hot_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.leagueName.setSelected(true);
            viewHolder.homeName.setSelected(true);
            viewHolder.guestName.setSelected(true);
            TeamProfile profile = matches.get(position);
            viewHolder.leagueName.setText(profile.getShortName());
            viewHolder.leagueName.setTextColor(profile.getTeamColor());
            // The time comes from the profile's logo value (row field 2), formatted as HH:mm.
            String tt = AppUtils.formatDate(profile.getLogo(), "HH:mm");
            viewHolder.leagueTime.setText(tt);
            viewHolder.homeName.setText(profile.getCity());
            viewHolder.guestName.setText(profile.getCoach());
            // Status color and short text both depend on the rank value (row field 1).
            viewHolder.matchStatus.setTextColor(NotificationHelper.getStatusColor(profile.getRank()));
            viewHolder.matchStatus.setText(NotificationHelper.getStatusShortText(profile.getRank()));
            viewHolder.rcNum.setText((profile.getCapacity()) + "");

            // Every branch overwrites rcNum. Rank 0 shows one label, ranks 1 to 4 another, and any
            // other rank shows a "total" form. Language type 1 picks one of two script variants of
            // each label. Example: rank 0 and capacity 5 show a blue "5" followed by grey label
            // text.
            if (profile.getRank() == 0) {
                if (ThemeUtils.getSettings().getLanguageType() == 1) {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>條賽前推薦</font>"));
                } else {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>条赛前推荐</font>"));
                }
            } else if (profile.getRank() == 1 || profile.getRank() == 2 || profile.getRank() == 3 || profile.getRank() == 4) {
                if (ThemeUtils.getSettings().getLanguageType() == 1) {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>條滾球推薦</font>"));
                } else {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>条滚球推荐</font>"));
                }
            } else {
                if (ThemeUtils.getSettings().getLanguageType() == 1) {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#999999'>共有</font><font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>條推薦</font>"));
                } else {
                    viewHolder.rcNum.setText(Html.fromHtml("<font color='#999999'>共有</font><font color='#3399FF'>" + (profile.getCapacity()) + "</font><font color='#999999'>条推荐</font>"));
                }
            }
            // Home and guest icons load from row fields 4 and 7, parsed as URIs.
            Uri uri = Uri.parse(profile.getStadium());
            viewHolder.homeIcon.setImageURI(uri);
            Uri uri1 = Uri.parse(profile.getNationality());
            viewHolder.guestIcon.setImageURI(uri1);
            if (profile.isSelected()) {
                viewHolder.hotIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hotIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView leagueName;
            private TextView leagueTime;
            private SimpleDraweeView homeIcon;
            private SimpleDraweeView guestIcon;
            private TextView homeName;
            private TextView guestName;
            private TextView matchStatus;
            private TextView rcNum;
            private TextView rcType;
            private ImageView hotIcon;
        }
    }
}
