package com.zalsavel.institutescrm;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zalsavel.institutescrm.web.Constant;

/**
 * Network state for the screens and the location receiver.
 */
public class ConnectionHelper {

    public static boolean isConnected(Context context) {
        return Constant.INSTANCE.checkInternetConnection(context);
    }

    /**
     * Tells the user whether the device is online.
     */
    public static void snackbar(View view, Context context, boolean isConnected) {
        String message = isConnected ? "Connected to the Internet" : "No Internet connection";
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
