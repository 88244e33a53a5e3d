/*
 * Opens a user screen when a prize row is tapped. The signed-in user's own row opens the manager
 * action, and any other row opens the user view action with the row's user id in the extras. Both
 * intents ask Android to bring an existing instance of the target activity to the front.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.net.SessionManager;

class UserProfileClickListener implements View.OnClickListener {
    final DetailListAdapter owner;
    final GuessTotalPrizeItem item;

    UserProfileClickListener(DetailListAdapter owner, GuessTotalPrizeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The row's user id string is converted with AppUtils.parseIntSafe before comparing; with
        // no current user, the row is treated as another user's.
        if (SessionManager.getCurrentUser() != null && SessionManager.getCurrentUser().getUserId() == AppUtils.parseIntSafe(item.getUserId())){
            intent.setAction("com.almerex.bigdata.action.manager");
        }
        else{
            intent.setAction("com.almerex.bigdata.action.user_view");
            Bundle extra = new Bundle();
            extra.putString("userid",item.getUserId());
            intent.putExtras(extra);
        }

        owner.context.startActivity(intent);
    }
}
