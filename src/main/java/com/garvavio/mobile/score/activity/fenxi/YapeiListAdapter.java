/*
 * Renders a list of YpItem rows in two shapes. A simpleRow item gets a freshly inflated simple
 * layout picked by night mode. Any other item is bound to a full row with home and guest names and
 * two blocks, rf and zf, each holding cp and js values for home, pk and guest. Full rows cache
 * their views in a YapeiRowHolder set as the view's tag, and every bind rewrites each TextView, so
 * a reused view keeps no text from its earlier item.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

class YapeiListAdapter extends BaseListAdapter<YpItem> {

	public YapeiListAdapter(List<YpItem> items, Context context) {
		super(items, context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YapeiRowHolder holder;
    	YpItem item = items.get(position);
    	// Simple rows discard convertView, inflate on each call and are left without a tag.
    	if(item.simpleRow){
    		int res = 0;
    		if(ThemeUtils.isNightMode())
    			res = R.layout.fenxi_zq_simplerow_item2;
    		else
    			res = R.layout.fenxi_zq_simplerow_item;
    		convertView = LayoutInflater.from(context).inflate(res, null);
    	}
    	else{
        	// A recycled view is reused only when it carries a YapeiRowHolder tag. A simple-row
        	// view has no tag, so a fresh full row is inflated in its place.
        	if(convertView != null && convertView.getTag() instanceof YapeiRowHolder){
        		holder = (YapeiRowHolder) convertView.getTag();
        	}else{
        		// The holder is filled and tagged in the same step as inflation, so any view
        		// carrying this tag has every holder field looked up.
        		holder = new YapeiRowHolder();
        		int res = R.layout.fenxi_wq_yapei_item;
        		convertView = LayoutInflater.from(context).inflate(res, null);
        		holder.homeTeam = (TextView) convertView.findViewById(R.id.tv_home);
        		holder.guestTeam = (TextView) convertView.findViewById(R.id.tv_guest);
        		
        		holder.rfHandicapLabel = (TextView) convertView.findViewById(R.id.tvYPRF);
        		holder.zfHandicapLabel = (TextView) convertView.findViewById(R.id.tvYPZF);
        		
        		holder.rfLine = (LinearLayout)convertView.findViewById(R.id.line_rf);
        		holder.rfCpHome = (TextView) convertView.findViewById(R.id.rf_cp_hometeam);
        		holder.rfCpPk = (TextView) convertView.findViewById(R.id.rf_cp_pk);
        		holder.rfCpGuest =(TextView) convertView.findViewById(R.id.rf_cp_guestteam);
        		
        		holder.rfJsHome = (TextView) convertView.findViewById(R.id.rf_js_hometeam);
        		holder.rfJsPk = (TextView) convertView.findViewById(R.id.rf_js_pk);
        		holder.rfJsGuest = (TextView) convertView.findViewById(R.id.rf_js_guestteam);
        		holder.zfLine = (LinearLayout)convertView.findViewById(R.id.line_zf);
        		
        		holder.zfCpHome = (TextView) convertView.findViewById(R.id.zf_cp_hometeam);
        		holder.zfCpPk = (TextView) convertView.findViewById(R.id.zf_cp_pk);
        		holder.zfCpGuest = (TextView) convertView.findViewById(R.id.zf_cp_guestteam);
        		
        		holder.zfJsHome = (TextView) convertView.findViewById(R.id.zf_js_hometeam);
        		holder.zfJsPk = (TextView) convertView.findViewById(R.id.zf_js_pk);
        		holder.zfJsGuest = (TextView) convertView.findViewById(R.id.zf_js_guestteam);
        		
        		convertView.setTag(holder);
        	}
    		// The rf and zf labels are reset from string resources on every bind, not only at
    		// inflation.
    		holder.rfHandicapLabel.setText(ResourceUtil.getString(
    				ScoreApplication.getAppContext(), R.string.fenxiRF));
    		holder.zfHandicapLabel.setText(ResourceUtil.getString(
    				ScoreApplication.getAppContext(), R.string.fenxiZF));
    		
    		// A non-empty sub name is appended after a slash: home "A" with sub "B" shows "A/B",
    		// and an empty sub shows "A". A null sub throws on equals, so items must supply an
    		// empty string instead.
    		String homeTeam = item.getHomeTeam();
    		String homeTeamSub = item.getHomeTeamSub();
    		if(!homeTeamSub.equals("")){
    			homeTeam += "/" + homeTeamSub;
    		}
    		holder.homeTeam.setText(homeTeam);
    		
    		// Guest names follow the same rule as home names.
    		String guestTeam = item.getGuestTeam();
    		String guestTeamSub = item.getGuestTeamSub();
    		if(!guestTeamSub.equals("")){
    			guestTeam += "/" + guestTeamSub;
    		}
    		holder.guestTeam.setText(guestTeam);
    		
    		// Values map one to one: the cp and js values of each block go to the matching home,
    		// pk and guest views without formatting or coloring.
    		holder.rfCpHome.setText(item.getRfCpHome());
    		holder.rfCpPk.setText(item.getRfCpPk());
    		holder.rfCpGuest.setText(item.getRfCpGuest());
    		
    		holder.rfJsHome.setText(item.getRfJsHome());
    		holder.rfJsPk.setText(item.getRfJsPk());
    		holder.rfJsGuest.setText(item.getRfJsGuest());
    		
    		holder.zfCpHome.setText(item.getZfCpHome());
    		holder.zfCpPk.setText(item.getZfCpPk());
    		holder.zfCpGuest.setText(item.getZfCpGuest());
    		
    		holder.zfJsHome.setText(item.getZfJsHome());
    		holder.zfJsPk.setText(item.getZfJsPk());
    		holder.zfJsGuest.setText(item.getZfJsGuest());
    	}
		
		return convertView;
	}
	
	/**
	 * Caches every view looked up at inflation and is stored as the row's tag, so a later bind
	 * skips findViewById.
	 */
	class YapeiRowHolder{
		TextView homeTeam;
		TextView guestTeam;
		
		TextView rfHandicapLabel;
		TextView zfHandicapLabel;
		
		LinearLayout rfLine;
		TextView rfCpHome;
		TextView rfCpPk;
		TextView rfCpGuest;
		TextView rfJsHome;
		TextView rfJsPk;
		TextView rfJsGuest;
		
		LinearLayout zfLine;
		TextView zfCpHome;
		TextView zfCpPk;
		TextView zfCpGuest;
		TextView zfJsHome;
		TextView zfJsPk;
		TextView zfJsGuest;
	}

}
