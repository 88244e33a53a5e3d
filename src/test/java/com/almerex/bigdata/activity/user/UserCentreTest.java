/*
 * Robolectric tests of the "my centre" screens of the app, run against replies that HttpStandIn
 * serves. Tests log in through UserStandInData.logIn or P6Data.logIn, or through the login screen,
 * and register replies with serve. They then drive activities by clicking views and open the next
 * screen through next. They check the texts shown, the requests recorded with request and sent,
 * and the two user records kept by AccountHelper and SessionManager. waitFor polls until the
 * background replies have been handled. tearDown stops the server and logs both records out, so no
 * test starts signed in from the one before.
 */
package com.almerex.bigdata.activity.user;

import static com.almerex.bigdata.activity.UserStandInData.logIn;
import static com.almerex.bigdata.activity.UserStandInData.request;
import static com.almerex.bigdata.activity.UserStandInData.sent;
import static com.garvavio.mobile.score.activity.P6Data.serve;
import static com.almerex.bigdata.activity.UserStandInData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.activity.UserStandInData;
import com.almerex.bigdata.activity.guess.EditIDNumberActivity;
import com.almerex.bigdata.activity.guess.EditPwdActivity;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.activity.guess.RegistActivity;
import com.braviro.livescorelibrary.AppConfig2;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.HttpStandIn;

