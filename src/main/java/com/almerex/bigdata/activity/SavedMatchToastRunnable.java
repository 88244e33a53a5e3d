/*
 * Shows a tip message with index embedded as a number; as a Runnable, it can be handed to anything
 * that runs Runnables.
 */
package com.almerex.bigdata.activity;

import com.braviro.livescorelibrary.util.ToastUtil;

class SavedMatchToastRunnable implements Runnable {
    final LiveScoreActivity activity;
    final int index;

    SavedMatchToastRunnable(LiveScoreActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        ToastUtil.showTip(activity, "已自动保存 " + index + " 场完场赛事");
    }
}
