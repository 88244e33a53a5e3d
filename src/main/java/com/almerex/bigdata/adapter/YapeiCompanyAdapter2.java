/*
 * Overrides the row binding of YapeiCompanyAdapter to draw each company as a single name cell. The
 * row whose id equals the inherited selectedCompany gets a highlight background and white text,
 * and other rows get the normal selector and primary text color. A tap hands the company to
 * YapeiCompanyClickListener, which reports its id to the inherited listener.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.YapeiCompanyAdapter;
import com.garvavio.mobile.score.annotations.CompanyCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.SortableEntry;
import com.almerex.bigdata.R;

import java.util.List;

/**
 * 亚赔列表，修改了背景色和文字
 */
public class YapeiCompanyAdapter2 extends YapeiCompanyAdapter {

	public YapeiCompanyAdapter2(List<SortableEntry> items, Context context) {
		super(items, context);
	}

	public YapeiCompanyAdapter2(List<SortableEntry> items, Context context,
			CompanyCallback listener, String selectedCompany) {
		super(items, context, listener, selectedCompany);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder rowHolder;

		// A non-null convertView is assumed to carry a CompanyViewHolder, which every view
		// inflated below gets.
		if (convertView != null) {
			// 优化
			rowHolder = (CompanyViewHolder) convertView.getTag();
		} else {
			rowHolder = new CompanyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fenxi_zq_yapei_company_item, null);
			rowHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_fenxi_zq_yapei_company);
			convertView.setTag(rowHolder);
		}
		
		SortableEntry company = this.items.get(position);
		// A new listener on each bind ties the cell to the company now shown.
		rowHolder.nameText.setOnClickListener(new YapeiCompanyClickListener(this, company));
		rowHolder.nameText.setText(company.getName());

		// Both branches set background and text color, so a recycled cell never keeps the
		// highlight of a company it no longer shows.
		if (company.getId().equals(selectedCompany)) {
			AppUtils.setBackgroundByMode((View) rowHolder.nameText, R.color.text_remarkable4, R.color.fx_item_on_skin_yj);
			rowHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			AppUtils.setBackgroundByMode((View) rowHolder.nameText, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
			rowHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_primary));
		}

		return convertView;
	}
}
