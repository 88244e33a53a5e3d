/*
 * Pairs a group title with its child list; the expandable adapters read title for group rows and
 * items for child rows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import java.util.List;

class SectionItem<T> {

    public String title;
    public List<T> items;

    public SectionItem(String str, List<T> lItem) {
        title = str;
        items = lItem;
    }
}
