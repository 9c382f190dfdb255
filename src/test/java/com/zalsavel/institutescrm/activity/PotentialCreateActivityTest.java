/*
 * Checks the Potential create form that is built from the server's fields. It covers picking
 * products into the shared cart, the running totals as quantities change, what the save sends, and
 * that both cancel and save leave the cart empty. A save the server refuses shows the server's
 * reason and adds no record.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.OlderScreensTestCase;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ServerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PotentialCreateActivityTest extends OlderScreensTestCase {

    /** A new Potential's form, once the server's fields stand in it. */
    private static PotentialCreateActivity open() {
        // The form's fields come from the server, so the form is ready only once the field tagged
        // potentialname exists.
        PotentialCreateActivity activity = Robolectric.buildActivity(PotentialCreateActivity.class, new Intent()
                .putExtra("ModuleName", "Potentials").putExtra("Label", "Potentials")).setup().get();
        waitFor(() -> fieldTagged(activity.findViewById(android.R.id.content), "potentialname") != null);
        return activity;
    }

    @Test
    public void savesAPotentialWithItsProducts() {
        // This form is cancelled after a product was picked, and ServerUtils.mylist must be empty
        // afterwards so that the second form below starts with an empty cart.
        PotentialCreateActivity cancelled = open();
        cancelled.findViewById(R.id.add_new_item_lv).performClick();
        pickInDialog(R.id.alert_add_new_items_listview, 0);
        cancelled.findViewById(R.id.cancel_action).performClick();
        assertTrue(cancelled.isFinishing());
        assertTrue(ServerUtils.mylist.isEmpty());

        PotentialCreateActivity activity = open();
        View form = activity.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llbtn).getVisibility());
        fieldTagged(form, "potentialname").setText("Cedar expansion");
        ((CheckBox) form.findViewWithTag("forecast")).setChecked(true);

        activity.findViewById(R.id.add_new_item_lv).performClick();
        pickInDialog(R.id.alert_add_new_items_listview, 1);
        ViewGroup cart = activity.findViewById(R.id.user_add_items);
        // One Pen set costs 15.5, and the total adds Math.round(15.5 × 0.18) = Math.round(2.79) =
        // 3, which gives 18.5.
        assertEquals("15.50", text(cartRow(cart, 0), R.id.itemMenu_prdCalcAmt));
        assertEquals("15.5", text(form, R.id.sub_total));
        assertEquals("18.5", text(form, R.id.total));
        cartRow(cart, 0).findViewById(R.id.itemMenu_increase).performClick();
        cartRow(cart, 0).findViewById(R.id.itemMenu_increase).performClick();
        assertEquals("3", text(cartRow(cart, 0), R.id.itemCount_increase));
        // Two increases from 1 give quantity 3, so the amount is 3 × 15.5 = 46.5, and the total is
        // 46.5 + Math.round(8.37) = 54.5.
        assertEquals("46.5", text(cartRow(cart, 0), R.id.itemMenu_prdCalcAmt));
        assertEquals("46.5", text(form, R.id.sub_total));
        assertEquals("54.5", text(form, R.id.total));
        cartRow(cart, 0).findViewById(R.id.itemMenu_decreasedummy).performClick();
        // One decrease takes the quantity back to 2, so the subtotal is 31.0 and the total is 31.0
        // + Math.round(5.58) = 37.0.
        assertEquals("31.0", text(form, R.id.sub_total));
        assertEquals("37.0", text(form, R.id.total));

        activity.findViewById(R.id.done_action).performClick();
        // The server already holds one Potential, so the new record is the second one.
        waitFor(() -> server.records("Potentials").size() == 2);
        JsonObject potential = server.records("Potentials").get(1).getAsJsonObject();
        assertEquals("Cedar expansion", potential.get("potentialname").getAsString());
        // assigned_user_id is the signed-in user's id, and the checked forecast checkbox is sent
        // as "1".
        assertEquals("1", potential.get("assigned_user_id").getAsString());
        assertEquals("37.0", potential.get("total").getAsString());
        assertEquals("1", potential.get("forecast").getAsString());
        JsonObject line = potential.getAsJsonArray("lineItems").get(0).getAsJsonObject();
        assertEquals("Pen set", line.get("productName").getAsString());
        assertEquals("2", line.get("qty").getAsString());
        assertEquals("15.5", line.get("listprice").getAsString());
        // After a successful save the form opens the record list, and the shared cart is empty
        // again.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ListModuleRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ServerUtils.mylist.isEmpty());
    }

    @Test
    public void aRefusedSaveSaysWhy() {
        PotentialCreateActivity activity = open();
        activity.findViewById(R.id.done_action).performClick();
        // The server refuses a save with the name empty, the dialog shows its message, and the
        // record count stays at the one record already there.
        waitFor(() -> latestDialogMessage().equals("Opportunity Name is mandatory"));
        assertEquals(1, server.records("Potentials").size());
    }
}
