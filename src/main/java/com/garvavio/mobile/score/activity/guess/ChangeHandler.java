/*
 * Drives the repeating amount refresh for ChangeActivity. Each message 1501061133 may reread the
 * other-amount field into activity.amount and call refreshAmount, then queues the next message.
 * The loop therefore runs until the pending message is removed, as OtherFocusListener does on
 * focus loss.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;

import java.util.Date;

class ChangeHandler extends Handler {

    ChangeHandler(ChangeActivity activity) {
        this.activity = activity;
    }

    final ChangeActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // periodic amount refresh, rescheduled every 500 ms
            case 1501061133:
                // The reread is skipped until at least 1000 ms have passed since
                // activity.lastTime. For example, lastTime 10000 and now 10700 give 700, so
                // nothing is reread on this tick, but the message is still queued again.
                if (new Date().getTime() - activity.lastTime >= 1000) {
                    LogUtil.e("SetNeedCountTxt");
                    activity.amount = AppUtils.parseIntSafe(
                        activity.otherEdit.getText().toString());
                    activity.refreshAmount();
                }
                activity.changeHandler.sendEmptyMessageDelayed(
                    1501061133, 500);
                break;
        }
    }
}
