package com.zalsavel.institutescrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.institutescrm.Utils.ServerUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * For the screens on ServerUtils: a signed-in user with a server session, the shared cart emptied,
 * and ways to reach their dynamic forms, dialogs and cart rows.
 */
public abstract class OlderScreensTestCase extends ServerTestCase {

    @Before
    public void signInWithASession() {
        signIn("1", "anna");
        ServerUtils.addItem.clear();
        ServerUtils.hashMapItemCount.clear();
        ServerUtils.mylist.clear();
        ServerUtils.countbeanArrayList.clear();
    }

    protected static EditText fieldTagged(View root, String name) {
        return root.findViewWithTag(name);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of the list in the dialog on top, through the row's own click target. */
    protected static void pickInDialog(int listId, int position) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(listId) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).getAdapter() != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.alertDialog_product_list_lv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    protected static View cartRow(ViewGroup cart, int position) {
        return cart.getChildAt(position);
    }
}
