/*
 * Declares the single row-action callback: the sender, a tag naming the action, and one string
 * parameter.
 */
package com.garvavio.mobile.score.annotations;

/**
 * An action on a list row (follow, reply, prize...), named by its tag. The list adapters' row
 * listeners call it as onAction (over forty calls), so the screens implement that name.
 */
public interface ActionListener {
    void onAction(Object sender, String tag, String param);
}
