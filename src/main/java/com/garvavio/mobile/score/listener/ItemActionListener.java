/*
 * Generic callback passing the sender, a tag string and one parameter string.
 */
package com.garvavio.mobile.score.listener;

/** An action on a list item. */
public interface ItemActionListener {
    void onItemAction(Object sender, String tag, String param);
}
