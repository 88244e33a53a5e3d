/*
 * Dialog click listener for the bounty screen's count picker: it shows the chosen label on
 * timeBtn, sets pageSize to the item index plus one, e.g. index 2 gives 3, and reloads from the
 * first page.
 */
package com.almerex.bigdata.activity.user;

import android.content.DialogInterface;

class BountyNumberListener implements DialogInterface.OnClickListener {
    final BountyDetailsActivity activity;
    final String[] items;

    BountyNumberListener(BountyDetailsActivity a, String[] i) {
        activity = a;
        items = i;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.timeBtn.setText(items[which]);
        activity.pageSize = which + 1;
        activity.loadFirstPage();
    }
}
