/*
 * Runs when a back-view delete is confirmed. It closes the dialog and has the data manager remove
 * matches for the current sport. It then loads what remains into that sport's adapter and switches
 * between the list and the no-data view.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class BackViewDeleteConfirmListener implements
        DialogInterface.OnClickListener {

    final BackViewDeleteClickListener listener;

    BackViewDeleteConfirmListener(BackViewDeleteClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The checked matches are deleted from the saved-match store (and, for football, from the
        // live favourites), then the remaining list is redrawn.
        BackViewActivity activity = listener.activity;
        if (activity.isBasketball) {
            // Basketball removal takes the list manager, while football removal takes the match
            // presenter; each branch then reads its own shown list.
            activity.dataManager.removeFinishedOther(activity.listManager);
            List<MatchItem> items = activity.dataManager.getOtherShown();
            activity.lqAdapter.setData(items);
            activity.lqAdapter.notifyDataSetChanged();
            // An empty remainder shows the no-data view, called with true, instead of an empty
            // list; e.g. deleting the last two of two items leads to showNoData(true).
            if (items.size() > 0) {
                activity.showList();
            } else {
                activity.showNoData(true);
            }
        } else {
            activity.dataManager.removeFinishedZq(activity.matchPresenter);
            List<Zq_Match> matches = activity.dataManager.getShownZqMatches();
            activity.zqAdapter.setData(matches);
            activity.zqAdapter.notifyDataSetChanged();
            if (matches.size() > 0) {
                activity.showList();
            } else {
                activity.showNoData(true);
            }
        }
    }
}
