/*
 * Parses a '^'-separated login reply into the current user and checks what that parse changes: the
 * stored last-user setting and the SessionManager record. It then checks that logout clears the
 * remembered password. tearDown logs SessionManager out so that a user signed in here does not
 * carry into the next test.
 */
package com.garvavio.mobile.score.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.net.SessionManager;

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
        SessionManager.logout();
    }

    /**
     * Builds a record with the given number of fields, all empty except name 501 at field 0, 5 at
     * field 38, 2 at field 39, and the flag at field 40 when that field exists; for example
     * record(41, "1") joins 41 fields with 40 carets.
     */
    static String record(int fields, String flag) {
        String[] f = new String[fields];
        Arrays.fill(f, "");
        f[0] = "501";
        f[38] = "5";
        f[39] = "2";
        if (fields > 40) f[40] = flag;
        return String.join("^", f);
    }

    @Test
    public void userRecordNeedsFortyOneFieldsAndTakesItsFlagFromTheLastOne() {
        ScoreInfo user = AccountHelper.parseCurrentUser(record(41, "1"));
        assertEquals("501", user.getName());
        // The count is read from field 39 (2), not from field 38 (5).
        assertEquals(2, user.getCount());
        assertTrue(user.isFlag());
        assertEquals("501", ScoreApplication.getStringSetting(null, "Key_Last_User", ""));
        // The same reading signs the same user in to the guess screens' record.
        assertEquals(501, SessionManager.getCurrentUser().getUserId());
        assertFalse(AccountHelper.parseCurrentUser(record(41, "0")).isFlag());

        // A short record signs the user out and forgets the last user name.
        assertNull(AccountHelper.parseCurrentUser(record(40, "")));
        assertNull(AccountHelper.getCurrentUser());
        assertEquals("", ScoreApplication.getStringSetting(null, "Key_Last_User", "x"));
    }

    @Test
    public void logoutForgetsTheUserAndTheRememberedPassword() {
        ScoreApplication.putStringSetting(null, "Key_Remember_Account", "tester");
        ScoreApplication.putStringSetting(null, "Key_Remember_Pwd", "secret");
        AccountHelper.parseCurrentUser(record(41, "1"));
        assertTrue(AccountHelper.hasRememberedAccount(null));

        AccountHelper.logout();

        assertNull(AccountHelper.getCurrentUser());
        assertFalse(AccountHelper.hasRememberedAccount(null));
        // Only the password is forgotten; the remembered account name stays stored.
        assertEquals("tester", ScoreApplication.getStringSetting(null, "Key_Remember_Account", ""));
    }
}
