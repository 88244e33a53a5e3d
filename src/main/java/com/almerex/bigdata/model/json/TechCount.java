/*
 * Holds technical statistics for a match, each in four variants suffixed _h3, _h10, _g3 and _g10,
 * plus referee tallies and a nested JSQ block of two item lists. It extends BaseItem so it can
 * share item lists with other BaseItem types. The has methods let a caller skip a stat group whose
 * four variants are all zero, and hasJSQ30 checks the JSQ block before it is read.
 */
package com.almerex.bigdata.model.json;

import com.garvavio.mobile.score.model.BaseItem;

import java.util.List;

public class TechCount extends BaseItem {

    public double BeShot_g10;
    public double BeShot_g3;
    public double BeShot_h10;
    public double BeShot_h3;
    public double ControlPrecent_g10;
    public double ControlPrecent_g3;
    public double ControlPrecent_h10;
    public double ControlPrecent_h3;
    public double Corner_g10;
    public double Corner_g3;
    public double Corner_h10;
    public double Corner_h3;
    public double Fouls_g10;
    public double Fouls_g3;
    public double Fouls_h10;
    public double Fouls_h3;
    public double Goals_g10;
    public double Goals_g3;
    public double Goals_h10;
    public double Goals_h3;
    /**
     * May be null; hasJSQ30 guards reads of it and of its lists.
     */
    public jsq_item JSQ;
    public double LossGoals_g10;
    public double LossGoals_g3;
    public double LossGoals_h10;
    public double LossGoals_h3;
    public int RefereeDraw_g;
    public int RefereeDraw_h;
    public int RefereeLoss_g;
    public int RefereeLoss_h;
    public String RefereeNameBig;
    public String RefereeNameCn;
    public int RefereeWin_g;
    public int RefereeWin_h;
    public double WinPanPrecent;
    public double YellowAvg;
    public double Yellow_g10;
    public double Yellow_g3;
    public double Yellow_h10;
    public double Yellow_h3;

    /**
     * Inner, not static: instances need an enclosing TechCount.
     */
    public class JSQItem {
        public String SQ;
        public String Time;
        public String JQ;

    }

    public class jsq_item {
        public List<JSQItem> JSQ_Guest;
        public List<JSQItem> JSQ_Home;
        public int JSQ_Count;
    }

    /**
     * True only when both lists are present, non-empty and of equal length, so callers can walk
     * them with one shared index; e.g. 3 home items and 2 guest items give false. JSQ_Count is not
     * consulted.
     */
    public boolean hasJSQ30() {
        return JSQ != null && JSQ.JSQ_Home != null
                && JSQ.JSQ_Home.size() > 0 && JSQ.JSQ_Guest != null && JSQ.JSQ_Guest.size() > 0
                && JSQ.JSQ_Home.size() == JSQ.JSQ_Guest.size();
    }

    /**
     * Exact comparison with zero: a group whose four values are all 0.0 reads as absent, even when
     * those zeros are real data. The same rule holds for every has method below.
     */
    public boolean hasGoals() {
        return Goals_h3 != 0 || Goals_h10 != 0 || Goals_g3 != 0 || Goals_g10 != 0;
    }

    public boolean hasLossGoals() {
        return LossGoals_h3 != 0 || LossGoals_h10 != 0 || LossGoals_g3 != 0 || LossGoals_g10 != 0;
    }

    public boolean hasBeShot() {
        return BeShot_h3 != 0 || BeShot_h10 != 0 || BeShot_g3 != 0 || BeShot_g10 != 0;
    }

    public boolean hasCorners() {
        return Corner_h3 != 0 || Corner_h10 != 0 || Corner_g3 != 0 || Corner_g10 != 0;
    }

    public boolean hasYellows() {
        return Yellow_h3 != 0 || Yellow_h10 != 0 || Yellow_g3 != 0 || Yellow_g10 != 0;
    }

    public boolean hasFouls() {
        return Fouls_h3 != 0 || Fouls_h10 != 0 || Fouls_g3 != 0 || Fouls_g10 != 0;
    }

    public boolean hasControllPercent() {
        return ControlPrecent_h3 != 0 || ControlPrecent_h10 != 0 || ControlPrecent_g3 != 0 || ControlPrecent_g10 != 0;
    }
}
