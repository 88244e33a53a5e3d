/*
 * Builds the child rows of an expandable cup standings table from MatchRow items grouped in
 * MatchGroup lists. Each child takes one of three shapes: a placeholder layout when the row is
 * empty, a header row with fixed column titles, or a team row filled from the row's getters.
 * Header and team rows share one layout and one view holder. A recycled view is therefore rebound
 * by overwriting every text and the background.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.HtmlColor;

import java.util.List;

class CupRankAdapter extends MatchExpandableAdapter<MatchRow> {

    /**
     * Caches the row container and ten text columns of the standings layout, so a recycled view
     * skips the findViewById lookups.
     */
    class CupRankViewHolder {
        LinearLayout line;
        TextView rank;
        TextView team;
        TextView totalCount;
        TextView winCount;
        TextView drawCount;
        TextView loseCount;
        TextView getScore;
        TextView loseScore;
        TextView winScore;
        TextView totalScore;
    }

    public CupRankAdapter(List<MatchGroup<MatchRow>> data, Context context) {
        super(data,context);
    }

    @Override
    public View getChildView(int gPosition, int cPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        CupRankViewHolder holder;
        // Rows are looked up by group and then child position in the groups list held by the
        // parent adapter.
        MatchRow child = groups.get(gPosition).children
                .get(cPosition);

        if (child.empty) // 数据为空
        {
            // The placeholder layout depends on the script setting, with one layout for
            // traditional Chinese and one otherwise. It is inflated fresh on every call and gets
            // no tag.
            if (ThemeUtils.isTraditionalChinese())
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item2, null);
            else
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item, null);
        } else // 有数据
        {
            // A reused convertView is used only when it holds a CupRankViewHolder tag; a
            // placeholder row has none and is replaced.
            if (convertView != null && convertView.getTag() instanceof CupRankViewHolder)
                holder = (CupRankViewHolder) convertView.getTag();
            else {
                // A fresh row layout is inflated without a parent, and its container and ten text
                // columns are looked up once here.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.repository_zq_cup_jfpm_item, null);
                holder = new CupRankViewHolder();
                holder.line = (LinearLayout) convertView
                        .findViewById(R.id.line_zq_jfpm_item);
                holder.rank = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_rank);
                holder.team = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_team);
                holder.totalCount = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_totalcount);
                holder.winCount = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_wincount);
                holder.drawCount = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_pingcount);
                holder.loseCount = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_losecount);
                holder.getScore = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_getscore);
                holder.loseScore = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_losescore);
                holder.winScore = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_winscore);
                holder.totalScore = (TextView) convertView
                        .findViewById(R.id.tv_repository_jfpm_totalscore);

            }
            // Setting the tag on every bind, whether the view is reused or fresh, keeps the holder
            // attached to this view for the next recycle.
            convertView.setTag(holder);
            if (child.isHeader()) {
                // Both row kinds set the background through setBackgroundByMode with a normal
                // colour and an alternate skin colour. A recycled view therefore never keeps the
                // other kind's colour.
                AppUtils.setBackgroundByMode(holder.line, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.rank.setText("排名");
                holder.team.setText("球队");
                holder.totalCount.setText("赛");
                holder.winCount.setText("赢");
                holder.drawCount.setText("平");
                holder.loseCount.setText("负");
                holder.getScore.setText("得");
                holder.loseScore.setText("失");
                holder.winScore.setText("净");
                holder.totalScore.setText("积");
            } else {
                AppUtils.setBackgroundByMode(holder.line, R.color.white, R.color.fx_item_skin_yj);
                holder.rank.setText(child.getRank());
                String temp;
                // The team name comes from the traditional or the default getter, depending on the
                // script setting.
                if (ThemeUtils.isTraditionalChinese()) {
                    temp = child.getTeamNameTrad();
                } else {
                    temp = child.getTeamName();
                }

                // A non-empty team mark wraps the name in red HTML. In this branch the name always
                // goes through Html.fromHtml, so an unmarked name is parsed as HTML too.
                if (!child.getTeamMark().equals(""))
                    temp = HtmlColor.wrapColored(HtmlColor.ColorType.red, temp);
                holder.team.setText(Html.fromHtml(temp));
                // The counts and scores are set exactly as the row's getters return them, with no
                // parsing or formatting here.
                holder.totalCount.setText(child.getTotalCount());
                holder.winCount.setText(child.getWinCount());
                holder.drawCount.setText(child.getDrawCount());
                holder.loseCount.setText(child.getLoseCount());
                holder.getScore.setText(child.getGetScore());
                holder.loseScore.setText(child.getLoseScore());
                holder.winScore.setText(child.getWinScore());
                holder.totalScore.setText(child.getTotalScore());
            }
        }
        return convertView;
    }
}
