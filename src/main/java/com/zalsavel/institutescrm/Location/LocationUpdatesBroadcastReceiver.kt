/*
 * Turns each batch of location results delivered by broadcast into one tracking record posted to
 * the server. onReceive loads the user id, name and phone from shared preferences into the
 * instance fields, extracts the LocationResult and reverse-geocodes each location, then hands the
 * address to updateLocationUI. updateLocationUI builds a LocationUpdateRequestDAO from those
 * fields and passes it on only when the device is connected, the user is logged in and the
 * Location_update preference equals "1". hittpLocationApi then builds a Retrofit client on the
 * stored base URL, enqueues the upload and shows the outcome as a toast.
 */
package com.zalsavel.institutescrm.Location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.util.Log
import android.widget.Toast

import com.google.android.gms.location.LocationResult
import com.google.gson.Gson
import com.zalsavel.institutescrm.ConnectionHelper
import com.zalsavel.institutescrm.RastAPI.SyncPostResponseApi
import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO
import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO
import com.zalsavel.institutescrm.Utils.Utils
import com.zalsavel.institutescrm.sharedPreference

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Receiver for handling location updates.
 */
class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
    /**
     * These fields carry state from onReceive into updateLocationUI, which reads them instead of
     * taking parameters, so onReceive must set them before that call.
     */
    var User_id = ""
    var User_name = ""
    var MobilePhone = ""
    var latitude = ""
    var longitude = ""
    var modulename = "TrackLocation"

    override fun onReceive(context: Context, intent: Intent?) {
        User_id = sharedPreference.readString(context, sharedPreference.Userid, "")
        User_name = sharedPreference.readString(context, sharedPreference.UserName, "")
        MobilePhone = sharedPreference.readString(context, sharedPreference.mobile_phone, "")

        if (intent != null) {
            val action = intent.action
            // Intents with any other action, or with no LocationResult attached (extractResult
            // returns null), are ignored and nothing is uploaded.
            if (ACTION_PROCESS_UPDATES == action) {
                val result = LocationResult.extractResult(intent)
                if (result != null) {
                    val locations = result.locations
                    LocationResultHelper(
                        context, locations
                    )
                    var LocationAddress = ""
                    // Each pass overwrites latitude, longitude and LocationAddress, so only the
                    // last location of the batch is sent; with three locations, the third one's
                    // coordinates and address are uploaded. An empty list leaves the fields at
                    // their previous values.
                    for (location in locations) {

                        latitude = "" + location.latitude
                        longitude = "" + location.longitude

                        // Try to obtain the address for the current location.
                        try {
                            // getFromLocation can return null or an empty list, and then [0] throws. The
                            // catch below handles that case as well as geocoder errors.
                            LocationAddress = "" + Geocoder(
                                context,
                                Locale.getDefault()
                            ).getFromLocation(location.latitude, location.longitude, 1)!![0].getAddressLine(
                                0
                            )

                        } catch (e: Exception) {
                            // When geocoding fails, the exception message is sent in place of the
                            // address, so the server field carries either an address line or error
                            // text.
                            LocationAddress = "" + e.message

                        }
                    }
                    // Called once per batch, after the loop, not once per location.
                    updateLocationUI(context, LocationAddress)
                }
            }
        }
    }

    fun updateLocationUI(context: Context, location_address:String) {

        val requestDAO = LocationUpdateRequestDAO().apply {
            setAssignedUserId("19x" + User_id)
            setTrackname(""+User_name)
            setDate(""+Utils.date())
            setLat(""+latitude)
            setLongi(""+longitude)
            setMobile(MobilePhone)
            // The trackerror field receives the address, or the geocoder error text from
            // onReceive.
            setTrackerror(""+location_address)
            setTracktype("Location Update")
            setTime(""+Utils.time())
            setRelatedId("37")
            setRelatedModule("TrackLocation")

        }
        // The JSON string is only logged; Retrofit serialises requestDAO itself through its Gson
        // converter.
        val gson = Gson()
        val json = gson.toJson(requestDAO)
        Log.d("gson", json)

        if (ConnectionHelper.isConnected(context)) {
            val location_module = sharedPreference.readString(
                context,
                sharedPreference.Location_update,
                ""
            )
            val UserLoggedIn = sharedPreference.readBoolean(context, sharedPreference.Login_Result, false)

            if (UserLoggedIn) {


                // Uploads happen only for the exact value "1"; any other value, including the
                // empty default, sends nothing.
                if (location_module == "1") {
                    hittpLocationApi(modulename, User_id, requestDAO,context)

                } else if (location_module == "0") {


                }
            }
        }
    }

    private fun hittpLocationApi(
        modulename: String,
        user_id: String,
        requestDAO: LocationUpdateRequestDAO,
        context: Context,
    ) {

        // Retrofit is rebuilt on every upload from the stored base URL, so a changed URL applies
        // from the next location batch.
        var baseUrl = sharedPreference.readString(
            context,
            sharedPreference.BaseUrl,
            "BaseUrl"
        )

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val locationApi = retrofit.create(
            SyncPostResponseApi::class.java
        )
        val call = locationApi.getlocationUpdate(modulename, user_id, requestDAO)
        // The call runs asynchronously; on Android, Retrofit delivers the callbacks on the main
        // thread, which the Toast calls rely on.
        call.enqueue(object : Callback<LocationResponseDAO?> {

            override fun onResponse(
                call: Call<LocationResponseDAO?>,
                response: Response<LocationResponseDAO?>
            ) {
                if (response.isSuccessful) {

                    val locationResponse = response.body()!!
                    val success = locationResponse.getSuccess()
                    // Only a successful HTTP response with a non-null success value shows a toast;
                    // error status codes show nothing.
                    if (success != null) {
                        Toast.makeText(
                            context,
                         success, Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            }

            override fun onFailure(
                call: Call<LocationResponseDAO?>,
                t: Throwable
            ) {
                // Network or conversion failures show the throwable's message instead.
                Toast.makeText(context,
                        t.message, Toast.LENGTH_SHORT).show() }
        })
    }

    companion object {
        private val TAG = "LUBroadcastReceiver"
        /**
         * onReceive processes only intents carrying this action; the value is the same string as
         * LocationRequestHelper.ACTION_PROCESS_UPDATES.
         */
        val ACTION_PROCESS_UPDATES = "com.zalsavel.rsoftcrm.Location.action.PROCESS_UPDATES"
    }
}
