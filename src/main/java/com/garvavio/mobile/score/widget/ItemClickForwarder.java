/*
 * Bridges ListView item clicks to the DialogBuilder's ItemClickListener, adding the built dialog
 * as the first argument. The listener is read from the builder at click time, not at construction.
 */
package com.garvavio.mobile.score.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final DialogBuilder self;
    final TaggedDialog dialog;

    ItemClickForwarder(DialogBuilder this$0, TaggedDialog dialog) {
        self = this$0;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        self.itemClickListener.onItemClick(dialog, parent, view,
                position, id);
    }
}
