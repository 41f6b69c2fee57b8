package com.sec.shop.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.shop.AppRunner;

import org.robolectric.shadows.ShadowToast;

/** Small steps of the account tests: typing, tapping, reading a text, waiting for a toast. */
class Ui {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // As in click, one looper pass lets the field's listeners see the new text before the next
        // step.
        AppRunner.waitFor(() -> true);
    }

    /** Taps, then lets one looper pass run (the debounced clicks need it). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.waitFor(() -> true);
    }

    static void toast(String text) {
        // Passes as soon as the newest toast has this text, even if an earlier step showed the
        // same text.
        AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
