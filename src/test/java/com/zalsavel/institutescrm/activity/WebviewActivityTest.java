/*
 * Checks that the call recording screen loads the address from Calls_url into its WebView and
 * shows the Label and Phone extras as its texts.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No server or sign-in is set up here, because the screen is driven only by its intent extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsTheRecordingUnderTheCallsLabelAndNumber() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, new Intent()
                .putExtra("Calls_url", "http://127.0.0.1/recordings/501.mp3").putExtra("Label", "2026-12-01 10:00:00")
                .putExtra("Phone", "5551001").putExtra("ModuleName", "Calls").putExtra("RecordId", "501")).setup().get();
        assertEquals("http://127.0.0.1/recordings/501.mp3", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("2026-12-01 10:00:00", ((TextView) activity.findViewById(R.id.webview_label)).getText().toString());
        assertEquals("5551001", ((TextView) activity.findViewById(R.id.webview_phone)).getText().toString());
    }
}
