/*
 * Toggles a league button on tap. An unselected button becomes selected and its item's label is
 * appended to the owning popup's selectedLeagueNames; a selected one is cleared and its label
 * removed. The grid adapter installs one per bound button.
 */
package com.almerex.bigdata.widget;

import android.view.View;

import com.almerex.bigdata.model.ExpandableItem;

class LeagueItemClickListener implements View.OnClickListener {
    final LeaguePopup.LeagueGridAdapter adapter;
    final ExpandableItem item;

    LeagueItemClickListener(LeaguePopup.LeagueGridAdapter leagueGridAdapter, ExpandableItem expandableItem) {
        this.adapter = leagueGridAdapter;
        this.item = expandableItem;
    }

    public void onClick(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            this.adapter.outer.selectedLeagueNames.add(this.item.getLabel());
        } else {
            view.setSelected(false);
            this.adapter.outer.selectedLeagueNames.remove(this.item.getLabel());
        }
    }
}
