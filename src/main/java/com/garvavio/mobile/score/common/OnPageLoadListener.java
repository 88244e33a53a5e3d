/*
 * Implemented by the screens and called by the paged list adapters; only a must be written, since
 * b has an empty default.
 */
package com.garvavio.mobile.score.common;

/**
 * Paging callback of the paged lists (common.BaseListAdapter): a(refresh, page, pageCount) asks
 * for a page; -15031901 as pageCount means the count is not known yet. b() is the pull-down
 * refresh, which not every screen handles.
 */
public interface OnPageLoadListener {
    void a(boolean refresh, int page, int pageCount);

    default void b() {
    }
}
