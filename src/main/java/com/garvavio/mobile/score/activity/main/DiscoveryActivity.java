/*
 * Shows a list of match entries, or a status message in its place. The screen starts in the
 * loading state, and onRefresh returns it there. onConfigChanged either shows the no-data message
 * or loads entries into the adapter. onSessionChanged only redraws rows that are already shown.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ListItemAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseActivity {
    ListView listView;
    ListItemAdapter adapter;
    /**
     * Starts empty, and the adapter is built on this list. onConfigChanged swaps in a new list and
     * passes it to the adapter through setData.
     */
    List<MatchEntry> entries = new ArrayList();
    Button notifyButton;

    TextView msgView;
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discovery);
        this.listView = (ListView) findViewById(R.id.listView);
        this.notifyButton = (Button) findViewById(R.id.btn_notify);
        this.msgView = (TextView) findViewById(R.id.tv_msg);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.adapter = new ListItemAdapter(this.entries, this);
        this.listView.setAdapter(this.adapter);
        this.notifyButton.setOnClickListener(new DiscoveryHelpClickListener(this));
        showLoading();
    }

    @Override
    public void registerActionReceiver() {
        this.titleView.setText(getStringById(R.string.discovery));
    }

    private void showLoading() {
        this.listView.setVisibility(View.GONE);
        this.msgView.setVisibility(View.VISIBLE);
        this.msgView.setText(getStringById(R.string.tvLoading));
    }

    @Override
    public void onRefresh() {
        showLoading();
    }

    @Override
    public void onConfigChanged() {
        // When MatchEntry.shouldShowPrompt() returns false, the list is hidden and a no-data
        // message replaces the loading text.
        if (!MatchEntry.shouldShowPrompt()) {
            this.listView.setVisibility(View.GONE);
            this.msgView.setText(getStringById(R.string.tvNoData));
            this.msgView.setVisibility(View.VISIBLE);
        } else {
            this.msgView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            // Calls loadEntries with 15 and replaces both the field and the adapter data with the
            // result.
            this.entries = MatchEntry.loadEntries(15);
            this.adapter.setData(this.entries);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // The adapter is null until onCreate assigns it, so a session event that arrives earlier
        // triggers no redraw.
        if (this.adapter != null) this.adapter.notifyDataSetChanged();
    }
}
