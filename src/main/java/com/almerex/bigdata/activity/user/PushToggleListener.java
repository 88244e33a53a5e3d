/*
 * Toggles the push setting for a row in the MyAttActivity list. The button's selected state is
 * flipped at once, and a matching request then goes through attManager.loadStats with the row id
 * and position. A guest gets the login prompt instead.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;

class PushToggleListener implements android.view.View.OnClickListener {
    final MyAttActivity.AttAdapter holder;
    final MyAttActivity.AttAdapter.AttViewHolder itemHolder;
    final String id;
    final int position;

    PushToggleListener(MyAttActivity.AttAdapter holder, MyAttActivity.AttAdapter.AttViewHolder itemHolder, String id, int position) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.id = id;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() != null) {
            // The button's current selected state, not a stored flag, picks the action: selected
            // sends "clpushaction" with "18", and unselected sends "dopushaction" with "17".
            if (itemHolder.pushButton.isSelected()) {
                itemHolder.pushButton.setSelected(false);
                holder.activity.attManager.loadStats("clpushaction", "18", id, position);
            } else {
                itemHolder.pushButton.setSelected(true);
                holder.activity.attManager.loadStats("dopushaction", "17", id, position);
            }
        } else
            holder.activity.showLoginPrompt();
    }
}
