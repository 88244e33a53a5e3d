/*
 * Opens two screens the way the More screen starts them: tap a row on MoreActivity, check that the
 * intent Robolectric recorded names the expected class, then build that activity from the same
 * intent. The coin-account test serves a userguess.aspx POST reply and logs in first. It then
 * waits for the adapter to fill and checks the fields of one record row and the header of the
 * second tab. The software test only checks that the screen has its ListView.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.guess.AccountActivity;
import com.almerex.bigdata.activity.more.UmengSoftActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HttpStandIn;

/**
 * Two entries of the More screen: the coin account, listing the kind=6 reply's records
 * ("time^type^paid^balance^description" rows, then "pages^page"), and the recommended software
 * screen with its list.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreGuessEntriesTest {

    @After
    public void tearDown() {
        // Undoes the served replies and the login, so no later test inherits them.
        HttpStandIn.stop();
        SessionManager.logout();
    }

    @Test
    public void theCoinAccountListsItsRecords() throws Exception {
        // Records are separated by '!' and fields by '^'. The second record,
        // 20260302200000^竞猜^-20^168^竞猜阿森纳, gives type 竞猜, balance 168 and description 竞猜阿森纳, which
        // the asserts below read back. "$$1^1" gives pages 1, page 1.
        P6Data.serve("data.livescore.example/userguess.aspx@POST",
                "100##20260301200000^充值^+100^188^充值100球币!20260302200000^竞猜^-20^168^竞猜阿森纳$$1^1");
        P6Data.logIn();
        AccountActivity account = (AccountActivity) open(R.id.line_user, AccountActivity.class);
        // The adapter is fetched once and polled, so the waits below watch this same object.
        BaseAdapter rows = GuessRankScreensTest.rows(account);
        ScreenWaits.until(() -> rows.getCount() > 0);

        assertEquals(2, rows.getCount());
        // A new row is inflated for position 1, the second record, so its text views show that
        // record exactly as the adapter binds it.
        View row = rows.getView(1, null, null);
        assertEquals("竞猜", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("168", ((TextView) row.findViewById(R.id.tv_leftqb)).getText().toString());
        assertEquals("竞猜阿森纳", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());

        // The 竞猜分明细 tab names its columns in the header.
        account.findViewById(R.id.btn_tab2).performClick();
        ScreenWaits.until(() -> rows.getCount() > 0);
        View header = account.findViewById(R.id.line_detail_title);
        // The two column titles are joined with a single space so that one assert checks both.
        assertEquals("竞猜分状态 剩余竞猜分", ((TextView) header.findViewById(R.id.tv_pay)).getText() + " "
                + ((TextView) header.findViewById(R.id.tv_left)).getText());
    }

    @Test
    public void theSoftwareEntryOpensWithItsList() {
        Activity soft = open(R.id.line_umeng, UmengSoftActivity.class);
        assertTrue(soft.findViewById(R.id.list) instanceof ListView);
    }

    /** Taps a row of the More screen and opens the screen it starts. */
    private static Activity open(int row, Class<? extends Activity> screen) {
        // MoreActivity is named by package and class, as a launcher intent would name it.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().setClassName("com.almerex.bigdata", MoreActivity.class.getName())).setup().get();
        more.findViewById(row).performClick();
        // This returns the intent that startActivity recorded. If the tap started nothing it is
        // null, and the next line throws.
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent More sent, so it receives the extras More puts.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
