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
        // The dialog is closed before the delete so it does not stay open over the updated list.
        dialog.dismiss();

        if (listener.activity.isBasketball) {
            // The list is deleted first, then redrawn and saved, so the cache keeps only the items
            // that remain.
            listener.activity.store.deleteItems(listener.activity.selectedKey);

            List<MatchItem> leagues = listener.activity.store.getItems();
            listener.activity.leagueAdapter.setData(leagues);
            listener.activity.leagueAdapter.notifyDataSetChanged();
            listener.activity.store.getCache().saveItems(listener.activity.store.getItemKeys());

            if (leagues.size() > 0) {
                listener.activity.onScrollBottom();
            } else {
                listener.activity.showNoData(true);
            }
        } else {
            // With no match id selected, the delete is skipped, but the list is still redrawn,
            // saved and counted.
            if (listener.activity.selectedMatchId != null) {
                listener.activity.store.deleteMatches(listener.activity.selectedMatchId);
            }

            List<Zq_Match> matches = listener.activity.store.getMatches();
            listener.activity.matchAdapter.setData(matches);
            listener.activity.matchAdapter.notifyDataSetChanged();
            listener.activity.store.getCache().saveMatches(
                    listener.activity.store.getMatchKeys());

            // The league list and match count are rebuilt after the delete, so they never count
            // removed matches.
            listener.activity.store.updateLeagueList();
            listener.activity.store.updateMatchCount();

            // An empty list shows the no-data view; true marks basketball and false the other
            // sport.
            if (matches.size() > 0) {
                listener.activity.onScrollBottom();
            } else {
                listener.activity.showNoData(false);
            }
        }
    }
}
