/*
 * Loads a tennis draw once and lays it out as a grid of up to five round columns. onCreate reads
 * the extras and starts the load. On success, onResult has buildRows turn the reply into one
 * OddsGroup of five slots per grid row, then gives each column an equal share of the screen width.
 * A failure or an empty draw hides the list and shows the no-data text.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WqScheduleAdapter;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.OddsGroup;
import com.garvavio.mobile.score.model.RankedItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw of one tennis tournament, opened from the tournament list with the extras season,
 * leaguename, tourid, kindid, kind and area. The reply holds one "$$" section per round, first
 * round first; a section lists the round's player slots on '!', two slots a match, each
 * "name^seed^score^flag" (flag 1 won, shown red; 2 lost, blue; else not played). The last five
 * rounds show, one column each, every later round's slot centred between the two it follows.
 */
public class Wq_ScheduleActivity extends BaseActivity implements ListCallback {
    static final int MAX_COLUMNS = 5;

    String season;
    String tourId;
    String kindId;
    String kind;
    String area;
    TextView titleView;
    TextView noDataView;
    ListView scheduleList;
    RepositoryService repositoryService;
    final List<OddsGroup> rows = new ArrayList<OddsGroup>();
    WqScheduleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_wq_schedule);
        Bundle extras = getIntent().getExtras();
        // Without extras, every request value is an empty string.
        if (extras == null) extras = new Bundle();
        season = extras.getString("season", "");
        tourId = extras.getString("tourid", "");
        kindId = extras.getString("kindid", "");
        kind = extras.getString("kind", "");
        area = extras.getString("area", "");
        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        scheduleList = (ListView) findViewById(R.id.schedule_list);
        titleView.setText(extras.getString("leaguename", ""));

        repositoryService = ((ScoreApplication) getApplication()).getDataStore();
        showRefreshLoading();
        repositoryService.loadDetail(this, false, tourId, kindId, kind, season, area);
    }

    @Override
    public void onResult(String result) {
        dismissLoadingDialog();
        // Anything but "SUCCESS" counts as no draw, and rows is then left as it was.
        int columns = "SUCCESS".equals(result) ? buildRows(repositoryService.getStore().getDate(), rows) : 0;
        if (columns == 0) {
            scheduleList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        // On a 1080-pixel-wide screen with 3 columns, each column is 360 pixels wide.
        int width = getResources().getDisplayMetrics().widthPixels / columns;
        adapter = new WqScheduleAdapter(rows, this, width);
        adapter.setVisibleColumns(columns);
        scheduleList.setAdapter(adapter);
        noDataView.setVisibility(View.GONE);
        scheduleList.setVisibility(View.VISIBLE);
    }

    /** Fills rows with the draw grid of the reply; returns its column count, 0 for no draw. */
    static int buildRows(String reply, List<OddsGroup> rows) {
        rows.clear();
        if (reply == null) return 0;
        String[] rounds = reply.split("\\$\\$", -1);
        // Only the last five rounds show. With 7 rounds, first is 2 and columns is 5; with 3
        // rounds, first is 0 and columns is 3.
        int first = Math.max(0, rounds.length - MAX_COLUMNS);
        int columns = rounds.length - first;
        // The first shown round sets the height, one grid row per slot. An empty reply splits into
        // one empty round, which gives height 0 and no draw.
        int height = slots(rounds[first]).length;
        if (height == 0) return 0;
        RankedItem2[][] grid = new RankedItem2[height][MAX_COLUMNS];
        for (int c = 0; c < columns; c++) {
            String[] slots = slots(rounds[first + c]);
            // A slot of column c spans 2^c rows of the first shown round.
            int span = 1 << c;
            boolean last = c == columns - 1;
            for (int j = 0; j < slots.length; j++) {
                // Puts slot j inside its span. Column 1 places slots at rows 0, 2, 4..., column 2
                // at rows 1, 5, 9..., and column 3 at rows 3, 11...
                int row = j * span + span / 2 - (span > 1 ? 1 : 0);
                // Slots that would fall below the grid are dropped.
                if (row >= height) break;
                String[] f = slots[j].split("\\^", -1);
                // Missing parts of a slot default to empty text and flag 0.
                RankedItem2 item = new RankedItem2(f[0], f.length > 1 ? f[1] : "",
                        f.length > 2 ? f[2] : "", f.length > 3 ? AppUtils.parseIntSafe(f[3]) : 0);
                // Priority 1 marks the upper slot of a match, 3 the lower slot, and 0 any slot of
                // the last column.
                item.setPriority(last ? 0 : (j % 2 == 0 ? 1 : 3));
                item.setRank(j + 1);
                grid[row][c] = item;
                if (!last && j % 2 == 1) {
                    // The rows between a match's two slots carry the connecting line.
                    for (int r = row - span + 1; r < row; r++) {
                        // In column 2, the match at rows 1 and 5 fills rows 2 to 4 with priority
                        // 2. In column 0 the range is empty, and r >= 0 keeps the index inside the
                        // grid.
                        if (r >= 0 && grid[r][c] == null) grid[r][c] = emptySlot(2);
                    }
                }
            }
        }
        // Every cell still empty becomes a blank of priority 0, so each row holds five non-null
        // slots.
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < MAX_COLUMNS; c++) {
                if (grid[r][c] == null) grid[r][c] = emptySlot(0);
            }
            rows.add(new OddsGroup(grid[r][0], grid[r][1], grid[r][2], grid[r][3], grid[r][4]));
        }
        return columns;
    }

    static String[] slots(String round) {
        // An empty round yields no slots, where split would give one empty slot.
        return round.length() == 0 ? new String[0] : round.split("!", -1);
    }

    static RankedItem2 emptySlot(int priority) {
        RankedItem2 item = new RankedItem2("", "", "", 0);
        item.setPriority(priority);
        return item;
    }
}
