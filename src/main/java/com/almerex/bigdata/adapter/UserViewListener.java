/*
 * Opens a user page when a follow row is tapped, by starting an implicit Intent through the
 * adapter's context. The item's user id is parsed as an int and compared with the session user's
 * id, and only when they differ is the id added as the userid extra.
 * FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the target activity forward
 * instead of starting another.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.net.SessionManager;

class UserViewListener implements View.OnClickListener {
    private final SubscribeAdapter adapter;
    private final GuessFollow item;

    UserViewListener(SubscribeAdapter adapter, GuessFollow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // 点击的是当前登录用户时打开自己的管理页，否则打开该用户主页
        if(SessionManager.getCurrentUser()!=null && SessionManager.getCurrentUser().getUserId()==AppUtils.parseIntSafe(item.getUserId())){
            intent.setAction("com.almerex.bigdata.action.manager");
        }else {
            intent.setAction("com.almerex.bigdata.action.user_view");
            Bundle bundle = new Bundle();
            bundle.putString("userid", item.getUserId());
            intent.putExtras(bundle);
        }
        adapter.context.startActivity(intent);
    }
}
