/*
 * Robolectric checks of the record edit form, which is built at run time with one field per module
 * field; the tests locate each field through fieldTagged by field name. The first test loads
 * stored opportunity 401 and checks that a related-record field shows both the id and the related
 * name. It then picks another related record from a dialog, saves from the toolbar, and checks the
 * server's stored record and the rebuilt form. The second test checks that a time picked for the
 * follow-up field keeps two minute digits.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zalsavel.institutescrm.OlderScreensTestCase;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ServerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditRecordsActivityTest extends OlderScreensTestCase {

    @Test
    public void editsTheStoredRecordAndShowsTheSavedValues() {
        Intent intent = new Intent().putExtra(ServerUtils.RecordId, "401").putExtra(ServerUtils.Label, "Potentials")
                .putExtra(ServerUtils.Module_Name, "Potentials").putExtra("Modulelabel", "Opportunities")
                .putExtra(ServerUtils.Module_Id, "13").putExtra(ServerUtils.related_to, "301");
        EditRecordsActivity activity = Robolectric.buildActivity(EditRecordsActivity.class, intent).setup().get();
        View form = activity.findViewById(R.id.linearLayout2);
        waitFor(() -> fieldTagged(form, "potentialname") != null);
        assertEquals("Bolt renewal", fieldTagged(form, "potentialname").getText().toString());
        assertEquals("301", fieldTagged(form, "related_to").getText().toString());
        // A related field's parent row holds the id field, then the resolved name at child 1 and a
        // picker button at child 2.
        View related = (View) fieldTagged(form, "related_to").getParent();
        assertEquals("Bolt Systems", ((android.widget.EditText) ((android.view.ViewGroup) related).getChildAt(1)).getText().toString());

        fieldTagged(form, "amount").setText("1500");
        ((android.view.ViewGroup) related).getChildAt(2).performClick();
        // Chooses item 1 in the related-records dialog list, which replaces id 301 with 302 in the
        // id field.
        pickInDialog(R.id.product_list_view_edit, 1);
        assertEquals("302", fieldTagged(form, "related_to").getText().toString());

        // Keeps the current amount view, so the later wait can tell when the form has been rebuilt
        // with new views.
        android.widget.EditText before = fieldTagged(form, "amount");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save_record, 0);
        // The save is checked through the server's store: amount 1500 and related_to 302 land on
        // the one existing record, and the count stays 1, so the record was updated, not added.
        waitFor(() -> server.records("Potentials").get(0).getAsJsonObject().get("amount").getAsString().equals("1500"));
        assertEquals("302", server.records("Potentials").get(0).getAsJsonObject().get("related_to").getAsString());
        assertEquals(1, server.records("Potentials").size());
        // After saving, the form is redrawn, which shows as a different amount view instance
        // holding the saved value; the screen stays open.
        waitFor(() -> fieldTagged(form, "amount") != null && fieldTagged(form, "amount") != before);
        assertEquals("1500", fieldTagged(form, "amount").getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPickedTimeKeepsTwoMinuteDigits() {
        EditRecordsActivity activity = Robolectric.buildActivity(EditRecordsActivity.class, new Intent()
                .putExtra(ServerUtils.RecordId, "101").putExtra(ServerUtils.Module_Name, "Leads")).setup().get();
        View form = activity.findViewById(R.id.linearLayout2);
        waitFor(() -> fieldTagged(form, "followuptime") != null);
        android.widget.EditText time = fieldTagged(form, "followuptime");
        ((android.view.ViewGroup) time.getParent()).getChildAt(1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:05 must read 9:05 PM, so the single-digit minute 5 has to be written as 05.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the dialog's callback has written the field before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9:05 PM", time.getText().toString());
    }
}
