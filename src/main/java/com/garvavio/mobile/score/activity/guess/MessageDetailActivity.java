/*
 * Shows one message whose id comes from the "msgid" extra, switching one layout between three
 * states: a loading text, a no-data text and the content block. onCreate and onRefresh both go
 * through onScrollBottom, which shows the loading state and requests the message. onRequestResult
 * splits the reply to fill the time, title and content, or falls back to the no-data state.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.request.RequestSender;

@LoginRequired
public class MessageDetailActivity extends BaseActivity implements ResultCallback {

    TextView titleView;
    TextView messageView;
    TextView messageTitleView;
    TextView timeView;
    TextView contentView;
    LinearLayout contentLayout;

    RequestSender requestSender;
    String msgId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_msg_detail);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_msg);
        messageTitleView = (TextView) findViewById(R.id.tv_msgtitle);
        timeView = (TextView) findViewById(R.id.tv_time);
        contentView = (TextView) findViewById(R.id.tv_content);
        contentLayout = (LinearLayout) findViewById(R.id.line_content);
        requestSender = new RequestSender();
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry extras holding "msgid", as MessageActivity.onMessageClick sets.
        msgId = bundle.getString("msgid");

        onScrollBottom();
    }

    // Shows the loading state and requests the message detail
    private void onScrollBottom() {
        // The loading text goes up before the request, so any earlier content is hidden while the
        // reply is awaited.
        showLoading();
        this.requestSender.sendType5(this, msgId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onScrollBottom();
    }

    protected void showLoading() {
        messageView.setText(this.getStringById(R.string.tvLoading));
        contentLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    protected void showContent() {
        // Only the content state dismisses the loading dialog; the loading and no-data states
        // leave it as it is.
        this.dismissLoadingDialog();
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    // Shows the no-data state
    protected void isMenuShowing() {
        messageView.setText(this.getStringById(R.string.tvNoData));
        contentLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestResult(String code, String message, String data, int type, String version, String extraData) {
        super.onRequestResult(code, message, data, type, version, extraData);
        if (!consumeResponseFlag()) {
            if (code.equals("100")) {
                // Needs at least four "^"-separated fields: index 1 is passed to
                // AppUtils.formatDate with the given pattern, index 2 is the title and index 3 the
                // content, while index 0 is not shown. "a^b^c" has only three fields, so it shows
                // the no-data state.
                String[] strs = data.split("\\^", -1);
                if (strs.length < 4) {
                    isMenuShowing();
                } else {
                    timeView.setText(AppUtils.formatDate(strs[1], "yyyy-MM-dd HH:mm:ss"));
                    messageTitleView.setText(strs[2]);
                    contentView.setText(strs[3]);
                    showContent();
                }
            } else {
                // On an error code the view is left as it was, so the loading text stays on
                // screen.
                showErrorMessage(code, message);
            }
        }
    }
}
