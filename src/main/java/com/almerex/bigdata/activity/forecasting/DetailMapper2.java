/*
 * Toggles which detail row is selected, using fragment.selectedIndex and selectedMatchId to point
 * at the current row. For codes 2 or -6 it clears the previous selection when a different row was
 * tapped, then either selects this row and emits -3 or deselects it and emits 3. Codes -4, -5, 5
 * and 3 pass through; any other code becomes 0.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

class DetailMapper2 implements rx.functions.Func1 {
    final ForecastingFragment fragment;
    final SortableMatchItem dayGroup;
    final int position;
    final ListSection matchOdds;

    DetailMapper2(ForecastingFragment forecastingFragment, SortableMatchItem sortableMatchItem, int i, ListSection listSection) {
        this.fragment = forecastingFragment;
        this.dayGroup = sortableMatchItem;
        this.position = i;
        this.matchOdds = listSection;
    }

    @Override
    public Object call(Object obj) {
        return toggleSelection((Integer) obj);
    }

    public rx.Observable<Integer> toggleSelection(Integer num) {
        if (num.intValue() == 2 || num.intValue() == -6) {
            // deselect the previously selected row when another row is chosen
            if (!dayGroup.item.matchId.equals(fragment.selectedMatchId) || position != fragment.selectedIndex) {
                SortableMatchItem selectedGroup = fragment.getSelectedGroup();
                if (selectedGroup != null) {
                    // selectedIndex is used as an index into the selected group's children, so it
                    // must be in range for that list.
                    ListSection prev = selectedGroup.children.get(fragment.selectedIndex);
                    if (prev != null) {
                        prev.selected = false;
                    }
                }
            }
            if (!matchOdds.selected) {
                matchOdds.selected = true;
                // The new selection is recorded on the fragment before -3 is emitted.
                fragment.selectedIndex = position;
                fragment.selectedMatchId = dayGroup.item.matchId;
                return rx.Observable.just(-3);
            }
            // Only the flag is cleared here; selectedIndex and selectedMatchId still point at this
            // row.
            matchOdds.selected = false;
            return rx.Observable.just(3);
        } else if (num.intValue() == -4 || num.intValue() == -5 || num.intValue() == 5 || num.intValue() == 3) {
            return rx.Observable.just(num);
        } else {
            return rx.Observable.just(0);
        }
    }
}
