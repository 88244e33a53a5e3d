/*
 * Shows a list of help or notice entries for the kind named in the intent, caching each server
 * reply in settings for 30 minutes. onCreate binds the views, sets the title and help button for
 * the kind, builds the adapter on the ItemLoader's item list, then either asks the list to refresh
 * or fills the loader from the cached text. c starts a load for the current kind, and
 * onRequestResult stores a successful reply under the cache keys before parsing it into the
 * loader.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessHelpAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.request.ItemLoader;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnReloadListener;

import java.util.Date;

public class HelpActivity extends BaseActivity implements ResultCallback, OnReloadListener {
    PagedRefreshListView listView;
    TextView titleView;
    Button helpButton;
    String kind;
    GuessHelpAdapter adapter;
    ItemLoader itemLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);
        Intent intent = this.getIntent();
        // kind is read without a null check in onScrollBottom and below, so the intent must carry
        // a "kind" extra.
        this.kind = intent.getStringExtra("kind");
        isMenuShowing();
        onScrollBottom();
        itemLoader = new ItemLoader();
        // The adapter is built on itemLoader.getItems(), which is why the cache branch below only
        // parses into the loader and calls notifyDataSetChanged.
        adapter = new GuessHelpAdapter(itemLoader.getItems(), this, this);
        listView.bindAdapter(adapter, this, ThemeUtils.currentTheme());
        String xml = ScoreApplication.getStringSetting(this, this.kind + "_key", "");
        long loadTime = ScoreApplication.getLongSetting(this, this.kind + "_time", (long) 0);
        // Refreshes when nothing is cached or the cache is at least 1,800,000 ms (30 minutes) old;
        // cached 10 minutes ago gives 600,000 ms, so the cached text is used.
        if (xml.equals("") || ((new Date().getTime() - loadTime) >= 1800000)) {
            listView.refresh();
        } else { // cache
            // Kind "15" is stored as one whole item, while every other kind is parsed into a list.
            if (this.kind.equals("15")) {
                itemLoader.setSingleItem(xml);
            } else {
                itemLoader.parseItems(xml);
            }
            adapter.notifyDataSetChanged();
        }
    }

    // Binds the views of the layout
    private void isMenuShowing() {
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
        helpButton = (Button) findViewById(R.id.btn_help);
    }

    // Sets the title and help button for the current kind
    private void onScrollBottom() {
        // Kinds not matched here keep the layout's own title and help button state; kind "18"
        // changes only the button, not the title.
        if (this.kind.equals("15")) {
            titleView.setText("声明");
        } else if (this.kind.equals("14") || this.kind.equals("19") || this.kind.equals("21")) {
            titleView.setText("玩法说明");
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new HelpBbsClickListener(this));
        } else if (this.kind.equals("18")) {
            helpButton.setText("在线客服");
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new HelpBbsTypeClickListener(this));
        } else if (this.kind.equals("20")) {
            titleView.setText("球吧规则");
        }
    }

    @Override
    public void onRefresh() {
        listView.refresh();
    }

    @Override
    public void onRequestResult(String code, String message, String data, int type, String version, String extraData) {
        super.onRequestResult(code, message, data, type, version, extraData);
        if (!consumeResponseFlag()) {
            boolean ret = code.equals("100");
            // The value from AppUtils.isValidText is read only as the second argument to
            // onLoadDone.
            boolean empty = AppUtils.isValidText(data);

            if (ret) {
                // Cache keys are built from extraData rather than kind, so onCreate finds the
                // entry only if the reply carries the kind in extraData.
                ScoreApplication.putStringSetting(this, extraData + "_key", data);
                ScoreApplication.putLongSetting(this, extraData + "_time", new Date().getTime());

                if (extraData.equals("15")) {
                    itemLoader.setSingleItem(data);
                } else {
                    itemLoader.parseItems(data);
                }
            }

            // Called for failed and successful replies alike.
            listView.onLoadDone(ret, empty);
        }
    }
    @Override
    public void c() {
        itemLoader.loadItems(this, this.kind);
    }
}
