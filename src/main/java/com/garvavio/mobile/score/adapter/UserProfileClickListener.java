/*
 * Click handler for a prize row that opens the manager screen when the row belongs to the
 * logged-in user, and otherwise opens a user view screen with the row's user id in the "userid"
 * extra.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.net.SessionManager;

class UserProfileClickListener implements View.OnClickListener {
    final GuessTotalPrizeItem match;
    final GuessTotalPrizeAdapter adapter;

    UserProfileClickListener(GuessTotalPrizeAdapter adapter, GuessTotalPrizeItem match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Reorder-to-front brings an existing instance of the target activity forward instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The logged-in user's own entry opens the manager screen instead of the profile view
        if ( SessionManager.getCurrentUser() != null
                && SessionManager.getCurrentUser().getPosition() ==  AppUtils.parseIntSafe(match.getUserId())) {
            intent.setClass(adapter.e, ManagerActivity.class);
        } else {
            intent.setClass(adapter.e, UserViewActivity.class);
            Bundle myBundle = new Bundle();
            // The raw id string is passed here, not the parsed number used in the comparison
            // above.
            myBundle.putString("userid", match.getUserId());
            intent.putExtras(myBundle);
        }
        adapter.e.startActivity(intent);
    }
}
