/*
 * Searches the rankings by keyword and shows the matches in a plain ListView. b() shows a loading
 * text, clears the repository's matches and teams, and asks repository.loadMatches to fetch
 * results for searchKey. A code "100" reply is parsed with parseMatchesCompact and shown through a
 * GuessFollowAdapter that has no action listeners. Any other code shows the error and the no-data
 * text.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.data.request.ScoreRepository;

public class RankSearchActivity extends BaseActivity implements ResultCallback {
    TextView msgText;
    ListView listView;
    Button searchButton;
    EditText searchKeyEdit;
    protected ScoreRepository repository;
    protected GuessFollowAdapter adapter;
    /**
     * Starts empty and is the only keyword passed to loadMatches.
     */
    String searchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_rank_search);
        initViews();
        repository = new ScoreRepository();
        initAdapter();

        searchButton.setOnClickListener(new SearchClickListener(RankSearchActivity.this));
    }

    protected void initAdapter() {
        // The null listeners mean rows here have no action callbacks, unlike in RankActivity.
        adapter = new GuessFollowAdapter(repository.getMatches(),
                1, this, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves to the search button on each resume, so the keyword field does not start
        // focused.
        searchButton.setFocusable(true);
        searchButton.setFocusableInTouchMode(true);
        searchButton.requestFocus();
    }

    private void initViews() {
        searchKeyEdit = (EditText) findViewById(R.id.txt_search_key);
        searchButton = (Button) findViewById(R.id.btn_search);
        listView = (ListView) findViewById(R.id.listView);
        msgText = (TextView) findViewById(R.id.tv_msg);
    }

    final void search() {
        repository.loadMatches(this, searchKey);
    }

    @Override
    public void onRequestResult(String code, String message, String result, int requestType, String param1, String param2) {
        super.onRequestResult(code, message, result, requestType, param1, param2);
        if (!consumeResponseFlag()) {
            if (code.equals("100")) {
                repository.parseMatchesCompact(result);

                // The adapter is set on every successful reply, which covers the first search
                // before any adapter is attached.
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                showListView();
            } else {
                showErrorMessage(code, message);
                showNoData();
            }
        }
    }

    private void showListView() {
        LogUtil.e("ShowListView");
        msgText.setVisibility(View.GONE);
        msgText.setText("");
        listView.setVisibility(View.VISIBLE);
    }

    final void showLoading() {
        LogUtil.e("ShowLoadingTxt");
        listView.setVisibility(View.GONE);
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(getStringById(R.string.tvLoading));
    }

    private void showNoData() {
        LogUtil.e("ShowNoDataTxt");
        listView.setVisibility(View.GONE);
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(getStringById(R.string.tvNoData));
    }

    /**
     * The old results are cleared before the new search, so a reply shows only the current
     * keyword's matches.
     */
    public void b() {
        showLoading();
        repository.clearMatchesAndTeams();
        search();
    }
}
