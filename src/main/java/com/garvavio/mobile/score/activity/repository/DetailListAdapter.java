/*
 * Draws each cup match as a child row under its round group, formatting the date and status and
 * building the score text, and sends taps to the ActionListener so the caller decides what opens.
 * Group title rows come from MatchExpandableAdapter.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

import static com.garvavio.mobile.score.activity.repository.JfpmAdapter.setText;

/**
 * Cup schedule grouped by round: time, status, both teams and the score; a tap on a match hands it
 * to the listener as "to_fenxi_zq".
 */
class DetailListAdapter extends MatchExpandableAdapter<MatchItem> {

    /**
     * Receives every row tap with the tapped match as its payload.
     */
    final ActionListener listener;

    DetailListAdapter(List<MatchGroup<MatchItem>> groups, Context context, ActionListener listener) {
        super(groups, context);
        this.listener = listener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final MatchItem match = groups.get(groupPosition).children.get(childPosition);
        // Any non-null view is reused; every text, visibility and click listener below is set
        // again, so nothing from the previous match stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_sc_item, null);
        }
        boolean trad = ThemeUtils.isTraditionalChinese();
        // parseIntSafe turns the status string into the code that picks the status text and colour
        // and decides whether a score is shown.
        int status = AppUtils.parseIntSafe(match.getStatus());
        setText(convertView, R.id.tv_repository_sc_time1, AppUtils.formatDate(match.getDate(), "MM-dd"));
        setText(convertView, R.id.tv_repository_sc_time2, AppUtils.formatDate(match.getDate(), "HH:mm"));
        TextView statusView = (TextView) convertView.findViewById(R.id.tv_repository_sc_status);
        statusView.setText(Zq_Match.getStatusText(status));
        statusView.setTextColor(Zq_Match.getStatusColor(status));
        setText(convertView, R.id.tv_repository_sc_home, trad ? match.getHomeTeamTrad() : match.getHomeTeam());
        setText(convertView, R.id.tv_repository_sc_guest, trad ? match.getAwayTeamTrad() : match.getAwayTeam());
        // Status 0 shows "vs"; otherwise scores 2 and 1 with halves 1 and 0 give "2:1(1:0)", and
        // an empty home half score drops the bracket.
        setText(convertView, R.id.tv_repository_sc_score, status == 0 ? "vs"
                : match.getHomeScore() + ":" + match.getAwayScore()
                + (match.getHomeHalfScore().equals("") ? "" : "(" + match.getHomeHalfScore() + ":" + match.getAwayHalfScore() + ")"));
        // The extra-time line is hidden when the note is empty, so a recycled view never keeps a
        // previous match's note visible.
        convertView.findViewById(R.id.line_addTimeMsg).setVisibility(match.getAddTimeMsg().length() > 0 ? View.VISIBLE : View.GONE);
        setText(convertView, R.id.tvAddTimeMsg, match.getAddTimeMsg());
        // A new listener on each bind captures this row's match, which is passed on with the
        // action "to_fenxi_zq" and an empty extra argument.
        convertView.findViewById(R.id.line_zq_sc_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(match, "to_fenxi_zq", "");
            }
        });
        return convertView;
    }
}
