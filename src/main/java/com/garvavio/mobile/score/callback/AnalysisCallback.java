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
}
