/*
 * Tests CommentsActivity on seeded leads. Quick comments posted from the screen must appear at the
 * top of its list and on the server, and an empty comment must be stopped at the field. The
 * full-form button and the toolbar menu must start the expected screens. One test closes the
 * screen while a post is pending and checks that the late answer shows no toast.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentsActivityTest extends ServerTestCase {

    /** Opens the record's comments and waits until the first load's "Please wait..." dialog closes. */
    private ActivityController<CommentsActivity> opened(String recordId) {
        signIn("1", "anna");
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, new Intent().putExtra("RecordId", recordId)
                .putExtra("ModuleName", "Leads").putExtra("ModuleId", "2").putExtra("Label", "Leads")
                .putExtra("user_name", "Lena Fischer")).setup();
        // The first load shows a dialog, so the latest dialog is non-null here. Waiting for it to
        // close means the first comment list has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return controller;
    }

    private CommentsActivity open(String recordId) {
        return opened(recordId).get();
    }

    private static int shown(CommentsActivity activity) {
        ListView list = activity.findViewById(R.id.listView_commentsActivity);
        // Counts as zero when the list container is hidden or no adapter is set, so a record
        // without comments reads 0 even if an adapter exists.
        return activity.findViewById(R.id.comments_lv).getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void post(CommentsActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_commenysActivity)).setText(text);
        activity.findViewById(R.id.submit_comment_button).performClick();
    }

    @Test
    public void aQuickCommentIsPostedAndListed() {
        CommentsActivity activity = open("101");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_fount).getVisibility());
        post(activity, "Called, wants a demo");
        waitFor(() -> shown(activity) == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_fount).getVisibility());
        post(activity, "Demo booked");
        waitFor(() -> shown(activity) == 2);
        ListView list = activity.findViewById(R.id.listView_commentsActivity);
        // Position 0 holds the latest post, so the list shows the newest comment first.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Demo booked", ((TextView) newest.findViewById(R.id.comment)).getText().toString());
        assertEquals(2, server.commentsOf("101").size());
    }

    @Test
    public void leavingWhilePostingRunsNoAnswerOnTheClosedScreen() {
        ActivityController<CommentsActivity> controller = opened("101");
        // While the test holds the server object's monitor, a server thread that synchronizes on
        // it cannot answer. The post therefore stays pending until after destroy.
        synchronized (server) {
            post(controller.get(), "Called, wants a demo");
            controller.pause().stop().destroy();
        }

        // Waits up to three seconds for a toast; none may appear, because the answer reaches a
        // destroyed screen.
        idleUpTo(3000, () -> ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anEmptyCommentIsRefusedByTheScreen() {
        CommentsActivity activity = open("102");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_fount).getVisibility());
        post(activity, "");
        // The check happens on the screen before any request, so the server stores nothing for the
        // record.
        assertEquals("Field is required!", ((EditText) activity.findViewById(R.id.edit_commenysActivity)).getError().toString());
        assertEquals(0, server.commentsOf("102").size());
    }

    @Test
    public void fullFormAndMenuOpenTheirScreens() {
        CommentsActivity activity = open("101");
        activity.findViewById(R.id.btn_cmd_submit).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomSheetActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("101", full.getStringExtra("RecordId"));
        assertEquals("Leads", full.getStringExtra("Label"));

        Toolbar toolbar = activity.findViewById(R.id.comment_toolbar);
        // Each menu action starts one activity, and the final null shows that nothing else was
        // started.
        toolbar.getMenu().performIdentifierAction(R.id.edit_record, 0);
        assertEquals(CreateRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.detail_record, 0);
        assertEquals(DetailViewModuleRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
