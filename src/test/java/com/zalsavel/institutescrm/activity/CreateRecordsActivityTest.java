/*
 * Exercises CreateRecordsActivity, which builds its form from field definitions fetched from the
 * server and saves records back to it. Helpers open the screen, find a field's widget by its
 * label, type into it, save, and look up what the server stored. The tests cover creating and
 * editing records, mandatory and email checks, and the dependent lead medium list. They also cover
 * related, date, time and checkbox fields, converting a call into a lead, failure and early-leave
 * cases, and field rows reused by the expandable list's adapter.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CreateRecordsActivityTest extends ServerTestCase {

    @Before
    public void signInAnna() {
        signIn("1", "anna");
    }

    private CreateRecordsActivity open(Intent intent) {
        CreateRecordsActivity activity = Robolectric.buildActivity(CreateRecordsActivity.class, intent).setup().get();
        LinearLayout form = activity.findViewById(R.id.root_layout);
        // More than three children means the server's fields have been added to the form, so no
        // test runs against a half-built form.
        waitFor(() -> form.getChildCount() > 3);
        return activity;
    }

    private CreateRecordsActivity create(String module) {
        return open(new Intent(context, CreateRecordsActivity.class).putExtra("ModuleName", module).putExtra("Modulelabel", module));
    }

    /** The widget below the field's label. */
    private static View field(CreateRecordsActivity activity, String label) {
        // Each field is a LinearLayout whose child 0 is its label and whose child 1 wraps the
        // widget as its first child; other children are skipped. The mandatory marker " * " is
        // stripped before comparing, and a checkbox also matches by its own text. Throws if no
        // field matches, so a wrong label fails fast.
        LinearLayout form = activity.findViewById(R.id.root_layout);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof LinearLayout) {
                LinearLayout field = (LinearLayout) form.getChildAt(i);
                View widget = ((ViewGroup) field.getChildAt(1)).getChildAt(0);
                String text = ((TextView) field.getChildAt(0)).getText().toString().replace(" * ", "");
                if (text.equals(label) || widget instanceof CheckBox && ((CheckBox) widget).getText().toString().equals(label)) {
                    return widget;
                }
            }
        }
        throw new AssertionError("no field " + label);
    }

    private static void type(CreateRecordsActivity activity, String label, String text) {
        ((EditText) field(activity, label)).setText(text);
    }

    private void save(CreateRecordsActivity activity) {
        activity.findViewById(R.id.save_record_btn).performClick();
        // Idling for 300 ms of looper time runs delayed tasks as well as pending ones, so
        // validation toasts can be read right after.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private JsonObject stored(String module, String field, String value) {
        // Returns the first record whose field, read as a string, equals the value. Returns null
        // when no record matches or the field is missing.
        for (JsonElement record : server.records(module)) {
            if (record.getAsJsonObject().get(field) != null && record.getAsJsonObject().get(field).getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void createsARecordThatThenShowsInTheList() {
        CreateRecordsActivity activity = create("Leads");
        View assigned = field(activity, "Assigned To");
        // Asks the form to scroll the Assigned To widget into view. The check then requires it to
        // be laid out with height and a visible area on screen.
        assigned.requestRectangleOnScreen(new Rect(0, 0, assigned.getWidth(), assigned.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(assigned.getHeight() > 0 && assigned.getGlobalVisibleRect(new Rect()));
        type(activity, "Last Name", "Okafor");
        type(activity, "Company", "Delta Ltd");
        save(activity);
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Record created"));
        assertEquals("Delta Ltd", stored("Leads", "lastname", "Okafor").get("company").getAsString());
        // Assigned To defaults to the signed-in user's id, 1, without any input.
        assertEquals("1", stored("Leads", "lastname", "Okafor").get("assigned_user_id").getAsString());

        ListModuleRecordsActivity list = Robolectric.buildActivity(ListModuleRecordsActivity.class,
                new Intent(context, ListModuleRecordsActivity.class).putExtra("ModuleName", "Leads")).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        // The server starts with three leads, so four rows means the new record is listed.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
    }

    @Test
    public void editSavesTheStoredRecordWithItsValues() {
        CreateRecordsActivity activity = open(new Intent(context, CreateRecordsActivity.class)
                .putExtra("ModuleName", "Contacts").putExtra("RecordId", "201").putExtra("Label", "Contacts"));
        assertEquals("Nowak", ((EditText) field(activity, "Last Name")).getText().toString());
        assertEquals("Bolt Systems", ((TextView) field(activity, "Organization")).getText().toString());
        type(activity, "Mobile", "5559999");
        save(activity);
        waitFor(activity::isFinishing);
        // The Contacts count stays at one, so the edit updates record 201 instead of adding a
        // record. The Organization field shows a name but saves the related id 301.
        assertEquals(1, server.records("Contacts").size());
        JsonObject contact = stored("Contacts", "id", "201");
        assertEquals("5559999", contact.get("mobile").getAsString());
        assertEquals("301", contact.get("account_id").getAsString());
    }

    @Test
    public void mandatoryAndEmailChecksSendNothing() {
        CreateRecordsActivity leads = create("Leads");
        save(leads);
        // Saving without the mandatory Last Name stops at a toast that names the field.
        assertEquals("Please fill Last Name !", ShadowToast.getTextOfLatestToast());

        CreateRecordsActivity contacts = create("Contacts");
        type(contacts, "Last Name", "Kim");
        type(contacts, "Email", "not-an-address");
        save(contacts);
        assertEquals(contacts.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        // Neither failed save reaches the server, so the starting counts of three leads and one
        // contact are unchanged.
        assertEquals(3, server.records("Leads").size());
        assertEquals(1, server.records("Contacts").size());
    }

    @Test
    public void leadSourceRefillsLeadMedium() {
        CreateRecordsActivity activity = create("Leads");
        type(activity, "Last Name", "Moreau");
        ((Spinner) field(activity, "Lead Source")).setSelection(1);
        Spinner medium = (Spinner) field(activity, "Lead Medium");
        // Choosing source position 1 refills the medium spinner from the server with a single
        // option. Saving stores both choices by their text.
        waitFor(() -> medium.getAdapter().getCount() == 1);
        medium.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        save(activity);
        waitFor(activity::isFinishing);
        assertEquals("Phone", stored("Leads", "lastname", "Moreau").get("leadmedium").getAsString());
        assertEquals("Cold Call", stored("Leads", "lastname", "Moreau").get("leadsource").getAsString());

        CreateRecordsActivity edit = open(new Intent(context, CreateRecordsActivity.class)
                .putExtra("ModuleName", "Leads").putExtra("RecordId", "103").putExtra("Label", "Leads"));
        Spinner reloaded = (Spinner) field(edit, "Lead Medium");
        // Lead 103 reloads with two medium options for its stored source. Saving without touching
        // that spinner keeps the stored medium.
        waitFor(() -> reloaded.getAdapter().getCount() == 2);
        type(edit, "Company", "Fjord Group");
        type(edit, "Mobile", "5553333");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("Newsletter", stored("Leads", "id", "103").get("leadmedium").getAsString());
        assertEquals("Fjord Group", stored("Leads", "id", "103").get("company").getAsString());
    }

    @Test
    public void relatedDateTimeAndCheckboxFieldsSaveWhatTheyShow() {
        CreateRecordsActivity contacts = create("Contacts");
        type(contacts, "Last Name", "Ito");
        type(contacts, "Email", "ito@cedar.example");
        TextView organization = (TextView) field(contacts, "Organization");
        organization.performClick();
        waitFor(() -> dialogList() != null);
        ListView names = dialogList();
        assertEquals(2, names.getAdapter().getCount());
        // The dialog lists both organizations. Clicking position 1 puts that name in the field,
        // and the save sends its id, 302.
        names.performItemClick(null, 1, 1);
        assertEquals("Cedar Foods", organization.getText().toString());
        save(contacts);
        waitFor(contacts::isFinishing);
        assertEquals("302", stored("Contacts", "lastname", "Ito").get("account_id").getAsString());

        CreateRecordsActivity leads = create("Leads");
        type(leads, "Last Name", "Silva");
        field(leads, "Follow-up Date").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so month index 2 shows as 3, and this form writes day
        // and month without padding. The time 14:30 is stored on a 12-hour clock as 2:30 PM, and a
        // checked box is saved as 1.
        date.updateDate(2027, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        field(leads, "Follow-up Time").performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) field(leads, "Email Opt Out")).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("5-3-2027", ((TextView) field(leads, "Follow-up Date")).getText().toString());
        save(leads);
        waitFor(leads::isFinishing);
        JsonObject lead = stored("Leads", "lastname", "Silva");
        assertEquals("5-3-2027", lead.get("followupdate").getAsString());
        assertEquals("2:30 PM", lead.get("followuptime").getAsString());
        assertEquals("1", lead.get("emailoptout").getAsString());
    }

    @Test
    public void convertingACallMarksTheCall() {
        // An empty RecordId together with a callid creates a lead prefilled from mobile_no. After
        // saving, the server marks call 501 as converted and links it to the new lead's id.
        CreateRecordsActivity activity = open(new Intent(context, CreateRecordsActivity.class).putExtra("RecordId", "")
                .putExtra("Label", "Calls").putExtra("mobile_no", "5551001").putExtra("ModuleName", "Leads")
                .putExtra("Modulelabel", "Leads").putExtra("callid", "501"));
        assertEquals("5551001", ((EditText) field(activity, "Mobile")).getText().toString());
        type(activity, "Last Name", "Fischer-Call");
        save(activity);
        waitFor(activity::isFinishing);
        JsonObject call = stored("Calls", "id", "501");
        assertEquals("1", call.get("convertedstatus").getAsString());
        assertEquals(stored("Leads", "lastname", "Fischer-Call").get("id").getAsString(), call.get("relatedleadid").getAsString());
    }

    @Test
    public void saveAfterTheFormFailedToLoadSendsNothing() {
        // Replacing crm.url before the screen is built makes its form load fail, and stopServer
        // clears the property afterwards. Save must then leave the screen open.
        System.setProperty("crm.url", "http://127.0.0.1:1/");
        CreateRecordsActivity activity = Robolectric.buildActivity(CreateRecordsActivity.class,
                new Intent(context, CreateRecordsActivity.class).putExtra("ModuleName", "Leads")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        save(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheFormArrivesBuildsNothing() {
        ActivityController<CreateRecordsActivity> controller = Robolectric.buildActivity(CreateRecordsActivity.class,
                new Intent(context, CreateRecordsActivity.class).putExtra("ModuleName", "Leads"));
        LinearLayout form;
        int empty;
        // Setup and destroy run while the server's monitor is held, so a server thread that locks
        // it can only answer after the screen is gone. The form must then keep the child count it
        // had before any answer.
        synchronized (server) {
            controller.setup();
            form = controller.get().findViewById(R.id.root_layout);
            empty = form.getChildCount();
            controller.pause().stop().destroy();
        }
        idleUpTo(3000, () -> form.getChildCount() > empty);
        assertEquals(empty, form.getChildCount());
    }

    @Test
    public void aRecycledFieldRowShowsOnlyItsOwnField() {
        CreateRecordsActivity activity = create("Leads");
        ExpandableListView list = activity.findViewById(R.id.create_expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // getChildView receives the previous row as the view to reuse, so one row is rebound in
        // turn to children 10, 4, 3 and 2 of group 0.
        View row = adapter.getChildView(0, 10, false, null, list);
        ((CheckBox) row.findViewById(R.id.ticket_check_box)).setChecked(true);
        // Rebinding for child 4 must show its name view and clear the checkbox left ticked by
        // child 10.
        row = adapter.getChildView(0, 4, false, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ticket_name).getVisibility());
        assertFalse(((CheckBox) row.findViewById(R.id.ticket_check_box)).isChecked());
        EditText text = row.findViewById(R.id.create_ticket_edt);
        text.setText("5551234");
        // Rebinding for child 3 clears the text typed for the previous field and switches the
        // input type to email, so the typed number does not carry over.
        row = adapter.getChildView(0, 3, false, row, list);
        assertEquals("", text.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, text.getInputType());
        adapter.getChildView(0, 2, false, row, list);
        // After rebinding for child 2, typed text must stay in place and the input type must be
        // plain text.
        text.setText("Northwind Trading Company");
        assertEquals("Northwind Trading Company", text.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, text.getInputType());
        // The earlier tick was written to child 10's model as 1 and survived the row's reuse.
        assertEquals("1", ((CreateRecordList) adapter.getChild(0, 10)).getRecordValue());
    }

    /** The list in the dialog on top once it is filled; the "Please wait..." dialog before it holds none. */
    private static ListView dialogList() {
        // A loading dialog can be the latest dialog without holding any list. This returns null
        // until a showing dialog holds a list with an adapter, and callers poll it with waitFor.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        ListView list = findList((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return list == null || list.getAdapter() == null ? null : list;
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }
}
