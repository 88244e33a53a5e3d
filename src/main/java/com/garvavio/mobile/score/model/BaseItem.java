package com.garvavio.mobile.score.model;

/**
 * 列表条目的基类，通过 itemType 区分条目类型。
 */
public abstract class BaseItem {
    /**
     * Tag an adapter uses to choose the row layout; the default is 0 unless a subclass sets it.
     */
    public int itemType;
}
