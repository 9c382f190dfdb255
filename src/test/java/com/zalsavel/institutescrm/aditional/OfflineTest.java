package com.zalsavel.institutescrm.aditional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.Toolbar;

import com.zalsavel.institutescrm.OlderScreensTestCase;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.activity.DashBoardActivity;
import com.zalsavel.institutescrm.activity.EditRecordsActivity;
import com.zalsavel.institutescrm.activity.PotentialCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfflineTest extends OlderScreensTestCase {

    @Test
    public void withoutNetworkTheScreensSayOfflineAndSendNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals(Error404Activity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        InventryActivity inventory = Robolectric.buildActivity(InventryActivity.class, new Intent().putExtra("ModuleName", "SalesOrder")).setup().get();
        assertEquals("Application need Internet to continue Service", latestDialogMessage());
        inventory.findViewById(R.id.done_action).performClick();
        assertEquals(Error404Activity.class.getName(), shadowOf(inventory).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(PotentialCreateActivity.class, new Intent().putExtra("ModuleName", "Potentials")).setup();
        assertEquals("Application need Internet to continue Service", latestDialogMessage());

        EditRecordsActivity edit = Robolectric.buildActivity(EditRecordsActivity.class, new Intent()
                .putExtra(ServerUtils.Module_Name, "Potentials").putExtra(ServerUtils.RecordId, "401").putExtra(ServerUtils.Module_Id, "13")).setup().get();
        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save_record, 0);
        assertEquals(Error404Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        assertEquals(0, server.records("SalesOrder").size());
        assertEquals(1, server.records("Potentials").size());
    }
}
