/*
 * Copies the signed-in user's stored values from sharedPreference into a map under fixed key
 * names, so callers can read sessionId, username, password, userId, admin and last_name without
 * knowing the preference keys.
 */
package com.zalsavel.institutescrm.Utils;

import android.content.Context;

import com.zalsavel.institutescrm.sharedPreference;

import java.util.HashMap;

/**
 * The signed-in user's session, as sign-in stored it, for the screens that call ServerUtils.
 */
public class UserSessionManager {
    private final Context context;

    public UserSessionManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a new map on each call, so later preference writes never change a map already
     * returned. A key that sign-in never wrote comes back as an empty string. last_name is read
     * from the UserName key.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("sessionId", sharedPreference.readString(context, sharedPreference.session, ""));
        user.put("username", sharedPreference.readString(context, sharedPreference.CRMUserNameEdt, ""));
        user.put("password", sharedPreference.readString(context, sharedPreference.CRMPasswordEdt, ""));
        user.put("userId", sharedPreference.readString(context, sharedPreference.Userid, ""));
        user.put("admin", sharedPreference.readString(context, sharedPreference.Admin, ""));
        user.put("last_name", sharedPreference.readString(context, sharedPreference.UserName, ""));
        return user;
    }
}
