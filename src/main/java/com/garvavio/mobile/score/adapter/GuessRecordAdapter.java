/*
 * Renders a list of guess records and picks a row layout from each item's view type. Type 1 is a
 * title row with totals, types 2, 3, 7 and 8 are record rows, type 4 is an empty placeholder,
 * types 5 and 6 are in-play rows, and any other type uses whatever d() returns. Each row kind
 * inflates its layout into a holder once and then rebinds every field on each call, so a recycled
 * row keeps no stale text or visibility. Record and in-play rows set listeners that open the
 * analysis screen, call presenter.onBetClick, or call presenter.onUserClick; subclasses can
 * override the protected bind methods.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.GuessRecord;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessRecordAdapter extends BaseListAdapter<GuessRecord> {

	/**
	 * Read by the click listeners in this package, which call onBetClick and onUserClick on it.
	 */
	public GuessActionListener presenter;

	/**
	 * True only when clientType is 2 and versionType is 3; in that case item types 2 and 3 get the
	 * full-game labels 全场让分 and 全场大小.
	 */
	protected boolean isBasketball;

	public GuessRecordAdapter(List<GuessRecord> items, Context context,
			GuessActionListener presenter, OnPageLoadListener scrollHandler) {
		super(items, context, scrollHandler);
		this.presenter = presenter;
		isBasketball = ScoreApplication.clientType == 2 && ScoreApplication.versionType == 3;
	}

	@Override
	public int getViewTypeCount() {
		// Nine types cover values 0 to 8, and 8 is the highest type used; adding a new type means
		// raising this count.
		return 9;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 1) {
			return getTitleView(position, convertView);
		} else if (type == 2 || type == 3 || type == 7 || type == 8) {
			return getRecordView(position, convertView);
		} else if (type == 4 ){
			return getNullView(convertView);
		} else if (type == 5 || type == 6) {
			return getGoingView(position, convertView);
		} else {
			return d();
		}
	}

	// ///////////////// Record ////////////////////////
	public View getRecordView(int position, View convertView) {
		RecordHolder holder;
		// A recycled view is cast to RecordHolder; types 2, 3, 7 and 8 all inflate
		// guess_record_item, and views are recycled per type, so any view arriving here carries a
		// RecordHolder.
		if (convertView == null) {
			holder = createRecordHolder();
		} else {
			holder = (RecordHolder) ViewHolder.getHolder(convertView);
		}
		bindRecordHolder(holder, position);
		return holder.rootView;
	}

	private RecordHolder createRecordHolder() {
		int resId = R.layout.guess_record_item;
		View rootView = LayoutInflater.from(e).inflate(resId, null);
		RecordHolder holder = new RecordHolder(rootView);
		holder.icon = (ImageView) rootView.findViewById(R.id.img_zd);
		holder.teamInfo = (TextView) rootView.findViewById(R.id.tv_teaminfo);
		holder.betInfoText = (TextView) rootView.findViewById(R.id.tv_betinfo);
		holder.handicapText = (TextView) rootView.findViewById(R.id.tv_pankou);
		holder.resultText = (TextView) rootView.findViewById(R.id.tv_result);
		// Looked up once here, so the bind methods never call findViewById.
		holder.viewCountText = (TextView) rootView
				.findViewById(R.id.tv_viewcout);
		holder.viewButton = (Button) rootView.findViewById(R.id.btn_view);
		holder.viewLayout = (RelativeLayout) rootView
				.findViewById(R.id.line_view);
		holder.viewUserText = (TextView) rootView.findViewById(R.id.tv_viewuser);
		holder.viewTimeText = (TextView) rootView.findViewById(R.id.tv_viewtime);
		return holder;
	}

	protected void bindRecordHolder(RecordHolder holder, int position) {
		GuessRecord item = b(position);

		// The text starts with the match time formatted as month-day hour:minute, followed by the
		// league name; the team and score text is appended below.
		String html = AppUtils.formatDate(item.getMatchTime(), "MM-dd HH:mm")
				+ " " + item.getLeagueName();

		// A non-empty result shows the score line and a coloured result badge; an empty result
		// shows "VS" between the teams and hides the badge.
		if (!item.getResult().equals("")) {
			html += " " + item.getHomeTeam() + " " + item.getHomeScore() + "-"
					+ item.getGuestScore() + " " + item.getGuestTeam();
			holder.teamInfo.setText(Html.fromHtml(html));
			holder.resultText.setVisibility(View.VISIBLE);

			// 走 is checked before the result is compared with the choice. After that, a result
			// equal to the choice gives 赢 on red, and anything else gives 输 on green.
			if (item.getResult().equals("走")) {
				holder.resultText.setText("走");

				AppUtils.setBackgroundByMode(holder.resultText,
						R.color.blue_guess_num, R.color.blue_guess_num);

			} else if (item.getResult().equals(item.getChoice())) {
				holder.resultText.setText("赢");

				AppUtils.setBackgroundByMode(holder.resultText,
						R.color.red_guess_num, R.color.red_guess_num);

			} else {
				holder.resultText.setText("输");

				AppUtils.setBackgroundByMode(holder.resultText,
						R.color.green_guess_num, R.color.green_guess_num);
			}
		} else {
			html += " " + item.getHomeTeam() + " VS " + item.getGuestTeam();
			// This text is set as plain text, not through Html.fromHtml as in the branch above, so
			// any markup in team or league names shows up literally here.
			holder.teamInfo.setText(html);
			holder.resultText.setVisibility(View.GONE);
		}

		String info = "";
		// Types 7 and 8 have no isBasketball variant and always use the half-time labels; any type
		// not listed leaves the label empty.
		if (item.itemType == 2)
			info = isBasketball ? "全场让分" : "让球";
		else if (item.itemType == 3)
			info = isBasketball ? "全场大小" : "大小";
		else if (item.itemType == 7)
			info = "半场让分";
		else if (item.itemType == 8)
			info = "半场大小";

		String choice = item.getChoice();
		// Status "1" hides the choice text, and the same status makes viewButton visible further
		// down when the item has no detail.
		if (item.getStatus() != null && item.getStatus().equals("1"))
			choice = "";
		// Only the handicap number sits inside the font tag coloured with blue_guess_num's hex, so
		// the label text keeps the default colour.
		holder.handicapText.setText(Html.fromHtml(info
				+ " <font color=\""
				+ AppUtils.getColorHex("blue_guess_num")
				+ "\">"
				+ NumberFormatter.formatValue(item.getHandicap())
				+ "</font>"));

		holder.betInfoText.setText(choice);
		holder.icon.setVisibility(item.isPopular() ? View.VISIBLE : View.GONE);

		// The viewer block is shown or hidden on every bind, so a recycled row never keeps the
		// previous record's viewer.
		if (item.hasViewer()) {
			holder.viewLayout.setVisibility(View.VISIBLE);
			holder.viewUserText.setText(item.getUserName());
			// A new listener is created on each bind so it holds this item; tapping the name
			// passes the record's user id to presenter.onUserClick.
			holder.viewUserText.setOnClickListener(new ViewersClickListener(this, item));
			holder.viewTimeText.setText("查看时间："+ AppUtils.formatDate(item.getViewTime(), "MM-dd HH:mm"));
		} else {
			holder.viewLayout.setVisibility(View.GONE);
		}
		
		// The viewer count and the view button never show together. With detail, the count shows
		// and the button hides; without detail, the button shows only for status "1", and a click
		// on it goes to presenter.onBetClick.
		if (item.hasDetail()) {
			holder.viewCountText.setVisibility(View.VISIBLE);
			holder.viewCountText.setText(Html.fromHtml("<font color=\""
					+ AppUtils.getColorHex("blue_guess_num") + "\">"
					+ item.getViewerCount() + "</font>人查看"));
			holder.viewButton.setVisibility(View.GONE);
		} else {
			holder.viewCountText.setVisibility(View.GONE);
			if (item.getStatus() != null && item.getStatus().equals("1")) {
				holder.viewButton.setVisibility(View.VISIBLE);
				holder.viewButton.setOnClickListener(new BetClickListener(this, item));
			} else {
				holder.viewButton.setVisibility(View.GONE);
			}
		}
		// Called last so that every record row gets a whole-row click listener; subclasses can
		// override bindItemClick to change what that click does.
		bindItemClick(holder, item);
	}

	/**
	 * Shared by record rows and in-play rows; by default it attaches an AnalysisClickListener for
	 * the item.
	 */
	protected void bindItemClick(ViewHolder holder, GuessRecord item) {
		holder.rootView.setOnClickListener(new AnalysisClickListener(this,item));
	}

	/**
	 * Holds the views of guess_record_item after createRecordHolder has looked them up.
	 */
	public class RecordHolder extends ViewHolder {
		public ImageView icon;
		public TextView teamInfo;
		public TextView handicapText;
		public TextView betInfoText;
		public TextView resultText;
		public TextView viewCountText;
		public Button viewButton;
		public RelativeLayout viewLayout;
		public TextView viewUserText;
		public TextView viewTimeText;
		
		public RecordHolder(View rootView) {
			super(rootView);
		}
	}

	// ///////////////// Going ////////////////////////
	public View getGoingView(int position, View convertView) {
		GoingHolder holder;
		if (convertView == null) {
			holder = createGoingHolder();
		} else {
			holder = (GoingHolder) ViewHolder.getHolder(convertView);
		}
		bindGoingHolder(holder, position);
		return holder.rootView;
	}

	private GoingHolder createGoingHolder() {
		// The in-play layout adds views for bet time, goal time and score, but has no viewer
		// block, so in-play rows never show a viewer name.
		int resId = R.layout.guess_record_item_going;
		View rootView = LayoutInflater.from(e).inflate(resId, null);

		GoingHolder holder = new GoingHolder(rootView);
		holder.icon = (ImageView) rootView.findViewById(R.id.img_zd);
		holder.teamInfo = (TextView) rootView.findViewById(R.id.tv_teaminfo);
		holder.timeText = (TextView) rootView.findViewById(R.id.tv_time);
		holder.goalTimeText = (TextView) rootView.findViewById(R.id.tv_goaltime);
		holder.scoreText = (TextView) rootView.findViewById(R.id.tv_score);
		holder.betInfoText = (TextView) rootView.findViewById(R.id.tv_betinfo);
		holder.handicapText = (TextView) rootView.findViewById(R.id.tv_pankou);
		holder.resultText = (TextView) rootView.findViewById(R.id.tv_result);
		holder.viewCountText = (TextView) rootView
				.findViewById(R.id.tv_viewcout);
		holder.viewButton = (Button) rootView.findViewById(R.id.btn_view);
		return holder;
	}

	public class GoingHolder extends ViewHolder {
		public ImageView icon;
		public TextView teamInfo;
		public TextView timeText;
		public TextView goalTimeText;
		public TextView scoreText;
		public TextView handicapText;
		public TextView betInfoText;
		public TextView viewCountText;
		public TextView resultText;
		public Button viewButton;
		
		public GoingHolder(View rootView) {
			super(rootView);
		}
	}

	protected void bindGoingHolder(GoingHolder holder, int position) {
		GuessRecord item = b(position);
		
		String html = AppUtils.formatDate(item.getMatchTime(), "MM-dd HH:mm")+ " " + item.getLeagueName();
		if (!item.getResult().equals("")) {
			html += " " + item.getHomeTeam() + " " + item.getHomeScore() + "-"
					+ item.getGuestScore() + " " + item.getGuestTeam();
			holder.teamInfo.setText(Html.fromHtml(html));
			holder.resultText.setVisibility(View.VISIBLE);

			if (item.getResult().equals("走")) {
				holder.resultText.setText("走");

				AppUtils.setBackgroundByMode(holder.resultText,	R.color.blue_guess_num, R.color.blue_guess_num);
			} else if (item.getResult().equals(item.getChoice())) {
				holder.resultText.setText("赢");

				AppUtils.setBackgroundByMode(holder.resultText, R.color.red_guess_num, R.color.red_guess_num);
			} else {
				holder.resultText.setText("输");

				AppUtils.setBackgroundByMode(holder.resultText, R.color.green_guess_num, R.color.green_guess_num);
			}
		} else {
			html += " " + item.getHomeTeam() + " VS " + item.getGuestTeam();
			holder.teamInfo.setText(html);
			holder.resultText.setVisibility(View.GONE);
		}

		// Only types 5 and 6 reach this method, and unlike record rows these labels have no
		// isBasketball variant.
		String info = "";
		if (item.itemType == 5)
			info = "让球";
		else if (item.itemType == 6)
			info = "大小";

		String choice = item.getChoice();
		if (item.getStatus() != null && item.getStatus().equals("1"))
			choice = "";
		
		holder.handicapText.setText(Html.fromHtml(info
				+ " <font color=\""
				+ AppUtils.getColorHex("blue_guess_num")
				+ "\">"
				+ NumberFormatter.formatValue(item.getHandicap())
				+ "</font>"));

		holder.betInfoText.setText(choice);
		holder.icon.setVisibility(item.isPopular() ? View.VISIBLE : View.GONE);
		// Bet time and goal time are shown as the model returns them, without formatDate, unlike
		// the match time.
		holder.timeText.setText("竞猜时间:"+item.getBetTime());
		holder.goalTimeText.setText("入球时间:"+item.getGoalTime());
		holder.scoreText.setText(Html.fromHtml("当时比分:"+ AppUtils.wrapColorFont("red", item.getScore())));

		if (item.hasDetail()) {
			holder.viewCountText.setVisibility(View.VISIBLE);
			holder.viewCountText.setText(Html.fromHtml("<font color=\""
					+ AppUtils.getColorHex("blue_guess_num") + "\">"
					+ item.getViewerCount() + "</font>人查看"));
			holder.viewButton.setVisibility(View.GONE);
		} else {
			holder.viewCountText.setVisibility(View.GONE);
			if (item.getStatus() != null && item.getStatus().equals("1")) {
				holder.viewButton.setVisibility(View.VISIBLE);
				// Uses BetGoingClickListener, which calls the same presenter.onBetClick as the
				// button on record rows.
				holder.viewButton.setOnClickListener(new BetGoingClickListener(this, item));
			} else {
				holder.viewButton.setVisibility(View.GONE);
			}
		}
		
		bindItemClick(holder, item);

	}

	// /////////////////// Title ////////////////////////
	public View getTitleView(int position, View convertView) {
		TitleHolder holder;
		if (convertView == null) {
			holder = createTitleHolder();
		} else {
			holder = (TitleHolder) ViewHolder.getHolder(convertView);
		}
		bindTitleHolder(holder, position);
		return holder.rootView;
	}

	private TitleHolder createTitleHolder() {
		int resId = R.layout.guess_record_title;
		View rootView = LayoutInflater.from(e).inflate(resId, null);

		TitleHolder holder = new TitleHolder(rootView);
		holder.titleText = (TextView) rootView.findViewById(R.id.tv_title);
		holder.countText = (TextView) rootView.findViewById(R.id.tv_count);
		return holder;
	}


	public class TitleHolder extends ViewHolder {
		public TextView titleText;
		public TextView countText;
		
		public TitleHolder(View rootView) {
			super(rootView);
		}
	}
	
	protected void bindTitleHolder(TitleHolder holder, int position) {
		GuessRecord item = b(position);

		holder.titleText.setText(item.getTitle());

        // When versionType is 2, the row adds profit and profit rate, and shows the draw and loss
        // counts only when the item has detail; every other version shows total, wins, draws,
        // losses and win rate.
        if (ScoreApplication.versionType == 2) {
            // A profit or profit rate that starts with "-" is coloured green_guess_num, otherwise
            // red_guess_num_2. A profit rate without "-" also gets a "+" prefix, so "12.5" shows
            // as "+12.5" while "-3" stays "-3".
            holder.countText.setText(Html.fromHtml("总" + item.getTotalCount() + " 胜<font color=\""
                    + AppUtils.getColorHex("red_guess_num") + "\">"
                    + item.getWinCount() + "</font> "
                    + (item.hasDetail() ? "走<font color=\"" + AppUtils.getColorHex("blue_guess_num") + "\">" + item.getDrawCount() + "</font> 负<font color=\"" + AppUtils.getColorHex("green_guess_num") + "\">" + item.getLoseCount() + "</font> " : "")
                    + "胜率<font color=\"" + AppUtils.getColorHex("red_guess_num_2") + "\">" + item.getWinRate() + "</font> "
                    + "盈利<font color=\"" + AppUtils.getColorHex(item.getProfit().startsWith("-") ? "green_guess_num" : "red_guess_num_2") + "\">" + item.getProfit() + "</font> "
                    + "盈利率<font color=\"" + AppUtils.getColorHex(item.getProfitRate().startsWith("-") ? "green_guess_num": "red_guess_num_2") + "\">" + (item.getProfitRate().startsWith("-") ? "" : "+") +item.getProfitRate()+ "</font>"));
        } else {
		    holder.countText.setText(Html.fromHtml("总"+ item.getTotalCount() + " 胜<font color=\""
					+ AppUtils.getColorHex("red_guess_num") + "\">"
					+ item.getWinCount() + "</font> " + "走<font color=\""
					+ AppUtils.getColorHex("blue_guess_num") + "\">"
					+ item.getDrawCount() + "</font> "
					+ "负<font color=\""
					+ AppUtils.getColorHex("green_guess_num") + "\">"
					+ item.getLoseCount() + "</font> "
					+ "胜率<font color=\""
					+ AppUtils.getColorHex("red_guess_num_2") + "\">"
					+ item.getWinRate() + "</font>"));
        }

	}

	// ////////////////////// Other /////////////////////////
	public View getNullView(View convertView) {
		// Inflates only when there is no recycled view; the placeholder holds no per-item data, so
		// a reused view is returned unchanged.
		if (convertView == null) {
			int resId = R.layout.guess_record_null;
			convertView = LayoutInflater.from(e).inflate(resId, null);
		}

		return convertView;
	}

}
