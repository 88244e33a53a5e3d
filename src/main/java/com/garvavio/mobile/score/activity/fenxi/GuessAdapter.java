/*
 * Renders a guess list of ScoreRow2 rows in eleven view types taken from each row's itemType.
 * Types 1 to 6 share a two-button layout, type 7 uses a three-button layout, type 8 an ad or empty
 * view from buildView, type 9 a title, and every other type a simple row. Button taps become
 * listener objects that report back to the GuessActionListener given at construction, together
 * with sportType. The two holder classes cache each layout's views so recycled rows of the same
 * type are rebound rather than inflated again.
 */
package com.garvavio.mobile.score.activity.fenxi;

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
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.ScoreRow2;

import java.util.List;

class GuessAdapter extends BaseListAdapter<ScoreRow2> {

    /**
     * Passed unchanged to every onUserClick call made by the option listeners.
     */
    int sportType;
    /**
     * Receives the taps reported by OverOptionClickListener and UnderOptionClickListener.
     */
    GuessActionListener dataSource;

    public GuessAdapter(List<ScoreRow2> items, Context context, GuessActionListener dataSource, int sportType) {
        super(items, context);
        this.dataSource = dataSource;
        this.sportType = sportType;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the highest value getItemViewType returns, which is 10, because ListView
        // requires every view type to be below this count.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        ScoreRow2 item = items.get(position);
        // A null row counts as type 0, and any itemType outside 0 to 10 is clamped to 10, so both
        // end up as a simple row; for example, itemType 12 becomes 10.
        int type = item != null ? item.itemType : 0;
        return type >= 0 && type <= 10 ? type : 10;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        LogUtil.e("getView: " + viewType);

        // Types 1 to 6 differ only in labels, formatting and the option codes their listeners
        // send, so they share one layout and one holder.
        if (viewType >= 1 && viewType <= 6) {
            return createGuessView(position, convertView);
        } else if (viewType == 7) {
            return createJcGuessView(position, convertView);
        } else if (viewType == 8) {
            return createResultView(position);
        } else if (viewType == 9) {
            return createTitleView(position);
        } else if (viewType == 10) {
            return createSimpleRow();
        }

        // Reached by type 0, the type given to null rows.
        return createSimpleRow();
    }

    private View createGuessView(int position, View convertView) {
        GuessHolder holder;
        // ListView hands back only a view of the same view type, so a non-null convertView here
        // already carries a GuessHolder.
        if (convertView == null) {
            holder = inflateGuessHolder();
        } else {
            holder = (GuessHolder) ViewHolder.getHolder(convertView);
        }

        bindGuessView(holder, position);
        return holder.rootView;
    }

    private GuessHolder inflateGuessHolder() {
        int layoutId = R.layout.fenxi_zq_guess_item;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        GuessHolder holder = new GuessHolder(view);

        holder.leftButton = (Button) view.findViewById(R.id.btn_left);
        holder.rightButton = (Button) view.findViewById(R.id.btn_right);
        holder.pankouText = (TextView) view.findViewById(R.id.tv_pankou);
        holder.viewText = (TextView) view.findViewById(R.id.tv_view);
        holder.percentHomeText = (TextView) view.findViewById(R.id.tv_percent_home);
        holder.percentGuestText = (TextView) view.findViewById(R.id.tv_percent_guest);
        holder.guessLayout = (RelativeLayout) view.findViewById(R.id.line_viewguess);
        holder.homeUserImage = (ImageView) view.findViewById(R.id.img_homeuser);
        holder.guestUserImage = (ImageView) view.findViewById(R.id.img_guestuser);
        return holder;
    }

