/*
 * Starts the bridge server service through BridgeTest.startServer, then opens DroidHtmlActivity
 * with an intent carrying a url and checks which URL its WebView loads. tearDown winds the
 * activity down before destroying the service, and skips the activity when no test built one.
 */
package com.sec.shop.ui.html;

import android.content.Intent;
import android.webkit.WebView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.plugin.BridgeTest;
import com.sec.shop.plugin.server.ServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DroidHtmlActivityTest {
    private ServiceController<ServerService> service;
    private ActivityController<DroidHtmlActivity> page;

    @Before
    public void setUp() {
        AppRunner.backend();
        service = BridgeTest.startServer();
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        service.destroy();
    }

    private WebView open(Intent intent) {
        page = Robolectric.buildActivity(DroidHtmlActivity.class, intent).setup();
        return (WebView) page.get().findViewById(R.id.html_webview);
    }

    @Test
    public void relativeUrlLoadsFromServerWithBridgePortAndToken() {
        WebView webView = open(new Intent(RuntimeEnvironment.getApplication(), DroidHtmlActivity.class)
                .putExtra("url", "/pages/promo.html"));
        String url = shadowOf(webView).getLastLoadedUrl();
        // A relative url is prefixed with Declare.SERVER_URL and gets a fragment with port 8080
        // and a 36-character token of hex digits and dashes; Pattern.quote keeps the dots and
        // slashes of the prefix literal.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(Declare.SERVER_URL + "/pages/promo.html#port=8080&token=") + "[-0-9a-f]{36}"));
        // Only the region page may hand back a region.
        assertNull(shadowOf(webView).getJavascriptInterface("shopApp"));
    }
}
