/*
 * Passes a list of MatchRecord companies, serialized in the dataList extra, to the European-odds
 * company picker and presses its main and OK buttons. The Key_FenXi_OP_Company setting is then
 * read back, split on commas and sorted, so the check does not depend on the order the picker
 * writes the ids in. The company helper fills the fields the picker filters on: the main flag, the
 * hidden flag and sortKey.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The European-odds company picker as the odds page opens it (its companies in "dataList"):
 * hidden and summary rows are left out, "main" chooses the main companies, and OK stores them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class OpCompanyPickerTest {

    @Test
    public void mainCompaniesAreChosenAndStoredOnOk() {
        // Four companies cover the cases: two plain main ones, a non-main one with sortKey "1",
        // and a main one that is hidden. The last record, built with the int constructor, is the
        // summary row.
        List<MatchRecord> records = new ArrayList<MatchRecord>();
        records.add(company("281", "Bet365", true, false, false));
        records.add(company("115", "William Hill", true, false, false));
        records.add(company("2", "Betfair", false, false, true));
        records.add(company("80", "Macau", true, true, false));
        records.add(new MatchRecord(2));
        // The cast picks the Serializable overload of putExtra for the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOPCompanyActivity.class)
                .putExtra("dataList", (Serializable) records);
        // Created but not made visible, so no company row is drawn: AppUtils' colours are blank
        // in the first commit and throw when drawn.
        SelectOPCompanyActivity activity =
                Robolectric.buildActivity(SelectOPCompanyActivity.class, intent).create().start().resume().get();

        // Main is pressed before OK, and OK stores the choice and finishes the picker.
        activity.findViewById(com.garvavio.mobile.score.R.id.btn_select_main).performClick();
        activity.findViewById(com.garvavio.mobile.score.R.id.btn_select_ok).performClick();

        String stored = ScoreApplication.getStringSetting(activity, "Key_FenXi_OP_Company", "");
        List<String> chosen = new ArrayList<String>(Arrays.asList(stored.split(",")));
        // Sorting makes the check order-free: a stored "281,115" still matches.
        java.util.Collections.sort(chosen);
        // Macau is main but hidden, the summary row is no company: neither is offered.
        assertEquals(Arrays.asList("115", "281"), chosen);
        assertTrue(activity.isFinishing());
    }

    private static MatchRecord company(String id, String name, boolean main, boolean hidden, boolean exchange) {
        MatchRecord record = new MatchRecord();
        record.companyId = id;
        record.companyName = name;
        record.isMainCompany = main;
        record.hidden = hidden;
        // sortKey is "1" when the exchange flag is set and "0" otherwise. Company 2 is also not
        // main, so it stays unchosen either way.
        record.sortKey = exchange ? "1" : "0";
        return record;
    }
}
