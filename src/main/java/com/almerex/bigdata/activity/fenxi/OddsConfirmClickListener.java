/*
 * Confirm handler for an odds dialog. It dismisses the dialog, shows the owner's refresh indicator
 * and sends a bet through owner.betHelper. owner.guessKind selects which betHelper call is used.
 * params carries the bet fields by position: index 1 is parsed to an int, and indices 2 to 6 are
 * passed as strings. The check box state is sent as "1" or "0".
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Zq_Match;

class OddsConfirmClickListener
        implements android.content.DialogInterface.OnClickListener {

    OddsConfirmClickListener(Zq_FenXi owner, String[] strings, CheckedTextView checkedtextview) {
        super();
        this.owner = owner;
        params = strings;
        checkBox = checkedtextview;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showRefreshLoading();
        if (owner.guessKind == 2) {
            // Status and score start from the values held on the owner. These values are used when
            // neither match lookup finds the match.
            String status = new Zq_Match(owner.matchStatus, owner.matchTime, owner.matchTime).getStatusText();
            String score = owner.homeScore + "-" + owner.awayScore;
            // prefer the live match data when it is available
            Zq_Match match = owner.appSettings.getListedMatchById(owner.mMatchId);
            // The listed match is tried first. The general lookup is the fallback.
            if (match == null) {
                match = owner.appSettings.getMatchById(owner.mMatchId);
            }
            if (match != null) {
                status = match.getStatusText();
                score = match.getHomeScore() + "-" + match.getGuestScore();
            }
            // This call reads params 1 to 6, so kind 2 needs at least seven entries.
            owner.betHelper.sendGoingType1WithCode(owner, params[2], params[3], params[5], params[4], params[6], status, score,
                    checkBox.isChecked() ? "1" : "0", AppUtils.parseIntSafe(params[1]));
        } else if (owner.guessKind == 5) {
            owner.betHelper.sendJcType2(owner, params[2], params[5], params[3], params[4],
                    checkBox.isChecked() ? "1" : "0", AppUtils.parseIntSafe(params[1]));
        } else {
            owner.betHelper.sendType13WithCode(owner, params[2], params[4], params[3],
                    checkBox.isChecked() ? "1" : "0", AppUtils.parseIntSafe(params[1]));
        }
    }

    final Zq_FenXi owner;
    final String[] params;
    final CheckedTextView checkBox;

}
