/*
 * Builds list rows from ScoreRow2 items by their itemType: types 1 to 6 get a two-button guess
 * row, 7 a three-button row, 8 the row's ad view, 9 a title, and everything else a simple row.
 * Two- and three-button rows reuse the recycled view through a holder and are rebound on every
 * call, which also gives each button a new click listener holding the current row. Those listeners
 * read the adapter's callback and guessType when tapped and pass a choice code derived from the
 * row type, so the code tables in the listener classes must stay in step with the type numbers
 * used here.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.model.ScoreRow2;
import com.almerex.bigdata.R;

import java.util.List;

public class GuessListAdapter extends BaseListAdapter<ScoreRow2> {

    /**
     * Passed unchanged as an argument of every guess and view callback; package-visible so the
     * click listeners read it at tap time.
     */
    int guessType;
    /**
     * Receives every button tap; the click listeners in this package call it through this field.
     */
    AnalysisCallback listener;


    public GuessListAdapter(List<ScoreRow2> list, Context context, AnalysisCallback callback, int guessType) {
        super(list,context);
        this.listener=callback;
        this.guessType=guessType;
    }


    /**
     * Covers item types 0 to 10; ListView requires getItemViewType to stay below this count, so a
     * new itemType above 10 needs this raised.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // A null row counts as type 0, which getView renders as a simple row; any non-null row's
        // itemType is used directly as the view type.
        ScoreRow2 scoreRow2 = items.get(position);
        if (scoreRow2 != null) {
            return scoreRow2.itemType;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Dispatch by type; only types 1 to 7 reuse convertView, while 8, 9 and the fallback
        // inflate a new view each time.
        int type = getItemViewType(position);
        LogUtil.e("getView: " +type);
        if(type>=1&&type<=6){
            return loadRowView(position,convertView);
        } else if(type==7){
            return loadJcView(position,convertView);
        } else if(type==8){
            return buildSpecialRow(position);
        }else if(type==9){
            return buildTitleRow(position);
        }else if(type==10){
            View simpleRow=createSimpleRowView();
            return simpleRow;
        }else{
            View simpleRow=createSimpleRowView();
            return simpleRow;
        }

    }

    /**
     * Because each row type is its own view type, a recycled convertView reaching here was built
     * by createRowHolder for that same type, which is why the holder cast holds.
     */
    private View loadRowView(int position, View convertView) {
        GuessRowHolder holder;
        if(convertView==null){
            holder=createRowHolder();
        }else{
            holder=(GuessRowHolder)ViewHolder.getHolder(convertView);
        }
        bindRowView(holder,position);
        return holder.rootView;
    }

    /**
     * Inflates the two-button layout without a parent and caches its child views in a new holder,
     * so later binds skip findViewById.
     */
    private GuessRowHolder createRowHolder() {
        View view= LayoutInflater.from(context).inflate(R.layout.fenxi_zq_guess_item,null);
        GuessRowHolder holder=new GuessRowHolder(view);
        holder.leftButton=view.findViewById(R.id.btn_left);
        holder.rightButton=view.findViewById(R.id.btn_right);
        holder.pankouText=view.findViewById(R.id.tv_pankou);
        holder.viewText=view.findViewById(R.id.tv_view);
        holder.percentHome=view.findViewById(R.id.tv_percent_home);
        holder.percentGuest=view.findViewById(R.id.tv_percent_guest);
        holder.lineViewguess=view.findViewById(R.id.line_viewguess);
        holder.homeUserImg=view.findViewById(R.id.img_homeuser);
        holder.guestUserImg=view.findViewById(R.id.img_guestuser);
        return holder;
    }


    /**
     * Odd types 1, 3 and 5 take the 主/客 labels and even types 2, 4 and 6 the 大/小 labels; types 3
     * and 4 also get the view-guess line, a 封 state when closed, and separate left and right
     * enable flags.
     */
    private void bindRowView(GuessRowHolder holder, int position) {
        ScoreRow2 scoreRow2 = items.get(position);

        int row = scoreRow2.itemType;
        // The view-guess line is shown only when the view flag is exactly "1"; other types leave
        // it untouched.
        if (row == 3 || row == 4) {
            if (scoreRow2.getViewFlag().equals("1")) {
                    holder.lineViewguess.setVisibility(View.VISIBLE);

            } else {
                holder.lineViewguess.setVisibility(View.GONE);
            }
        }
        if (row == 1 || row == 3 || row == 5) {
            // Odds are appended after a space only when the row shows odds: home odds "0.95" gives
            // "主 0.95", otherwise the label is just "主".
            holder.leftButton.setText("主" + (scoreRow2.isOddsShown() ? " " + scoreRow2.getHomeOdds() : ""));
            holder.rightButton.setText("客" + (scoreRow2.isOddsShown() ? " " + scoreRow2.getGuestOdds() : ""));
            // Client type 2 shows the raw pankou string; other clients show 封 for a closed type-3
            // row, or else the pankou formatted by formatHandicap and parsed as HTML.
            if (ScoreApplication.clientType == 2) {
                holder.pankouText.setText(scoreRow2.getPankou());
            } else {
                if (row == 3 && scoreRow2.isClosed()) {
                    holder.pankouText.setTextColor(context.getResources().getColor(R.color.text_remarkable1));
                    holder.pankouText.setText("封");
                } else {
                    holder.pankouText.setText(Html.fromHtml(NotificationHelper.formatHandicap(scoreRow2.getPankou())));
                }
            }
            // Types 1 and 5 show the home and guest percentages; type 3 instead hides both user
            // images.
            if (row == 1 || row == 5) {
                holder.percentHome.setText(scoreRow2.getHomePercent());
                holder.percentGuest.setText(scoreRow2.getGuestPercent());
            } else {
                holder.homeUserImg.setVisibility(View.GONE);
                holder.guestUserImg.setVisibility(View.GONE);
            }
        } else if (row == 2 || row == 4 || row == 6) {
            holder.leftButton.setText("大" + (scoreRow2.isOddsShown() ? " " + scoreRow2.getHomeOdds() : ""));
            holder.rightButton.setText("小" + (scoreRow2.isOddsShown() ? " " + scoreRow2.getGuestOdds() : ""));
            if (ScoreApplication.clientType == 2) {
                holder.pankouText.setText(scoreRow2.getPankou());
            } else {
                if (row == 4 && scoreRow2.isClosed()) {
                    holder.pankouText.setTextColor(context.getResources().getColor(R.color.text_remarkable1));
                    holder.pankouText.setText("封");
                } else {
                    // Same clientType and 封 rules as above, but the pankou is formatted by
                    // formatOverUnder and set as plain text, not HTML.
                    holder.pankouText.setText(NumberFormatter.formatOverUnder(scoreRow2.getPankou()));
                }
            }
            if (row == 2 || row == 6) {
                holder.percentHome.setText(scoreRow2.getHomePercent());
                holder.percentGuest.setText(scoreRow2.getGuestPercent());
            } else {
                holder.homeUserImg.setVisibility(View.GONE);
                holder.guestUserImg.setVisibility(View.GONE);
            }
        }
        // Types 3 and 4 enable each side by its own flag; all other two-button types enable or
        // disable both sides together from isGuessEnabled.
        if (row == 3 || row == 4) {
            holder.leftButton.setEnabled(scoreRow2.isLeftEnabled());
            holder.rightButton.setEnabled(scoreRow2.isRightEnabled());
        } else {
            holder.leftButton.setEnabled(scoreRow2.isGuessEnabled());
            holder.rightButton.setEnabled(scoreRow2.isGuessEnabled());
        }
        holder.leftButton.setBackgroundResource(scoreRow2.getLeftBackground());//按钮样式
        // The text color is a ColorStateList resource, so it can change with the enabled state set
        // just above.
        holder.leftButton.setTextColor(context.getResources().getColorStateList(scoreRow2.getLeftTextColor()));//按钮文字颜色

        holder.rightButton.setBackgroundResource(scoreRow2.getRightBackground());
        holder.rightButton.setTextColor(context.getResources().getColorStateList(scoreRow2.getRightTextColor()));

        // New listeners are made on each bind so a recycled row reports the ScoreRow2 it now
        // shows, not the one it was first built for.
        holder.leftButton.setOnClickListener(new GuessLeftClickListener(this,row,scoreRow2));
        holder.rightButton.setOnClickListener(new GuessRightClickListener(this,row,scoreRow2));
        holder.viewText.setOnClickListener(new GuessViewClickListener(this,row,scoreRow2));
        // The view text appears only for view flag "1"; its listener is set either way.
        if(scoreRow2.getViewFlag().equals("1")){
            holder.viewText.setVisibility(View.VISIBLE);
        }else{
            holder.viewText.setVisibility(View.GONE);
        }
    }


    /**
     * Same reuse pattern as loadRowView, for type 7 with its own holder.
     */
    private View loadJcView(int position, View convertView) {
        GuessJcHolder holder;
        if(convertView==null){
            holder=createJcHolder();
        }else{
            holder=(GuessJcHolder)ViewHolder.getHolder(convertView);
        }
        bindJcView(holder,position);
        return holder.rootView;
    }

    private GuessJcHolder createJcHolder() {
        View view= LayoutInflater.from(context).inflate(R.layout.fenxi_zq_guess_item_jc,null);
        GuessJcHolder holder=new GuessJcHolder(view);
        holder.winButton=view.findViewById(R.id.btn_win);
        holder.drawButton=view.findViewById(R.id.btn_draw);
        holder.loseButton=view.findViewById(R.id.btn_lose);
        holder.pankouText=view.findViewById(R.id.tv_pankou);
        holder.viewText=view.findViewById(R.id.tv_view);
        holder.lineViewguess=view.findViewById(R.id.line_viewguess);
        return holder;
    }


    private void bindJcView(GuessJcHolder holder, int position) {
        ScoreRow2 scoreRow2 = items.get(position);
        int row = scoreRow2.itemType;
        // Unlike two-button rows, all three odds are always shown and the pankou gets a fixed
        // prefix with no formatting.
        holder.pankouText.setText("盘口："+scoreRow2.getPankou());
        holder.winButton.setText("胜 " + scoreRow2.getHomeOdds());
        holder.drawButton.setText("平 " + scoreRow2.getDrawOdds());
        holder.loseButton.setText("负 " + scoreRow2.getGuestOdds());

        holder.winButton.setEnabled(scoreRow2.isGuessEnabled());
        holder.drawButton.setEnabled(scoreRow2.isGuessEnabled());
        holder.loseButton.setEnabled(scoreRow2.isGuessEnabled());

        holder.winButton.setBackgroundResource(scoreRow2.getLeftBackground());
        holder.winButton.setTextColor(context.getResources().getColorStateList(scoreRow2.getLeftTextColor()));

        // Win uses the row's left styling, lose the right styling, and draw its own draw
        // resources.
        holder.drawButton.setBackgroundResource(scoreRow2.getDrawBackground());
        holder.drawButton.setTextColor(context.getResources().getColorStateList(scoreRow2.getDrawTextColor()));

        holder.loseButton.setBackgroundResource(scoreRow2.getRightBackground());
        holder.loseButton.setTextColor(context.getResources().getColorStateList(scoreRow2.getRightTextColor()));

        holder.winButton.setOnClickListener(new GuessWinClickListener(this,scoreRow2));
        holder.drawButton.setOnClickListener(new GuessDrawClickListener(this,scoreRow2));
        holder.loseButton.setOnClickListener(new GuessLoseClickListener(this,scoreRow2));
        // The view text gets a listener that does nothing, replacing any earlier handler on it.
        holder.viewText.setOnClickListener(new EmptyClickListener(this));

        if (scoreRow2.getViewFlag().equals("1")) {
                holder.lineViewguess.setVisibility(View.VISIBLE);
        } else {
            holder.lineViewguess.setVisibility(View.GONE);
        }
    }


    /**
     * Picks the alternate simple-row layout when ThemeUtils reports the alternate theme; inflated
     * new on each call.
     */
    private View createSimpleRowView(){
        return ThemeUtils.isAltTheme()?LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2,null):LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item,null);
    }

    /**
     * Type 8 rows pass their ad entry to createResultView and return that view; convertView is not
     * reused.
     */
    private View buildSpecialRow(int position){
        ScoreRow2 scoreRow2 = items.get(position);
        // The special row is the ad the row carries.
        View view=createResultView(scoreRow2.getAdEntry());
        return view;
    }

    /**
     * Type 9 rows: a newly inflated title layout showing the row's getTitle().
     */
    private View buildTitleRow(int position){
        ScoreRow2 scoreRow2 = items.get(position);
        View view=LayoutInflater.from(context).inflate(R.layout.fenxi_zq_guess_title,null);
        TextView titleText=view.findViewById(R.id.tv_title);
        titleText.setText(scoreRow2.getTitle());
        return view;
    }


    /**
     * Child views of a two-button row, found once by createRowHolder and rebound by bindRowView.
     */
    class GuessRowHolder extends ViewHolder {
        Button leftButton;
        Button rightButton;
        TextView pankouText;
        TextView viewText;
        TextView percentHome;
        TextView percentGuest;
        RelativeLayout lineViewguess;
        ImageView homeUserImg;
        ImageView guestUserImg;
        public GuessRowHolder(View view) {
            super(view);
        }
    }


    /**
     * Child views of a type-7 row, found once by createJcHolder and rebound by bindJcView.
     */
    class GuessJcHolder extends ViewHolder{
        Button winButton;
        Button drawButton;
        Button loseButton;
        TextView pankouText;
        TextView viewText;
        RelativeLayout lineViewguess;
        public GuessJcHolder(View view) {
            super(view);
        }
    }


}
