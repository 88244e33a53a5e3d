/*
 * Checks that the discovery screen waits for the server config and then lists the config's
 * discovery entries. The test builds the screen with no config and sees the loading message. It
 * then feeds ScoreApplication.loadServerConfig a config whose field 15 holds one full entry and
 * one short one. After the main looper runs the resulting broadcast, the list shows only the full
 * entry. Teardown clears the static config again.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Discovery: it shows "loading" until the server config arrives; the config's broadcast then
 * lists the entries of config field 15 ("id^title^home^bg^text colour^away", items split by '!').
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class DiscoveryListTest {

    @After
    public void clearConfig() {
        // serverConfig is static, so clearing it keeps this config from reaching later tests.
        ScoreApplication.serverConfig = null;
    }

    @Test
    public void serverConfigListsTheDiscoveryEntriesAndSkipsAShortItem() {
        // No config has been loaded yet, so the message is shown and the list is hidden.
        DiscoveryActivity activity = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.msgView.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());

        // The config is 23 fields joined with "$$", all blank except field 15, so only the
        // discovery entries carry data.
        String[] config = new String[23];
        Arrays.fill(config, "");
        // Explicit colours: AppUtils' blank default colours throw when a row is drawn.
        config[15] = "^Cup final tonight^home^#ffffff^#000000^away!short^row";
        ScoreApplication.loadServerConfig(RuntimeEnvironment.getApplication(), String.join("$$", config));
        // Runs the main looper so the broadcast sent by loadServerConfig reaches the screen before
        // the visibility checks.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, activity.msgView.getVisibility());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(1, activity.listView.getAdapter().getCount());
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        // The title is the row's first child; the colours above only set how it is drawn.
        assertEquals("Cup final tonight", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }
}
