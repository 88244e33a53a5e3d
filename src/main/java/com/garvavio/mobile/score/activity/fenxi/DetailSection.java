package com.garvavio.mobile.score.activity.fenxi;

import java.util.List;

// A titled group of list items
class DetailSection<T> {
    /**
     * An empty title hides the header in BaseGroupAdapter; it must not be null.
     */
    public String title;
    public List<T> children;

    public DetailSection(String str, List<T> list) {
        this.title = str;
        this.children = list;
    }
}
