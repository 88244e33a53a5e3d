/*
 * Click handler for a company row in OpCompanyAdapter: it flips the row's company check mark and
 * then, if the adapter has a listener, reports the entry as toggled.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class CompanyClickListener implements View.OnClickListener {
    final OpCompanyAdapter owner;
    final OpCompanyAdapter.OpCompanyViewHolder holder;
    final SortableEntry item;

    CompanyClickListener(OpCompanyAdapter owner,
                         OpCompanyAdapter.OpCompanyViewHolder holder, SortableEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the view is flipped here; the entry's own selected flag is not touched, and the
        // next bind reads isSelected() again.
        holder.companyView.setChecked(!holder.companyView.isChecked());
        if (owner.listener != null) {
            owner.listener.onItemToggled(item);
        }
    }
}
