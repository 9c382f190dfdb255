package com.zalsavel.institutescrm.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalsavel.institutescrm.web.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: network state, dialogs and messages, screen changes, and the
 * date and time formats the server expects.
 */
public class Utils {
    private static final String TAG = "Utils";

    public static boolean isOnline(Context context) {
        return Constant.INSTANCE.checkInternetConnection(context);
    }

    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    /**
     * A yes/no question; only yes runs the listener.
     */
    public static void showAlertDialog(Context context, String title, String message, int icon, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onYes)
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Safe to call from a background thread: the message is shown on the main thread.
     */
    public static void shownodatafound(Activity activity) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show());
    }

    public static void shownonetwork(Activity activity) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show());
    }

    public static void intentAccess(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static String date() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String time() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    public static void printline(String line) {
        Log.d(TAG, line);
    }

    public static void printdata(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }

    /**
     * A quantity kept as a decimal string, as a whole number.
     */
    public static long roundValue(double value) {
        return Math.round(value);
    }
}
