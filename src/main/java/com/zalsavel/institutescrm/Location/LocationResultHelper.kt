package com.zalsavel.institutescrm.Location

import android.content.Context
import android.location.Location
import android.preference.PreferenceManager

/**
 * Keeps the text of the last batch of positions under
 * LocationRequestHelper.KEY_LOCATION_UPDATES_RESULT; constructing it does the work.
 */
class LocationResultHelper(context: Context, locations: List<Location>) {
    init {
        val text = locations.joinToString("\n") { "(" + it.latitude + ", " + it.longitude + ")" }
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(LocationRequestHelper.KEY_LOCATION_UPDATES_RESULT, locations.size.toString() + " location(s) reported\n" + text)
            .apply()
    }
}
