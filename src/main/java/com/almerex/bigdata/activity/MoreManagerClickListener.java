/*
 * Click handler that starts ManagerActivity with the int extra initType set to 1.
 * MoreManagerListener starts the same screen with the same extra from an Rx stream.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.guess.ManagerActivity;

class MoreManagerClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreManagerClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ManagerActivity.class);
        intent.putExtra("initType", 1);
        this.activity.startActivity(intent);
    }
}
