/*
 * List adapter for a company filter list of SortableEntry rows, where an entry may carry a label
 * shown as a checkable group header above its checkable company name. getView reuses a row only
 * when its id equals the layout resource id, which it stamps on each freshly inflated row, and
 * keeps both CheckedTextViews in a holder stored as the row tag. Clicks go through
 * GroupCheckClickListener and CompanyClickListener, which flip the views and report to the shared
 * CompanyFilterListener field. An entry with no name renders as a no-data placeholder instead of a
 * company.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.listener.CompanyFilterListener;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.List;

public class OpCompanyAdapter extends BaseListAdapter2<SortableEntry> {

    /**
     * Read directly by both click listeners. It may be null, in which case a click only flips the
     * check mark.
     */
    CompanyFilterListener listener;

    /**
     * Caches the two row views so a reused row skips findViewById.
     */
    static class OpCompanyViewHolder {
        CheckedTextView wordIndexView, companyView;
    }

    public OpCompanyAdapter(List<SortableEntry> listItem, Context context,
                            CompanyFilterListener listener) {
        super(listItem, context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortableEntry entry = getItem(position);
        View rowView = convertView;
        int resourceId = R.layout.select_op_company_item;
        OpCompanyViewHolder holder;
        // A recycled view that did not come from this method fails the id check and is replaced by
        // a fresh inflation, so the tag cast only meets holders made here.
        if ((rowView != null) && (rowView.getId() == resourceId)) {
            holder = (OpCompanyViewHolder) rowView.getTag();
        } else {
            holder = new OpCompanyViewHolder();
            rowView = LayoutInflater.from(context).inflate(resourceId, null);
            holder.wordIndexView = (CheckedTextView) rowView.findViewById(R.id.tv_wordindex);
            holder.companyView = (CheckedTextView) rowView.findViewById(R.id.btn_company);
            rowView.setTag(holder);
            rowView.setId(resourceId);
        }
        // The header shows only for a label that is non-null and not all whitespace, so a label of
        // "  " hides it with GONE.
        if (entry.getLabel() != null && !entry.getLabel().trim().equals("")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_opcom_checkview_group);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds nothing would show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.wordIndexView.setCompoundDrawables(null, null, drawable, null);
            holder.wordIndexView.setVisibility(View.VISIBLE);
            holder.wordIndexView.setText(entry.getLabel());
            holder.wordIndexView.setChecked(entry.isGroupSelected());
            holder.wordIndexView.setEnabled(true);
            // A new listener is attached on each bind so a click reports the entry now shown, not
            // the one a recycled row held before.
            holder.wordIndexView.setOnClickListener(new GroupCheckClickListener(this, holder, entry));
        } else {
            holder.wordIndexView.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(entry.getName())) {
            holder.companyView.setText(entry.getName());
            holder.companyView.setChecked(entry.isSelected());
            // Height is 36 dp in both branches. The width fills the parent for a company and wraps
            // the text for the placeholder.
            holder.companyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 36.0F)));
            // Night skin takes the dark item colour, otherwise the background is white.
            holder.companyView.setBackgroundColor(ThemeUtils.isNightSkin() ? context.getResources().getColor(R.color.fx_team_skin_yj) : context.getResources().getColor(R.color.white));
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_opcom_checkview);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.companyView.setCompoundDrawables(null, null, drawable, null);
            holder.companyView.setOnClickListener(new CompanyClickListener(this, holder, entry));
        } else {
            // The placeholder clears drawables and sets a transparent background, undoing what a
            // recycled company row had set.
            holder.wordIndexView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.companyView.setText(ResourceUtil.getString(context, R.string.tvNoData));
            holder.companyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(context, 36.0F)));
            holder.companyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.companyView.setBackgroundResource(R.color.transparent);
        }

        return rowView;
    }

}
