package com.sec.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.sec.shop.backend.ShopBackend;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.utils.MD5Util;
import com.sec.shop.utils.OtherUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Map;
import java.util.Scanner;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app inside Robolectric against the backend stand-in: points the Declare settings at it,
 * lets the main looper and the network run, and follows the activities the app starts.
 */
public class AppRunner {
    /**
     * Holds the running backend, so the next backend() call can stop it first.
     */
    public static ShopBackend backend;

    /**
     * Starts a new, freshly seeded backend stand-in (stopping the last one) and points the app's settings at it. Robolectric
     * turns the clock back and gives new folders for each test, so the static click timers and
     * folders of the last test are cleared.
     */
    public static ShopBackend backend() {
        try {
            // A lastClickTime left from an earlier test could make this test's first click count
            // as a double click.
            Field last = OtherUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            // An earlier test may leave ButterKnife's shared debounce flag off, which would drop
            // every click in this one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the folders of the first test that used it.
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (backend != null) {
            backend.stop();
        }
        try {
            backend = ShopBackend.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Set before any activity is built, so the app's requests go to this backend.
        Declare.SERVER_URL = backend.url();
        Declare.UPDATE_URL = backend.url() + "/mapp/app/page/7";
        Declare.IMAGE_URL = backend.url();
        return backend;
    }

    /**
     * Logs in as the program does (the login request of LoginActivity, password 123456) and keeps
     * the session in LastLoginInfo, so a test can start at a screen behind the login.
     */
    public static void login(String phone) {
        try {
            // The account is sent as MIME Base64 plus a trailing newline. The password is sent as
            // Base64 of the lowercase hex MD5 of "123456".
            JSONObject reqBody = new JSONObject()
                    .put("account", Base64.getMimeEncoder().encodeToString(phone.getBytes()) + "\n")
                    .put("passwd", Base64.getMimeEncoder().encodeToString(MD5Util.getMD5Code("123456").getBytes()) + "\n");
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/app/cxxuser/login").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("content-type", "application/json");
            c.getOutputStream().write(new JSONObject().put("reqBody", reqBody).toString().getBytes("UTF-8"));
            Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            // A response without respBody.trackId throws here and fails the test.
            LastLoginInfo.LL_TRACEID = new JSONObject(in.next()).getJSONObject("respBody").getString("trackId");
            LastLoginInfo.IS_LOGIN = true;
            LastLoginInfo.LL_PhoneNumber = phone;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper run (timers included) until cond holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier cond) {
        // Uses wall-clock time, because idleFor moves Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        // Always runs at least one round before checking cond.
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advancing the looper 100 ms per round lets posted delays fire. The sleep gives
            // network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (!cond.getAsBoolean());
    }

    /** Waits until from starts an activity, then creates and shows that activity as Android would. */
    public static Activity follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() runs create, start and resume with the intent delivered, as Android would.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The address Glide was last asked to show in view. */
    public static String imageUrl(ImageView view) {
        try {
            Field model = GenericRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            // Reads the request that Glide keeps as the view's tag.
            return String.valueOf(model.get(view.getTag()));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The visible texts of an activity's screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, as the user would see it.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.toString().trim().length() > 0) {
                // Newlines are replaced so each view stays on one line.
                sb.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }
}
