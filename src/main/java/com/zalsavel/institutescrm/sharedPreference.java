/*
 * Wraps one private SharedPreferences file with static string and boolean reads and writes, and
 * declares the key names the app stores under. Each call looks the file up again from the given
 * Context. Writes use apply, so they reach disk in the background, while a later read in the same
 * process already sees the new value.
 */
package com.zalsavel.institutescrm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: what sign-in saves about the user and the session, read by the
 * other screens, the location receiver and UserSessionManager.
 */
public class sharedPreference {
    /**
     * The file name; changing it points every read at a different file, so values stored earlier
     * are no longer found.
     */
    private static final String PREFERENCES = "institutescrm";

    public static final String CRMUserNameEdt = "CRMUserNameEdt";
    public static final String CRMPasswordEdt = "CRMPasswordEdt";
    public static final String CRMCompanyname = "CRMCompanyname";
    public static final String BaseUrl = "BaseUrl";
    public static final String Login_Result = "Login_Result";
    public static final String Location_update = "Location_update";
    public static final String UserName = "UserName";
    public static final String Userid = "Userid";
    public static final String Admin = "Admin";
    public static final String mobile_phone = "mobile_phone";
    public static final String session = "session";
    public static final String callenable = "callenable";
    public static final String rolename = "rolename";
    public static final String email = "email";
    public static final String role_id = "role_id";
    public static final String img_url = "img_url";
    public static final String FCM_token = "FCM_token";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key was never written or has been removed. A key holding a boolean
     * makes getString throw ClassCastException.
     */
    public static String readString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void removeValue(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
