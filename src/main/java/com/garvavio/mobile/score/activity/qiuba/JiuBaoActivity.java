/*
 * Report screen: shows the reported object's name and a cleaned copy of its content, takes a
 * written reason and sends it through UserDoneRequester along with the ids and type from the
 * intent extras. The reply arrives in onRequestResult, where code "100" calls showAlert with true
 * and any other code shows a simple alert.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.forum.UserDoneRequester;

@LoginRequired
public class JiuBaoActivity extends BaseActivity implements View.OnClickListener {
    UserDoneRequester reportModel;
    EditText detailEdit;
    TextView objectView;
    TextView contentView;
    Button submitButton;

    String userId;
    String objectId;
    String objectName;
    String objectContent;
    /**
     * Stays 0 when the extra is absent; passed to the request unchanged.
     */
    int objectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_jiubao);
        bindViews();

        objectType = getIntent().getIntExtra("objectType", 0);
        userId = getIntent().getStringExtra("userID");
        objectId = getIntent().getStringExtra("objectID");
        objectName = getIntent().getStringExtra("objectName");
        objectContent = getIntent().getStringExtra("objectContent");

        reportModel = new UserDoneRequester();

        objectView.setText("举报对象：" + objectName);
        // strip images and emoticon codes from the reported content
        contentView.setText("举报内容：" + objectContent.replaceAll("<img.*?src=\"(.*?)\".*?>", "").replaceAll("\\[em:(\\d+)\\]", ""));

        submitButton.setOnClickListener(this);
    }

    private void bindViews() {
        detailEdit = (EditText) findViewById(R.id.tb_detail);
        objectView = (TextView) findViewById(R.id.tv_object);
        contentView = (TextView) findViewById(R.id.tv_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Single quotes are stripped from the reason, which is sent without encoding while
            // objectContent is URL-encoded; a reason that is empty after trimming only shows a
            // toast.
            String text = detailEdit.getText().toString().trim().replace("'", "");
            if (text.equals(""))
                ToastUtil.show(this, "举报说明不能为空");
            else
                reportModel.requestUserDone(this, userId, objectId, objectType, AppUtils.urlEncodeUtf8(objectContent), text);
        }
    }

    @Override
    public void onRequestResult(String errorCode, String status, String data, int categoryInfo, String extraInfo, String requestTag) {
        super.onRequestResult(errorCode, status, data, categoryInfo, extraInfo, requestTag);

        if (consumeResponseFlag())
            return;

        // Error code "100" is the success path; any other code shows the status text in a simple
        // alert.
        if (errorCode.equals("100")) {
            showAlert(status, true);
        } else {
            showSimpleAlert(status);
        }
    }
}
