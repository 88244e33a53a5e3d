/*
 * Renders a list of match events (goals, red cards and yellow cards), each with an optional delete
 * button. An event's kind (0, 1 or 2) picks its icon, badge background, badge label, data label
 * and value, and its variant (0, 1 or 2) picks which team's badge shows. showDeleteButtons and
 * hideDeleteButtons only set the flag that getView reads, so the buttons change when the list next
 * redraws. A delete tap goes through DeleteClickListener, which removes the event and refreshes
 * the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.MatchEvent2;

import java.util.List;

/**
 * 比分更新列表适配器
 */
public class ScoreUpdateAdapter extends BaseListAdapter2<MatchEvent2> {
	
	/***删除按钮是否显示***/
	public boolean showDelete = false;

	public ScoreUpdateAdapter(List<MatchEvent2> objects, Context context) {
		super(objects, context);
	}
	
	class ScoreUpdateViewHolder{
		Button deleteButton;
		ImageView typeImage;
		TextView leagueName;
		TextView startTime;
		TextView matchMinutes;
		TextView homeTeamName;
		TextView awayTeamName;
		TextView fromHomeText;
		TextView fromAwayText;
		TextView dataName;
		TextView dataValue;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ScoreUpdateViewHolder viewHolder;
		
		if (convertView != null) {
			// The holder is stored as the tag when the row is first inflated, so recycled rows
			// reuse its view references.
			viewHolder = (ScoreUpdateViewHolder) convertView.getTag();
		} else {
			
			viewHolder = new ScoreUpdateViewHolder();
			
			int resId = R.layout.score_update_item;
	        convertView = LayoutInflater.from(context).inflate(resId, null);
	        viewHolder.deleteButton = (Button)convertView.findViewById(R.id.su_delete_button);
	        viewHolder.typeImage = (ImageView)convertView.findViewById(R.id.su_type_image);
	        viewHolder.leagueName = (TextView)convertView.findViewById(R.id.su_league_name);
	        viewHolder.startTime = (TextView)convertView.findViewById(R.id.su_start_time);
	        viewHolder.matchMinutes = (TextView)convertView.findViewById(R.id.su_match_minutes);
	        viewHolder.homeTeamName = (TextView)convertView.findViewById(R.id.su_hometeam_name);
	        viewHolder.awayTeamName = (TextView)convertView.findViewById(R.id.su_awayteam_name);
	        viewHolder.fromHomeText = (TextView)convertView.findViewById(R.id.su_from_hometeam);
	        viewHolder.fromAwayText = (TextView)convertView.findViewById(R.id.su_from_awayteam);
	        viewHolder.dataName = (TextView)convertView.findViewById(R.id.su_data_name);
	        viewHolder.dataValue = (TextView)convertView.findViewById(R.id.su_data_value);
			convertView.setTag(viewHolder);

		}
		
		MatchEvent2 matchEvent2 = dataList.get(position);
		// A new listener on every bind makes the button delete the event this row shows now, not
		// the one the recycled view held before.
		viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,matchEvent2));
		if(showDelete){
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
		}else{
			viewHolder.deleteButton.setVisibility(View.GONE);
		}
		
		// Kind 0 is a goal ("进球"), 1 a red card ("红牌") and 2 a yellow card ("黄牌"). Any other kind
		// leaves the icon, badge background and label as the recycled view last had them.
		switch (matchEvent2.kind) {
		case 0:
			viewHolder.typeImage.setImageResource(R.drawable.ls_ball);
			viewHolder.fromHomeText.setBackgroundResource(R.drawable.ls_img1);
			viewHolder.fromAwayText.setBackgroundResource(R.drawable.ls_img1);
			viewHolder.fromHomeText.setText("进球");
			viewHolder.fromAwayText.setText("进球");
			break;
		case 1:
			viewHolder.typeImage.setImageResource(R.drawable.ls_redcard);
			viewHolder.fromHomeText.setBackgroundResource(R.drawable.ls_img2);
			viewHolder.fromAwayText.setBackgroundResource(R.drawable.ls_img2);
			viewHolder.fromHomeText.setText("红牌");
			viewHolder.fromAwayText.setText("红牌");
			break;
		case 2:
			viewHolder.typeImage.setImageResource(R.drawable.ls_yellowcard);
			viewHolder.fromHomeText.setBackgroundResource(R.drawable.ls_img3);
			viewHolder.fromAwayText.setBackgroundResource(R.drawable.ls_img3);
			viewHolder.fromHomeText.setText("黄牌");
			viewHolder.fromAwayText.setText("黄牌");
			break;
		default:
			break;
		}
		
		viewHolder.leagueName.setText(matchEvent2.stageName);
		// The fields go into views with different names: stageName goes to the league view, whose
		// text colour is the minutes value read as a colour int, and leagueName goes to the
		// start-time view.
		viewHolder.leagueName.setTextColor(matchEvent2.minutes);
		viewHolder.startTime.setText(matchEvent2.leagueName);
		viewHolder.matchMinutes.setText(matchEvent2.matchTime);
		viewHolder.homeTeamName.setText(matchEvent2.homeName);
		viewHolder.awayTeamName.setText(matchEvent2.awayName);
		
		
		// Variant 0 shows both badges, 1 only the home badge and 2 only the away badge. INVISIBLE
		// keeps the hidden badge's space, so the layout does not shift.
		switch (matchEvent2.variant) {
		case 0:
			viewHolder.fromHomeText.setVisibility(View.VISIBLE);
			viewHolder.fromAwayText.setVisibility(View.VISIBLE);
			break;
		case 1:
			viewHolder.fromHomeText.setVisibility(View.VISIBLE);
			viewHolder.fromAwayText.setVisibility(View.INVISIBLE);
			break;
		case 2:
			viewHolder.fromHomeText.setVisibility(View.INVISIBLE);
			viewHolder.fromAwayText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		// A goal shows firstScore under the label "比分". A red card shows secondScore and a yellow
		// card thirdScore, both under "比数".
		switch (matchEvent2.kind) {
		case 0://进球，数比分
			viewHolder.dataName.setText("比分");
			viewHolder.dataValue.setText(matchEvent2.firstScore);
			viewHolder.fromHomeText.setTextColor(Color.WHITE);
			viewHolder.fromAwayText.setTextColor(Color.WHITE);
			break;
		case 1://红牌，比数
			viewHolder.dataName.setText("比数");
			viewHolder.dataValue.setText(matchEvent2.secondScore);
			viewHolder.fromHomeText.setTextColor(Color.WHITE);
			viewHolder.fromAwayText.setTextColor(Color.WHITE);
			break;
		case 2://黄牌，比数
			viewHolder.dataName.setText("比数");
			viewHolder.dataValue.setText(matchEvent2.thirdScore);
			
			// Yellow-card badges use an opaque colour of RGB 121, 82, 0 for their text instead of
			// white.
			int invalidColor = Color.argb(255, 121, 82, 0);
			viewHolder.fromHomeText.setTextColor(invalidColor);
			viewHolder.fromAwayText.setTextColor(invalidColor);
			break;
		default:
			break;
		}
		
		return convertView;
	}

	/***
	 * 显示删除按钮
	 */
	public void showDeleteButtons(){
		
		// This only takes effect on the next getView, so the caller must refresh the list for the
		// buttons to appear.
		showDelete = true;
	}
	
	/**
	 * 隐藏删除按钮
	 */
	public void hideDeleteButtons(){
		showDelete = false;
	}

}
