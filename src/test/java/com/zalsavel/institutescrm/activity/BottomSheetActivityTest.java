/*
 * Walks one comment through BottomSheetActivity for a lead. The status spinner loads from the
 * server, speech input fills the comment, and the date and time pickers fill the follow-up fields.
 * These choices must survive a stop and restart of the screen. Done posts the comment; the server
 * then stores it with its follow-up values, CommentsActivity lists it, and a reopened sheet shows
 * it along with the saved status. Cancel on the reopened sheet must close it without posting a
 * second comment.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class BottomSheetActivityTest extends ServerTestCase {

    @Test
    public void postsTheCommentWithStatusAndFollowUp() {
        signIn("1", "anna");
        ActivityController<BottomSheetActivity> controller = Robolectric.buildActivity(BottomSheetActivity.class, new Intent().putExtra("RecordId", "102")
                .putExtra("Label", "Leads").putExtra("ModuleName", "Leads").putExtra("ModuleId", "2")).setup();
        BottomSheetActivity activity = controller.get();
        Spinner status = activity.findViewById(R.id.leadStatusSpi);
        // The spinner gets its adapter only after the server's answer is handled on the main
        // looper, and it loads with position 2 selected. The test switches it to position 0 so
        // that later checks can tell a kept choice from a reload.
        waitFor(() -> status.getAdapter() != null);
        assertEquals(3, status.getAdapter().getCount());
        assertEquals(2, status.getSelectedItemPosition());
        status.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.img_mic_comments).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("Wants a quote by Friday");
        heard.add("Once a quote by Friday");
        // The recognizer returns two candidates, and only the first may land in the comment field.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("Wants a quote by Friday", ((EditText) activity.findViewById(R.id.edt_comments_type)).getText().toString());

        activity.findViewById(R.id.img_callender_comments).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker's month argument is zero-based, so month 0 is written as 01. The date
        // field uses day-month-year with zero padding, and the time field uses a 12-hour clock, so
        // 9 and 5 become 9:05 AM.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.img_clock_comments).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-01-2027", ((EditText) activity.findViewById(R.id.edt_follow_up_date)).getText().toString());
        assertEquals("9:05 AM", ((EditText) activity.findViewById(R.id.etd_follow_up_time)).getText().toString());

        // A full pause, stop, start and resume cycle must not reset the spinner to the server's
        // value. The wait lets any dialog shown during the cycle close before the selection is
        // checked.
        controller.pause().stop().start().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, status.getSelectedItemPosition());

        activity.findViewById(R.id.btndone).performClick();
        waitFor(activity::isFinishing);
        JsonObject comment = server.commentsOf("102").get(0).getAsJsonObject();
        assertEquals("Wants a quote by Friday", comment.get("commentcontent").getAsString());
        assertEquals("15-01-2027", comment.get("followupon").getAsString());
        assertEquals("9:05 AM", comment.get("followuptime").getAsString());

        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, new Intent().putExtra("RecordId", "102")
                .putExtra("ModuleName", "Leads")).setup().get();
        ListView list = comments.findViewById(R.id.listView_commentsActivity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Opened again without ModuleId, the sheet must select position 0 from the stored record
        // and list the one posted comment in its history.
        BottomSheetActivity again = Robolectric.buildActivity(BottomSheetActivity.class, new Intent().putExtra("RecordId", "102")
                .putExtra("Label", "Leads").putExtra("ModuleName", "Leads")).setup().get();
        Spinner statusAgain = again.findViewById(R.id.leadStatusSpi);
        ListView history = again.findViewById(R.id.listView_commentsActivity);
        waitFor(() -> statusAgain.getAdapter() != null && history.getAdapter() != null);
        assertEquals(0, statusAgain.getSelectedItemPosition());
        assertEquals(1, history.getAdapter().getCount());
        // Cancel finishes the screen at once and sends nothing, so the server still holds exactly
        // one comment for the record.
        again.findViewById(R.id.btncancel).performClick();
        assertEquals(true, again.isFinishing());
        assertEquals(1, server.commentsOf("102").size());
    }
}
