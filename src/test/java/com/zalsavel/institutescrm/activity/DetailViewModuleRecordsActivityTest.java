/*
 * Robolectric checks of the record detail screen, opened for a signed-in user. Each test builds
 * the screen from intent extras, waits for its expandable list of field blocks, reads titles and
 * values from adapter child views and follows the intents started by the action buttons. One case
 * covers an opportunity: its block contents, a readable check-in label, and the comments, call and
 * edit actions. The other covers a call record, whose first action plays the recording and whose
 * second reads Convert.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailViewModuleRecordsActivityTest extends ServerTestCase {

    /**
     * Signs in as user 1 (anna) first, builds the screen from the given extras, and returns only
     * after the block list has an adapter, so callers can read it straight away.
     */
    private DetailViewModuleRecordsActivity open(Intent intent) {
        signIn("1", "anna");
        DetailViewModuleRecordsActivity activity = Robolectric.buildActivity(DetailViewModuleRecordsActivity.class, intent).setup().get();
        ExpandableListView blocks = activity.findViewById(R.id.expandableListView);
        waitFor(() -> blocks.getExpandableListAdapter() != null);
        return activity;
    }

    /**
     * Asks the adapter for a fresh child view, not the one on screen, and reads the TextView with
     * the given id; group 0, child 1 with list_item_title gives a field label such as
     * Organization.
     */
    private static String child(ExpandableListView blocks, int group, int child, int id) {
        return ((TextView) blocks.getExpandableListAdapter().getChildView(group, child, false, null, blocks).findViewById(id)).getText().toString();
    }

    /** The colour behind a view: its own or the nearest parent's plain background. */
    private static int backgroundBehind(View view) {
        // Walks up the parents until one has a ColorDrawable background, passing over views whose
        // background is another drawable type or absent.
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTheRecordsBlocksAndActsOnIt() {
        // These extras feed the action bar: Trackstatus becomes the first action's label and
        // Mobilenumber the number dialed, as the call and Play checks below show.
        DetailViewModuleRecordsActivity activity = open(new Intent().putExtra("RecordId", "401").putExtra("ModuleName", "Potentials")
                .putExtra("ModuleId", "13").putExtra("Modulelabel", "Opportunities").putExtra("Label", "Potentials")
                .putExtra("Trackstatus", "Check In").putExtra("Mobilenumber", "5553001").putExtra("user_name", "Bolt renewal"));
        ExpandableListView blocks = activity.findViewById(R.id.expandableListView);
        assertEquals(1, blocks.getExpandableListAdapter().getGroupCount());
        // One block of seven fields, already expanded on open; child 1 shows the organization as
        // Bolt Systems and child 5 the user's full name.
        assertEquals(7, blocks.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(true, blocks.isGroupExpanded(0));
        assertEquals("Organization", child(blocks, 0, 1, R.id.list_item_title));
        assertEquals("Bolt Systems", child(blocks, 0, 1, R.id.list_item_value));
        assertEquals("Anna Berg", child(blocks, 0, 5, R.id.list_item_value));
        TextView checkIn = activity.findViewById(R.id.detail_check_in_txt);
        // Only requires the check-in label's text colour to differ from the colour behind it, so
        // the label can be read.
        assertNotEquals(checkIn.getCurrentTextColor(), backgroundBehind(checkIn));

        // getNextStartedActivity consumes the intent it returns, so each click's intent is read
        // before the next click is made.
        activity.findViewById(R.id.detail_comments_layout).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("401", comments.getStringExtra("RecordId"));

        activity.findViewById(R.id.detail_call_layout).performClick();
        assertEquals("tel:5553001", shadowOf(activity).getNextStartedActivity().getDataString());

        // Edit opens the create screen with the record id and module name, so one form serves both
        // creating and editing.
        activity.findViewById(R.id.detail_edit_layout).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateRecordsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("401", edit.getStringExtra("RecordId"));
        assertEquals("Potentials", edit.getStringExtra("ModuleName"));
    }

    @Test
    public void aCallsFirstActionPlaysItsRecording() {
        // A Calls record carries its recording address in Calls_url and the caller's number in
        // both Mobilenumber and number.
        DetailViewModuleRecordsActivity activity = open(new Intent().putExtra("RecordId", "501").putExtra("ModuleName", "Calls")
                .putExtra("Modulelabel", "Calls").putExtra("Trackstatus", "Play").putExtra("Mobilenumber", "5551001")
                .putExtra("number", "5551001").putExtra("date_call", "2026-12-01 10:00:00").putExtra("convertedstatus", "0")
                .putExtra("Calls_url", "http://127.0.0.1/recordings/501.mp3"));
        assertEquals("Play", ((TextView) activity.findViewById(R.id.detail_check_in_txt)).getText().toString());
        // For a call the second action is labelled Convert.
        assertEquals("Convert", ((TextView) activity.findViewById(R.id.detail_comments_txt)).getText().toString());
        // The Play action opens the web view screen with the recording address passed on
        // unchanged.
        activity.findViewById(R.id.detail_check_in_layout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/recordings/501.mp3", play.getStringExtra("Calls_url"));
    }
}
