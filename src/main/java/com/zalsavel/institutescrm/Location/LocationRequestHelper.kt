package com.zalsavel.institutescrm.Location

import android.content.Context
import android.preference.PreferenceManager

/**
 * Class to handle setting/getting the requesting location updates boolean.
 */
object LocationRequestHelper {
    /**
     * Preference key for the flag saved by setRequesting and read by getRequesting.
     */
    val KEY_LOCATION_UPDATES_REQUESTED = "location-updates-requested"

    val KEY_LOCATION_UPDATES_RESULT = "location-update-result"

    /*
     * Sets the location request setting.
     */
    fun setRequesting(context: Context, value: Boolean) {
        // apply() writes asynchronously, so a read straight after this call in the same process
        // sees the new value, but the value may not be on disk yet.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_LOCATION_UPDATES_REQUESTED, value)
            .apply()
    }

    /*
    * Returns true if requesting location updates, otherwise returns false.
    */
    fun getRequesting(context: Context): Boolean {
        // Returns false when the flag has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_LOCATION_UPDATES_REQUESTED, false)
    }

    /**
     * Must stay equal to LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES, because the
     * receiver ignores any intent whose action differs.
     */
    val ACTION_PROCESS_UPDATES = "com.zalsavel.rsoftcrm.Location.action.PROCESS_UPDATES"
}
