/*
 * Tests start ManagerActivity by its action with an explicit class name after P6Data.logIn, then
 * follow its taps. The message icon and the bank row each start a screen, and the Intent recorded
 * for it is built into that activity. The message reply is served for a POST to userguess.aspx and
 * read back through the adapter wrapped in the list's HeaderViewListAdapter.
 */
package com.almerex.bigdata.activity.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HttpStandIn;

/**
 * The guess manager: the message box it opens shows each message's title, and a bound bank row
 * opens the bank view with its own labels.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTitlesTest {

    @After
    public void tearDown() {
        HttpStandIn.stop();
        SessionManager.logout();
    }

    @Test
    public void messageRowsShowTheirTitles() throws Exception {
        // The reply has a leading "100##", then two messages split by '!', each with '^' fields
        // whose second is the title (欢迎, then 通知), then "$$" and a trailing part.
        P6Data.serve("data.livescore.example/userguess.aspx@POST",
                "100##m1^欢迎^20261201100000^0^1!m2^通知^20261202100000^1^1$$1^1");
        P6Data.logIn();
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.almerex.bigdata.action.manager").setClassName("com.almerex.bigdata", ManagerActivity.class.getName())).setup().get();
        manager.findViewById(R.id.img_msg).performClick();
        // The tap must start MessageActivity, checked by class name before the box is built from
        // that Intent.
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        MessageActivity box = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        ListView list = ((PagedRefreshListView) box.findViewById(R.id.refreshListview)).getRefreshableView();
        BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The rows arrive after the box is set up, so the test waits for both before reading one.
        P6Data.waitFor(() -> rows.getCount() == 2);

        // Row 1 is the second message in reply order, 通知.
        assertEquals("通知", ((TextView) rows.getView(1, null, null).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void boundBankRowOpensTheBankView() {
        P6Data.logIn();
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.almerex.bigdata.action.manager").setClassName("com.almerex.bigdata", ManagerActivity.class.getName())).setup().get();
        manager.findViewById(R.id.line_bank).performClick();
        EditIDNumberActivity bank = Robolectric.buildActivity(EditIDNumberActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();

        // The bank name is shown in a LabelEditText, so its label and its text are checked
        // separately.
        LabelEditText bankName = (LabelEditText) bank.findViewById(R.id.tv_realname);
        assertEquals("绑定银行：", bankName.getLabel());
        assertEquals("工商银行", bankName.getText().toString());
        // No reply is served in this test, and the bank view must still stay open.
        assertFalse(bank.isFinishing());
    }
}
