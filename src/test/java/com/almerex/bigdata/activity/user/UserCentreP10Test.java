package com.almerex.bigdata.activity.user;

import static com.almerex.bigdata.activity.P10Data.logIn;
import static com.almerex.bigdata.activity.P10Data.request;
import static com.almerex.bigdata.activity.P10Data.sent;
import static com.garvavio.mobile.score.activity.P6Data.serve;
import static com.almerex.bigdata.activity.P10Data.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.P10Data;
import com.braviro.livescorelibrary.AppConfig2;
import com.garvavio.mobile.score.common.AccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.HttpStandIn;

/**
 * "My centre" jobs on the stand-in's replies: the centre showing the user a login brings, the
 * profile intro saved (and refused), a follow on another user's page, the recharge that pays
 * nothing without WeChat, and the follow list dropping a short row.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreP10Test {

    @After
    public void tearDown() {
        HttpStandIn.stop();
        AccountHelper.logout();
    }

    @Test
    public void userCentreShowsTheUserALoginBrings() throws Exception {
        AccountHelper.logout();
        AccountHelper.saveRememberAccount(RuntimeEnvironment.getApplication(), "tester", "secret");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        // A login reply reaching any screen is handed on to the centre that waits for it.
        IntroductionActivity other = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        other.onRequestResult("100", "", P10Data.USER, 0, "DoLogin", "");

        assertEquals("Tester", ((TextView) centre.findViewById(R.id.user_name_view)).getText().toString());
        assertEquals("88球币", ((TextView) centre.findViewById(R.id.meony_num_view)).getText().toString());
        assertEquals("已认证", ((TextView) centre.findViewById(R.id.auth_view)).getText().toString());
        assertEquals(View.GONE, centre.findViewById(R.id.user_login_layout).getVisibility());
    }

    @Test
    public void introSavedIsSentAndKept() throws Exception {
        logIn();
        serve("data.livescore.example/bigdata/done.aspx@POST", "100#提交成功#");
        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        EditText intro = (EditText) screen.findViewById(R.id.edittext_intr);
        assertEquals("旧简介", intro.getText().toString());

        intro.setText("专注英超");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor("the intro was not saved", screen::isFinishing);

        HttpStandIn.Request r = request("/bigdata/done.aspx");
        assertNotNull(r);
        assertEquals("POST", r.method);
        assertTrue(sent(r), sent(r).contains("kind=intro") && sent(r).contains("intro=专注英超"));
        assertEquals("专注英超", AccountHelper.getCurrentUser().getOdds());
    }

    @Test
    public void introRefusedByTheServerEndsTheSession() throws Exception {
        logIn();
        serve("data.livescore.example/bigdata/done.aspx@POST", "101#登录已失效#");
        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_intr)).setText("专注英超");
        screen.findViewById(R.id.btn_submit).performClick();

        waitFor("the refusal did not end the session", () -> AccountHelper.getCurrentUser() == null);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void followToggledOnAnotherUsersPage() throws Exception {
        // The follow keeps the analyst's push tag in the live-score library's store, which the
        // app's start does not open yet (see the part's report); the other parts' tests open it so.
        AppConfig2.getInstance(RuntimeEnvironment.getApplication()).init();
        logIn();
        serve("data.livescore.example/bigdata/info.aspx@kind=userpage&uid=777&page=1&history=0",
                "100#ok#acct^擅长英超^777^Analyst^10^20^中级分析师^^0^0$$$$1^1$$",
                "data.livescore.example/bigdata/done.aspx@kind=7&userid=777", "100#关注成功#");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity.class).putExtra("uid", "777");
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        TextView name = (TextView) page.findViewById(R.id.user_name_view);
        waitFor("the user page did not load", () -> name.getText().toString().equals("Analyst"));

        Button follow = (Button) page.findViewById(R.id.att_btn);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitFor("the follow was not shown", () -> follow.getText().toString().equals("已关注"));
        assertNotNull(request("/bigdata/done.aspx"));
        assertTrue(request("/bigdata/done.aspx").query.startsWith("kind=7&userid=777&"));
    }

    @Test
    public void rechargeWithWeChatPaysNothing() throws Exception {
        logIn();
        serve("data.livescore.example/pay/androiddeposit.aspx@POST", "100#ok#{\"appid\":\"x\"}");
        MoneyRechargeActivity screen = Robolectric.buildActivity(MoneyRechargeActivity.class).setup().get();
        screen.findViewById(R.id.weixin_layout).performClick();
        assertEquals("weixin", screen.payMethod);
        screen.findViewById(R.id.btn_submit1).performClick();

        // The prepay request carries the user id sealed with the app's key, which is not here, so
        // nothing is asked of the payment server and no payment starts.
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(request("/pay/androiddeposit.aspx"));
        assertFalse(screen.isFinishing());
        assertEquals(50, screen.payMoney);
    }

    @Test
    public void followListDropsAShortRow() throws Exception {
        logIn();
        serve("data.livescore.example/bigdata/info.aspx@kind=attention&page=1&lang=0",
                "100#ok#601^Ann^^初级分析师^1^2^3^1!602^Bob$$1^1");
        MyAttActivity screen = Robolectric.buildActivity(MyAttActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.refreshListview);
        waitFor("the follow list did not load", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void bindingWithAnEmptyFieldSendsNothing() throws Exception {
        serve();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUnionActivity.class)
                .putExtra("platform", "qq").putExtra("unionid", "u1").putExtra("isbind", "1");
        LoginUnionActivity screen = Robolectric.buildActivity(LoginUnionActivity.class, intent).setup().get();
        screen.usernameEdit.setText("tester");
        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(HttpStandIn.requests().isEmpty());
    }
}
