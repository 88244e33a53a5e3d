/*
 * Exercises the guess rank flow under Robolectric. openRank builds GuessIndexActivity, clicks its
 * rank image and builds RankActivity from the intent that click started. rows unwraps the adapter
 * behind a PagedRefreshListView so that tests can count and render rows. Each test registers its
 * replies with P6Data.serve and then waits with ScreenWaits.until, because loads finish after
 * setup returns. setUp fixes clientType and guessMode to 1 and resets the server config; the
 * guessMode-2 test overrides that before opening its screen, and @After stops HttpStandIn.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.guess.RankActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * The guess index's rank button, its rank screen (week tab rows "id^rank^name^avatar host^avatar
 * path^guesses^wins^losses^rate", prize tab rows "rank^id^name^avatar^total^joined") and a rank
 * row opening that user's view (header "id^name^avatar^week^month^followed^followers^season^prize
 * ^rss^10^70^notify^intro", then the handicap and over/under totals and records).
 */
@RunWith(RobolectricTestRunner.class)
public class GuessRankScreensTest {

    @Before
    public void setUp() {
        ScoreApplication.clientType = 1;
        ScoreApplication.guessMode = 1;
        P6Data.blankServerConfig(21);
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    @Test
    public void aRankRowOpensTheUsersViewWithTheirRecords() throws Exception {
        // The ranking reply gives one week row for user 601. The userguess reply holds the user
        // header, a handicap total, an over/under total of zeros and one handicap record that
        // names 阿森纳.
        P6Data.serve("data.livescore.example/ranking.aspx@POST", "100##601^1^Ace^^/face/601.jpg^20^14^6^70%$$1^1$$$$",
                "data.livescore.example/userguess.aspx@POST", "100##601^Ace^/face/601.jpg^1^2^0^35^3^4^0^1^0^0^十连红"
                        + "$$10^7^1^2^70%$$0^0^0^0^0%$$r1^m1^20260301200000^英超^阿森纳^切尔西^2^1^0.5^阿森纳^0^阿森纳^0$$");
        RankActivity rank = openRank();
        BaseAdapter rows = rows(rank);
        // Rows arrive after an asynchronous reply, so the click waits for the first one.
        ScreenWaits.until(() -> rows.getCount() > 0);

        // getView with no parent builds a standalone row, and that row's click handler is what
        // starts the user view.
        rows.getView(0, null, null).performClick();
        Intent intent = shadowOf(rank).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read by component. The
        // check therefore holds whether the intent names the class or uses an action that the
        // manifest maps to it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals("com.almerex.bigdata.activity.guess.UserViewActivity", target.activityInfo.name);
        com.almerex.bigdata.activity.guess.UserViewActivity user = Robolectric.buildActivity(
                com.almerex.bigdata.activity.guess.UserViewActivity.class, intent).setup().get();
        // rows also works for UserViewActivity, because that screen uses the same refreshListview
        // id.
        BaseAdapter records = rows(user);
        ScreenWaits.until(() -> records.getCount() > 0);

        assertEquals("Ace", ((TextView) user.findViewById(R.id.tv_username)).getText().toString());
        // The handicap title and its record, the over/under title and its empty row.
        assertEquals(4, records.getCount());
        // Row 1 is the handicap record under its title at row 0, and its bet text is the team
        // named in that record.
        assertEquals("阿森纳", ((TextView) records.getView(1, null, null).findViewById(R.id.tv_betinfo)).getText().toString());
    }

    @Test
    public void thePrizeTabListsItsRows() throws Exception {
        // The two prize rows are split by !. The last field, 1 on Ace and 0 on Bee, decides
        // whether img_join is visible.
        P6Data.serve("data.livescore.example/ranking.aspx@POST", "100##1^601^Ace^/face/601.jpg^1200^1!2^602^Bee^/face/602.jpg^900^0$$1^1$$");
        RankActivity rank = openRank();
        rank.findViewById(R.id.tab_prize).performClick();
        BaseAdapter rows = rows(rank);
        // The prize tab starts its own load, so the wait is for exactly two rows rather than for
        // any rows.
        ScreenWaits.until(() -> rows.getCount() == 2);

        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, null);
        assertEquals("Ace", ((TextView) first.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_join).getVisibility());
        assertEquals(View.GONE, rows.getView(1, null, null).findViewById(R.id.img_join).getVisibility());
    }

