package com.garvavio.mobile.score.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ScoreInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The signed-in user record of the login reply, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class AccountHelperTest {

    @After
    public void tearDown() {
        AccountHelper.setCurrentUser(null);
    }

    static String record(int fields, String flag) {
        String[] f = new String[fields];
        Arrays.fill(f, "");
        f[0] = "tester";
        f[17] = "5";
        f[18] = "2";
        if (fields > 19) f[19] = flag;
        return String.join("^", f);
    }

    @Test
    public void userRecordNeedsTwentyFieldsAndTakesItsFlagFromTheLastOne() {
        ScoreInfo user = AccountHelper.parseCurrentUser(record(20, "1"));
        assertEquals("tester", user.getName());
        assertEquals(2, user.getCount());
        assertTrue(user.isFlag());
        assertEquals("tester", ScoreApplication.getStringSetting(null, "Key_Last_User", ""));
        assertFalse(AccountHelper.parseCurrentUser(record(20, "0")).isFlag());

        // A short record signs the user out and forgets the last user name.
        assertNull(AccountHelper.parseCurrentUser(record(19, "")));
        assertNull(AccountHelper.getCurrentUser());
        assertEquals("", ScoreApplication.getStringSetting(null, "Key_Last_User", "x"));
    }

    @Test
    public void logoutForgetsTheUserAndTheRememberedPassword() {
        ScoreApplication.putStringSetting(null, "Key_Remember_Account", "tester");
        ScoreApplication.putStringSetting(null, "Key_Remember_Pwd", "secret");
        AccountHelper.parseCurrentUser(record(20, "1"));
        assertTrue(AccountHelper.hasRememberedAccount(null));

        AccountHelper.logout();

        assertNull(AccountHelper.getCurrentUser());
        assertFalse(AccountHelper.hasRememberedAccount(null));
        assertEquals("tester", ScoreApplication.getStringSetting(null, "Key_Remember_Account", ""));
    }
}
