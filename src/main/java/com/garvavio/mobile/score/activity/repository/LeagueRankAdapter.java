/*
 * Builds the child rows of an expandable league standings table from RosterRow items grouped in
 * RepositoryGroup lists. An empty row gets a placeholder layout that depends on the script
 * setting. Other rows share one layout and view holder, and each is drawn either as a header with
 * column titles or as a team row. The streak column parses the row's status text as an integer and
 * draws any non-zero value as a coloured win or loss streak.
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
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

class LeagueRankAdapter extends BaseRepositoryExpandableAdapter<RosterRow> {

    /**
     * Holds the row container and nine text columns of the league layout for reuse across recycled
     * views.
     */
    class LeagueRankViewHolder {
        LinearLayout line;
        TextView rank;
        TextView team;
        TextView totalCount;
        TextView winCount;
        TextView loseCount;
        TextView winPercent;
        TextView getScore;
        TextView loseScore;
        TextView status;
    }

    public LeagueRankAdapter(List<RepositoryGroup<RosterRow>> data, Context context) {
        super(data, context);
    }

    @Override
    public View getChildView(int gPosition, int cPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        LeagueRankViewHolder holder;
        // Rows are read from the groups list held by the base adapter, by group and then child
        // index.
        RosterRow child = groups.get(gPosition).children
                .get(cPosition);

        if (child.isEmpty()) // 数据为空
        {
            // The placeholder is inflated fresh each time and carries no tag, so it is never later
            // taken for a holder.
            if (ThemeUtils.isTraditionalChinese())
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item2, null);
            else
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item, null);
        } else // 有数据
        {
            // A reused convertView is used only when it carries a LeagueRankViewHolder tag; a
            // placeholder row has none and is replaced.
            if (convertView != null && convertView.getTag() instanceof LeagueRankViewHolder)
                holder = (LeagueRankViewHolder) convertView.getTag();
            else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.repository_lq_cup_jfpm_item, null);
                holder = new LeagueRankViewHolder();

                holder.line = (LinearLayout) convertView.findViewById(R.id.line_lq_jfpm_item);
                holder.rank = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_rank);
                holder.team = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_team);
                holder.totalCount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_totalcount);
                holder.winCount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_wincount);
                holder.loseCount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_losecount);
                holder.winPercent = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_winprecent);
                holder.getScore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_getscore);
                holder.loseScore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_losescore);
                holder.status = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_status);
            }
            // The tag is set again on every bind, so fresh and reused views both carry their
            // holder.
            convertView.setTag(holder);
            if (child.isHeader()) {
                // Both row kinds set the background through setBackgroundByMode, so a recycled
                // header or team row never keeps the other's colour.
                AppUtils.setBackgroundByMode(holder.line, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.rank.setText("排名");
                // Most header titles come from string resources through the application context,
                // while the rank title and the two per-game score titles are literal strings.
                holder.team.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.btnFenxiGKTeam));
                holder.totalCount.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.ZLK_Total));
                holder.winCount.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.fenxiWin));
                holder.loseCount.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.fenxiLose));
                holder.winPercent.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.ZLK_WinPercent));
                holder.getScore.setText("均得");
                holder.loseScore.setText("均失");
                holder.status.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.ZLK_Status));
            } else {
                AppUtils.setBackgroundByMode(holder.line, R.color.white, R.color.fx_item_skin_yj);
                holder.rank.setText(child.getRank());
                // The team name is set as plain text from a single getter, with no script switch
                // and no HTML marking.
                holder.team.setText(child.getTeam());
                holder.totalCount.setText(child.getTotal());
                holder.winCount.setText(child.getWin());
                holder.loseCount.setText(child.getLose());
                holder.winPercent.setText(child.getWinPercent());
                holder.getScore.setText(child.getGetScore());
                holder.loseScore.setText(child.getLoseScore());
                // positive: winning streak length, negative: losing streak length
                int status = AppUtils.parseIntSafe(child.getStatus());
                // When the parsed value is 0, the original status text is shown unchanged, so
                // whatever string produced 0 appears verbatim.
                if (status == 0)
                    holder.status.setText(child.getStatus());
                else {
                    String winColor;
                    String loseColor;
                    // The dark skin uses the dimmer pair of colours. The hex values go straight
                    // into an HTML font tag.
                    if (ThemeUtils.isDarkSkin()) {
                        winColor = "#880000";
                        loseColor = "#364E36";
                    } else {
                        winColor = "#FF0000";
                        loseColor = "#399D39";
                    }


                    // The sign chooses the colour and the word, and the absolute value is the
                    // count. For example, status 3 gives 3连胜 in winColor, and status -2 gives 2连败
                    // in loseColor.
                    holder.status.setText(
                            Html.fromHtml("<font color=\""
                                    + ((status > 0) ? winColor : loseColor) + "\">"
                                    + ((status > 0) ? status : (-status))
                                    + "连"
                                    + ((status > 0) ? "胜" : "败")
                                    + "</font>"));
                }
            }
        }
        return convertView;
    }
}
