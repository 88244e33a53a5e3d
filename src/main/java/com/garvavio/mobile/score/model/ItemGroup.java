/*
 * A titled group of items that is itself a BaseItem, so a group can sit in the same list as plain
 * rows; data carries any extra payload.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class ItemGroup<T extends BaseItem> extends BaseItem {
    public String title;
    public List<T> items;
    public Object data;


    /**
     * Leaves itemType at 0 and data null.
     */
    public ItemGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public ItemGroup(int itemType, Object data, String title, List<T> items) {
        this.itemType = itemType;
        this.data = data;
        this.title = title;
        this.items = items;
    }
}
