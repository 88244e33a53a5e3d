/*
 * Lists company name pairs from AnalysisData for selection. Each row shows the pair's second value
 * and highlights the company whose first value equals the data's getMatchId. Taps are reported
 * through YapeiItemClickListener2 to the AnalysisCallback.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.model.NamePair;

import java.util.List;

class YapeiCompanyAdapter extends BaseListAdapter<NamePair> {

    AnalysisCallback dataSource;
    AnalysisData fenxiData;

    /**
     * This constructor leaves dataSource and fenxiData unset, yet getView and the click listener
     * read both.
     */
    public YapeiCompanyAdapter(List<NamePair> items, Context context) {
        super(items, context);
    }

    public YapeiCompanyAdapter(Context context, AnalysisCallback dataSource, AnalysisData fenxiData) {
        // The list comes from fenxiData.getOptions(), so fenxiData must not be null here.
        super(fenxiData.getOptions(), context);
        this.dataSource = dataSource;
        this.fenxiData = fenxiData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyHolder holder;
        // Every view this adapter inflates is tagged with a CompanyHolder, so a recycled view can
        // be cast directly.
        if (convertView != null) {
            holder = (CompanyHolder) convertView.getTag();
        } else {
            holder = new CompanyHolder();
            int layoutId = R.layout.fenxi_zq_yapei_company_item;

            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.companyName = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);

            convertView.setTag(holder);
        }

        NamePair company = items.get(position);

        // Creating a new listener on each bind keeps the tap tied to the company this row now
        // shows.
        holder.companyName.setOnClickListener(new YapeiItemClickListener2(this, company));
        holder.companyName.setText(company.getSecond());

        // A null match id means no row is highlighted; otherwise the company whose first value
        // equals it gets the fx_item_on colors, and the rest get the selector drawable.
        if (fenxiData.getMatchId() != null && company.getFirst().equals(fenxiData.getMatchId())) {
            AppUtils.setBackgroundByMode((View) holder.companyName, R.color.fx_item_on, R.color.fx_item_on_skin_yj);
        } else {
            AppUtils.setBackgroundByMode((View) holder.companyName, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }

        return convertView;
    }

    class CompanyHolder {

        TextView companyName;
    }
}
