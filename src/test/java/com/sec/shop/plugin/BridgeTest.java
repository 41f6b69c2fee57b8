/*
 * Runs the page's calls into the app end to end. Each test starts the plugin server service and
 * opens a DroidHtmlActivity on a promo page. It reads the token from the URL the WebView loaded,
 * then sends HTTP requests to the loopback server the way the page would. Each request runs on a
 * background future while AppRunner.waitFor turns the main looper, so plugin work posted to the
 * main thread can still answer. Results are checked through the JSON answer and through what the
 * shadows record: toasts, dialogs, the title bar, static login fields, shared preferences and URLs
 * loaded into the WebView.
 */
package com.sec.shop.plugin;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.plugin.server.ServerService;
import com.sec.shop.ui.html.DroidHtmlActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's calls into the app: HTTP on the loopback port handed to the page, with its token,
 * while a DroidHtmlActivity hosts the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Made by startServer in setUp and destroyed in tearDown, only after the page that binds to it
     * has been torn down.
     */
    private ServiceController<ServerService> service;
    private ActivityController<DroidHtmlActivity> page;
    /**
     * The token the page was given, taken from its loaded URL; the three-argument call sends it
     * with every request.
     */
    private String token;

    /**
     * What the system does for the page's bindService: creates the service once and hands on its
     * binder. Returns once the server answers a preflight (stopping it sooner leaks the port).
     */
    public static ServiceController<ServerService> startServer() {
        Application app = RuntimeEnvironment.getApplication();
        // Only create() runs here. The binder from onBind is registered with the shadow
        // application, so a bindService for ServerService receives it directly.
        ServiceController<ServerService> service = Robolectric.buildService(ServerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerService.class),
                service.get().onBind(new Intent(app, ServerService.class)));
        // Polls for up to 5000 ms. A refused connect or failed read throws IOException and the
        // loop tries again; once past the deadline, that last IOException becomes the test
        // failure.
        for (long end = System.currentTimeMillis() + 5000; ; ) {
            try (Socket s = new Socket("127.0.0.1", 8080)) {
                // A bare OPTIONS request with no headers; a 204 status line back shows the server
                // is accepting and parsing requests.
                s.getOutputStream().write("OPTIONS / HTTP/1.1\r\n\r\n".getBytes());
                // A wrong status line throws AssertionError, not IOException, so it fails at once
                // instead of being retried.
                assertEquals("HTTP/1.1 204 No Content", new Scanner(s.getInputStream()).nextLine());
                return service;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
                // 50_000_000 ns is 50 ms between attempts.
                LockSupport.parkNanos(50_000_000);
            }
        }
    }

    @Before
    public void setUp() {
        AppRunner.backend();
        service = startServer();
        page = Robolectric.buildActivity(DroidHtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DroidHtmlActivity.class).putExtra("url", "/pages/promo.html")).setup();
        WebView webView = (WebView) page.get().findViewById(R.id.html_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        token = Uri.parse("http://x/?" + url.substring(url.indexOf('#') + 1)).getQueryParameter("token");
    }

    @After
    public void tearDown() {
        // The page is torn down before the service it is bound to.
        page.pause().stop().destroy();
        service.destroy();
    }

    /** The page's call as GET (or POST when post), answered while the main looper runs; the answer is "code body". */
    private String call(String token, String service, String action, String args, boolean post) {
        // The request runs on another thread because the answer may need the main looper, which
        // only turns while waitFor below is pumping it.
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
            try {
                String url = "http://127.0.0.1:8080/?token=" + token;
                // args must parse as a JSON object in both modes, or the JSONException comes back
                // wrapped in a RuntimeException.
                String body = new JSONObject().put("service", service).put("action", action)
                        .put("args", new JSONObject(args)).toString();
                if (!post) {
                    // GET carries service, action and args as query parameters. Only args is
                    // encoded, with Uri.encode, so service and action must be plain words.
                    url += "&service=" + service + "&action=" + action + "&args=" + Uri.encode(args);
                }
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (post) {
                    c.setDoOutput(true);
                    // POST sends the same fields as one JSON text in a text/plain UTF-8 body.
                    c.setRequestProperty("Content-Type", "text/plain");
                    c.getOutputStream().write(body.getBytes("UTF-8"));
                }
                int code = c.getResponseCode();
                // HttpURLConnection throws from getInputStream on error codes, so any answer other
                // than 200 is read from the error stream.
                InputStream in = code == 200 ? c.getInputStream() : c.getErrorStream();
                // The \A delimiter makes next() return the whole body, for example "403 {...}".
                // Callers take the code from indexes 0–3 and the body from index 4. An empty body
                // throws NoSuchElementException, which is wrapped.
                return code + " " + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // join() below only runs once the future is done, so it never blocks the looper the answer
        // depends on.
        AppRunner.waitFor(answer::isDone);
        return answer.join();
    }

    /**
     * The common case: this test's token, sent as GET. The call must answer 200, and the JSON
     * after "200 " is returned.
     */
    private JSONObject call(String service, String action, String args) throws Exception {
        String answer = call(token, service, action, args, false);
        assertEquals("200", answer.substring(0, 3));
        return new JSONObject(answer.substring(4));
    }

    @Test
    public void registeredPluginsAnswer() throws Exception {
        // Channel answers the string "2", while isApp answers a boolean true.
        assertEquals("2", call("Channel", "getChannelID", "{}").getString("data"));
        assertEquals(true, call("App", "isApp", "{}").get("data"));
        // TAB is set to 1 first, so the check that follows proves jumpToHome reset it to 0.
        Declare.TAB = 1;
        assertEquals(0, call("AppJump", "jumpToHome", "{}").getInt("status"));
        assertEquals(0, Declare.TAB);
        // The same request sent as POST must give the same answer.
        String posted = call(token, "Channel", "getChannelID", "{}", true);
        assertEquals("2", new JSONObject(posted.substring(4)).getString("data"));
    }

    @Test
    public void setTitleShowsInTitleBarAndGoBackClosesPage() throws Exception {
        // setTitle reaches the native title bar, and goBack finishes the hosting activity.
        call("App", "setTitle", "{\"title\":\"新鲜水果\"}");
        assertEquals("新鲜水果", ((TextView) page.get().findViewById(R.id.title_middle_textview)).getText().toString());
        call("App", "goBack", "{}");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void toastShowsTextButNotTheSuccessMessage() throws Exception {
        call("Toast", "makeText", "{\"text\":\"已加入购物车\"}");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // A makeText with this text shows nothing; the toast count stays at the single earlier
        // toast.
        call("Toast", "makeText", "{\"text\":\"正确执行\"}");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void alertShowsAndConfirmAnswersThePage() throws Exception {
        call("Dialog", "alert", "{\"title\":\"提示\",\"message\":\"库存不足\"}");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("库存不足", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // checkConfirm names a JavaScript callback. Pressing the positive button must load
        // javascript:onDelete(true) into the WebView.
        call("Dialog", "checkConfirm", "{\"message\":\"删除吗?\",\"callback\":\"onDelete\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor is relied on so the click's queued work reaches the WebView before the URL is
        // read.
        AppRunner.waitFor(() -> true);
        WebView webView = (WebView) page.get().findViewById(R.id.html_webview);
        assertEquals("javascript:onDelete(true)", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageHandsItsSessionToTheApp() throws Exception {
        // The flag is cleared first, so the check that follows proves sendParams set it.
        LastLoginInfo.IS_LOGIN = false;
        call("PageQuery", "sendParams", "{\"params\":{\"trackId\":\"T42\"}}");
        assertTrue(LastLoginInfo.IS_LOGIN);
        assertEquals("T42", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Declare.IBACXX, Context.MODE_PRIVATE).getString("trackId", ""));
        // getParam returns the stored params as a JSON string inside data, so the result is parsed
        // a second time.
        String param = call("PageQuery", "getParam", "{}").getString("data");
        assertEquals("T42", new JSONObject(param).getString("trackId"));
    }

    @Test
    public void paymentsAnswerUnpaid() throws Exception {
        call("Pay", "aliPay", "{\"params\":{\"orderInfo\":\"subs=12\"}}");
        // The Alipay failure toast comes later, so this waits for it. The WeChat Pay toast below
        // is already shown when its call returns.
        AppRunner.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        call("Pay", "wxPay", "{\"paymsg\":{\"appid\":\"a\",\"partnerid\":\"p\",\"prepayid\":\"w1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        assertEquals("微信支付不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOrMissingTokenIsRefused() throws Exception {
        // A wrong token gets a 403 whose JSON body carries status -1.
        String answer = call("nope", "Toast", "makeText", "{\"text\":\"x\"}", false);
        assertEquals(-1, new JSONObject(answer.substring(4)).getInt("status"));
        assertEquals("403", answer.substring(0, 3));
        assertEquals("403", call("", "Toast", "makeText", "{\"text\":\"x\"}", true).substring(0, 3));
        // No toast at all proves the refused calls never reached the Toast plugin.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondPageKeepsTheFirstPagesTokenValid() throws Exception {
        ActivityController<DroidHtmlActivity> second = Robolectric.buildActivity(DroidHtmlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DroidHtmlActivity.class).putExtra("url", "/pages/promo.html")).setup();
        WebView webView = (WebView) second.get().findViewById(R.id.html_webview);
        // A second page on the same URL is handed the same token, at the end of its URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&token=" + token));
        // The first page's token is still accepted while the second page is alive.
        assertEquals("2", call("Channel", "getChannelID", "{}").getString("data"));
        second.pause().stop().destroy();
    }

    @Test
    public void unknownServiceOrActionAnswersTheReason() throws Exception {
        JSONObject answer = call("App", "nope", "{}");
        assertEquals(-1, answer.getInt("status"));
        // An unknown action answers status -1 with a message naming the action. An unknown service
        // gets a message naming the service and plugins.xml.
        assertTrue(answer.getString("message").contains("nope action未找到"));
        assertEquals("Plugin Nope未找到,请检查plugins.xml是否配置", call("Nope", "x", "{}").getString("message"));
    }
}
