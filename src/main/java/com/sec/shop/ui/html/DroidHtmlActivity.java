/*
 * Hosts one web page and lets it call into native code. onCreate resolves the page address,
 * enables JavaScript and binds ServerService, and the page loads only once the service connects,
 * with the server port and a token appended after #. All instances share a static token and a
 * static count of live instances. The resumed instance registers itself as PluginManager.host, and
 * the public methods that take JSON provide dialogs, login state and payments.
 */
package com.sec.shop.ui.html;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sec.shop.R;
import com.sec.shop.alipay.PayResult;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.eventBus.GoPay;
import com.sec.shop.plugin.PluginManager;
import com.sec.shop.plugin.PluginResult;
import com.sec.shop.plugin.server.ServerService;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.ToastFactory;

import org.json.JSONObject;

/**
 * 网页容器：加载 extra "url"，页面通过本地 ServerService 调用插件，端口和 token 以
 * "#port=..&token=.." 附在 url 上交给页面。
 * extra "countrol" 为 "true" 时是地区选择页：页面调用 shopApp.selectAddr(json) 交回所选地区。
 */
@ModelPanel(needLogin = false)
public class DroidHtmlActivity extends BaseActivity {

    /**
     * Every getToken() replaces the server's token, so all open pages share one; it is dropped
     * with the last page, when the service goes away.
     */
    private static String token;
    /**
     * Counts instances that have been created and not yet destroyed, and onDestroy clears token
     * when it falls to zero.
     */
    private static int hosts;
    private WebView webView;
    private TitleBuilder titleBuilder;
    private String url;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ServerService.ServerBinder binder = (ServerService.ServerBinder) service;
            // Skipped while token is set, so a second page reuses the first page's token instead
            // of fetching a new one.
            if (token == null) {
                token = binder.getToken();
            }
            webView.loadUrl(url + "#port=" + binder.getServerPort() + "&token=" + token);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 支付宝支付结果
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what are ignored. Status 9000 shows success, and any other
            // status, including none, shows failure.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((String) msg.obj);
                ToastFactory.showShort(getApplicationContext(),
                        "9000".equals(payResult.getResultStatus()) ? "支付成功" : "支付失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        hosts++;
        titleBuilder = new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });
        webView = (WebView) findViewById(R.id.html_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        // A leading slash marks a server-relative path, so /app/page becomes Declare.SERVER_URL +
        // /app/page. Any other value is used as given.
        if (url.startsWith("/")) {
            url = Declare.SERVER_URL + url;
        }
        if ("true".equals(extras.getString("countrol"))) {
            // The shopApp bridge is exposed only for the region picker, so other pages have no
            // selectAddr to call.
            webView.addJavascriptInterface(this, "shopApp");
        }
        bindService(new Intent(this, ServerService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the page in front is the registered one.
        PluginManager.host = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so destroying a page behind another
        // one leaves the front page registered.
        if (PluginManager.host == this) {
            PluginManager.host = null;
        }
        unbindService(connection);
        // Clearing token when hosts reaches zero makes the next opened page fetch a new one in
        // onServiceConnected.
        if (--hosts == 0) {
            token = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // Steps back through the page's history first and closes the screen only when no history
        // is left. Both the title bar's image and the back key come here.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBuilder.setMiddleTitleText(title.toString());
    }

    private AlertDialog.Builder dialog(JSONObject args) {
        return new AlertDialog.Builder(this)
                .setTitle(args.optString("title"))
                .setMessage(args.optString("message"));
    }

    /**
     * args: title, message
     */
    public PluginResult alert(JSONObject args) {
        // Returns an empty result at once, without waiting for the user to dismiss the dialog, and
        // sends no callback.
        dialog(args).setPositiveButton("确定", null).show();
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * args: title, message, callback; the choice reaches the page as callback(true|false).
     */
    public PluginResult checkConfirm(JSONObject args) {
        final String callback = args.optString("callback");
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK sends callback(true) and cancel sends callback(false). For example, callback
                // onAnswer with a tap on cancel runs javascript:onAnswer(false).
                webView.loadUrl("javascript:" + callback + "(" + (which == DialogInterface.BUTTON_POSITIVE) + ")");
            }
        };
        dialog(args).setPositiveButton("确定", answer).setNegativeButton("取消", answer).show();
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * 页面登录后交回的会话，保存方式同 LoginActivity
     */
    public void sendParams(String trackId) {
        LastLoginInfo.LL_TRACEID = trackId;
        // A null or empty trackId marks the user as logged out.
        LastLoginInfo.IS_LOGIN = !TextUtils.isEmpty(trackId);
        getSharedPreferences(Declare.IBACXX, MODE_PRIVATE).edit()
                .putBoolean("isLogin", LastLoginInfo.IS_LOGIN)
                .putString("trackId", trackId)
                .commit();
    }

    public String getParam() {
        // For example, trace id abc gives {"trackId":"abc"}.
        return "{\"trackId\":" + JSONObject.quote(LastLoginInfo.LL_TRACEID) + "}";
    }

    /**
     * params: the pay respBody the page got from the server
     */
    public PluginResult aliPay(JSONObject params) {
        new GoPay(this, payHandler).Ali_Pay(params.toString());
        return PluginResult.newEmptyPluginResult();
    }

    public PluginResult wxPay(JSONObject paymsg) {
        new GoPay(this, payHandler).Wx_Pay(paymsg.toString());
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * 地区选择页交回所选地区，keys provId, cityId, countryId, provName, cityName, countryName
     */
    @JavascriptInterface
    public void selectAddr(final String json) {
        // Bridge calls arrive off the UI thread, so storing the selection and finishing are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Declare.Select_Addrss_Json = json;
                finish();
            }
        });
    }

}
