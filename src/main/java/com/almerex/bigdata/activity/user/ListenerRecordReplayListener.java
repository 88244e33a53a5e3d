/*
 * Replays audio for a row in ListenerRecordActivity. It reuses the SoundPlayButton stored as the
 * voice layout's tag and passes it, with the row's stadium value, to toggleSound. A guest gets the
 * login prompt.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class ListenerRecordReplayListener implements android.view.View.OnClickListener {
    final ListenerRecordActivity activity;
    final int position;
    final ListenerRecordActivity.ViewHolder holder;

    ListenerRecordReplayListener(ListenerRecordActivity activity, int position, ListenerRecordActivity.ViewHolder holder) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() != null) {
            MatchDetail mc = activity.records.get(position);
            String stadium = mc.getStadium();
            if (!stadium.equals("")) {
                // A null tag means the play listener has not yet created a button for this row, so
                // the click does nothing.
                if (holder.voiceBtnLayout.getTag() != null) {
                    SoundPlayButton b = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                    activity.toggleSound(b, stadium);
                }
            } else {
                // The fallback is the same as on the play path: an empty stadium value shows a
                // failure toast, in traditional characters when the ThemeUtils mode is 1.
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
