package com.almerex.bigdata.adapter;

import android.widget.RadioGroup;

import com.almerex.bigdata.R;

/**
 * Maps the checked radio button to a level on the match's IntFlagSet before notifying the host,
 * so match.data must be an IntFlagSet.
 */
class CompareCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AnalysisAdapter host;
    final com.garvavio.mobile.score.model.ItemGroup match;

    CompareCheckListener(AnalysisAdapter host, com.garvavio.mobile.score.model.ItemGroup match) {
        this.host = host;
        this.match = match;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbtn_1) {
            ((com.garvavio.mobile.score.model.bet.IntFlagSet) match.data).level = 5;
        }
        else if (checkedId == R.id.rbtn_2) {
            ((com.garvavio.mobile.score.model.bet.IntFlagSet) match.data).level = 10;
        }
        else if (checkedId == R.id.rbtn_3) {
            ((com.garvavio.mobile.score.model.bet.IntFlagSet) match.data).level = 15;
        }

        // Runs for any checked id; an unrecognised id leaves level unchanged but still sends
        // "compare".
        host.listener.onItemAction(match, "compare", "");
    }
}
