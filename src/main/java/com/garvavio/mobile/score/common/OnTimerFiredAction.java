/*
 * Bound to one ad entry and its view at creation. A tap records the entry as seen by its league
 * and item index, hides the view, then tells the listener if there is one.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.listener.AdCloseListener;
import com.garvavio.mobile.score.model.MatchEntry;

/** The close button of an ad view (AppUtils.createAdView): marks the ad seen and hides it. */
class OnTimerFiredAction implements View.OnClickListener {
    private final MatchEntry adItem;
    private final View adView;
    private final AdCloseListener listener;

    OnTimerFiredAction(MatchEntry adItem, View adView, AdCloseListener listener) {
        this.adItem = adItem;
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        MatchEntry.markSeen(adItem.getLeagueIndex(), adItem.getItemIndex());
        // GONE also frees the view's space, so the rows around it close up.
        adView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
