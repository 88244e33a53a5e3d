package com.garvavio.mobile.score.annotations;

/** An action on a list row (follow, reply, prize...), named by its tag. */
public interface ActionListener {
    void onItemAction(Object sender, String tag, String param);
}
