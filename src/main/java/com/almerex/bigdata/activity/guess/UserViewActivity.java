/*
 * User detail screen subclass that keeps the shared follow list and the subscribe and remind
 * buttons in step. setRssState and setNotifyState update the matching entry in the application's
 * follow list. They then restyle their button and attach the listener for the opposite action.
 * setNotifyState also syncs local push-tag settings when an account exists. onBetClick checks the
 * coin balance against the price and either alerts, asks for confirmation or opens login.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.GuessRecordAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.util.List;

public class UserViewActivity extends com.garvavio.mobile.score.activity.guess.UserViewActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void setRssState(boolean isSubscribed) {

        // Entries are matched by parsing their user id to an int; only the first match is changed,
        // and nothing changes if none matches.
        List<GuessFollow> list = ((MainApplication) getApplication()).getMatchDataStore().getMatchItems();
        for (int i = 0; i < list.size(); i++) {
            GuessFollow rss = list.get(i);
            if (AppUtils.parseIntSafe(rss.getUserId()) == userId) {
                rss.setRss(isSubscribed ? "1" : "0");
                break;
            }
        }

        if (isSubscribed) {
            // Subscribing also calls setFollowState(true, false); the unsubscribed branch leaves
            // the follow state alone.
            setFollowState(true, false);
            this.rssText.setText("已订制");
            AppUtils.setBackgroundKeepPadding(this.rssText, R.drawable.shape_bg_btn_secondary_green_round_now, R.drawable.bg_skin_yj);
            this.rssText.setTextColor(getResources().getColor(R.color.text_remarkable6));
            // While subscribed, a click on the button asks to cancel through
            // UserViewCancelListener.
            this.rssText.setOnClickListener(new UserViewCancelListener(this));
        } else {
            this.rssText.setText("订制");
            AppUtils.setBackgroundKeepPadding(this.rssText, R.drawable.selector_bg_btn_secondary_green_round, R.drawable.bg_skin_yj);
            this.rssText.setTextColor(getResources().getColorStateList(R.color.selector_txt_bottom_tab_select_league));
            // While unsubscribed, clicks go to GuessSchemeClickListener instead.
            this.rssText.setOnClickListener(new GuessSchemeClickListener(this));
        }
    }

    @Override
    protected void isMenuShowing() {
        this.todayGuessButton.setSelected(true);
        // The night skin uses a drawable for the user info background, and the day skin uses a
        // plain color.
        userInfoLayout.setBackgroundResource(ThemeUtils.isNightSkin() ? R.drawable.fx_item_skin_yj_null : R.color.bg_fourth);
    }

    @Override
    protected void initAdapter() {
        this.adapter = new GuessRecordAdapter(this.dataManager.getOddsItems(), this, this, this);
    }

    @Override
    public void onBetClick(String date, boolean hasEvent) {
        // Viewing with events costs vipPrice, otherwise normalPrice.
        int needMoney = hasEvent ? ScoreApplication.vipPrice : ScoreApplication.normalPrice;
        // Example: with hasEvent true and vipPrice 20, an account holding 15 coins gets the
        // shortfall alert, while 20 or more gets the confirmation.
        if (getAccount() != null) {
            if (getAccount().getCoins() < needMoney) {
                showSimpleAlert("球币不足，请购买");
                return;
            } else {
                // The prompt shows the price and getRemainingCoins; confirming passes the date to
                // GuessDialogConfirmListener.
                String message = "付出" + needMoney + "球币进行查看？" + "\n" + "（剩余" + getAccount().getRemainingCoins() + "球币）";
                new DialogBuilder(this).setMessage(message).
                        addButton(getStringById(R.string.ok), new GuessDialogConfirmListener(this, date)).
                        addButton(getStringById(R.string.cancl), null).build().show();
            }
        } else {
            // Without an account nothing is priced, and the login screen opens.
            startActivityByClass(LoginActivity.class);
        }
    }

    /**
     * 设置提醒状态
     *
     * @param zfNotifyStatus 提醒状态
     */
    @Override
    protected void setNotifyState(boolean zfNotifyStatus) {

        List<GuessFollow> list = ((MainApplication) getApplication()).getMatchDataStore().getMatchItems();
        for (int i = 0; i < list.size(); i++) {
            GuessFollow rss = list.get(i);
            if (AppUtils.parseIntSafe(rss.getUserId()) == userId) {
                // Same first-match update as setRssState, applied to the notify flag.
                rss.setNotify(zfNotifyStatus ? "1" : "0");
                break;
            }
        }

        if (zfNotifyStatus) {
            // Turning reminders on also sets the follow state, as subscribing does.
            setFollowState(true, false);
            notifyText.setText("已提醒");
            AppUtils.setBackgroundKeepPadding(this.notifyText, R.drawable.shape_bg_btn_secondary_green_round_now, R.drawable.bg_skin_yj);
            this.notifyText.setTextColor(getResources().getColor(R.color.text_remarkable6));
            notifyText.setOnClickListener(new CancelPromptClickListener(this));
        } else {
            notifyText.setText("提醒");
            AppUtils.setBackgroundKeepPadding(this.notifyText, R.drawable.selector_bg_btn_secondary_green_round, R.drawable.bg_skin_yj);
            this.notifyText.setTextColor(getResources().getColorStateList(R.color.selector_txt_bottom_tab_select_league));
            notifyText.setOnClickListener(new ReceiveRemindClickListener(this));
        }

        // 已登录时同步本地推送标签
        if (getAccount() != null) {
            // Example: clientType 1 and viewed user 5 give notifyId 30_1_5; for account 7 the key
            // becomes 30_1_5_7.
            String notifyId = "30_" + ScoreApplication.clientType + "_" + userId;
            String key = notifyId + "_" + getAccount().getUserId();

            if (zfNotifyStatus) {
                // The notifyId is queued for push only when its key is not already in the success
                // setting; onAfterRestart runs whenever reminders are turned on.
                if (!ScoreApplication.getStringSetting(null, "Key_StoreSuccess_Tag", "").contains(key)) {
                    // 本地未记录成功时加入待推送列表
                    AppUtils.addToPrefList((Context) null, notifyId, "Key_NeedPush_Tag");
                }
                ScoreApplication.getInstance().onAfterRestart();
            } else {
                // 取消提醒时移除本地保存的key
                AppUtils.removeFromPrefList((Context) null, key, "Key_StoreSuccess_Tag");
            }
        }
    }


}
