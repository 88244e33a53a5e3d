/*
 * Pairs a title with its rows; the list is kept by reference, so rows added after construction
 * appear in the group.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

/**
 * One titled group of rows in a repository table (a cup group, a standings section).
 */
class MatchGroup<T> {
    String title;
    List<T> children;

    MatchGroup(String title, List<T> children) {
        this.title = title;
        this.children = children;
    }
}
