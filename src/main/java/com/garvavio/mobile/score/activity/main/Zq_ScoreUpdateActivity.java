/*
 * Lets the user review and prune ScoreApplication.pendingAlerts through a working copy, without
 * touching the shared list until save. PendingEdits keeps two lists. snapshot is the pending list
 * as last read, and working is what the adapter shows. Rows the user deletes are found by
 * comparing snapshot with the adapter's own list. save, cancel and refresh all rebuild snapshot
 * from the shared list, so the refresh button is enabled only while the shared list differs from
 * snapshot.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ScoreUpdateAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.MatchEvent2;

import java.util.ArrayList;
import java.util.List;

/**
 * The football score updates that arrived (ScoreApplication.pendingAlerts: goals and cards).
 * Rows can be deleted; save drops the deleted ones from the pending list, cancel brings them
 * back, and refresh takes in updates that came since while keeping the deletions.
 */
public class Zq_ScoreUpdateActivity extends BaseActivity {
    ListView listView;
    TextView noDataView;
    Button saveButton;
    Button cancelButton;
    Button refreshButton;
    ScoreUpdateAdapter adapter;
    /**
     * scoreUpdater refers to the same PendingEdits object, not a second copy.
     */
    final PendingEdits settings = new PendingEdits();
    final PendingEdits scoreUpdater = settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.score_update);
        listView = (ListView) findViewById(R.id.su_list);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        saveButton = (Button) findViewById(R.id.btn_su_save);
        cancelButton = (Button) findViewById(R.id.btn_su_cancel);
        refreshButton = (Button) findViewById(R.id.btn_su_refresh);
        // The adapter receives the working list, and showDelete turns on per-row delete controls.
        adapter = new ScoreUpdateAdapter(settings.working, this);
        adapter.showDelete = true;
        listView.setAdapter(adapter);
        saveButton.setOnClickListener(new ScoreUpdateSaveClickListener(this));
        cancelButton.setOnClickListener(new ScoreUpdateCancelClickListener(this));
        refreshButton.setOnClickListener(new ScoreUpdateRefreshClickListener(this));
        // Fills snapshot and working from the shared pending list before the first draw, so the
        // screen opens showing every pending update.
        settings.cancel();
        refreshSettingViews();
        refreshButtonStates();
    }

    void refreshSettingViews() {
        // Passes the working list to the adapter again before notifying it, so the adapter shows
        // the current rows after working is rebuilt.
        adapter.setItems(settings.working);
        adapter.notifyDataSetChanged();
        noDataView.setVisibility(settings.working.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Refresh is offered while updates have come in that the list does not show yet. */
    void refreshButtonStates() {
        // List.equals compares size, order and each element's equals, so a new alert, a removed
        // one or a reorder all enable refresh.
        refreshButton.setEnabled(!settings.snapshot.equals(ScoreApplication.pendingAlerts));
    }

    /** The shown copy of the pending updates and the pending list it was taken from. */
    class PendingEdits {
        final List<MatchEvent2> working = new ArrayList<MatchEvent2>();
        final List<MatchEvent2> snapshot = new ArrayList<MatchEvent2>();

        /**
         * The rows the user has removed: everything in snapshot that the adapter's list no longer
         * holds. For example, snapshot [A, B, C] against adapter rows [A, C] gives [B].
         */
        List<MatchEvent2> deleted() {
            List<MatchEvent2> removed = new ArrayList<MatchEvent2>(snapshot);
            // removeAll drops every element equal to one in the adapter list, so matching relies
            // on MatchEvent2.equals, and duplicates are removed together.
            removed.removeAll(adapter.dataList);
            return removed;
        }

        /**
         * Only the rows the user deleted leave the shared list, and alerts that arrived meanwhile
         * stay. cancel() then re-reads the shared list. Neither step redraws the list; that is
         * left to the caller.
         */
        void save() {
            ScoreApplication.pendingAlerts.removeAll(deleted());
            cancel();
        }

        /**
         * Throws away local deletions by copying the shared list into both snapshot and working.
         * Like save, it does not update the views.
         */
        void cancel() {
            snapshot.clear();
            snapshot.addAll(ScoreApplication.pendingAlerts);
            working.clear();
            working.addAll(snapshot);
        }

        /**
         * deleted() must run before snapshot is cleared, because it compares against the old
         * snapshot.
         */
        void refresh() {
            List<MatchEvent2> removed = deleted();
            snapshot.clear();
            snapshot.addAll(ScoreApplication.pendingAlerts);
            working.clear();
            working.addAll(snapshot);
            // Re-applies the earlier deletions to the fresh copy. For example, with [B] deleted
            // and a shared list now [A, B, C, D], working becomes [A, C, D], while snapshot holds
            // all four, so a later save still removes B.
            working.removeAll(removed);
            refreshSettingViews();
        }
    }
}
