/*
 * Runs MainApplication.saveServerConfig on rows built by config and checks the static fields it
 * fills and the string it stores in the settings.
 */
package com.almerex.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.json.AppJsonConfig;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainApplication.saveServerConfig: the "$$" server config is kept whole in the settings, and its
 * field 30 is read as the app's JSON config; a config with fewer fields keeps the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataServerConfigTest {

    private static String config(int fields, String json) {
        StringBuilder s = new StringBuilder("0");
        // Field 0 is "0" and each pass adds "$$" plus one field, so the row has that many fields:
        // config(31, j) puts j at index 30, and config(12, "") is "0" followed by eleven empty
        // fields.
        for (int i = 1; i < fields; i++) s.append("$$").append(i == 30 ? json : "");
        return s.toString();
    }

    @Test
    public void field30IsTheJsonConfig() {
        Application app = RuntimeEnvironment.getApplication();
        String config = config(31, "{\"loginTip\":\"log in with your own account\"}");
        MainApplication.saveServerConfig(app, config);
        assertEquals("log in with your own account", MainApplication.config.loginTip);
        // serverConfig holds the row split on "$$", one entry per field.
        assertEquals(31, MainApplication.serverConfig.length);
        assertTrue(MainApplication.configLoaded);
        assertEquals(config, ScoreApplication.getStringSetting(app, "Key_Server_Config", ""));
    }

    @Test
    public void configWithTooFewFieldsIsSavedAndKeepsTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        String config = config(12, "");
        MainApplication.saveServerConfig(app, config);
        assertNotNull(MainApplication.config);
        // A freshly built AppJsonConfig gives the default loginTip to compare with.
        assertEquals(new AppJsonConfig().loginTip, MainApplication.config.loginTip);
        assertEquals(12, MainApplication.serverConfig.length);
        assertEquals(config, ScoreApplication.getStringSetting(app, "Key_Server_Config", ""));
    }
}
