/*
 * Opens the database through DatabaseHelper on a plain Application. It checks that a key with no
 * row gives the default, and that a setting saved twice under one key keeps only the last value.
 */
package com.garvavio.mobile.score.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemSettingDaoTest {

    @Test
    public void savedSettingReplacesTheEarlierValueInDbScore() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        SystemSettingDao dao = new SystemSettingDao(db);
        assertEquals("fallback", dao.getSettingOrDefault("language", "fallback"));
        dao.saveSetting("language", "1");
        dao.saveSetting("language", "2");
        assertEquals("2", dao.getSetting("language"));
        // Only one row remains, so saving a setting replaces the earlier row rather than adding
        // another.
        assertEquals(1, dao.querySetting("language").getCount());
    }
}
