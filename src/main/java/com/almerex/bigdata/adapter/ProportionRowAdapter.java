/*
 * Renders a list of AnalysisRow items, choosing per row between a themed simple-row layout, a
 * proportion row built here, and the base adapter's view. Proportion rows go through getRowView,
 * which reuses or creates a RowHolder via createHolder. fillRow then parses the row's rate and
 * amount strings into circle values and a formatted total, and copies the remaining strings into
 * the holder's text views.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.AnalysisRow;
import com.almerex.bigdata.widget.ProportionCircle;

import java.text.DecimalFormat;
import java.util.List;

public class ProportionRowAdapter extends BaseListAdapter<AnalysisRow> {
	
	public ProportionRowAdapter(List<AnalysisRow> list, Context context) {
		super(list, context); //构造方法
	}

	/**
	 * Simple rows are checked first and inflate a fresh layout on every call, ignoring
	 * convertView; the alternate theme picks the second layout. Row type 0 takes the holder path,
	 * and any other type is left to the base adapter.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnalysisRow m = items.get(position); //当前行数据
		if (m.isSimpleRow()) {
			if (ThemeUtils.isAlternateTheme()) {
				return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else if (m.getRowType() == 0) return getRowView(position, convertView, parent);
		else return super.getView(position, convertView, parent);
	}

	/**
	 * Reuses the holder from convertView when it carries a RowHolder; otherwise creates a new one
	 * with createHolder.
	 */
	private View getRowView(int position, View convertView, ViewGroup parent) {
		RowHolder holder = null;
		// A recycled view from a simple row or from the base adapter may carry no RowHolder, so
		// the instanceof test forces a new holder instead of a failing cast.
		if (convertView == null || !(RowHolder.getHolder(convertView) instanceof RowHolder)) {
			holder = createHolder();
		} else {
			holder = (RowHolder) RowHolder.getHolder(convertView); //获取Holder对象
		}
		fillRow(holder, position);
		return holder.rootView;
	}

	/**
	 * Parses a rate string and scales it by 3 for the circle, e.g. "40" gives 120.0; any parse
	 * failure, including a null string, yields 0.
	 */
	private float getNum(String value) {
		try {
			return Float.valueOf(value) * 3;
		} catch (Exception e) {
			return 0;
		}
	}

	private void fillRow(RowHolder holder, int position) {
		long tranhome;
		long trancaihome;
		long trantianhome;
		long allpaynum;
		AnalysisRow m = items.get(position);
		// A rate that is an empty string leaves the matching circle value as it was; a non-numeric
		// rate sets it to 0 through getNum.
		if (!m.getHomeRate().equals("")) {
			float num1 = getNum(m.getHomeRate());
			holder.circle.setHomeValue(num1);
		}
		if (!m.getHeRate().equals("")) {
			float num1 = getNum(m.getHeRate());
			holder.circle.setHeValue(num1);
		}
		if (!m.getGuestRate().equals("")) {
			float num1 = getNum(m.getGuestRate());
			holder.circle.setGuestValue(num1);
		}
		//解析失败时成交量均按0计算
		try {
			tranhome = Long.valueOf(m.getHomeAmount());
			trancaihome = Long.valueOf(m.getHeAmount());
			trantianhome = Long.valueOf(m.getGuestAmount());
		} catch (Exception e) {
			tranhome = 0;
			trancaihome = 0;
			trantianhome = 0;
		}
		// The three parses share one try, so one bad amount zeroes all three, even the valid ones;
		// with "1200", "300" and "500" the total is 2000, shown as "2,000" where the locale groups
		// with commas.
		allpaynum = tranhome + trancaihome + trantianhome;
		DecimalFormat nf = new DecimalFormat(",###");
		String s = nf.format(allpaynum);
		holder.allPayNum.setText(s);
		// These views show the raw strings, not the parsed numbers, so an unparsable amount still
		// appears as received while the total reads 0.
		holder.homeDrawRate.setText(m.getHomeRate() + "%");
		holder.homeDrawAmount.setText(m.getHomeAmount());
		holder.drawRate.setText(m.getHeRate() + "%");
		holder.drawAmount.setText(m.getHeAmount());
		holder.guestDrawRate.setText(m.getGuestRate() + "%");
		holder.guestDrawAmount.setText(m.getGuestAmount());

		holder.homeTrans.setText(m.getHomeTrans());
		holder.heTrans.setText(m.getHeTrans());
		holder.guestTrans.setText(m.getGuestTrans());
		holder.homeRate.setText(m.getHomeRate() + "%");
		holder.heRate.setText(m.getHeRate() + "%");
		holder.guestRate.setText(m.getGuestRate() + "%");
		holder.homeZgyk.setText(m.getHomeZgyk());
		holder.heZgyk.setText(m.getHeZgyk());
		holder.guestZgyk.setText(m.getGuestZgyk());
		holder.homeYk.setText(m.getHomeYk());
		holder.heYk.setText(m.getHeYk());
		holder.guestYk.setText(m.getGuestYk());
		holder.homeLr.setText(m.getHomeLr());
		holder.heLr.setText(m.getHeLr());
		holder.guestLr.setText(m.getGuestLr());
	}

	private RowHolder createHolder() {
		// Each view is looked up once here and kept in the holder, so refilling a recycled row
		// needs no further findViewById calls.
		View v = inflate2(R.layout.fenxi_bf_item);
		RowHolder holder = new RowHolder(v);
		holder.circle = (ProportionCircle) v.findViewById(R.id.pcircle_view);
		holder.allPayNum = (TextView) v.findViewById(R.id.allpaynum_view);
		holder.homeDrawRate = (TextView) v.findViewById(R.id.draw_homebl_view);
		holder.homeDrawAmount = (TextView) v.findViewById(R.id.draw_homecjl_view);
		holder.drawRate = (TextView) v.findViewById(R.id.draw_hebl_view);
		holder.drawRate = (TextView) v.findViewById(R.id.draw_hebl_view);
		holder.drawAmount = (TextView) v.findViewById(R.id.draw_hecjl_view);
		holder.guestDrawRate = (TextView) v.findViewById(R.id.draw_guestbl_view);
		holder.guestDrawAmount = (TextView) v.findViewById(R.id.draw_guestcjl_view);
		holder.homeTrans = (TextView) v.findViewById(R.id.tran_home_view);
		holder.heTrans = (TextView) v.findViewById(R.id.tran_he_view);
		holder.guestTrans = (TextView) v.findViewById(R.id.tran_guest_view);
		holder.homeRate = (TextView) v.findViewById(R.id.bl_home_view);
		holder.heRate = (TextView) v.findViewById(R.id.bl_he_view);
		holder.guestRate = (TextView) v.findViewById(R.id.bl_guest_view);
		holder.homeZgyk = (TextView) v.findViewById(R.id.zgyk_home_view);
		holder.heZgyk = (TextView) v.findViewById(R.id.zgyk_he_view);
		holder.guestZgyk = (TextView) v.findViewById(R.id.zgyk_guest_view);
		holder.homeYk = (TextView) v.findViewById(R.id.yk_home_view);
		holder.heYk = (TextView) v.findViewById(R.id.yk_he_view);
		holder.guestYk = (TextView) v.findViewById(R.id.yk_guest_view);
		holder.homeLr = (TextView) v.findViewById(R.id.lr_home_view);
		holder.heLr = (TextView) v.findViewById(R.id.lr_he_view);
		holder.guestLr = (TextView) v.findViewById(R.id.lr_guest_view);
		return holder;
	}



	/**
	 * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
	 * params at inflation time.
	 */
	public View inflate2(int layoutResID) {
		return LayoutInflater.from(context).inflate(layoutResID, null);

	}

	/**
	 * Holds the circle and text views of one inflated proportion row; getRowView tells it apart
	 * from other holders by its type.
	 */
	class RowHolder extends ViewHolder {
		ProportionCircle circle;
		TextView homeDrawRate;
		TextView homeDrawAmount;
		TextView drawRate;
		TextView drawAmount;
		TextView guestDrawRate;
		TextView guestDrawAmount;
		TextView allPayNum;
		TextView homeTrans;
		TextView heTrans;
		TextView guestTrans;
		TextView homeRate;
		TextView heRate;
		TextView guestRate;
		TextView homeZgyk;
		TextView heZgyk;
		TextView guestZgyk;
		TextView homeYk;
		TextView heYk;
		TextView guestYk;
		TextView homeLr;
		TextView heLr;
		TextView guestLr;

		public RowHolder(View rootView) {
			super(rootView);
		}
	}
}
