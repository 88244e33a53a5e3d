/*
 * Opens or closes an expert row's detail area by flipping the arrow button's selected state and
 * the arrow layout's visibility.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final HongRankFragment fragment;
    final HongRankFragment.ExpertHolder holder;
    final int position;
    ExpandClickListener(HongRankFragment fragment, HongRankFragment.ExpertHolder holder, int position) {
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Selected means the row is open. Closing the row at the fragment's selected index also
        // asks the activity to collapse its selection. Opening a row changes nothing outside the
        // holder.
        if (holder.arrowButton.isSelected()) {
            if (fragment.getSelectedIndex() == position) {
                fragment.activity.collapseSelected();
            }
            holder.arrowButton.setSelected(false);
            holder.arrowShowLayout.setVisibility(View.GONE);
        } else {
            holder.arrowButton.setSelected(true);
            holder.arrowShowLayout.setVisibility(View.VISIBLE);
        }
    }
}