    private void bindGuessView(GuessHolder holder, int position) {
        ScoreRow2 item = items.get(position);
        // The row's own itemType equals the view type for rows in the range 1 to 6.
        int viewType = item.itemType;

        // Only types 3 and 4 set guessLayout visibility from the view flag; the other types never
        // change it.
        if (viewType == 3 || viewType == 4) {
            if (item.getViewFlag().equals("1")) {
                holder.guessLayout.setVisibility(View.VISIBLE);
            } else {
                holder.guessLayout.setVisibility(View.GONE);
            }
        }

        // Types 1, 3 and 5 label the buttons 主 and 客, while types 2, 4 and 6 use 大 and 小; the odds
        // are appended after a space only when isOddsShown is true, so home odds 0.95 give "主
        // 0.95" and hidden odds give "主".
        if (viewType == 1 || viewType == 3 || viewType == 5) {
            holder.leftButton.setText("主" + (item.isOddsShown() ? " " + item.getHomeOdds() : ""));
            holder.rightButton.setText("客" + (item.isOddsShown() ? " " + item.getGuestOdds() : ""));

            // A clientType of 2 shows the raw pankou and skips both the closed marker and the
            // handicap formatting.
            if (ScoreApplication.clientType == 2) {
                holder.pankouText.setText(item.getPankou());
            } else if (viewType == 3 && item.isClosed()) {
                holder.pankouText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            } else {
                holder.pankouText.setText(Html.fromHtml(NotificationHelper.formatHandicap(item.getPankou())));
            }

            // Types 1 and 5 fill the percentage texts; type 3 hides both user images instead and
            // leaves the percentages untouched.
            if (viewType == 1 || viewType == 5) {
                holder.percentHomeText.setText(item.getHomePercent());
                holder.percentGuestText.setText(item.getGuestPercent());
            } else {
                holder.homeUserImage.setVisibility(View.GONE);
                holder.guestUserImage.setVisibility(View.GONE);
            }
        } else if (viewType == 2 || viewType == 4 || viewType == 6) {
            holder.leftButton.setText("大" + (item.isOddsShown() ? " " + item.getHomeOdds() : ""));
            holder.rightButton.setText("小" + (item.isOddsShown() ? " " + item.getGuestOdds() : ""));

            if (ScoreApplication.clientType == 2) {
                holder.pankouText.setText(item.getPankou());
            } else if (viewType == 4 && item.isClosed()) {
                holder.pankouText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            } else {
                // Over/under lines go through NumberFormatter.formatOverUnder as plain text,
                // unlike the handicap branch, whose output is parsed as HTML.
                holder.pankouText.setText(NumberFormatter.formatOverUnder(item.getPankou()));
            }

            // The same split as above: types 2 and 6 fill the percentages, and type 4 hides the
            // user images.
            if (viewType == 2 || viewType == 6) {
                holder.percentHomeText.setText(item.getHomePercent());
                holder.percentGuestText.setText(item.getGuestPercent());
            } else {
                holder.homeUserImage.setVisibility(View.GONE);
                holder.guestUserImage.setVisibility(View.GONE);
            }
        }

        // Types 3 and 4 enable each side separately, so one side can be closed while the other
        // stays open; all other types enable or disable both buttons together from isGuessEnabled.
        if (viewType == 3 || viewType == 4) {
            holder.leftButton.setEnabled(item.isLeftEnabled());
            holder.rightButton.setEnabled(item.isRightEnabled());
        } else {
            holder.leftButton.setEnabled(item.isGuessEnabled());
            holder.rightButton.setEnabled(item.isGuessEnabled());
        }

        // Background and text color resource ids come from the row for each side, so the row alone
        // decides how each button looks.
        holder.leftButton.setBackgroundResource(item.getLeftBackground());
        holder.leftButton.setTextColor(context.getResources().getColorStateList(item.getLeftTextColor()));

        holder.rightButton.setBackgroundResource(item.getRightBackground());
        holder.rightButton.setTextColor(context.getResources().getColorStateList(item.getRightTextColor()));

        // New listeners are created on every bind so a recycled row reports the row it now shows;
        // the view type picks the option code each listener sends, for example "1" and "2" for
        // type 1.
        holder.leftButton.setOnClickListener(new OverOptionClickListener(this, viewType, item));
        holder.rightButton.setOnClickListener(new UnderOptionClickListener(this, viewType, item));
        holder.viewText.setOnClickListener(new TypeCodeClickListener(this, viewType, item));

        // getViewFlag must not return null, because equals is called on it directly; "1" shows the
        // view text and any other value hides it.
        if (item.getViewFlag().equals("1")) {
            holder.viewText.setVisibility(View.VISIBLE);
        } else {
            holder.viewText.setVisibility(View.GONE);
        }
    }

    private View createJcGuessView(int position, View convertView) {
        JcGuessHolder holder;
        // Same recycling rule as createGuessView: a non-null convertView of type 7 carries a
        // JcGuessHolder.
        if (convertView == null) {
            holder = inflateJcHolder();
        } else {
            holder = (JcGuessHolder) ViewHolder.getHolder(convertView);
        }

        bindJcGuessView(holder, position);
        return holder.rootView;
    }

