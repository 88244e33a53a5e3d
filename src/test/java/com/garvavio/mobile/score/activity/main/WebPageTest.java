/*
 * Opens the in-app web page with type "bbs" and a url extra. It checks the title, that the notify
 * button is gone, and that the address bar shows the url and the view loads it. It then takes the
 * WebViewClient that Robolectric's shadow recorded and calls it as the WebView would.
 * shouldOverrideUrlLoading must return true and load the link in the same view, and onPageFinished
 * must copy the link into the address bar.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-app web page as the help screen opens it (type "bbs"): its title by type, the address
 * shown and loaded; a link followed inside the view loads there and its address is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class WebPageTest {

    @Test
    public void forumPageShowsItsTitleAndAddressAndFollowsLinksInside() {
        String url = "http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=159";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", "bbs").putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("客服论坛", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.notifyButton.getVisibility());
        assertEquals(View.VISIBLE, activity.urlView.getVisibility());
        assertEquals(url, activity.urlView.getText().toString());
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        String link = "http://forum.example/thread-1.html";
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // True means the client handled the link itself and loaded it into this WebView.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, shadowOf(activity.webView).getLastLoadedUrl());
        // Called by hand because Robolectric's WebView does not fire page events; the address bar
        // is checked after it.
        client.onPageFinished(activity.webView, link);
        assertEquals(link, activity.urlView.getText().toString());
    }
}
