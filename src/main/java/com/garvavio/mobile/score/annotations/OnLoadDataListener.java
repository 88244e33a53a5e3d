/*
 * One method with no arguments, so the implementer itself tracks which page comes next.
 */
package com.garvavio.mobile.score.annotations;

/** Asked to load the next page of a paged list. */
public interface OnLoadDataListener {
    void loadData();
}
