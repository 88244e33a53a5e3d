/*
 * Lists companies by name and marks the one whose id equals selectedCompany with a highlighted
 * background; tapping a name reports that company's id to listener through CompanyClickListener2.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.CompanyCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.List;

public class YapeiCompanyAdapter extends BaseListAdapter2<SortableEntry> {

    public CompanyCallback listener;
    protected String selectedCompany;

    /**
     * Leaves listener and selectedCompany null: no row is highlighted, and listener must be
     * assigned before any name is tapped because the click handler calls it directly.
     */
    public YapeiCompanyAdapter(List<SortableEntry> objects, Context context) {
        super(objects, context);
    }

    public YapeiCompanyAdapter(List<SortableEntry> objects, Context context, CompanyCallback customListener, String customSelectedCompany){
        super(objects, context);
        this.listener = customListener;
        this.selectedCompany = customSelectedCompany;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompanyViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CompanyViewHolder) convertView.getTag();
        } else {
            viewHolder = new CompanyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_company_item, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);
            convertView.setTag(viewHolder);
        }
        SortableEntry company = items.get(position);

        // A fresh click handler is bound every time, since a recycled row may now show another
        // company.
        viewHolder.nameText.setOnClickListener(new CompanyClickListener2(this, company));
        viewHolder.nameText.setText(company.getName());
        // company.getId() must be non-null; both branches set a background so a recycled row loses
        // an old highlight.
        if (company.getId().equals(selectedCompany)) {
            AppUtils.setBackgroundByMode((View) viewHolder.nameText, R.color.fx_item_on, R.color.fx_item_on_skin_yj);
        } else {
            AppUtils.setBackgroundByMode((View) viewHolder.nameText, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }

        return convertView;
    }

    /**
     * Caches the name view of a recycled row.
     */
    public class CompanyViewHolder {
        public TextView nameText;
    }
}
