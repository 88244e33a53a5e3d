/*
 * Starts audio for a row in ListenerRecordActivity. For a signed-in user it reads the row's
 * stadium value from records. If that value is not empty, it creates a SoundPlayButton, adds it to
 * the row's voice layout, stores it as that layout's tag and hides the static voice layout, then
 * hands it to toggleSound. The replay listener later reads that tag.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class ListenerRecordPlayListener implements android.view.View.OnClickListener {
    final ListenerRecordActivity activity;
    final int position;
    final ListenerRecordActivity.ViewHolder holder;

    ListenerRecordPlayListener(ListenerRecordActivity activity, int position, ListenerRecordActivity.ViewHolder holder) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AccountHelper.getCurrentUser() != null) {
            MatchDetail mc = activity.records.get(position);
            String stadium = mc.getStadium();
            // An empty stadium value shows a data-failure toast. ThemeUtils mode 1 selects the
            // traditional-character wording, and any other mode the simplified one.
            if (!stadium.equals("")) {
                final SoundPlayButton soundBtn = new SoundPlayButton(activity);
                holder.voiceBtnLayout.addView(soundBtn);
                holder.voiceBtnLayout.setTag(soundBtn);
                holder.staticVoiceLayout.setVisibility(View.GONE);
                // This reads the button back through the tag that was just set, so b is the
                // soundBtn created above.
                SoundPlayButton b = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                activity.toggleSound(b, stadium);
            } else {
                if (ThemeUtils.getInstance().getMode() == 1)
                    ToastUtil.show(activity, "數據獲取失敗，請重新打開頁面");
                else
                    ToastUtil.show(activity, "数据获取失败，请重新打开页面");
            }
        } else {
            activity.showLoginPrompt();
        }
    }
}
