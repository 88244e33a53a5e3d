/*
 * Pairs a title with a list of items, storing the caller's list reference as is.
 */
package com.almerex.bigdata.model;

import java.util.List;

public class ItemGroup<T> {
    public String title;
    public List<T> items;

    public ItemGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }
}
