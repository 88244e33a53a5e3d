/*
 * Handler that reapplies pending push tags. Each retry message sets the tags stored under
 * Key_NeedPush_Tag2, then schedules another one a minute later. This repeats while the stored
 * value is non-empty and MainApplication.counter is below 20.
 */
package com.almerex.bigdata.base;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.pushservice.PushManager;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DetailFilter;
import com.garvavio.mobile.score.common.LogUtil;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

class PushTagHandler extends Handler {

    final MainApplication app;

    PushTagHandler(MainApplication app){
        this.app = app;
    }

    /**
     * Posts through app.mainHandler, the same handler whose messages onAfterRestart removes, so a
     * restart cancels these retries.
     */
    public void scheduleRetry(){

        Message msg = new Message();
        msg.what = 1501061102;

        app.mainHandler.sendMessageDelayed(msg, 60 * 1000);// 1分钟重试
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1501061102) {

            String pushTag = LiveScoreUtils.getSharedString(ScoreApplication.getAppContext(), "Key_NeedPush_Tag2");


            // An empty stored tag ends the chain. Since counter starts from 0 and increments
            // before each call, setTags runs at most 20 times per chain.
            if (!pushTag.equals("") && app.counter<20)
            {

                app.counter++;

                LogUtil.e("setPushTag tryCount: "+app.counter+", pushTags:"+pushTag);
                PushManager.setTags(ScoreApplication.getAppContext(), DetailFilter.toTagList(pushTag));
                scheduleRetry();
            }

        }
    }
}