    private JcGuessHolder inflateJcHolder() {
        int layoutId = R.layout.fenxi_zq_guess_item_jc;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        JcGuessHolder holder = new JcGuessHolder(view);

        holder.winButton = (Button) view.findViewById(R.id.btn_win);
        holder.drawButton = (Button) view.findViewById(R.id.btn_draw);
        holder.loseButton = (Button) view.findViewById(R.id.btn_lose);
        holder.pankouText = (TextView) view.findViewById(R.id.tv_pankou);
        holder.viewText = (TextView) view.findViewById(R.id.tv_view);
        holder.guessLayout = (RelativeLayout) view.findViewById(R.id.line_viewguess);
        return holder;
    }

    private void bindJcGuessView(JcGuessHolder holder, int position) {
        ScoreRow2 item = items.get(position);
        int viewType = item.itemType;

        // The pankou prefix and the three outcome labels are fixed text; the draw odds appear only
        // on this layout.
        holder.pankouText.setText("盘口：" + item.getPankou());
        holder.winButton.setText("胜 " + item.getHomeOdds());
        holder.drawButton.setText("平 " + item.getDrawOdds());
        holder.loseButton.setText("负 " + item.getGuestOdds());

        // All three outcome buttons share one enabled state taken from isGuessEnabled.
        holder.winButton.setEnabled(item.isGuessEnabled());
        holder.drawButton.setEnabled(item.isGuessEnabled());
        holder.loseButton.setEnabled(item.isGuessEnabled());

        // Win reuses the row's left colors and lose its right colors, while draw has its own pair.
        holder.winButton.setBackgroundResource(item.getLeftBackground());
        holder.winButton.setTextColor(context.getResources().getColorStateList(item.getLeftTextColor()));

        holder.drawButton.setBackgroundResource(item.getDrawBackground());
        holder.drawButton.setTextColor(context.getResources().getColorStateList(item.getDrawTextColor()));

        holder.loseButton.setBackgroundResource(item.getRightBackground());
        holder.loseButton.setTextColor(context.getResources().getColorStateList(item.getRightTextColor()));

        // Each outcome gets its own listener class bound to the current row.
        holder.winButton.setOnClickListener(new Type1ClickListener(this, item));
        holder.drawButton.setOnClickListener(new Type2ClickListener(this, item));
        holder.loseButton.setOnClickListener(new Type3ClickListener(this, item));
        holder.viewText.setOnClickListener(new NoOpClickListener(this));

        // Unlike the two-button rows, the view flag here toggles the whole guessLayout rather than
        // viewText.
        if (item.getViewFlag().equals("1")) {
            holder.guessLayout.setVisibility(View.VISIBLE);
        } else {
            holder.guessLayout.setVisibility(View.GONE);
        }
    }

    private View createSimpleRow() {
        // Simple rows are inflated fresh on every call with no holder, and the night layout is
        // chosen whenever ThemeUtils reports night mode.
        if (ThemeUtils.isNightMode()) {
            int layoutId = R.layout.fenxi_zq_simplerow_item2;
            return LayoutInflater.from(context).inflate(layoutId, null);
        }
        int layoutId = R.layout.fenxi_zq_simplerow_item;
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private View createResultView(int position) {
        ScoreRow2 item = items.get(position);
        // The ad entry stored on the row decides, through buildView, whether an ad view or the
        // empty layout is shown.
        MatchEntry entry = item.getAdEntry();
        return buildView(entry);
    }

    /**
     * Title rows are inflated on every call and show the row's getTitle text in tv_title.
     */
    private View createTitleView(int position) {
        ScoreRow2 item = items.get(position);
        int layoutId = R.layout.fenxi_zq_guess_title;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setText(item.getTitle());
        return view;
    }

    /**
     * Holds the views of fenxi_zq_guess_item; inflateGuessHolder fills it once, and bindGuessView
     * reads it back from recycled views.
     */
    class GuessHolder extends ViewHolder {

        Button leftButton;
        Button rightButton;
        TextView pankouText;
        TextView viewText;
        TextView percentHomeText;
        TextView percentGuestText;
        RelativeLayout guessLayout;
        ImageView homeUserImage;
        ImageView guestUserImage;

        public GuessHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of fenxi_zq_guess_item_jc for type-7 rows; viewText is looked up and given a
     * listener, but its visibility is never changed.
     */
    class JcGuessHolder extends ViewHolder {

        Button winButton;
        Button drawButton;
        Button loseButton;
        TextView pankouText;
        TextView viewText;
        RelativeLayout guessLayout;

        public JcGuessHolder(View view) {
            super(view);
        }
    }
}
