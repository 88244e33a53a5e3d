/*
 * Shows the fragment's shared LikePopup next to a record's goodIcon, aimed at the given text id.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class DropDownNestedClickListener implements View.OnClickListener {
    final JXFragment.RecordAdapter adapter;
    final String text;
    final JXFragment.RecordAdapter.RecordViewHolder holder;
    DropDownNestedClickListener(JXFragment.RecordAdapter adapter, String text, JXFragment.RecordAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.text = text;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The popup is built on the first click and stored on the fragment, so later clicks from
        // any record reuse the same instance.
        if(adapter.fragment.itemHelper == null){
            adapter.fragment.itemHelper = new LikePopup(adapter.fragment.activity, adapter.fragment);
        }
        adapter.fragment.itemHelper.setTargetId(text);
        // The x offset moves the popup left by the root view's width plus 152 dp in pixels; with a
        // 1080 px root and dpToPx returning 456, x is -1536.
        adapter.fragment.itemHelper.showAsDropDown(holder.goodIcon,-adapter.fragment.rootView.getWidth()- AppUtils.dpToPx(adapter.fragment.activity,152.0F),0);
    }
}
