/*
 * Click handler for a group header in OpCompanyAdapter: it flips the header's check mark and tells
 * the adapter's listener, if set, to select or clear that group.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class GroupCheckClickListener implements View.OnClickListener {
    final OpCompanyAdapter owner;
    final OpCompanyAdapter.OpCompanyViewHolder holder;
    final SortableEntry item;

    GroupCheckClickListener(OpCompanyAdapter owner,
                            OpCompanyAdapter.OpCompanyViewHolder holder, SortableEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.wordIndexView.setChecked(!holder.wordIndexView.isChecked());
        if (owner.listener != null) {
            // The checked state read here is the one just set. A click that checks the header
            // sends "all", and one that unchecks it sends "clear".
            owner.listener.onTypeToggled(item, holder.wordIndexView.isChecked() ? "all" : "clear");
        }
    }
}
