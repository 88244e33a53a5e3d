/*
 * Checks how ZqGoingOddsActivity2 switches pages and how the index page's filter popup behaves.
 * The look-back button closes the popup and opens a date dialog whose pick is written into
 * realIndexFragment. The company button starts SelectCompanyActivity for a result, and that
 * activity is built from the captured intent. findList locates a ListView inside a dialog's views
 * and is also used by ControlWordsTest. HttpStandIn runs around each test.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.select.SelectCompanyActivity;
import com.garvavio.mobile.score.activity.ScreenWaits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;

/**
 * The odds tab: its three pages, and the odds index page's filter popup, whose look-back offers
 * the 13 days around today and reloads the index for the day picked, and whose 公司 opens the
 * company picker (its manifest entry) on the served companies.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataOddsTabTest {

    @Before
    public void startStandIn() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    /**
     * Searches depth first and returns the first ListView in child order, or null if none is
     * found. A view that is itself a ListView is returned without looking at its children.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void indexLookBackOffersThirteenDaysAndReloadsThePickedDay() {
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        // One second of main-looper time lets the first page settle. The in-play button sb_btn is
        // expected to be selected by default.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(odds.findViewById(R.id.sb_btn).isSelected());

        odds.findViewById(R.id.zqgooingodds_btn).performClick();
        assertTrue(odds.findViewById(R.id.zqgooingodds_btn).isSelected());
        odds.findViewById(R.id.btn_filter).performClick();
        PopupWindow popup = odds.filterPopup;
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.button_lookback).performClick();
        // Clicking look-back is expected to dismiss the popup before the date dialog appears.
        assertTrue(!popup.isShowing());
        Dialog dates = ShadowDialog.getLatestDialog();
        assertNotNull(dates);
        ListView list = findList(dates.getWindow().getDecorView());
        // Thirteen entries; the first is six days before today, as the pick below confirms.
        assertEquals(13, list.getAdapter().getCount());

        // the first entry is six days ago; picking it sets the fragment's look-back day
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The expected date is computed with the default time zone and formatted yyyy-MM-dd. For
        // example, if today is the 10th, the 4th of the same month is expected.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), odds.realIndexFragment.selectedDate);
        // dateIndex records the picked position, here 0.
        assertEquals(0, odds.realIndexFragment.dateIndex);
    }

    @Test
    public void indexFilterCompanyOpensThePickerOfTheServedCompanies() throws Exception {
        // Reuses BigdataOddsListsTest.openOddsTab, so the page is reached through the tab intent.
        final ZqGoingOddsActivity2 odds = BigdataOddsListsTest.openOddsTab();
        odds.findViewById(R.id.zqgooingodds_btn).performClick();
        ScreenWaits.until(() -> odds.realIndexFragment.groupedMatches != null && !odds.realIndexFragment.groupedMatches.isEmpty());
        odds.findViewById(R.id.btn_filter).performClick();
        // With checkActivities(true), Robolectric throws if an activity not declared in the
        // manifest is started, so reaching the picker proves it has a manifest entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        odds.filterPopup.getContentView().findViewById(R.id.button_filter_company_type).performClick();

        // The picker is started for a result, so it is read from the for-result queue, not
        // getNextStartedActivity.
        ShadowActivity.IntentForResult picker = shadowOf(odds).getNextStartedActivityForResult();
        assertEquals(SelectCompanyActivity.class.getName(), picker.intent.getComponent().getClassName());
        SelectCompanyActivity companies = Robolectric.buildActivity(SelectCompanyActivity.class, picker.intent).setup().get();
        // The first child of line_company is a row whose first button is expected to be the first
        // served company, "Crown".
        ViewGroup firstLine = (ViewGroup) ((ViewGroup) companies.findViewById(R.id.line_company)).getChildAt(0);
        assertEquals("Crown", ((android.widget.Button) firstLine.getChildAt(0)).getText().toString());
    }
}
