/*
 * Checks that the check-in control on organization rows and on the detail screen posts
 * TrackLocation records with the device position. In each case tested, the label shows the next
 * action. A click flips the label at once and posts a record whose type is the label before the
 * click, tied to the record id, the module and the signed-in user. With every location provider
 * off, a click must post nothing.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CheckInTest extends ServerTestCase {

    /**
     * Returns the newest stored track. The caller must have caused at least one, since an empty
     * array makes index -1 fail.
     */
    private JsonObject lastTrack() {
        JsonArray tracks = server.records("TrackLocation");
        return tracks.get(tracks.size() - 1).getAsJsonObject();
    }

    @Test
    public void checkInAndOutStoreTrackRecordsAtThePosition() {
        signIn("1", "anna");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on and reports a fixed last-known position, which each posted check-in must carry
        // within 0.002 degrees.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ListModuleRecordsActivity list = Robolectric.buildActivity(ListModuleRecordsActivity.class,
                new Intent().putExtra("ModuleName", "Accounts").putExtra("Modulelabel", "Organizations")).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        waitFor(() -> rows.getAdapter() != null);
        // Builds row 0 straight from the adapter, detached from the list, so clicks reach its own
        // check-in target; row 0 is record 301.
        View bolt = rows.getAdapter().getView(0, null, rows);
        TextView button = bolt.findViewById(R.id.list_item_check_txt);
        assertEquals("Check In", button.getText().toString());
        int before = server.records("TrackLocation").size();

        bolt.findViewById(R.id.check_in_layout).performClick();
        assertEquals("Check Out", button.getText().toString());
        // The label changes before the server answers, so the wait is on the stored count, here
        // one more than before the click.
        waitFor(() -> server.records("TrackLocation").size() == before + 1);
        JsonObject checkIn = lastTrack();
        assertEquals("Check In", checkIn.get("tracktype").getAsString());
        assertEquals("301", checkIn.get("related_id").getAsString());
        assertEquals("Accounts", checkIn.get("related_module").getAsString());
        assertEquals("1", checkIn.get("assigned_user_id").getAsString());
        assertEquals(52.52, checkIn.get("lat").getAsDouble(), 0.002);
        assertEquals(13.40, checkIn.get("longi").getAsDouble(), 0.002);

        bolt.findViewById(R.id.check_in_layout).performClick();
        assertEquals("Check In", button.getText().toString());
        waitFor(() -> server.records("TrackLocation").size() == before + 2);
        assertEquals("Check Out", lastTrack().get("tracktype").getAsString());

        // Row 1 (record 302) starts as Check Out, and the detail screen takes the same state from
        // its Trackstatus extra. Its first click posts Check Out and its second posts Check In.
        View cedar = rows.getAdapter().getView(1, null, rows);
        assertEquals("Check Out", ((TextView) cedar.findViewById(R.id.list_item_check_txt)).getText().toString());
        DetailViewModuleRecordsActivity detail = Robolectric.buildActivity(DetailViewModuleRecordsActivity.class, new Intent()
                .putExtra("RecordId", "302").putExtra("ModuleName", "Accounts").putExtra("Trackstatus", "Check Out")).setup().get();
        detail.findViewById(R.id.detail_check_in_layout).performClick();
        assertEquals("Check In", ((TextView) detail.findViewById(R.id.detail_check_in_txt)).getText().toString());
        waitFor(() -> server.records("TrackLocation").size() == before + 3);
        assertEquals("Check Out", lastTrack().get("tracktype").getAsString());
        assertEquals("302", lastTrack().get("related_id").getAsString());
        detail.findViewById(R.id.detail_check_in_layout).performClick();
        waitFor(() -> server.records("TrackLocation").size() == before + 4);
        assertEquals("Check In", lastTrack().get("tracktype").getAsString());
    }

    @Test
    public void checkInWithLocationOffSendsNoPosition() {
        signIn("1", "anna");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and network providers are disabled, so no position can be read.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ListModuleRecordsActivity list = Robolectric.buildActivity(ListModuleRecordsActivity.class,
                new Intent().putExtra("ModuleName", "Accounts").putExtra("Modulelabel", "Organizations")).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        waitFor(() -> rows.getAdapter() != null);
        int before = server.records("TrackLocation").size();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.check_in_layout).performClick();
        // idleUpTo never fails by itself, so the next assertion decides the test: two seconds pass
        // without any new track record.
        idleUpTo(2000, () -> server.records("TrackLocation").size() > before);
        assertEquals(before, server.records("TrackLocation").size());
    }
}
