package com.sec.shop.ui.html.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sec.shop.R;
import com.sec.shop.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /** As ReturnExchangeActivity shows its upload. */
    @Test
    public void showsTheMessageUntilDismissed() {
        LoadingDialog loading = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        loading.setMessage("上传中...");
        loading.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("上传中...", ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        loading.dissmissDialog();
        assertFalse(dialog.isShowing());
    }
}
