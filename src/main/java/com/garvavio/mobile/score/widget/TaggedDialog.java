/*
 * Dialog that carries a string tag and an arbitrary data object, so code handling a callback can
 * tell dialogs apart or read state attached to them. The constructors pass straight to Dialog, and
 * the tag and data stay null until set.
 */
package com.garvavio.mobile.score.widget;

import android.app.Dialog;
import android.content.Context;

public class TaggedDialog extends Dialog {

    private String tag;
    private Object data;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public TaggedDialog(Context context) {
        super(context);
    }

    public TaggedDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TaggedDialog(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
