/*
 * Hosts several pages of the user centre in one activity on top of the library's ManagerActivity.
 * The inherited requestCount records the open page, so tapping the active tab does nothing. Each
 * tab handler resets the tabs, shows its views, selects its button, then resets an adapter, binds
 * it to listView and refreshes it. The follow page's adapter is built over oddsParser's match
 * items, and the record pages' adapter over its odds items. Other buttons open screens or dialogs
 * or start requests, and the logout and share requests set requestCount to 555 and 777 first.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.GuessRecordAdapter;
import com.almerex.bigdata.adapter.SubscribeAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 该Activity里包含很多“页面”，使用pageType来区分
 */
public class ManagerActivity extends com.garvavio.mobile.score.activity.guess.ManagerActivity {

    /**
     * Found in initViews; its clicks are wired through RxBinding, not through onClick.
     */
    private TextView tvChange;

    /**
     * 返回按钮点击事件
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initAdapters() {
        // The today, history and record pages all share recordAdapter, so each tab calls reset
        // before rebinding it.
        followAdapter = new SubscribeAdapter(oddsParser.getMatchItems(), 2, this, this, this);
        recordAdapter = new GuessRecordAdapter(oddsParser.getOddsItems(), this, this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvChange=(TextView) findViewById(R.id.tv_change);
    }

    @Override
    protected void setClickListeners() {
       super.setClickListeners();

        // throttleFirst lets the first click through and drops any others within the next 500 ms.
        // tvChange must already have been found by initViews.
        com.jakewharton.rxbinding.view.RxView.clicks(tvChange).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ManagerChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_sign) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_sign, null);
            EditText etContent = (EditText) dialogView.findViewById(R.id.tb_content);

            // The text box is pre-filled only when both the user info and its detail are present.
            // ManagerNameListener gets the EditText so it can read the new text when OK is tapped.
            if(getUserInfo() != null && getUserInfo().getDetail() != null)
                etContent.setText(getUserInfo().getDetail());

            new DialogBuilder(this)
                    .setCustomView(dialogView)
                    .setTitle("请输入新的个人简介：")
                    .addButton(getStringById(R.string.ok), new ManagerNameListener(this,etContent))
                    .addButton(getStringById(R.string.cancl), null).build().show();

        } else if (id == R.id.btn_gorank) {
            startActivityByClass(RankActivity.class);
        } else if (id == R.id.img_msg) {
            // The unread count is cleared before the message list opens.
            setMsgCount(0);
            startActivityByClass(MessageActivity.class);
        }

        //关注
        else if (id == R.id.btn_follow) {
            // Page codes are 1 follow, 2 today, 3 history, 4 or 11 record and 6 edit. A second tap
            // on follow finds requestCount already 1 and returns without reloading.
            if (requestCount == 1)
                return;
            requestCount = 1;

            resetTabs();

            listView.setVisibility(View.VISIBLE);

            rssConfigButton.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.VISIBLE);
            extendLayout.setVisibility(View.VISIBLE);

            followButton.setSelected(true);

            followAdapter.reset();
            // Follow and today bind with both flags false, and history and record bind with both
            // true.
            listView.bindAdapter(followAdapter, false, this, false, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //今日竞猜
        else if (id == R.id.btn_todayguess) {
            if (requestCount == 2)
                return;
            requestCount = 2;

            resetTabs();

            userInfoLayout.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);
            extendLayout.setVisibility(View.VISIBLE);

            todayGuessButton.setSelected(true);

            recordAdapter.reset();
            listView.bindAdapter(recordAdapter, false, this, false, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //历史竞猜
        else if (id == R.id.btn_historyguess) {
            if (requestCount == 3)
                return;
            requestCount = 3;

            resetTabs();

            listView.setVisibility(View.VISIBLE);
            resetDataButton.setVisibility(View.VISIBLE);

            extendLayout.setVisibility(View.VISIBLE);

            historyGuessButton.setSelected(true);

            recordAdapter.reset();
            listView.bindAdapter(recordAdapter, true, this, true, ThemeUtils.getCurrentTheme());
            listView.refresh();
        } else if (id == R.id.btn_viewrecord) {

            // The record page uses requestCount 4 for productType 2 and 11 otherwise.
            if (MainApplication.guessKind == 2) {
                if (requestCount == 4)
                    return;
                requestCount = 4;
            } else {
                if (requestCount == 11)
                    return;
                requestCount = 11;
            }


            resetTabs();

            listView.setVisibility(View.VISIBLE);

            recordButton.setSelected(true);

            recordAdapter.reset();
            listView.bindAdapter(recordAdapter, true, this, true, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //编辑
        else if (id == R.id.btn_edit) {
            // The edit page shows editScroll only and starts no list refresh.
            if (requestCount == 6)
                return;
            requestCount = 6;
            resetTabs();

            editScroll.setVisibility(View.VISIBLE);

            editButton.setSelected(true);
        } else if (id == R.id.btn_select_all) {
            // This list is the one followAdapter was built on, so changing its items and notifying
            // updates the rows on screen.
            List<GuessFollow> followList = oddsParser.getMatchItems();
            for (int i = 0; i < followList.size(); i++) {
                followList.get(i).setSelected(true);
            }
            followAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_select_null) {
            List<GuessFollow> followList = oddsParser.getMatchItems();
            for (int i = 0; i < followList.size(); i++) {
                followList.get(i).setSelected(false);
            }
            followAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_cancel) {
            // The selected follows are not removed here; ManagerSelectListener runs only when OK
            // is tapped.
            new DialogBuilder(this)
                    .setMessage(getStringById(R.string.guess_delete_follow))
                    .addButton(getStringById(R.string.ok), new ManagerSelectListener(this))
                    .addButton(getStringById(R.string.cancl), null).build().show();
        }


        else if (id == R.id.tv_weekRate) {

            // rateTab is 0, 1 or 2 and exactly one of the three labels is selected. requestCount
            // is left as it is, so the current page code stays the same.
            rateTab = 0;
            weekRateText.setSelected(true);
            monthRateText.setSelected(false);
            totalRateText.setSelected(false);

            listView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            listView.refresh();
        } else if (id == R.id.tv_monthRate) {
            rateTab = 1;
            weekRateText.setSelected(false);
            monthRateText.setSelected(true);
            totalRateText.setSelected(false);
            listView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            listView.refresh();
        } else if (id == R.id.tv_totalRate) {
            rateTab = 2;
            weekRateText.setSelected(false);
            monthRateText.setSelected(false);
            totalRateText.setSelected(true);
            listView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            listView.refresh();

        } else if (id == R.id.rela_userinfo) {
            startActivityByClass(AccountActivity.class);
        } else if (id == R.id.tv_pwd) {
            startActivityByClass(EditPwdActivity.class);
        }

        else if (id == R.id.tv_photo) {
            AppUtils.showSingleChoiceDialog(this, this, getStringById(R.string.guess_dp_select_type), //对话框标题
                    ImagePicker.buildPickOptions(),
                    -1, ""
                    , null);
        } else if (id == R.id.line_mobile) {
            startActivityByClass(EditMobileActivity.class);
        } else if (id == R.id.line_idnumber) {
            startActivityByClass(EditIDNumberActivity.class);
        }
        //银行卡绑定
        else if (id == R.id.line_bank) {
            // With a bank bound, the ID screen opens with edittype 1. Otherwise an empty nameTw
            // asks for identity verification first, and only a verified user gets the bank-binding
            // web page.
            if (bankBound) {
                //弹出对话框，绑定身份证
                Intent intent = new Intent(this, EditIDNumberActivity.class);
                intent.putExtra("edittype", 1);
                startActivity(intent);
            } else {

                //如果姓名为空说明未进行身份认证操作
                if (getUserInfo().getNameTw() == null || getUserInfo().getNameTw().equals("")) {
                    //弹出对话框，未进行身份认证
                    AppUtils.showDialogOk(this, "请先进行身份认证操作", new ManagerIdNumberListener(this));
                } else {
                    String sessionid = HttpUtil.getCookie("ASP.NET_SessionId");

                    //跳转到网页
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("type", "bindbank");
                    // The page URL carries the current ASP.NET_SessionId cookie value and from=1;
                    // the log line below prints the URL without the session id.
                    intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?" + "sessionid=" + sessionid + "&from=1");
                    LogUtil.d("@@@@",ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?" + "from=1");

                    startActivity(intent);

                }
            }
        }


        else if (id == R.id.btn_logout) {
            // Logout shows the loading view and sets requestCount to 555 before
            // RequestLauncher.loadStatus starts.
            showRefreshLoading();
            requestCount = 555;
            new RequestLauncher().loadStatus(this);
        } else if (id == R.id.btn_RssConfig) {
            startActivityByClass(RssConfigActivity.class);
        } else if (id == R.id.btn_Share) {


            showRefreshLoading();
            requestCount = 777;


            // clientType 2 wins over guessKind: it gives "3" even when guessKind is 2. Otherwise
            // guessKind 2 gives "2", and any other case gives "1".
            String pageTemp = "1";

            if (MainApplication.clientType == 2)
                pageTemp = "3";
            else if (MainApplication.guessKind == 2)
                pageTemp = "2";

            oddsParser.loadLiveAsync(this, pageTemp);

        } else if (id == R.id.btn_ResetData) {
            // With no odds items, only an alert is shown and no reset dialog is built.
            if (oddsParser.getOddsItems().size() == 0) {
                showSimpleAlert("暂无竞猜数据");
                return;
            }

            View dialogView = LayoutInflater.from(this).inflate(R.layout.reset_data_checkbox, null);

            CheckedTextView checkedTextViewQB = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_qb);
            CheckedTextView checkedTextViewGQF = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_feng);

            TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);

            checkedTextViewQB.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
            checkedTextViewGQF.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));

            tvContent.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));

            checkedTextViewQB.setText(MainApplication.coinCount + "球币");

            // The two boxes get their listeners with the views in opposite order: each listener
            // receives its own box first and the other box second.
            checkedTextViewQB.setOnClickListener(new ExclusiveCheckListener(this,checkedTextViewQB, checkedTextViewGQF));

            // The points label follows the same order as pageTemp: "积分" for clientType 2, "滚球分"
            // for guessKind 2, otherwise "竞猜分". ManagerRechargeListener is given this label along
            // with both boxes.
            String FValueTemp = "竞猜分";

            if (MainApplication.clientType == 2)
                FValueTemp = "积分";
            else if (MainApplication.guessKind == 2)
                FValueTemp = "滚球分";

            checkedTextViewGQF.setText(MainApplication.guessPointCount + FValueTemp);

            checkedTextViewGQF.setOnClickListener(new SecondExclusiveCheckListener(this,checkedTextViewGQF, checkedTextViewQB));

            new DialogBuilder(this)
                    .setCustomView(dialogView)
                    .addButton(getStringById(R.string.ok),new ManagerRechargeListener(this,checkedTextViewQB, FValueTemp, checkedTextViewGQF))
                    .addButton(getStringById(R.string.cancl), null).build().show();
        }
    }

}
