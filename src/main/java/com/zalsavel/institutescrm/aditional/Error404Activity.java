/*
 * Builds its whole layout in code: a single centered TextView with a fixed two-line no-network
 * message, and no buttons or retry action.
 */
package com.zalsavel.institutescrm.aditional;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when a screen finds no network.
 */
public class Error404Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("No Internet connection.\nConnect to a network and try again.");
        // The view itself is passed to setContentView, so no layout resource is involved.
        setContentView(message);
    }
}
