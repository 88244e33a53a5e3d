/*
 * RxJava map function that ignores its input and turns the captured TechCount into the groups
 * shown in the lineup statistics list. It always emits a team statistics group. A group of JSQ
 * time rows follows when hasJSQ30 is true, and then a referee group when the referee name for the
 * current language is not empty. Numbers are formatted with the supplied DecimalFormat and the
 * fragment's formatValue helper, and the result type matches what LineupDataCallback.call accepts.
 */
package com.almerex.bigdata.activity.fenxi;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.ScoreRowItem;
import com.almerex.bigdata.model.TeamStat;
import com.almerex.bigdata.model.json.TechCount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class TechCountMapper2 implements Func1<Object, List<ItemGroup<TeamStat>>> {
   final LineupFragment fragment;
   /**
    * Every row is read from this parsed object and never from the call argument.
    */
   final TechCount count;
   /**
    * This is the caller's DecimalFormat instance. buildGroups changes its pattern to "#.##"
    * partway through, which the caller also sees.
    */
   final DecimalFormat format;

   TechCountMapper2(LineupFragment fragment, TechCount count, DecimalFormat format) {
      this.fragment = fragment;
      this.count = count;
      this.format = format;
   }

   @Override
   public List<ItemGroup<TeamStat>> call(Object o) {
      return this.buildGroups(o);
   }

   public List<ItemGroup<TeamStat>> buildGroups(Object object) {
      List<ItemGroup<TeamStat>> groups = new ArrayList();
      List<TeamStat> teamStats = new ArrayList();
      // The header row comes first, with an empty label and four fixed column captions matching
      // the four value columns of every row below.
      teamStats.add(new TeamStat("", "近3场", "近10场", "近3场", "近10场"));
      // When none of the seven has-checks is true, the group gets one blank TeamStat after the
      // header instead of data rows.
      if (!this.count.hasBeShot() && !this.count.hasControllPercent() && !this.count.hasCorners() && !this.count.hasFouls() && !this.count.hasGoals() && !this.count.hasLossGoals() && !this.count.hasYellows()) {
         teamStats.add(new TeamStat());
      } else {
         // Each statistic that is present adds one row in this fixed order, with values in the
         // order _h3, _h10, _g3, _g10. Goals and loss goals use format.format directly, while the
         // others pass through fragment.formatValue.
         if (this.count.hasGoals()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.goals), this.format.format(this.count.Goals_h3), this.format.format(this.count.Goals_h10), this.format.format(this.count.Goals_g3), this.format.format(this.count.Goals_g10)));
         }

         if (this.count.hasLossGoals()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.loss_goals), this.format.format(this.count.LossGoals_h3), this.format.format(this.count.LossGoals_h10), this.format.format(this.count.LossGoals_g3), this.format.format(this.count.LossGoals_g10)));
         }

         if (this.count.hasBeShot()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.be_shot), this.fragment.formatValue(this.format, this.count.BeShot_h3), this.fragment.formatValue(this.format, this.count.BeShot_h10), this.fragment.formatValue(this.format, this.count.BeShot_g3), this.fragment.formatValue(this.format, this.count.BeShot_g10)));
         }

         if (this.count.hasCorners()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.corners), this.fragment.formatValue(this.format, this.count.Corner_h3), this.fragment.formatValue(this.format, this.count.Corner_h10), this.fragment.formatValue(this.format, this.count.Corner_g3), this.fragment.formatValue(this.format, this.count.Corner_g10)));
         }

         if (this.count.hasYellows()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.yellows), this.fragment.formatValue(this.format, this.count.Yellow_h3), this.fragment.formatValue(this.format, this.count.Yellow_h10), this.fragment.formatValue(this.format, this.count.Yellow_g3), this.fragment.formatValue(this.format, this.count.Yellow_g10)));
         }

         if (this.count.hasFouls()) {
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.fouls), this.fragment.formatValue(this.format, this.count.Fouls_h3), this.fragment.formatValue(this.format, this.count.Fouls_h10), this.fragment.formatValue(this.format, this.count.Fouls_g3), this.fragment.formatValue(this.format, this.count.Fouls_g10)));
         }

         if (this.count.hasControllPercent()) {
            // Possession values get a "%" suffix unless they equal 0.0. For example, an _h3 of
            // 55.5 yields formatValue's text plus "%", while 0.0 yields that text alone.
            teamStats.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.controll_percent), this.count.ControlPrecent_h3 == 0.0 ? this.fragment.formatValue(this.format, this.count.ControlPrecent_h3) : this.fragment.formatValue(this.format, this.count.ControlPrecent_h3) + "%", this.count.ControlPrecent_h10 == 0.0 ? this.fragment.formatValue(this.format, this.count.ControlPrecent_h10) : this.fragment.formatValue(this.format, this.count.ControlPrecent_h10) + "%", this.count.ControlPrecent_g3 == 0.0 ? this.fragment.formatValue(this.format, this.count.ControlPrecent_g3) : this.fragment.formatValue(this.format, this.count.ControlPrecent_g3) + "%", this.count.ControlPrecent_g10 == 0.0 ? this.fragment.formatValue(this.format, this.count.ControlPrecent_g10) : this.fragment.formatValue(this.format, this.count.ControlPrecent_g10) + "%"));
         }
      }

      // This group is added whatever the data contains, so the result always holds at least one
      // group.
      groups.add(new ItemGroup(ResourceUtil.getString(this.fragment.getContext(), R.string.team_tech_count), teamStats));
      if (this.count.hasJSQ30()) {
         // These hold the largest JQ and SQ values for home (maxJq, maxSq) and guest (maxJq2,
         // maxSq2). They are found before any row is built because every row carries all four.
         int maxJq = 0;
         int maxSq = 0;
         int maxJq2 = 0;
         int maxSq2 = 0;
         List<ScoreRowItem> scoreRowList = new ArrayList();
         // The header row of the JSQ table carries zero for all four maxima.
         scoreRowList.add(new ScoreRowItem(ResourceUtil.getString(this.fragment.getContext(), R.string.goal), "失球", ResourceUtil.getString(this.fragment.getContext(), R.string.jsq_time), ResourceUtil.getString(this.fragment.getContext(), R.string.goal), "失球", 0, 0, 0, 0));

         // Home and guest entries are paired by index, so JSQ_Guest is read at each index of
         // JSQ_Home. Pairs whose Time differs are skipped here and in the second pass.
         for (int i = 0; i < this.count.JSQ.JSQ_Home.size(); ++i) {
            TechCount.JSQItem jsqItem = this.count.JSQ.JSQ_Home.get(i);
            TechCount.JSQItem jsqItem2 = this.count.JSQ.JSQ_Guest.get(i);
            if (jsqItem.Time.equals(jsqItem2.Time)) {
               // The "%" is removed before parsing. For example, home JQ values "10%" and "25%"
               // become "10" and "25", and the larger parsed value stays in maxJq.
               maxJq = Math.max(AppUtils.parseIntSafe(jsqItem.JQ.replace("%", "")), maxJq);
               maxSq = Math.max(AppUtils.parseIntSafe(jsqItem.SQ.replace("%", "")), maxSq);
               maxJq2 = Math.max(AppUtils.parseIntSafe(jsqItem2.JQ.replace("%", "")), maxJq2);
               maxSq2 = Math.max(AppUtils.parseIntSafe(jsqItem2.SQ.replace("%", "")), maxSq2);
            }
         }

         for (int i = 0; i < this.count.JSQ.JSQ_Home.size(); ++i) {
            TechCount.JSQItem jsqItem = this.count.JSQ.JSQ_Home.get(i);
            TechCount.JSQItem jsqItem2 = this.count.JSQ.JSQ_Guest.get(i);
            if (jsqItem.Time.equals(jsqItem2.Time)) {
               // Rows keep the original strings, percent signs included, plus all four maxima from
               // the first pass.
               scoreRowList.add(new ScoreRowItem(jsqItem.JQ, jsqItem.SQ, jsqItem.Time, jsqItem2.JQ, jsqItem2.SQ, maxJq, maxSq, maxJq2, maxSq2));
            }
         }

         groups.add(new ItemGroup(ResourceUtil.getString(this.fragment.getContext(), R.string.jsq_count_30), scoreRowList));
      }

      String refereeName;
      // From here on the format prints at most two decimals, so 66.666 shows as 66.67 and 4.0 as
      // 4. The pattern is set even when no referee group follows.
      this.format.applyPattern("#.##");
      // A languageIndex of 1 picks RefereeNameBig, and any other value picks RefereeNameCn.
      if (MainApplication.languageIndex == 1) {
         refereeName = this.count.RefereeNameBig;
      } else {
         refereeName = this.count.RefereeNameCn;
      }

      // TextUtils.isEmpty treats null and empty alike, so a missing name drops the whole referee
      // group.
      if (!TextUtils.isEmpty(refereeName)) {
         List<TeamStat> rows = new ArrayList();
         // Each team row joins counts and labels. For example, win 5, draw 2 and loss 3 read as 5,
         // the win label, 2, the draw literal, 3, then the loss label.
         rows.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.enforce) + this.fragment.teamA, this.count.RefereeWin_h + ResourceUtil.getString(this.fragment.getContext(), R.string.win_cn) + this.count.RefereeDraw_h + "平" + this.count.RefereeLoss_h + ResourceUtil.getString(this.fragment.getContext(), R.string.loss_cn)));
         rows.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.enforce) + this.fragment.teamB, this.count.RefereeWin_g + ResourceUtil.getString(this.fragment.getContext(), R.string.win_cn) + this.count.RefereeDraw_g + "平" + this.count.RefereeLoss_g + ResourceUtil.getString(this.fragment.getContext(), R.string.loss_cn)));
         // WinPanPrecent and YellowAvg are printed with the "#.##" pattern set above.
         rows.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.jin_10_chang_zhi_fa_sai_shi), ResourceUtil.getString(this.fragment.getContext(), R.string.odds_win_rate_up) + this.format.format(this.count.WinPanPrecent) + "%"));
         rows.add(new TeamStat(ResourceUtil.getString(this.fragment.getContext(), R.string.jin_10_chang_chang_jun_huang_pai), this.format.format(this.count.YellowAvg) + ResourceUtil.getString(this.fragment.getContext(), R.string.piece)));
         // The group title puts the chosen referee name in parentheses after a fixed prefix.
         groups.add(new ItemGroup("裁判 (" + refereeName + ")", rows));
      }

      return groups;
   }
}
