/*
 * Sets a label and a phone number from the starting intent's Label and Phone extras. It then loads
 * the Calls_url extra into the WebView.
 */
package com.zalsavel.institutescrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsavel.institutescrm.R;

/**
 * Plays a call's recording: loads the recording at Calls_url, under the call's label and number.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.webview_label)).setText(intent.getStringExtra("Label"));
        ((TextView) findViewById(R.id.webview_phone)).setText(intent.getStringExtra("Phone"));
        WebView webView = findViewById(R.id.webview);
        // JavaScript is switched on before loadUrl, so it already applies to the first page
        // loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(intent.getStringExtra("Calls_url"));
    }
}
