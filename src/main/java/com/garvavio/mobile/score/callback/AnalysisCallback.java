/*
 * Collects the callbacks that the analysis screens and their rows raise, each with an empty
 * default body. An implementer overrides only the ones it needs, and any other call does nothing.
 * Loads report a status string with a type or message, and clicks carry a row group, an action
 * tag, a URL or a guess row's details. Since nothing is abstract, a misspelled override compiles
 * silently unless @Override is written.
 */
package com.garvavio.mobile.score.callback;

import com.garvavio.mobile.score.model.ItemGroup;

/** Callbacks of the analysis screens and their rows; each implementer takes the ones it uses. */
public interface AnalysisCallback {
    default void onFenXiLoaded(String status, int type, String message) {}
    default void onBaseInfoLoaded(String status) {}
    default void onChangeViewLoaded(String status, String message, int type) {}
    default void onCompanySelected(String companyId, int type) {}
    default void onItemClick(ItemGroup group, String tag, String param) {}
    default void onItemAction(Object sender, String tag, String param) {}
    default void onVideoClick(String url) {}
    default void onLiveItemClick(String url) {}
    default void openUrl(String url) {}
    /** A second odds page of the match screen has loaded (AnalysisData). */
    default void onDataLoaded(String status, int type, String message) {}
    /** A guess button of a guess row: row kind, match, line, pick, guess kind and the odds shown. */
    default void onGuessClick(int itemType, String matchId, String pankou, String pick, int guessType,
            String leftOdds, String rightOdds, String odds) {}
    /** The view button of a guess row whose guesses are shown for coins. */
    default void onViewClick(String matchId, String viewFlag, String pick, String pankou, int guessType) {}
    default void onSectionReady(String homeTeam, String voucherId, String oddsTypeName, String val1, int val2) {}
    default void onOddsUpdate(int rqVal, String rqBasketScore, String rqBasketScoreLeft, String cornerLeft,
            int cornerHome, String cornerRight, String gcid, String step) {}
}
