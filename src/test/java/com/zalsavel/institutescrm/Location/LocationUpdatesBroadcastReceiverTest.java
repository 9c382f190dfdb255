/*
 * Tests the location receiver against the test server from ServerTestCase. Each test starts signed
 * in as user 1 with location updates enabled and counts the TrackLocation records already stored.
 * It then delivers a two-fix location batch straight to onReceive. One test expects exactly one
 * new record, carrying the batch's last fix and the user's name. The other expects no record for a
 * foreign action, for disabled updates, or for a false login result.
 */
package com.zalsavel.institutescrm.Location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.ServerTestCase;
import com.zalsavel.institutescrm.sharedPreference;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class LocationUpdatesBroadcastReceiverTest extends ServerTestCase {
    private int before;

    @Before
    public void signInAnna() {
        signIn("1", "anna");
        sharedPreference.writeString(context, sharedPreference.UserName, "Anna Berg");
        sharedPreference.writeString(context, sharedPreference.Location_update, "1");
        // Counting first lets the assertions look only at what this test adds, whatever the server
        // already held.
        before = server.records("TrackLocation").size();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private void receive(String action) {
        Intent intent = new Intent(action).putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Arrays.asList(at(48.10, 11.50), at(48.14, 11.58))));
        new LocationUpdatesBroadcastReceiver().onReceive(context, intent);
    }

    private void assertNothingSent() throws InterruptedException {
        // Sleeping gives a background send, if one was started, time to reach the server. Idling
        // the main looper then runs any callbacks queued there before the count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.records("TrackLocation").size());
    }

    @Test
    public void sendsTheBatchsLastPosition() {
        receive(LocationUpdatesBroadcastReceiver.Companion.getACTION_PROCESS_UPDATES());
        waitFor(() -> server.records("TrackLocation").size() == before + 1);
        JsonObject track = server.records("TrackLocation").get(before).getAsJsonObject();
        assertEquals("Location Update", track.get("tracktype").getAsString());
        assertEquals("Anna Berg", track.get("trackname").getAsString());
        assertEquals("48.14", track.get("lat").getAsString());
        assertEquals("11.58", track.get("longi").getAsString());
        assertEquals("1", track.get("assigned_user_id").getAsString());
    }

    @Test
    public void sendsNothingWhenSignedOutDisabledOrForeign() throws InterruptedException {
        receive("some.other.ACTION");
        assertNothingSent();
        sharedPreference.writeString(context, sharedPreference.Location_update, "0");
        receive(LocationUpdatesBroadcastReceiver.Companion.getACTION_PROCESS_UPDATES());
        assertNothingSent();
        sharedPreference.writeString(context, sharedPreference.Location_update, "1");
        sharedPreference.writeBoolean(context, sharedPreference.Login_Result, false);
        receive(LocationUpdatesBroadcastReceiver.Companion.getACTION_PROCESS_UPDATES());
        assertNothingSent();
    }
}
