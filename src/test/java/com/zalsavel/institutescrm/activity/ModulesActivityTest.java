/*
 * Checks the home screen after sign-in. The custom-view tiles and the drawer of modules are filled
 * from the server, and tapping either one opens the record list with the extras that decide what
 * it shows.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ModulesActivityTest extends ServerTestCase {

    @Test
    public void homeShowsTheTilesAndModulesAndOpensTheirLists() {
        signIn("1", "anna");
        ModulesActivity activity = Robolectric.buildActivity(ModulesActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.home_recyclerview);
        RecyclerView drawer = activity.findViewById(R.id.navigation_recyclerview);
        // View holders exist only once the home call has answered and the tiles are laid out, so
        // the test waits for a child before looking any up.
        waitFor(() -> tiles.getAdapter() != null && tiles.getChildCount() > 0);

        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals(9, drawer.getAdapter().getItemCount());
        RecyclerView.ViewHolder hot = tiles.findViewHolderForAdapterPosition(1);
        assertEquals("Hot Leads", ((TextView) hot.itemView.findViewById(R.id.grid_item_name)).getText().toString());
        assertEquals("1", ((TextView) hot.itemView.findViewById(R.id.grid_item_count)).getText().toString());

        hot.itemView.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListModuleRecordsActivity.class.getName(), list.getComponent().getClassName());
        // A tile opens the list by custom view: Cvid carries the tile's view id, ModuleName the
        // module it belongs to, and label the title shown.
        assertEquals("2", list.getStringExtra("Cvid"));
        assertEquals("Leads", list.getStringExtra("ModuleName"));
        assertEquals("Hot Leads", list.getStringExtra("label"));

        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The drawer click does not start the list at once, so the test moves the main looper's
        // clock on by 300 ms to run the posted work before reading the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent module = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListModuleRecordsActivity.class.getName(), module.getComponent().getClassName());
        // A drawer module opens the list by module id and passes both its name and its display
        // label, which can differ, as Accounts and Organizations do here.
        assertEquals("3", module.getStringExtra("Moduleid"));
        assertEquals("Accounts", module.getStringExtra("ModuleName"));
        assertEquals("Organizations", module.getStringExtra("Modulelabel"));
    }
}
