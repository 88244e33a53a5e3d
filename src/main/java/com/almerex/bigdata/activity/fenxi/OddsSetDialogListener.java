/*
 * Dialog button handler that stores the Key_Guess_Image_Set setting as true, dismisses the dialog
 * and shows the owner's refresh indicator. It then sends a bet through owner.betHelper using the
 * strings and index captured when it was built.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

class OddsSetDialogListener
        implements android.content.DialogInterface.OnClickListener {

    OddsSetDialogListener(Zq_FenXi owner, int gameType, String s, String s1, String s2, String s3, String s4, int i,
                          String s5) {
        super();
        this.owner = owner;
        this.gameType = gameType;
        first = s;
        second = s1;
        third = s2;
        fourth = s3;
        fifth = s4;
        this.index = i;
        sixth = s5;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The setting is saved before any bet call, so it is recorded on every confirm, whatever
        // the game type.
        ScoreApplication.putBooleanSetting(owner, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        owner.showRefreshLoading();
        // gameType 2 sends first through fifth. Type 5 sends first, sixth, second and fourth. Any
        // other value sends first, fourth and second. Each call also gets index.
        if (gameType == 2) {
            owner.betHelper.sendGoingType1(owner, first, second, third, fourth, fifth, index);
            return;
        }
        if (gameType == 5) {
            owner.betHelper.sendJcType1(owner, first, sixth, second, fourth, index);
            return;
        } else {
            owner.betHelper.sendType13(owner, first, fourth, second, index);
            return;
        }
    }

    final int gameType;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;
    final int index;
    final String sixth;
    final Zq_FenXi owner;
}
