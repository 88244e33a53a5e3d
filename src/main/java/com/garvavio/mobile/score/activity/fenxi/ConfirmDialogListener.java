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
        // matchKind selects which submit call is used, and each one reads different indexes of
        // args. args needs at least 7 entries for kind 2, 6 for kind 5 and 5 otherwise. args[1] is
        // always parsed as an int.
        if (owner.matchKind == 2) {
            // Title and score start from the owner's own fields. If a stored match is found,
            // whether in the primary or the fallback lookup, it replaces them.
            String title = new Zq_Match(owner.matchInfo, owner.teamName, owner.teamName).getMatchTitle();
            String score = owner.homeScore + "-" + owner.guestScore;
            Zq_Match match = owner.matchRepository.findMatch(owner.matchId);
            if (match == null) {
                match = owner.matchRepository.findFallbackMatch(owner.matchId);
            }
            if (match != null) {
                title = match.getMatchTitle();
                score = match.getHomeScore() + "-" + match.getGuestScore();
            }
            // For kind 2, args[5] is passed before args[4].
            owner.guessRequester.submitMatchGuess(owner, args[2], args[3], args[5], args[4], args[6],
                    title, score, checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        } else if (owner.matchKind == 5) {
            owner.guessRequester.submitAltGuess(owner, args[2], args[5], args[3], args[4],
                    checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        } else {
            owner.guessRequester.submitGuess(owner, args[2], args[4], args[3],
                    checkedView.isChecked() ? "1" : "0",
                    AppUtils.parseIntSafe(args[1]));
        }
    }
}
