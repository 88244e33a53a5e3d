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

    private TextView tvChange;

    /**
     * 返回按钮点击事件
     */
    public void btnGoBack(View view) {
        // Closes this screen; bound as the back button's click handler.
        finish();
    }

    @Override
    protected void initAdapters() {
        // Follow list and guess list each get their own adapter; the guess adapter is shared by
        // the today, history and record pages.
        followAdapter = new SubscribeAdapter(dataManager.getFollowList(), 2, this, this, this);
        guessAdapter = new GuessRecordAdapter(dataManager.getGuessList(), this, this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvChange=(TextView) findViewById(R.id.tv_change);
    }

    @Override
    protected void bindListeners() {
       super.bindListeners();

        // Only the first tap in any 500 ms window is passed on, so a fast double tap does not
        // start the exchange flow twice.
        com.jakewharton.rxbinding.view.RxView.clicks(tvChange).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ManagerChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_sign) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_sign, null);
            EditText etContent = (EditText) dialogView.findViewById(R.id.tb_content);

            // Prefills the current bio only when user info and sign are both present.
            if(getUserInfo() != null && getUserInfo().getSign() != null)
                etContent.setText(getUserInfo().getSign());

            new DialogBuilder(this)
                    .setCustomView(dialogView)
                    .setTitle("请输入新的个人简介：")
                    .addButton(getStringById(R.string.ok), new ManagerNameListener(this,etContent))
                    .addButton(getStringById(R.string.cancl), null).build().show();

        } else if (id == R.id.btn_gorank) {
            startActivityByClass(RankActivity.class);
        } else if (id == R.id.img_msg) {
            // Clears the unread badge before opening the message list.
            updateMessageCount(0);
            startActivityByClass(MessageActivity.class);
        }

        //关注
        else if (id == R.id.btn_follow) {
            // Each page button returns early if its page is already shown, so the list is not
            // reset and reloaded again.
            if (pageType == 1)
                return;
            pageType = 1;

            resetPages();

            listView.setVisibility(View.VISIBLE);

            followHeader.setVisibility(View.VISIBLE);

            followBottomBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            btnFollow.setSelected(true);

            followAdapter.reset();
            // The boolean flags differ per page: the follow and today pages pass false, while the
            // history and record pages pass true.
            listView.bindAdapter(followAdapter, false, this, false, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //今日竞猜
        else if (id == R.id.btn_todayguess) {
            if (pageType == 2)
                return;
            pageType = 2;

            resetPages();

            topInfoLayout.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            btnTodayGuess.setSelected(true);

            guessAdapter.reset();
            listView.bindAdapter(guessAdapter, false, this, false, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //历史竞猜
        else if (id == R.id.btn_historyguess) {
            if (pageType == 3)
                return;
            pageType = 3;

            resetPages();

            listView.setVisibility(View.VISIBLE);
            historyHeader.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.VISIBLE);

            btnHistoryGuess.setSelected(true);

            guessAdapter.reset();
            listView.bindAdapter(guessAdapter, true, this, true, ThemeUtils.getCurrentTheme());
            listView.refresh();
        } else if (id == R.id.btn_viewrecord) {

            // The record page uses pageType 4 for productType 2 and 11 otherwise.
            if (MainApplication.productType == 2) {
                if (pageType == 4)
                    return;
                pageType = 4;
            } else {
                if (pageType == 11)
                    return;
                pageType = 11;
            }


            resetPages();

            listView.setVisibility(View.VISIBLE);

            btnViewRecord.setSelected(true);

            guessAdapter.reset();
            listView.bindAdapter(guessAdapter, true, this, true, ThemeUtils.getCurrentTheme());
            listView.refresh();
        }

        //编辑
        else if (id == R.id.btn_edit) {
            if (pageType == 6)
                return;
            pageType = 6;
            resetPages();

            editLayout.setVisibility(View.VISIBLE);

            btnEdit.setSelected(true);
        } else if (id == R.id.btn_select_all) {
            List<GuessFollow> followList = dataManager.getFollowList();
            // Select all and select none only flip flags on the loaded follow list; nothing is
            // deleted until the cancel dialog is confirmed.
            for (int i = 0; i < followList.size(); i++) {
                followList.get(i).setSelected(true);
            }
            followAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_select_null) {
            List<GuessFollow> followList = dataManager.getFollowList();
            for (int i = 0; i < followList.size(); i++) {
                followList.get(i).setSelected(false);
            }
            followAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_cancel) {
            new DialogBuilder(this)
                    .setMessage(getStringById(R.string.guess_delete_follow))
                    .addButton(getStringById(R.string.ok), new ManagerSelectListener(this))
                    .addButton(getStringById(R.string.cancl), null).build().show();
        }


        else if (id == R.id.tv_weekRate) {

            rateType = 0;
            tvWeekRate.setSelected(true);
            tvMonthRate.setSelected(false);
            tvTotalRate.setSelected(false);

            listView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            listView.refresh();
        } else if (id == R.id.tv_monthRate) {
            rateType = 1;
            tvWeekRate.setSelected(false);
            tvMonthRate.setSelected(true);
            tvTotalRate.setSelected(false);
            listView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            listView.refresh();
        } else if (id == R.id.tv_totalRate) {
            rateType = 2;
            tvWeekRate.setSelected(false);
            tvMonthRate.setSelected(false);
            tvTotalRate.setSelected(true);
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
            // Binding a bank card requires ID verification first, then a verified name; only then
            // does it open the web page.
            if (needBindIdNumber) {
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
                    // The session cookie goes in the URL so the web page shares the app's login;
                    // the debug log leaves it out.
                    intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?" + "sessionid=" + sessionid + "&from=1");
                    LogUtil.debug("@@@@",ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?" + "from=1");

                    startActivity(intent);

                }
            }
        }


        else if (id == R.id.btn_logout) {
            showRefreshLoading();
            // The marker tells the shared callback that this status request is for logout.
            pageType = 555;
            new RequestLauncher().loadStatus(this);
        } else if (id == R.id.btn_RssConfig) {
            startActivityByClass(RssConfigActivity.class);
        } else if (id == R.id.btn_Share) {


            showRefreshLoading();
            // The marker tells the shared callback that this is a share request. The page code is
            // "3" when appType is 2, "2" when productType is 2, and "1" otherwise.
            pageType = 777;


            String pageTemp = "1";

            if (MainApplication.clientType == 2)
                pageTemp = "3";
            else if (MainApplication.productType == 2)
                pageTemp = "2";

            dataManager.requestShareUrl(this, pageTemp);

        } else if (id == R.id.btn_ResetData) {
            // There is nothing to reset when the guess list is empty, so no dialog is shown.
            if (dataManager.getGuessList().size() == 0) {
                showSimpleAlert("暂无竞猜数据");
                return;
            }

            View dialogView = LayoutInflater.from(this).inflate(R.layout.reset_data_checkbox, null);

            CheckedTextView checkedTextViewQB = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_qb);
            CheckedTextView checkedTextViewGQF = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_feng);

            TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);

            checkedTextViewQB.setTextColor(Color.parseColor(AppUtils.getThemeColor("tip")));
            checkedTextViewGQF.setTextColor(Color.parseColor(AppUtils.getThemeColor("tip")));

            tvContent.setTextColor(Color.parseColor(AppUtils.getThemeColor("tip")));

            checkedTextViewQB.setText(MainApplication.coinValue + "球币");

            // The two listeners let only one of the two checkboxes be checked at a time.
            checkedTextViewQB.setOnClickListener(new ExclusiveCheckListener(this,checkedTextViewQB, checkedTextViewGQF));

            String FValueTemp = "竞猜分";

            // The score label follows the same precedence as the share page code: appType first,
            // then productType.
            if (MainApplication.clientType == 2)
                FValueTemp = "积分";
            else if (MainApplication.productType == 2)
                FValueTemp = "滚球分";

            checkedTextViewGQF.setText(MainApplication.scoreValue + FValueTemp);

            checkedTextViewGQF.setOnClickListener(new SecondExclusiveCheckListener(this,checkedTextViewGQF, checkedTextViewQB));

            new DialogBuilder(this)
                    .setCustomView(dialogView)
                    .addButton(getStringById(R.string.ok),new ManagerRechargeListener(this,checkedTextViewQB, FValueTemp, checkedTextViewGQF))
                    .addButton(getStringById(R.string.cancl), null).build().show();
        }
    }

}
