package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Zq_Match;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final Zq_FenXi owner;
    final String[] args;
    final CheckedTextView checkedView;

    ConfirmDialogListener(Zq_FenXi owner, String[] args, CheckedTextView checkedView) {
        this.owner = owner;
        this.args = args;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed and progress shown before submitting, so the user cannot confirm
        // twice.
        dialog.dismiss();
        owner.showProgress();
        // guessKind selects which submit call is used, and each one reads different indexes of
        // args. args needs at least 7 entries for kind 2, 6 for kind 5 and 5 otherwise. args[1] is
        // always parsed as an int.
        if (owner.guessKind == 2) {
            // The status text and score start from the owner's own fields. If a stored match is
            // found, whether in the primary or the fallback lookup, it replaces them.
            String title = new Zq_Match(owner.matchStatus, owner.matchTime, owner.matchTime).getStatusText();
            String score = owner.homeScore + "-" + owner.awayScore;
            Zq_Match match = owner.appSettings.getListedMatchById(owner.mMatchId);
            if (match == null) {
                match = owner.appSettings.getMatchById(owner.mMatchId);
            }
            if (match != null) {
                title = match.getStatusText();
                score = match.getHomeScore() + "-" + match.getGuestScore();
            }
            // For kind 2, args[5] is passed before args[4].
            owner.betHelper.sendGoingType1WithCode(owner, args[2], args[3], args[5], args[4], args[6],
                    title, score, checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        } else if (owner.guessKind == 5) {
            owner.betHelper.sendJcType2(owner, args[2], args[5], args[3], args[4],
                    checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        } else {
            owner.betHelper.sendType13WithCode(owner, args[2], args[4], args[3],
                    checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        }
    }
}
