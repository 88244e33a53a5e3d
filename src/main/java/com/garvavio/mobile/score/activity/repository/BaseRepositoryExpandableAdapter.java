/*
 * Narrows MatchExpandableAdapter to lists of RepositoryGroup, passing the groups and context
 * straight through; subclasses still draw the child rows.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;

import java.util.List;

/**
 * Expandable adapter over the groups of a basketball repository table.
 */
abstract class BaseRepositoryExpandableAdapter<T> extends MatchExpandableAdapter<T> {

    BaseRepositoryExpandableAdapter(List<RepositoryGroup<T>> groups, Context context) {
        super(groups, context);
    }
}
