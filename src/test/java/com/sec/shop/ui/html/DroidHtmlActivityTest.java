package com.sec.shop.ui.html;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.plugin.BridgeTest;
import com.sec.shop.plugin.server.ServerService;
import com.sec.shop.ui.activity.AddressModifyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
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
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(Declare.SERVER_URL + "/pages/promo.html#port=8080&token=") + "[-0-9a-f]{36}"));
        // Only the region page may hand back a region.
        assertNull(shadowOf(webView).getJavascriptInterface("shopApp"));
    }

    @Test
    public void pickedRegionFillsTheAddressForm() throws Exception {
        AppRunner.login("13800000000");
        ActivityController<AddressModifyActivity> form = Robolectric.buildActivity(AddressModifyActivity.class,
                new Intent().putExtra("style", "add")).setup();
        form.get().findViewById(R.id.add_address_activity_Address_ll).performClick();
        WebView webView = open(shadowOf(form.get()).getNextStartedActivity());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(Declare.SERVER_URL + "/pages/select-addr.html?isApp=1#"));
        form.pause();

        // The page's pick(0): shopApp.selectAddr(JSON.stringify(R[0])).
        String html = new Scanner(new URL(Declare.SERVER_URL + "/pages/select-addr.html?isApp=1").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        JSONObject region = new JSONArray(html.substring(html.indexOf("var R=") + 6, html.indexOf(";function pick"))).getJSONObject(0);
        ((DroidHtmlActivity) shadowOf(webView).getJavascriptInterface("shopApp")).selectAddr(region.toString());
        AppRunner.waitFor(() -> page.get().isFinishing());

        form.resume();
        assertEquals(region.getString("provName") + "-" + region.getString("cityName") + "-" + region.getString("countryName"),
                ((TextView) form.get().findViewById(R.id.add_address_activity_City_Address_Text)).getText().toString());
        assertEquals("", Declare.Select_Addrss_Json);
    }
}
