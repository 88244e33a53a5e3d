/*
 * Tests the handicap picker. The picker reads its options from the handicap filters of the
 * application's MatchListManager, not from the intent. pickerIntent replaces those filters and
 * builds an intent carrying the source flag and the lines already chosen. The test reads buttons
 * from the picker's two-column table, taps one, and checks the hidden count and the result that OK
 * hands back.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.TextFormatter;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.model.FilterOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The handicap picker over the live list's handicap filters: the options come sorted by line, a
 * tap changes the hidden-match count, and OK hands the chosen lines back (result 13120609).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class PanKouPickerTest {

    /**
     * Builds a filter option whose key is the line; its count shows in brackets on the button.
     */
    public static FilterOption option(String key, String name, int count) {
        FilterOption option = new FilterOption(key, name);
        option.setCount(count);
        return option;
    }

    /** Puts the given options in the live list's handicap filters and names the picker over them. */
    public static Intent pickerIntent(ArrayList<String> selected, FilterOption... options) {
        ScoreApplication app = (ScoreApplication) RuntimeEnvironment.getApplication();
        MatchListManager store = app.getListStore().getStore();
        // Clearing first leaves exactly the given options, whatever the application's store held
        // before.
        store.getHandicapFilters().clear();
        store.getHandicapFilters().addAll(Arrays.asList(options));
        return new Intent(app, SelectPanKouActivity.class)
                .putExtra(SelectPanKouActivity.EXTRA_PANKOU_FROM, 1)
                .putStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU, selected);
    }

    @Test
    public void pickerListsTheLinesByValueAndReturnsTheChosenOnes() {
        // The options are given out of order, yet positions 0, 1 and 2 come back as none, -0.5 and
        // 0.5. So the table sorts by line and puts the empty key first.
        Intent intent = pickerIntent(new ArrayList<String>(Arrays.asList("0.5", "1")), option("1", "一球", 2),
                option("0.5", "半球", 3), option("", "无盘", 1), option("-0.5", TextFormatter.formatHandicap("-0.5"), 2));
        SelectPanKouActivity picker = Robolectric.buildActivity(SelectPanKouActivity.class, intent).setup().get();

        TableLayout table = (TableLayout) picker.findViewById(R.id.tableLayout);
        // Position 0 is row 0, column 0; position 2 is row 1, column 0.
        Button none = button(table, 0);
        Button half = button(table, 2);
        assertEquals("无盘(1)", none.getText().toString());
        // A negative line's red star is markup for the button, not text.
        assertEquals("*半球(2)", button(table, 1).getText().toString());
        assertEquals("半球(3)", half.getText().toString());
        // 0.5 was passed in as already chosen, so its button starts selected.
        assertTrue(half.isSelected());
        // The hidden count sums the matches of unchosen lines. With 0.5 and 1 chosen it is none 1
        // + (-0.5) 2 = 3. Deselecting 0.5 adds its 3, giving 6.
        assertEquals("3", hidden(picker));

        half.performClick();
        assertEquals("6", hidden(picker));

        picker.findViewById(R.id.btn_select_ok).performClick();
        // The result code equals the picker's own REQUEST_CODE constant.
        assertEquals(SelectPanKouActivity.REQUEST_CODE, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList("1"),
                result.getStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU));
        assertTrue(picker.isFinishing());
    }

    static Button button(TableLayout table, int position) {
        // Two buttons per row: position / 2 picks the row and position % 2 the column. For
        // example, position 3 is row 1, column 1.
        return (Button) ((TableRow) table.getChildAt(position / 2)).getChildAt(position % 2);
    }

    static String hidden(SelectPanKouActivity picker) {
        return ((TextView) picker.findViewById(R.id.tv_hidden_count)).getText().toString();
    }
}
