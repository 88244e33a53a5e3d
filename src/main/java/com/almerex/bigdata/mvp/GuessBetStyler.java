/*
 * Chooses a background drawable and a text color for one side of a guess bet button. The choice
 * depends on the skin name typeC and on whether the option is the default one. Both values are
 * then stored on the ScoreRow2 row: on the left side when isTop2 is true, otherwise on the right.
 * An unknown skin name stores 0 for both.
 */
package com.almerex.bigdata.mvp;

import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.model.ScoreRow2;
import com.almerex.bigdata.R;

public class GuessBetStyler extends AnalysisData {

    @Override
    public void applyButtonStyle(ScoreRow2 bean, boolean isDefault2, boolean isTop2, String typeC) {
        int bgResId;
        int textColorResId;
        if (typeC.equals("red")) {
            bgResId = isDefault2 ? R.drawable.bg_guess_bet_red_skin_yj : R.drawable.bg_guess_change_on_round;
            textColorResId = isDefault2 ? R.color.white_skin_yj : R.color.text_remarkable4;
        } else if (typeC.equals("blue")) {
            bgResId = isDefault2 ? R.drawable.bg_guess_bet_blue_skin_yj : R.drawable.bg_guess_change_on_blue_round;
            textColorResId = isDefault2 ? R.color.white_skin_yj : R.color.text_remarkable7;

        } else if (typeC.equals("white")) {

            bgResId = isDefault2 ? R.drawable.bg_guess_bet_white_skin_yj : R.drawable.selector_bg_guess_bet;
            //根据是否默认选中修改文字颜色
            textColorResId = isDefault2 ? R.color.text_primary : (isTop2 ? R.color.selector_txt_red_guess_bat_left : R.color.selector_txt_blue_guess_bat_right);

        } else if (typeC.equals("gray")) {
            // For white and gray, the non-default text color also depends on the side, e.g. gray,
            // not default, top gives text_remarkable4 on a shape_btn_select_round_selected
            // background on the left.
            bgResId = isDefault2 ? R.drawable.bg_guess_bet_gray_skin_yj : R.drawable.shape_btn_select_round_selected;
            //根据是否默认选中修改文字颜色
            textColorResId = isDefault2 ? R.color.black_skin_yj : (isTop2 ? R.color.text_remarkable4 : R.color.text_remarkable7);
        } else {
            bgResId = 0;
            textColorResId = 0;
        }

        if (isTop2) {
            bean.setLeftBackground(bgResId);
            bean.setLeftTextColor(textColorResId);
        } else {
            bean.setRightBackground(bgResId);
            bean.setRightTextColor(textColorResId);
        }
    }
}
