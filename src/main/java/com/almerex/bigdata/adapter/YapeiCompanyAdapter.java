/*
 * Lists company choices from an AnalysisData source and highlights the one whose id equals the
 * source's current match id. Each row shows the pair's second value and carries a
 * CompanyClickListener, which reports the pair's first value to the AnalysisCallback.
 * setSelectedCompanyId writes a new id into the source, so the highlight moves on the next redraw.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.model.NamePair;
import com.almerex.bigdata.R;

import java.util.List;

public class YapeiCompanyAdapter extends BaseListAdapter<NamePair> {
    /**
     * Both fields are set only by the three-argument constructor. getView reads source, so only
     * adapters built that way can bind rows.
     */
    AnalysisCallback listener;
    AnalysisData source;

    public YapeiCompanyAdapter(List<NamePair> list, Context context) {
        super(list, context);
    }

    public YapeiCompanyAdapter(Context context, AnalysisCallback listener, AnalysisData source) {
        super(source.getOptions(), context);
        this.listener = listener;
        this.source = source;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        CompanyHolder holder;
        boolean selected;
        if (convertView != null) {
            v = convertView;
            holder = (CompanyHolder) v.getTag();
        } else {
            holder = new CompanyHolder();
            v = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_company_item, null);
            holder.companyText = v.findViewById(R.id.tv_fenxi_zq_yapei_company);
            v.setTag(holder);
        }
        NamePair pair = items.get(position);
        // A new listener is attached on every bind, so a recycled row reports the pair now shown
        // at its position, not the one it first showed.
        holder.companyText.setOnClickListener(new CompanyClickListener(this, pair));
        holder.companyText.setText(pair.getSecond());
        // A null match id leaves every row unselected; otherwise only the pair whose first value
        // equals that id is highlighted.
        if (source.getMatchId() == null || !pair.getFirst().equals(source.getMatchId())) {
            selected = false;
        } else {
            selected = true;
        }
        if (selected) {
            AppUtils.setBackgroundByMode((View) holder.companyText, R.color.text_remarkable4, R.color.fx_item_on_skin_yj);
            holder.companyText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            AppUtils.setBackgroundByMode((View) holder.companyText, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            holder.companyText.setTextColor(context.getResources().getColor(R.color.text_primary));
        }
        return v;
    }

    class CompanyHolder {
        TextView companyText;

        CompanyHolder() {
        }
    }

    /** The highlighted company is the one the data source holds as its current id. */
    public void setSelectedCompanyId(String companyId) {
        source.setMatchId(companyId);
    }
}
