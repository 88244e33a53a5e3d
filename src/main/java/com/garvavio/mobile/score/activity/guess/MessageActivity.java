/*
 * Lists the signed-in user's messages page by page and lets selected ones be deleted. The list
 * calls a with the page it wants, which requests that page as type 8; replies fill the OddsParser
 * tip list that backs the adapter, and the page numbers go back to the list. A type 19 reply
 * removes from that same list every message whose id is in selectedIds. Tapping a message opens
 * MessageDetailActivity with its id.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessMessageAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.listener.MessageActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.model.GuessMessage;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

@LoginRequired
public class MessageActivity extends BaseActivity implements ResultCallback, MessageActionListener, OnPageLoadListener {
    PagedRefreshListView listView;
    TextView titleView;
    Button deleteButton;

    protected OddsParser oddsParser;
    protected GuessMessageAdapter adapter;
    List<String> selectedIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
        deleteButton = (Button) findViewById(R.id.btn_help);

        deleteButton.setText("删除选中");
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new MessageDeleteClickListener(this));

        titleView.setText("短信列表");
        oddsParser = new OddsParser();

        initAdapter();
        listView.bindAdapter(adapter, true, this, true, ThemeUtils.currentTheme());
        listView.refresh();
    }

    protected void initAdapter() {
        // The adapter is built on the parser's tip list, with this activity passed as all three of
        // its listeners.
        adapter = new GuessMessageAdapter(oddsParser.getTipItems(), this, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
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
            // Both stay 0 on an error code and are still passed to onPageLoaded; a malformed type
            // 8 reply returns early, so onPageLoaded is not called for it.
            int currentPage = 0;
            int pageCount = 0;
            if (code.equals("100")) {
                if (!message.equals("")) {
                    showSimpleAlert(message);
                }
                if (type == 8) {
                    // A type 8 reply is the list text, then "$$", then "current^count"; for
                    // example "...$$2^5" gives currentPage 2 and pageCount 5. The -1 limit keeps
                    // trailing empty parts so the length checks count them.
                    String[] arrays = data.split("\\$\\$", -1);
                    if (arrays.length < 2) {
                        return;
                    }
                    String[] cells = arrays[1].split("\\^", -1);
                    if (cells.length < 2) {
                        return;
                    }
                    currentPage = AppUtils.parseIntSafe(cells[0]);
                    pageCount = AppUtils.parseIntSafe(cells[1]);
                    oddsParser.parseTipList(arrays[0], pageCount);
                } else if (type == 19) {
                    this.dismissLoadingDialog();
                    List<GuessMessage> messages = oddsParser.getTipItems();
                    // Walks backwards so that removing an element does not shift the indexes still
                    // to be visited.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (selectedIds.contains(messages.get(i).getId())) {
                            messages.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                showErrorMessage(code, message);
            }
            // Runs for failed and successful page loads alike; extraData equal to "1" is taken to
            // mean another page follows.
            if (type == 8) {
                boolean hasNextPage = extraData.equals("1");
                listView.onPageLoaded(pageCount, currentPage, hasNextPage);
            }
        }
    }

    @Override
    public void onMessageClick(Object item) {
        GuessMessage message = (GuessMessage) item;
        if (message != null) {
            Intent intent = new Intent();
            intent.setClass(this, MessageDetailActivity.class);
            // REORDER_TO_FRONT brings an existing detail screen forward instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putString("msgid", message.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void a(boolean nextPage, int currentPage, int pageCount) {
        // Past the last page, for example currentPage 6 with pageCount 5, it only shows a
        // no-more-data toast and stops the refresh; a pageCount of -15031901 skips this check and
        // always sends the request.
        if (pageCount != -15031901 && currentPage > pageCount) {
            ToastUtil.show(this, "没有更多数据");
            listView.stopRefresh();
            return;
        }
        // Only the page number is sent for request type 8; the other parameters are empty.
        ServerUrls.loadUserGuess(this, false, 8, String.valueOf(currentPage), "", "", "", "", "");
    }
}
