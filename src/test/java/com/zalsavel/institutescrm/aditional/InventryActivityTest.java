/*
 * Checks the inventory form for SalesOrder and Quotes. It covers products picked into the shared
 * cart, the subtotal and total as quantities change, the record and line items a save sends,
 * reopening a saved order for editing, and a save the server refuses. Each form opens through
 * open, which waits for the server-built header, and addProduct adds products through the dialog.
 */
package com.zalsavel.institutescrm.aditional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.OlderScreensTestCase;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.activity.EditRecordsActivity;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InventryActivityTest extends OlderScreensTestCase {

    private InventryActivity open(String module) {
        InventryActivity activity = Robolectric.buildActivity(InventryActivity.class, new Intent()
                .putExtra("ModuleName", module)).setup().get();
        // The header fields come from the server, so the form is ready once the field tagged
        // subject appears in header_lv.
        waitFor(() -> fieldTagged(activity.findViewById(R.id.header_lv), "subject") != null);
        return activity;
    }

    private static void addProduct(InventryActivity activity, int position) {
        activity.findViewById(R.id.add_new_item_lv).performClick();
        pickInDialog(R.id.alert_add_new_items_listview, position);
    }

    private static String totals(InventryActivity activity) {
        // Both totals go into one "subtotal / total" string, so each step needs only one
        // assertion.
        return text(activity, R.id.sub_total) + " / " + text(activity, R.id.total);
    }

    private static String text(InventryActivity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    @Test
    public void savesASalesOrderWithItsLineItems() {
        InventryActivity activity = open("SalesOrder");
        fieldTagged(activity.findViewById(R.id.header_lv), "subject").setText("Office supplies");
        addProduct(activity, 0);
        // The total adds Math.round of 18% of the subtotal. A subtotal of 120.0 gives
        // Math.round(21.6) = 22, so the total is 142.0; after the second product, 135.5 gives
        // Math.round(24.39) = 24, so the total is 159.5.
        assertEquals("120.0 / 142.0", totals(activity));
        addProduct(activity, 1);
        assertEquals("135.5 / 159.5", totals(activity));

        ViewGroup cart = activity.findViewById(R.id.user_add_items);
        cartRow(cart, 0).findViewById(R.id.itemMenu_increase).performClick();
        assertEquals("2", text(cartRow(cart, 0), R.id.itemCount_increase));
        assertEquals("240.0", text(cartRow(cart, 0), R.id.itemMenu_prdCalcAmt));
        // Quantity 2 doubles row 0 to 240.0, and the total is 255.5 + Math.round(45.99) = 301.5.
        assertEquals("255.5 / 301.5", totals(activity));
        cartRow(cart, 1).findViewById(R.id.itemMenu_decreasedummy).performClick();
        // Decreasing row 1 from 1 takes it to quantity 0 and removes 15.5 from the subtotal, so
        // the total is 240.0 + Math.round(43.2) = 283.0.
        assertEquals("240.0 / 283.0", totals(activity));

        activity.findViewById(R.id.done_action).performClick();
        waitFor(() -> server.records("SalesOrder").size() == 1);
        JsonObject order = server.records("SalesOrder").get(0).getAsJsonObject();
        assertEquals("Office supplies", order.get("subject").getAsString());
        assertEquals("240.0", order.get("subtotal").getAsString());
        assertEquals("283.0", order.get("total").getAsString());
        JsonArray lines = order.getAsJsonArray("lineItems");
        assertEquals("Notebook", lines.get(0).getAsJsonObject().get("productName").getAsString());
        assertEquals("2", lines.get(0).getAsJsonObject().get("qty").getAsString());
        // The row at quantity 0 stays in the cart and is still sent as a line item.
        assertEquals("0", lines.get(1).getAsJsonObject().get("qty").getAsString());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ListModuleRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        InventryActivity quote = open("Quotes");
        fieldTagged(quote.findViewById(R.id.header_lv), "subject").setText("Pens");
        addProduct(quote, 1);
        quote.findViewById(R.id.done_action).performClick();
        waitFor(() -> server.records("Quotes").size() == 1);
        // The quote holds only its own product, which shows the sales order's two lines were not
        // left in the shared cart after that save.
        assertEquals(1, server.records("Quotes").get(0).getAsJsonObject().getAsJsonArray("lineItems").size());

        EditRecordsActivity edit = Robolectric.buildActivity(EditRecordsActivity.class, new Intent()
                .putExtra(ServerUtils.RecordId, order.get("id").getAsString()).putExtra(ServerUtils.Module_Name, "SalesOrder")).setup().get();
        ViewGroup rows = edit.findViewById(R.id.user_add_items);
        // Editing the saved order rebuilds its cart from the server with both lines, including the
        // one at quantity 0. After the decrease, the same total rule must hold for whatever
        // subtotal is left.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2", text(cartRow(rows, 0), R.id.itemCount_increase));
        assertEquals("240.0", text(cartRow(rows, 0), R.id.itemMenu_prdCalcAmt));
        cartRow(rows, 0).findViewById(R.id.itemMenu_decreasedummy).performClick();
        double subTotal = Double.parseDouble(text(edit.findViewById(android.R.id.content), R.id.sub_total));
        assertEquals(subTotal + Math.round(subTotal * 0.18), Double.parseDouble(text(edit.findViewById(android.R.id.content), R.id.total)), 1e-9);
    }

    @Test
    public void aRefusedSaveShowsTheServersErrorAndTheNextSaveSendsOneRecord() {
        InventryActivity activity = open("Quotes");
        activity.findViewById(R.id.done_action).performClick();
        // The server refuses a save with an empty subject, and a dialog shows the server's
        // message.
        waitFor(() -> latestDialogMessage().equals("Subject is mandatory"));

        fieldTagged(activity.findViewById(R.id.header_lv), "subject").setText("Spring quote");
        activity.findViewById(R.id.done_action).performClick();
        // Exactly one Quote afterwards shows that the refused save stored nothing and the retry
        // stored one record.
        waitFor(() -> server.records("Quotes").size() == 1);

        InventryActivity cancelled = open("Quotes");
        addProduct(cancelled, 0);
        cancelled.findViewById(R.id.cancel_action).performClick();
        assertTrue(cancelled.isFinishing());
        // Cancelling with a product in the cart empties the shared cart and saves nothing.
        assertTrue(ServerUtils.mylist.isEmpty());
        assertEquals(1, server.records("Quotes").size());
    }
}
