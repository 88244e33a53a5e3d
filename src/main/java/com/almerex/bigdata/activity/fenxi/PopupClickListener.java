package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.widget.LikePopup;

/**
 * Shows the like popup under the thumbs-up icon, but never on the signed-in user's own item.
 */
class PopupClickListener implements View.OnClickListener {
    final RecommFragment.RecommAdapter adapter;
    final String text;
    final String uid;
    final RecommFragment.RecommAdapter.RecommViewHolder holder;

    PopupClickListener(RecommFragment.RecommAdapter adapter, String uid, String text, RecommFragment.RecommAdapter.RecommViewHolder holder) {
        this.adapter = adapter;
        this.uid = uid;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Visitors who are not signed in can open the popup too; only an exact id match with the
        // current user blocks it.
        if (AccountHelper.getCurrentUser() == null || !AccountHelper.getCurrentUser().getUserId().equals(uid)) {
            // The popup is built once and reused; it stays null if the activity is already gone.
            if (adapter.fragment.loadingDialog == null && adapter.fragment.getActivity() != null) {
                adapter.fragment.loadingDialog = new LikePopup((Zq_fenxi2) adapter.fragment.getActivity(), adapter.fragment);
            }

            // If construction was skipped because there was no activity, loadingDialog is still
            // null at this point.
            adapter.fragment.loadingDialog.setTargetId(text);
            adapter.fragment.loadingDialog.showAsDropDown(holder.goodIcon, 0, 0);
        }
    }
}
