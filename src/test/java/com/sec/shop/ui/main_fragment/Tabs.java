package com.sec.shop.ui.main_fragment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the tab screens. */
public class Tabs {

    /** Logs in and opens the main screen once its first page has loaded. */
    public static MainActivity main(String phone) {
        AppRunner.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 苹果 is the first product of the seed, so seeing it means the first page has loaded.
        AppRunner.waitFor(() -> text(main.findViewById(R.id.mRecyclerView), "苹果") != null);
        return main;
    }

    /** The class name of the next activity started. */
    public static String started(Activity activity) {
        // The start may follow an asynchronous reply, so this waits for it instead of reading the
        // queue at once.
        AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets a second pass, so the next click is no double click. */
    public static void pause() {
        // Advances the main looper one second, so the next click counts as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends a request to the backend as the logged-in user; returns the reply. */
    public static String send(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend.url() + path).openConnection();
            c.setRequestMethod(method);
            // Without the session header, the backend answers needLogin instead of the data.
            c.setRequestProperty("trackId", LastLoginInfo.LL_TRACEID);
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes("UTF-8"));
            }
            // "\\A" makes next() return the whole body; an empty body throws
            // NoSuchElementException.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // A reply of 400 or above also ends here, because getInputStream throws for it.
            throw new RuntimeException(e);
        }
    }

    /** Opens a tab by its label and waits for the given text to show on it. */
    public static void open(MainActivity main, int tab, String shown) {
        main.findViewById(tab).performClick();
        AppRunner.waitFor(() -> text(main.getWindow().getDecorView(), shown) != null);
    }

    /** The first visible TextView under root whose text is exactly s, or null. */
    public static TextView text(View root, String s) {
        // Hidden subtrees are skipped, so text on tabs that are not showing is not matched.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of list) showing text s. */
    public static View row(View list, String s) {
        View v = text(list, s);
        // The text must be under list: if it is missing, v is null and this throws.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
