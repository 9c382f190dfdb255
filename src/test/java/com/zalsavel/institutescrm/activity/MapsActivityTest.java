/*
 * Checks the map screen against the test server. It lists the users in its spinner and marks the
 * signed-in user's last position, and a refresh redraws the chosen user's positions without piling
 * up markers. A refresh tapped while there is no map yet leaves the screen open.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.google.android.gms.maps.model.MarkerOptions;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MapsActivityTest extends ServerTestCase {

    @Test
    public void showsTheChosenUsersPositions() {
        signIn("1", "anna");
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Spinner users = activity.findViewById(R.id.map_spinner);
        // The spinner's adapter, the map and its one marker all appear only after the server
        // answers, so the test waits for all three before reading any of them.
        waitFor(() -> users.getAdapter() != null && activity.mMap != null && activity.mMap.getMarkers().size() == 1);
        assertEquals(2, users.getAdapter().getCount());
        MarkerOptions anna = activity.mMap.getMarkers().get(0);
        assertEquals("Anna berg", anna.getTitle());
        assertEquals("Date:2026-12-11", anna.getSnippet());
        assertEquals(48.1371, activity.mMap.getCameraTarget().latitude, 1e-6);

        users.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Two refreshes that each expect exactly two markers show that a refresh replaces the
        // earlier markers instead of adding to them; a second pass would otherwise find four. The
        // camera must also move to the last position while the spinner stays on position 1.
        for (int refresh = 0; refresh < 2; refresh++) {
            activity.findViewById(R.id.img_refersh).performClick();
            waitFor(() -> activity.mMap.getMarkers().size() == 2);
            List<MarkerOptions> omar = activity.mMap.getMarkers();
            assertEquals(52.52, omar.get(0).getPosition().latitude, 1e-6);
            assertEquals(52.53, omar.get(1).getPosition().latitude, 1e-6);
            assertEquals(52.53, activity.mMap.getCameraTarget().latitude, 1e-6);
            assertEquals(1, users.getSelectedItemPosition());
        }
    }

    @Test
    public void refreshBeforeTheMapIsReadyKeepsTheScreen() {
        signIn("1", "anna");
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // A null map field gives the state before the map is ready, and the refresh click must not
        // finish the activity.
        activity.mMap = null;
        activity.findViewById(R.id.img_refersh).performClick();
        assertFalse(activity.isFinishing());
    }
}
