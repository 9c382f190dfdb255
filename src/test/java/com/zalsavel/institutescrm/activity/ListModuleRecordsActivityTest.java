/*
 * Robolectric checks of the module record list, signed in as anna before every test. open builds
 * the screen for a module and waits until rows are visible, while count, pages and row read the
 * row count, the paging label and a freshly built row view. The tests cover paging with the arrow
 * buttons, search, switching saved views and leaving before the data arrives. They also follow the
 * intents started by row actions, the add button and toolbar items, using the records the server
 * holds for each module.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;
import com.zalsavel.institutescrm.aditional.InventryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListModuleRecordsActivityTest extends ServerTestCase {

    @Before
    public void signInAnna() {
        signIn("1", "anna");
    }

    /**
     * Moduleid 2 and the Hint extra are the same for every module; the comments intent later
     * carries this 2 back as ModuleId.
     */
    private ListModuleRecordsActivity open(String module) {
        Intent intent = new Intent(context, ListModuleRecordsActivity.class)
                .putExtra("Moduleid", "2").putExtra("ModuleName", module).putExtra("Modulelabel", module)
                .putExtra("Hint", "NavigationListAdapter");
        ListModuleRecordsActivity activity = Robolectric.buildActivity(ListModuleRecordsActivity.class, intent).setup().get();
        waitFor(() -> count(activity) > 0);
        return activity;
    }

    /**
     * Reports 0 while the list has no adapter or is not visible, so a list hidden after an empty
     * search is not counted as having rows.
     */
    private static int count(ListModuleRecordsActivity activity) {
        ListView list = activity.findViewById(R.id.listView1);
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getCount();
    }

    private static String pages(ListModuleRecordsActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_record_count)).getText().toString();
    }

    /**
     * Asks the adapter for a new view with no convertView, so the result is not the view on
     * screen.
     */
    private static View row(ListModuleRecordsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheModulesRecords() {
        ListModuleRecordsActivity activity = open("Leads");
        assertEquals(3, count(activity));
        // The label reads first to last of total; with only 3 records on one page both arrows are
        // disabled.
        assertEquals("1 to 3 of 3", pages(activity));
        assertEquals("Lena Fischer", ((TextView) row(activity, 0).findViewById(R.id.lbl_name)).getText().toString());
        assertFalse(activity.findViewById(R.id.image_left).isEnabled());
        assertFalse(activity.findViewById(R.id.image_right).isEnabled());
    }

    @Test
    public void arrowsMoveAPageAndFollowTheCounts() {
        // Adds 150 leads to the 3 already served, making 153; at 100 rows a page that gives 1 to
        // 100 and then 101 to 153.
        for (int i = 0; i < 150; i++) {
            JsonObject lead = new JsonObject();
            lead.addProperty("id", String.valueOf(1000 + i));
            lead.addProperty("lastname", "Extra " + i);
            server.records("Leads").add(lead);
        }
        ListModuleRecordsActivity activity = open("Leads");
        assertEquals("1 to 100 of 153", pages(activity));
        assertFalse(activity.findViewById(R.id.image_left).isEnabled());
        assertTrue(activity.findViewById(R.id.image_right).isEnabled());

        activity.findViewById(R.id.image_right).performClick();
        waitFor(() -> pages(activity).equals("101 to 153 of 153"));
        // The second page holds 153 - 100 = 53 rows, and as the last page it enables the left
        // arrow and disables the right.
        assertEquals(53, count(activity));
        assertTrue(activity.findViewById(R.id.image_left).isEnabled());
        assertFalse(activity.findViewById(R.id.image_right).isEnabled());

        activity.findViewById(R.id.image_left).performClick();
        waitFor(() -> pages(activity).equals("1 to 100 of 153"));

        // Moves back to page 2 before searching; the single match must still be shown as 1 to 1 of
        // 1, so a search starts again from the first row.
        activity.findViewById(R.id.image_right).performClick();
        waitFor(() -> pages(activity).equals("101 to 153 of 153"));
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("menon", true);
        waitFor(() -> count(activity) == 1);
        assertEquals("1 to 1 of 1", pages(activity));

        // This query matches the 150 added leads, so paging splits them into 100 and 50: 1 to 100
        // of 150, then 101 to 150 of 150.
        search.setQuery("extra", true);
        waitFor(() -> pages(activity).equals("1 to 100 of 150"));
        activity.findViewById(R.id.image_right).performClick();
        waitFor(() -> pages(activity).equals("101 to 150 of 150"));
    }

    @Test
    public void leavingBeforeTheRecordsArriveShowsNothing() {
        ActivityController<ListModuleRecordsActivity> controller = Robolectric.buildActivity(ListModuleRecordsActivity.class,
                new Intent(context, ListModuleRecordsActivity.class).putExtra("ModuleName", "Leads"));
        // Runs setup through destroy while holding the server object's monitor; the test relies on
        // no records reaching the activity before it is destroyed.
        synchronized (server) {
            controller.setup().pause().stop().destroy();
        }
        ListView list = controller.get().findViewById(R.id.listView1);
        // Idles for up to 3000 ms, stopping early if an adapter appears, and then requires that
        // none did.
        idleUpTo(3000, () -> list.getAdapter() != null);
        assertNull(list.getAdapter());
    }

    @Test
    public void choosingAViewReloadsItFromItsFirstPage() {
        ListModuleRecordsActivity activity = open("Leads");
        Spinner views = activity.findViewById(R.id.spinner_filter);
        assertEquals(2, views.getAdapter().getCount());
        // Forces the right arrow on before switching views; the new view must still start its
        // paging at 1 to 1 of 1.
        activity.findViewById(R.id.image_right).setEnabled(true);
        views.setSelection(1);
        waitFor(() -> count(activity) == 1);
        assertEquals("1 to 1 of 1", pages(activity));
        assertEquals("Lena Fischer", ((TextView) row(activity, 0).findViewById(R.id.lbl_name)).getText().toString());
    }

    @Test
    public void searchShowsMatchesOrTheNoDataImage() {
        ListModuleRecordsActivity activity = open("Leads");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, as if the search key had been pressed.
        search.setQuery("menon", true);
        waitFor(() -> count(activity) == 1);
        assertEquals("Ravi Menon", ((TextView) row(activity, 0).findViewById(R.id.lbl_name)).getText().toString());

        // A query with no match hides the list and shows the no-data image in its place.
        search.setQuery("nobody", true);
        waitFor(() -> activity.findViewById(R.id.no_data_fount).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
    }

    @Test
    public void rowActionsOpenTheirScreens() {
        ListModuleRecordsActivity activity = open("Leads");
        ListView list = activity.findViewById(R.id.listView1);
        // Row 2's view is passed back as convertView, as the list does when recycling; after row
        // 1's badge opens its bottom card, that rebound row 2 view must keep its card hidden.
        View recycled = row(activity, 2);
        View second = row(activity, 1);
        list.getAdapter().getView(2, recycled, list);
        second.findViewById(R.id.roundedLetterView_module_list).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.bottom_card_view).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.bottom_card_view).getVisibility());
        // A second tap on the same badge hides the card again.
        second.findViewById(R.id.roundedLetterView_module_list).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.bottom_card_view).getVisibility());

        View first = row(activity, 0);

        // Row 0's call action opens the dialer with ACTION_DIAL and the lead's number, rather than
        // placing the call.
        first.findViewById(R.id.call_in_layout).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551001", dial.getDataString());

        first.findViewById(R.id.comments_in_layout).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("101", comments.getStringExtra("RecordId"));
        assertEquals("2", comments.getStringExtra("ModuleId"));

        first.findViewById(R.id.detail_in_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailViewModuleRecordsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("RecordId"));

        // A tap on the row itself opens the create screen with the record id and module, the same
        // target as the detail screen's edit action.
        first.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateRecordsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("101", edit.getStringExtra("RecordId"));
        assertEquals("Leads", edit.getStringExtra("ModuleName"));
    }

    @Test
    public void aContactRowDialsItsMobile() {
        ListModuleRecordsActivity activity = open("Contacts");
        // For Contacts the call action dials the contact's own mobile number, 5552001.
        row(activity, 0).findViewById(R.id.call_in_layout).performClick();
        assertEquals("tel:5552001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void callRowsPlayTheRecordingAndConvertToALead() {
        ListModuleRecordsActivity activity = open("Calls");
        View call = row(activity, 0);
        // On a call row the check-in action plays the recording and passes the number as Phone,
        // and the comments action opens a new Leads record with mobile_no preset.
        call.findViewById(R.id.check_in_layout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/recordings/501.mp3", play.getStringExtra("Calls_url"));
        assertEquals("5551001", play.getStringExtra("Phone"));

        call.findViewById(R.id.comments_in_layout).performClick();
        Intent convert = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateRecordsActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals("Leads", convert.getStringExtra("ModuleName"));
        assertEquals("5551001", convert.getStringExtra("mobile_no"));
    }

    @Test
    public void createAndMapOpenTheirScreens() {
        ListModuleRecordsActivity leads = open("Leads");
        // The floating add button and the create_record toolbar item both open the create screen.
        leads.findViewById(R.id.fab_add).performClick();
        assertEquals(CreateRecordsActivity.class.getName(), shadowOf(leads).getNextStartedActivity().getComponent().getClassName());
        Toolbar toolbar = leads.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.create_record, 0);
        assertEquals(CreateRecordsActivity.class.getName(), shadowOf(leads).getNextStartedActivity().getComponent().getClassName());
        // The Leads toolbar has three items, including show_map, which opens the maps screen.
        assertEquals(3, toolbar.getMenu().size());
        toolbar.getMenu().performIdentifierAction(R.id.show_map, 0);
        Intent map = shadowOf(leads).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());

        // Adds a sales order so the SalesOrder list has at least one row and the wait in open can
        // end.
        JsonObject order = new JsonObject();
        order.addProperty("id", "701");
        order.addProperty("subject", "First order");
        server.records("SalesOrder").add(order);
        ListModuleRecordsActivity orders = open("SalesOrder");
        ((Toolbar) orders.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.create_record, 0);
        Intent inventory = shadowOf(orders).getNextStartedActivity();
        assertEquals(InventryActivity.class.getName(), inventory.getComponent().getClassName());
        assertEquals("SalesOrder", inventory.getStringExtra("ModuleName"));
    }
}
