package com.garvavio.mobile.score.listener;

import com.garvavio.mobile.score.model.SortableEntry;

public interface CompanyFilterListener {
    /** A company's check box was toggled. */
    void onItemToggled(SortableEntry item);

    /** A letter group's check box: "all" checks, "clear" clears its companies. */
    void onTypeToggled(SortableEntry item, String action);
}
