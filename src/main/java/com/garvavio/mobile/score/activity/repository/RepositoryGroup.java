/*
 * Passes its title and children straight to MatchGroup and adds nothing else.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

/**
 * A titled group of rows in a basketball repository table.
 */
class RepositoryGroup<T> extends MatchGroup<T> {

    RepositoryGroup(String title, List<T> children) {
        super(title, children);
    }
}