    @Test
    public void guessMode2AsksForItsOwnListsAndItsPrizeScreensShowTheProfitRate() throws Exception {
        // Set after setUp's value of 1 and before the screen opens, so the rank screen uses the
        // running path from its first request.
        ScoreApplication.guessMode = 2;
        P6Data.serve("data.livescore.example/running/ranking.aspx@POST", "100##$$1^1$$$$");
        RankActivity rank = openRank();
        rank.findViewById(R.id.tab_month).performClick();
        // The month tab's request is checked by its path and its kind=5 parameter. The reply
        // itself carries no rows.
        ScreenWaits.until(() -> P6Data.requested("/running/ranking.aspx", "kind=5"));
        assertTrue(P6Data.requested("/running/ranking.aspx", "kind=5"));

        // Both prize screens are built directly, without a rank click. Under guessMode 2 each
        // title reads 盈利率, and the detail screen needs the userid and username extras.
        android.app.Activity date = Robolectric.buildActivity(com.almerex.bigdata.activity.guess.RankDatePrizeActivity.class).setup().get();
        assertEquals("盈利率", ((TextView) date.findViewById(R.id.tv_title_percent)).getText().toString());
        android.app.Activity detail = Robolectric.buildActivity(com.almerex.bigdata.activity.guess.RankDetailPrizeActivity.class,
                new Intent().putExtra("userid", "601").putExtra("username", "Ace")).setup().get();
        assertEquals("盈利率", ((TextView) detail.findViewById(R.id.tv_title_percent)).getText().toString());
    }

    @Test
    public void anotherDateWhoseLoadFailsShowsNoRowsOfThePreviousDate() throws Exception {
        // The reply carries the dates 20260302 and 20260301 and a single row, so the date screen
        // first lists that one row.
        P6Data.serve("data.livescore.example/ranking.aspx@POST", "100##20260302$$20260302^20260301$$20260302^Ace^周冠军^1200^70%^601^1^");
        RankActivity rank = openRank();
        rank.findViewById(R.id.tab_prize).performClick();
        rank.findViewById(R.id.btn_date_prize).performClick();
        Intent intent = shadowOf(rank).getNextStartedActivity();
        android.app.Activity date = Robolectric.buildActivity(com.almerex.bigdata.activity.guess.RankDatePrizeActivity.class, intent).setup().get();
        ListView list = (ListView) date.findViewById(R.id.listView);
        ScreenWaits.until(() -> list.getCount() == 1);
        assertEquals(1, list.getCount());

        // The next date's request finds no reply on the server.
        P6Data.serve();
        date.findViewById(R.id.btn_date).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(DialogBuilder.LIST_VIEW_ID)).performItemClick(null, 1, 1);
        TextView msg = (TextView) date.findViewById(R.id.tv_msg);
        // Waiting for the request alone is too early. The loading text 正在加载… must also be gone, so
        // the failed load has finished before the checks run.
        ScreenWaits.until(() -> P6Data.requested("/ranking.aspx", "date=20260301")
                && !(msg.getVisibility() == View.VISIBLE && msg.getText().toString().equals("正在加载…")));
        assertEquals("20260301", ((TextView) date.findViewById(R.id.btn_date)).getText().toString());
        // The failed load must clear the previous date's row and hide the list, leaving only the
        // 暂无数据 message.
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无数据", msg.getText().toString());
    }

    /** The guess index as the app opens it, and its rank button's screen. */
    private static RankActivity openRank() {
        // The index is opened by package and class name, in the same way the manifest entry is
        // used.
        ActivityController<GuessIndexActivity> controller = Robolectric.buildActivity(GuessIndexActivity.class,
                new Intent().setClassName("com.almerex.bigdata", GuessIndexActivity.class.getName())).setup();
        GuessIndexActivity index = controller.get();
        index.findViewById(R.id.img_rank).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        // Destroyed as the app would, so its notice ticker does not post into later tests.
        controller.destroy();
        assertEquals(RankActivity.class.getName(), intent.getComponent().getClassName());
        // The rank screen is built from the very intent the index started, so any extras the index
        // adds reach it.
        return Robolectric.buildActivity(RankActivity.class, intent).setup().get();
    }

    /** The rows of a screen's refreshing list. */
    static BaseAdapter rows(android.app.Activity screen) {
        // getRefreshableView gives the inner ListView. Its adapter is a HeaderViewListAdapter
        // because header or footer views were added, so the row adapter is unwrapped from it. The
        // cast assumes that each screen's row adapter extends BaseAdapter.
        ListView list = ((PagedRefreshListView) screen.findViewById(R.id.refreshListview)).getRefreshableView();
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
