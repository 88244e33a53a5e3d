/*
 * Dialog click listener for the bounty type picker. It shows the chosen label on typeBtn and maps
 * the item index to a category code before reloading the first page.
 */
package com.almerex.bigdata.activity.user;

import android.content.DialogInterface;

class BountyTypeDialogListener implements DialogInterface.OnClickListener {
    final BountyDetailsActivity activity;
    final String[] items;

    BountyTypeDialogListener(BountyDetailsActivity a, String[] i) {
        activity = a;
        items = i;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.typeBtn.setText(items[which]);
        // Indexes map as 0→0, 1→2, 2→3, 3→4, so category 1 is never chosen here. An index outside
        // 0–3 keeps the previous category but still reloads.
        switch (which) {
            case 0:
                activity.category = 0;
                break;
            case 1:
                activity.category = 2;
                break;
            case 2:
                activity.category = 3;
                break;
            case 3:
                activity.category = 4;
                break;
        }
        activity.loadFirstPage();
    }
}
