/*
 * Wraps the MatchEntry rows loaded for an ad page as Advertisement objects, copying each entry's
 * fields through MatchEntry's constructor.
 */
package com.garvavio.mobile.score.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad entry of the server config: each ad page is a config field of '!'-separated entries
 * (MatchEntry.loadEntries reads them); MatchEntry.shouldShowPrompt decides whether ads show.
 */
public class Advertisement extends MatchEntry {

    Advertisement(MatchEntry e) {
        super(e.getLeagueIndex(), e.getItemIndex(), e.isPinned, e.isToday, e.id, e.title, e.homeTeam,
                e.logo, e.time, e.awayTeam);
    }

    public static boolean isEnabled() {
        return MatchEntry.shouldShowPrompt();
    }

    /** Whether the page has an entry at the index that has not been closed yet. */
    public static boolean hasAd(int page, int index) {
        // Builds the page's list through getAds just to count it. index must be below that count;
        // for example, two entries allow indexes 0 and 1.
        return getAds(page).size() > index && MatchEntry.isUnseen(page, index);
    }

    public static List<Advertisement> getAds(int page) {
        // Returns a new list on each call, in loadEntries order.
        List<Advertisement> ads = new ArrayList<>();
        for (MatchEntry e : MatchEntry.loadEntries(page)) {
            ads.add(new Advertisement(e));
        }
        return ads;
    }
}