/**
 * "My centre" jobs on the stand-in's replies: a restart with a remembered account showing the
 * user, counts and avatar its login brings, the profile intro saved (and refused), a follow and a
 * push turned off on another user's page, the recharge that pays nothing without WeChat, the
 * follow list dropping a short row, a login from the login screen filling both user records, my
 * tips listed once, logout and a password change signing both records out, register from the
 * login screen signing the new user in, and the analyst application's text sent in Chinese.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @After
    public void tearDown() {
        // Stops serving and drops the served replies before the next test.
        HttpStandIn.stop();
        // Both user records are logged out, because tests sign in through both and a leftover user
        // would change what the next test's screens show.
        AccountHelper.logout();
        SessionManager.logout();
    }

    /**
     * Reads a TextView's text by id. It throws ClassCastException if the view with that id is not
     * a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** How many views shown in the tree show the text. */
    private static int shown(View view, String text) {
        // Counts this view only if it is a TextView that is shown and whose whole text equals the
        // given text. Partial matches and hidden views count 0.
        int n = view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        // The loop runs only for ViewGroups, so leaf views end the recursion. Children are counted
        // whatever their parent's state, but isShown already requires every ancestor to be
        // visible.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** The screen the given one opened last, set up as the app starts it. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Takes the last intent the activity started and builds the target activity from it with
        // setup, as the app would start it. The test fails with an exception if no activity was
        // started.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRestartWithARememberedAccountShowsTheUserInMyCentre() throws Exception {
        // Serves the reply files from the test resources folder instead of replies registered with
        // serve.
        HttpStandIn.start(new File("src/test/resources/standin"));
        // Saves an account to be remembered, so that starting MainActivity sends a login for it.
        AccountHelper.saveRememberAccount(RuntimeEnvironment.getApplication(), "tester", "secret");
        Robolectric.buildActivity(MainActivity.class).setup();
        // 我的, opened while the login the start sends is still out, shows the user its reply brings.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The centre is opened before the login reply is in, so the test waits for the name to
        // arrive afterwards.
        waitFor("the centre did not show the user", () -> text(centre, R.id.user_name_view).equals("Tester"));

        // The value the login reply brings, shown with its 球币 suffix.
        assertEquals("88球币", text(centre, R.id.meony_num_view));
        assertEquals("已认证", text(centre, R.id.auth_view));
        // Count and label are joined by a newline in one TextView, and the same holds for the next
        // two assertions.
        assertEquals("3\n推荐", text(centre, R.id.recomm_num_view));
        assertEquals("4\n关注", text(centre, R.id.att_num_view));
        assertEquals("5\n粉丝", text(centre, R.id.fans_num_view));
        // The avatar URL and the user id both come from the login reply, showing that it fills
        // both AccountHelper's and SessionManager's records.
        assertEquals("http://data.livescore.example/face/501.jpg", AccountHelper.getCurrentUser().getAvatarUrl());
        assertEquals(501, SessionManager.getCurrentUser().getUserId());
    }

    @Test
    public void introSavedIsSentAndKept() throws Exception {
        logIn();
        // The reply begins with a status and a message between '#' signs. The tests that succeed
        // serve status 100.
        serve("data.livescore.example/bigdata/done.aspx@POST", "100#提交成功#");
        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        EditText intro = (EditText) screen.findViewById(R.id.edittext_intr);
        // The current intro, which the login puts into the user record, is shown for editing.
        assertEquals("旧简介", intro.getText().toString());

        intro.setText("专注英超");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor("the intro was not saved", screen::isFinishing);

        // request returns the recorded request to that path, or null when none was sent.
        HttpStandIn.Request r = request("/bigdata/done.aspx");
        assertNotNull(r);
        assertEquals("POST", r.method);
        // sent(r) is used as the assertion message, so a failure prints what was actually sent.
        assertTrue(sent(r), sent(r).contains("kind=intro") && sent(r).contains("intro=专注英超"));
        // The saved intro is kept in the account record, which reads it through getOdds.
        assertEquals("专注英超", AccountHelper.getCurrentUser().getOdds());
    }

    @Test
    public void introRefusedByTheServerEndsTheSession() throws Exception {
        logIn();
        // Status 101 with 登录已失效 is the reply under test here.
        serve("data.livescore.example/bigdata/done.aspx@POST", "101#登录已失效#");
        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_intr)).setText("专注英超");
        screen.findViewById(R.id.btn_submit).performClick();

        waitFor("the refusal did not end the session", () -> AccountHelper.getCurrentUser() == null);
        // The screen stays open after the refusal; only the session ends.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void followToggledOnAnotherUsersPage() throws Exception {
        // The follow keeps the analyst's push tag in the live-score library's store, which the
        // app's start does not open yet (see the part's report); the other parts' tests open it so.
        AppConfig2.getInstance(RuntimeEnvironment.getApplication()).init();
        logIn();
        // Three replies are served for three requests: the user page, the follow (kind=7) and the
        // push change (kind=18). The last one is on a differently cased path, which the test
        // serves exactly as the app sends it.
        serve("data.livescore.example/bigdata/info.aspx@kind=userpage&uid=777&page=1&history=0",
                "100#ok#acct^擅长英超^777^Analyst^10^20^中级分析师^^0^1$$$$1^1$$",
                "data.livescore.example/bigdata/done.aspx@kind=7&userid=777", "100#关注成功#",
                "data.livescore.example/BigData/Done.aspx@kind=18&uid=777", "100#ok#");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity.class).putExtra("uid", "777");
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        TextView name = (TextView) page.findViewById(R.id.user_name_view);
        waitFor("the user page did not load", () -> name.getText().toString().equals("Analyst"));

        Button follow = (Button) page.findViewById(R.id.att_btn);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitFor("the follow was not shown", () -> follow.getText().toString().equals("已关注"));
        assertNotNull(request("/bigdata/done.aspx"));
        // Only the start of the query is fixed; the rest of the query follows "&" and is not
        // checked.
        assertTrue(request("/bigdata/done.aspx").query.startsWith("kind=7&userid=777&"));
        // The server's message 关注成功 is shown in a dialog.
        assertTrue(P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("关注成功"));

        // Turning the analyst's push off says so.
        Button push = (Button) page.findViewById(R.id.ts_btn);
        assertEquals("已推送", push.getText().toString());
        push.performClick();
        waitFor("the push was not turned off", () -> push.getText().toString().equals("推送"));
        assertTrue(P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("取消推送成功"));
    }

    @Test
    public void rechargeWithWeChatPaysNothing() throws Exception {
        logIn();
        // The payment reply is served so that the test can show it is never asked for.
        serve("data.livescore.example/pay/androiddeposit.aspx@POST", "100#ok#{\"appid\":\"x\"}");
        MoneyRechargeActivity screen = Robolectric.buildActivity(MoneyRechargeActivity.class).setup().get();
        screen.findViewById(R.id.weixin_layout).performClick();
        // payMethod is read directly; clicking the weixin layout selects that method.
        assertEquals("weixin", screen.payMethod);
        screen.findViewById(R.id.btn_submit1).performClick();

        // The prepay request carries the user id sealed with the app's key, which is not here, so
        // nothing is asked of the payment server and no payment starts.
        Thread.sleep(300);
        // Runs what the click posted to the main thread after the worker's time.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // No request reached the payment path.
        assertNull(request("/pay/androiddeposit.aspx"));
        assertFalse(screen.isFinishing());
        // The amount is unchanged.
        assertEquals(50, screen.payMoney);
    }

    @Test
    public void followListDropsAShortRow() throws Exception {
        logIn();
        // The second record carries only an id and a name, fewer fields than the first.
        serve("data.livescore.example/bigdata/info.aspx@kind=attention&page=1&lang=0",
                "100#ok#601^Ann^^初级分析师^1^2^3^1!602^Bob$$1^1");
        MyAttActivity screen = Robolectric.buildActivity(MyAttActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.refreshListview);
        waitFor("the follow list did not load", () -> list.getVisibility() == View.VISIBLE);
        // The list's adapter is wrapped in a HeaderViewListAdapter because of header or footer
        // views. Unwrapping it counts only the data rows, and only the full row is kept.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void unfollowsAndAPushSentTogetherActOnTheirOwnRows() throws Exception {
        AppConfig2.getInstance(RuntimeEnvironment.getApplication()).init();
        logIn();
        // The first two rows have push off and the third has push on, going by which button the
        // test then toggles. Each of the three actions has its own served reply.
        serve("data.livescore.example/bigdata/info.aspx@kind=attention&page=1&lang=0",
                "100#ok#601^Ann^^初级分析师^1^2^3^0!602^Bob^^初级分析师^1^2^3^0!603^Cy^^初级分析师^1^2^3^1$$1^1",
                "data.livescore.example/bigdata/done.aspx@kind=8&userid=601", "100#取消关注成功#",
                "data.livescore.example/bigdata/done.aspx@kind=8&userid=602", "100#取消关注成功#",
                "data.livescore.example/BigData/Done.aspx@kind=18&uid=603", "100#ok#");
        MyAttActivity screen = Robolectric.buildActivity(MyAttActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.refreshListview);
        waitFor("the follow list did not load", () -> list.getVisibility() == View.VISIBLE);
        android.widget.Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        // Ann and Bob unfollowed and Cy's push turned off before any reply is back.
        rows.getView(0, null, list).findViewById(R.id.att_btn).performClick();
        rows.getView(1, null, list).findViewById(R.id.att_btn).performClick();
        rows.getView(2, null, list).findViewById(R.id.push_btn).performClick();
        // The test waits until both unfollowed rows are gone and the remaining row's push button
        // is no longer selected, so each reply acted on the row it was sent for.
        waitFor("the replies were not all taken", () -> rows.getCount() == 1
                && !rows.getView(0, null, list).findViewById(R.id.push_btn).isSelected());
        // The one row left is the third one, whose push was turned off.
        assertEquals("Cy", ((TextView) rows.getView(0, null, list).findViewById(R.id.username_view)).getText().toString());
    }

    @Test
    public void aRefusedBankBindingShowsTheServersMessage() throws Exception {
        logIn();
        // Status 102 carries the refusal message that the dialog must show.
        serve("data.livescore.example/bigdata/done.aspx@POST", "102#身份证号与姓名不符#");
        BingBankActivity screen = Robolectric.buildActivity(BingBankActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_username)).setText("李四");
        ((EditText) screen.findViewById(R.id.tv_userid)).setText("110101199001011234");
        ((EditText) screen.findViewById(R.id.tv_bank)).setText("6222000033334444");
        // The bank is chosen by calling the selection callback directly instead of through a
        // picker.
        screen.onBankSelected("农业银行");
        screen.findViewById(R.id.bang_btn).performClick();

        waitFor("the refusal was not shown", () -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("身份证号与姓名不符"));
        assertFalse(screen.isFinishing());
        // After the refusal, the account keeps the card number it had from the login.
        assertEquals("6222000011112222", AccountHelper.getCurrentUser().getBankCardNo());
    }

    @Test
    public void bindingWithAnEmptyFieldSendsNothing() throws Exception {
        // serve with no replies, so any request sent would be recorded with nothing to answer it.
        serve();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUnionActivity.class)
                .putExtra("platform", "qq").putExtra("unionid", "u1").putExtra("isbind", "1");
        LoginUnionActivity screen = Robolectric.buildActivity(LoginUnionActivity.class, intent).setup().get();
        // Only the user name is filled, so the password field is empty.
        screen.usernameEdit.setText("tester");
        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // The empty field is caught before any request is made.
        assertTrue(HttpStandIn.requests().isEmpty());
    }

    @Test
    public void aLoginFromTheCentreFillsBothUserRecords() throws Exception {
        // The login reply is the success prefix followed by P6Data.USER, the user data.
        serve("data.livescore.example/bigdata/login.aspx@POST", "100#登录成功#" + P6Data.USER);
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        centre.get().findViewById(R.id.user_login_btn).performClick();
        // Clicking the login button started LoginActivity from the centre.
        LoginActivity login = next(centre.get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret");
        login.findViewById(R.id.btn_submit).performClick();
        waitFor("the login did not finish", login::isFinishing);
        // Pausing and resuming the centre makes it refresh from the user record that the login
        // filled.
        centre.pause().resume();

        assertEquals("Tester", text(centre.get(), R.id.user_name_view));
        assertEquals("88球币", text(centre.get(), R.id.meony_num_view));
        assertEquals("3\n推荐", text(centre.get(), R.id.recomm_num_view));
        EditIDNumberActivity idNumber = Robolectric.buildActivity(EditIDNumberActivity.class).setup().get();
        assertEquals("张三", text(idNumber, R.id.tv_realname));
        // The real name appears both as the field's text and with its label, showing that the
        // login filled the second record.
        assertEquals("真实姓名：", ((com.garvavio.mobile.score.widget.LabelEditText) idNumber.findViewById(R.id.tv_realname)).getLabel());
    }

    @Test
    public void myTipsListTheirRows() throws Exception {
        logIn();
        // The row has fields separated by '^', including an empty field 13.
        serve("data.livescore.example/bigdata/info.aspx@kind=myrec&page=1&lang=0",
                "100#ok#9001^赛前^英超^^Harbour City^Hill Rovers^^http://images.example/t.mp3^0.5^3^^12-14 20:00^^0^主胜$$1^1");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.recomm_num_view).performClick();
        MyRecommActivity tips = next(centre, MyRecommActivity.class);
        // recList is the data list behind the screen; waiting on its size avoids reading views
        // before the reply is in.
        waitFor("my tips were not listed", () -> tips.recList.size() == 1);
        // The tip is shown once, without 撤回 (its field 13 is not "1").
        assertEquals(1, shown(tips.getWindow().getDecorView(), "Harbour City"));
        assertEquals(0, shown(tips.getWindow().getDecorView(), "撤回"));
        // The list view bound to recList was told of the row (its count includes the footer).
        assertEquals(2, ((ListView) tips.findViewById(R.id.refreshListview)).getCount());
    }

    @Test
    public void logoutFromTheProfileEndsBothSessions() throws Exception {
        // P6Data.logIn instead of UserStandInData.logIn; the checks below need only that both
        // records end up empty.
        P6Data.logIn();
        serve("data.livescore.example/bigdata/logout.aspx@POST", "100#已退出#");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.user_msg_layout).performClick();
        EditUserMsgActivity profile = next(centre, EditUserMsgActivity.class);
        // The exit button sends the logout request served above and finishes the profile when it
        // is done.
        profile.findViewById(R.id.exitlogin_btn).performClick();
        waitFor("the logout did not finish", profile::isFinishing);
        // Both records are empty, not just the one AccountHelper keeps.
        assertNull(AccountHelper.getCurrentUser());
        assertNull(SessionManager.getCurrentUser());
    }

    @Test
    public void aPasswordChangeSignsBothRecordsOut() throws Exception {
        logIn();
        serve("data.livescore.example/bigdata/done.aspx@POST", "100#修改成功#");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.user_msg_layout).performClick();
        EditUserMsgActivity profile = next(centre, EditUserMsgActivity.class);
        profile.findViewById(R.id.editpaws_btn).performClick();
        EditPwdActivity form = next(profile, EditPwdActivity.class);
        ((EditText) form.findViewById(R.id.tv_oldpwd)).setText("secret");
        ((EditText) form.findViewById(R.id.tv_pwd)).setText("secret2");
        ((EditText) form.findViewById(R.id.tv_confirm)).setText("secret2");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the change did not finish", form::isFinishing);
        // The password change is the done.aspx request whose body has kind=4.
        assertTrue(sent(request("/bigdata/done.aspx")).contains("kind=4"));
        assertNull(AccountHelper.getCurrentUser());
        assertNull(SessionManager.getCurrentUser());
    }

    @Test
    public void registerFromTheLoginScreenSignsTheNewUserIn() throws Exception {
        // Two replies are served: registering and then the login that follows it, whose reply is
        // the success prefix plus UserStandInData.USER.
        serve("data.livescore.example/bigdata/register.aspx@POST", "100#注册成功#",
                "data.livescore.example/bigdata/login.aspx@POST", "100#登录成功#" + UserStandInData.USER);
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        centre.get().findViewById(R.id.user_login_btn).performClick();
        LoginActivity login = next(centre.get(), LoginActivity.class);
        login.findViewById(R.id.tv_regist).performClick();
        RegistActivity form = next(login, RegistActivity.class);
        // The register form opened from the login screen has ftype 2.
        assertEquals(2, form.ftype);
        ((EditText) form.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) form.findViewById(R.id.tv_password)).setText("secret1");
        ((EditText) form.findViewById(R.id.tv_mobile)).setText("13800000000");
        ((EditText) form.findViewById(R.id.tv_mobilecode)).setText("1234");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the register was not confirmed", () -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("恭喜你注册成功"));

        // 确定 signs the new user in with the reply of the login it sends.
        P6Data.clickDialogButton(form.getString(R.string.ok));
        waitFor("the login did not finish", form::isFinishing);
        centre.pause().resume();
        assertEquals("Tester", text(centre.get(), R.id.user_name_view));
        assertEquals("88球币", text(centre.get(), R.id.meony_num_view));
        // The user id from the login reply reaches SessionManager as well, so both records are
        // signed in.
        assertEquals(501, SessionManager.getCurrentUser().getUserId());
    }

    @Test
    public void analystApplicationSendsItsTextInChinese() throws Exception {
        P6Data.logIn();
        serve("data.livescore.example/bigdata/done.aspx@POST", "100#已提交#");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.auth_btn).performClick();
        UserAuthActivity form = next(centre, UserAuthActivity.class);
        ((EditText) form.findViewById(R.id.tv_username)).setText("张三");
        ((EditText) form.findViewById(R.id.tv_userphone)).setText("tester01");
        ((EditText) form.findViewById(R.id.tv_useridnumber)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.tv_userintr)).setText("专注英超");
        // Supplies a finished recording of 12 seconds directly, as the recorder's callback would.
        form.onRecordFinished(12f, UserStandInData.recording());
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the application was not sent", () -> request("/bigdata/done.aspx") != null);
        // The intro text arrives in the body as the same Chinese characters.
        assertTrue(request("/bigdata/done.aspx").body.contains("专注英超"));
    }
}
