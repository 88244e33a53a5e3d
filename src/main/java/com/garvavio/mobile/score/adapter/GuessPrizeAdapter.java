/*
 * Turns a list of EventInfo items into list rows, one row per item, using the
 * guess_date_prize_item layout. Each row shows the date, username, description, money and percent.
 * Rows alternate between two background pairs by position, and recycled rows keep a
 * GuessPrizeViewHolder in their tag so the view lookups run only once.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.EventInfo;

import java.util.List;

public class GuessPrizeAdapter extends BaseListAdapter2<EventInfo> {

	public GuessPrizeAdapter(List<EventInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		EventInfo item = items.get(position);

		final int guess_date_prize_item = R.layout.guess_date_prize_item;

		GuessPrizeViewHolder holder = null;
		// A recycled view is reused only when it carries this layout's resource id as its view id,
		// and only this method sets that id. Any other view passed in is ignored and a fresh row
		// is inflated.
		if (convertView != null && convertView.getId() == guess_date_prize_item) {
			holder = (GuessPrizeViewHolder) convertView.getTag();
		} else {
			holder = new GuessPrizeViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(guess_date_prize_item, null);

			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.percent = (TextView) convertView.findViewById(R.id.tv_percent);

			convertView.setTag(holder);
			// The layout resource id is stored as the view id so the check above can recognise
			// this adapter's rows when they come back for reuse.
			convertView.setId(guess_date_prize_item);
		}

		// Even positions (0, 2, …) get the white / fx_item_skin_yj pair and odd positions get
		// white2 / fx_item_skin_yj2. setBackgroundByMode is handed the pair and picks between
		// them.
		if (position % 2 == 0) {
			AppUtils.setBackgroundByMode(convertView, R.color.white, R.color.fx_item_skin_yj);
		} else {
			AppUtils.setBackgroundByMode(convertView, R.color.white2, R.color.fx_item_skin_yj2);
		}

		// date is yyyyMMdd, shown as year on one line and MM-dd below
		holder.time.setText(item.getDate().substring(0, 4) + "\n" + item.getDate().substring(4, 6) + "-" + item.getDate().substring(6, 8));
		// The date is cut at offsets 0–4, 4–6 and 6–8, so a date shorter than eight characters
		// throws StringIndexOutOfBoundsException before these lines run.
		holder.username.setText(item.getUsername());
		holder.desc.setText(item.getDescription());
		holder.money.setText(item.getMoney());
		holder.percent.setText(item.getPercent());

		return convertView;
	}

	public class GuessPrizeViewHolder {
		public TextView time, username, desc, money, percent;
	}

}
