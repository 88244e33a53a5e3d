/*
 * Clears the highlights that RealtimeMatchAdapter2 schedules. For the reset message, it finds the
 * first match whose parsed id equals arg1, clears that match's flag, refreshes the list and stops.
 * The no-argument Handler constructor ties it to the looper of the thread that built the adapter.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

// 更新事务
class RefreshHandler2 extends Handler{

    final RealtimeMatchAdapter2 adapter;

    RefreshHandler2(RealtimeMatchAdapter2 adapter){
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1501061119:
            int id = msg.arg1;
            for(int i =0 ;i<adapter.dataList.size();i++)
            {
                if(AppUtils.parseIntSafe(adapter.dataList.get(i).getMatchId()) == id)
                {
                    adapter.dataList.get(i).setHighlighted(false);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            break;
        }
    }
}
