/*
 * RxJava map function that turns one TechCount into the rows of an expandable statistics list. The
 * emitted value is ignored. buildRows reads the captured TechCount and DecimalFormat and always
 * returns a group of team statistics. A second group of referee details is added when a referee
 * name exists for the current language. Each statistic row has a label and four values taken from
 * the fields ending h3, h10, g3 and g10, in that order.
 */
package com.almerex.bigdata.activity.fenxi;

import android.text.TextUtils;

import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.TeamStat;
import com.almerex.bigdata.model.json.TechCount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class TechCountMapper
        implements Func1 {

    TechCountMapper(Zq_FenXi owner, TechCount techcount, DecimalFormat decimalformat) {
        super();
        this.owner = owner;
        techCount = techcount;
        format = decimalformat;
    }

    public Object call(Object obj) {
        return buildRows(obj);
    }

    public List<ItemGroup<TeamStat>> buildRows(Object obj) {
        List<ItemGroup<TeamStat>> groups = new ArrayList<ItemGroup<TeamStat>>();
        List<TeamStat> items = new ArrayList<TeamStat>();
        // Header row whose four columns line up with the h3, h10, g3 and g10 values of each
        // statistic row.
        items.add(new TeamStat("", "近3场", "近10场", "近3场", "近10场"));
        // When none of the seven has-checks is true, one empty TeamStat follows the header, so the
        // group still has a body row.
        if (!techCount.hasBeShot() && !techCount.hasControllPercent() && !techCount.hasCorners() && !techCount.hasFouls() && !techCount.hasGoals() && !techCount.hasLossGoals() && !techCount.hasYellows()) {
            items.add(new TeamStat());
        } else {
            // Goals and lost goals go straight through format, so a zero prints as "0". The rows
            // below go through owner.formatValue instead.
            if (techCount.hasGoals()) {
                items.add(new TeamStat(owner.getStringById(R.string.goals), format.format(techCount.Goals_h3), format.format(techCount.Goals_h10), format.format(techCount.Goals_g3), format.format(techCount.Goals_g10)));
            }
            if (techCount.hasLossGoals()) {
                items.add(new TeamStat(owner.getStringById(R.string.loss_goals), format.format(techCount.LossGoals_h3), format.format(techCount.LossGoals_h10), format.format(techCount.LossGoals_g3), format.format(techCount.LossGoals_g10)));
            }
            if (techCount.hasBeShot()) {
                items.add(new TeamStat(owner.getStringById(R.string.be_shot), owner.formatValue(format, techCount.BeShot_h3), owner.formatValue(format, techCount.BeShot_h10), owner.formatValue(format, techCount.BeShot_g3), owner.formatValue(format, techCount.BeShot_g10)));
            }
            if (techCount.hasCorners()) {
                items.add(new TeamStat(owner.getStringById(R.string.corners), owner.formatValue(format, techCount.Corner_h3), owner.formatValue(format, techCount.Corner_h10), owner.formatValue(format, techCount.Corner_g3), owner.formatValue(format, techCount.Corner_g10)));
            }
            if (techCount.hasYellows()) {
                items.add(new TeamStat(owner.getStringById(R.string.yellows), owner.formatValue(format, techCount.Yellow_h3), owner.formatValue(format, techCount.Yellow_h10), owner.formatValue(format, techCount.Yellow_g3), owner.formatValue(format, techCount.Yellow_g10)));
            }
            if (techCount.hasFouls()) {
                items.add(new TeamStat(owner.getStringById(R.string.fouls), owner.formatValue(format, techCount.Fouls_h3), owner.formatValue(format, techCount.Fouls_h10), owner.formatValue(format, techCount.Fouls_g3), owner.formatValue(format, techCount.Fouls_g10)));
            }
            // The "%" suffix is added only to non-zero values. For example, 55.0 gives
            // owner.formatValue's text followed by "%", while 0.0 gives that text alone.
            if (techCount.hasControllPercent()) {
                items.add(new TeamStat(owner.getStringById(R.string.controll_percent),
                        (techCount.ControlPrecent_h3 == 0.0D ? owner.formatValue(format, techCount.ControlPrecent_h3) : (new StringBuilder()).append(owner.formatValue(format, techCount.ControlPrecent_h3)).append("%").toString()),
                        (techCount.ControlPrecent_h10 == 0.0D ? owner.formatValue(format, techCount.ControlPrecent_h10) : (new StringBuilder()).append(owner.formatValue(format, techCount.ControlPrecent_h10)).append("%").toString()),
                        (techCount.ControlPrecent_g3 == 0.0D ? owner.formatValue(format, techCount.ControlPrecent_g3) : (new StringBuilder()).append(owner.formatValue(format, techCount.ControlPrecent_g3)).append("%").toString()),
                        (techCount.ControlPrecent_g10 == 0.0D ? owner.formatValue(format, techCount.ControlPrecent_g10) : (new StringBuilder()).append(owner.formatValue(format, techCount.ControlPrecent_g10)).append("%").toString())));
            }

        }

        groups.add(new ItemGroup<TeamStat>(owner.getStringById(R.string.team_tech_count), items));
        // The pattern is switched after the team rows, so referee figures get up to two decimals,
        // for example 3.456 as "3.46". The change stays on the caller's DecimalFormat object.
        format.applyPattern("#.##");
        String name = "";
        // languageIndex 1 selects RefereeNameBig. Any other value selects RefereeNameCn.
        if (MainApplication.languageIndex == 1) {
            name = techCount.RefereeNameBig;
        } else {
            name = techCount.RefereeNameCn;
        }
        // The referee group is added only for a non-empty name, so the result holds one or two
        // groups.
        if (!TextUtils.isEmpty(name)) {
            // A new list is started so that the team group keeps its own rows.
            items = new ArrayList();
            // Win, draw and loss counts are joined with the win string, the literal 平 and the loss
            // string. For example, counts 3, 2 and 1 give "3", the win text, "2平1" and the loss
            // text.
            items.add(new TeamStat(owner.getStringById(R.string.enforce) + owner.homeTeamName, techCount.RefereeWin_h +owner.getStringById(R.string.win_cn)+ techCount.RefereeDraw_h + "平" + techCount.RefereeLoss_h+owner.getStringById(R.string.loss_cn)));
            items.add(new TeamStat(owner.getStringById(R.string.enforce) + owner.awayTeamName, techCount.RefereeWin_g + owner.getStringById(R.string.win_cn) + techCount.RefereeDraw_g + "平" + techCount.RefereeLoss_g+owner.getStringById(R.string.loss_cn)));


            // WinPanPrecent is formatted with "#.##" and followed by "%".
            items.add(new TeamStat(owner.getStringById(R.string.jin_10_chang_zhi_fa_sai_shi), owner.getStringById(R.string.odds_win_rate_up) + format.format(techCount.WinPanPrecent) + "%"));
            items.add(new TeamStat(owner.getStringById(R.string.jin_10_chang_chang_jun_huang_pai), format.format(techCount.YellowAvg) + owner.getStringById(R.string.piece)));
            // The group title is 裁判 followed by the referee name in parentheses.
            groups.add(new ItemGroup<TeamStat>("裁判" + " (" + name + ")", items));

        }


        return groups;
    }

    final Zq_FenXi owner;
    final TechCount techCount;
    final DecimalFormat format;
}
