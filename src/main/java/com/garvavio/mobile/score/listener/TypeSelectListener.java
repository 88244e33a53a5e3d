/*
 * Has the same three default no-op methods as CompanyFilterListener but is a distinct type, so
 * implementers override only what they use.
 */
package com.garvavio.mobile.score.listener;

import com.garvavio.mobile.score.model.SortableEntry;

/** Selection changes of the filter lists. */
public interface TypeSelectListener {
    default void onTypeToggled(SortableEntry entry, String action) {}
    default void onItemToggled(SortableEntry entry) {}
    default void scrollToLetter(String letter) {}
}
