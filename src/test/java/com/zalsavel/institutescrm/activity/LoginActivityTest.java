/*
 * Robolectric checks of the sign-in screen, which is the app's launcher activity. launch grants
 * fine location and builds the screen from the launcher intent, and fill types company, username
 * and password and presses login. The tests cover a successful sign-in that stores the user in
 * sharedPreference and opens the modules screen, and the prefill on a later launch. They also
 * cover leaving before the answer comes, a rejected password, empty fields refused before any
 * request, the location permission request and the show-password box.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;
import com.zalsavel.institutescrm.sharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {

    private LoginActivity launch() {
        // Without this grant the first started intent is the permission request, as
        // asksForTheLocationPermission shows, which would get in the way of reading the test's own
        // intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Also checks that the manifest makes LoginActivity the launcher entry.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launcher);
        return controller.setup().get();
    }

    private static void fill(LoginActivity activity, String company, String username, String password) {
        ((EditText) activity.findViewById(R.id.edt_companyname)).setText(company);
        ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        // Clicks login with whatever was typed, including empty fields.
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void signInStoresTheUserAndOpensHome() {
        LoginActivity activity = launch();
        fill(activity, "acme", "anna", "anna-pass");

        // A successful sign-in finishes the login screen and starts the modules screen.
        waitFor(activity::isFinishing);
        assertEquals(ModulesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", sharedPreference.readString(context, sharedPreference.Userid, ""));
        assertEquals("Anna Berg", sharedPreference.readString(context, sharedPreference.UserName, ""));
        assertEquals("1", sharedPreference.readString(context, sharedPreference.Location_update, ""));
        // The stored base URL is the server's address, not the company name typed.
        assertEquals(server.url(), sharedPreference.readString(context, sharedPreference.BaseUrl, ""));
        assertTrue(sharedPreference.readBoolean(context, sharedPreference.Login_Result, false));

        // A second launch fills in the stored username and company but leaves the password field
        // empty, and no password is kept in sharedPreference.
        LoginActivity again = launch();
        assertEquals("anna", ((EditText) again.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("acme", ((EditText) again.findViewById(R.id.edt_companyname)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.edt_password)).getText().toString());
        assertEquals("", sharedPreference.readString(context, sharedPreference.CRMPasswordEdt, ""));
    }

    @Test
    public void leavingBeforeTheAnswerOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        // Types and clicks login, then destroys the screen, all while holding the server object's
        // monitor, so the answer cannot be handled before the screen is gone.
        synchronized (server) {
            controller.setup();
            fill(controller.get(), "acme", "anna", "anna-pass");
            controller.pause().stop().destroy();
        }

        // Waits up to 3000 ms for any late start, stopping early if one appears, and then requires
        // that none happened.
        idleUpTo(3000, () -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = launch();
        fill(activity, "acme", "anna", "nope");

        TextView message = activity.findViewById(R.id.warningmessage);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        // The server's refusal text is shown unchanged in the warning view, and no screen is
        // opened.
        assertEquals("Wrong password for anna", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        LoginActivity activity = launch();
        fill(activity, "", "anna", "anna-pass");
        // Each empty field gives its own toast, and sessionsOpened stays 0, so no sign-in request
        // was made for any of them.
        assertEquals(activity.getString(R.string.enter_valid_baseurl), ShadowToast.getTextOfLatestToast());
        fill(activity, "acme", "", "anna-pass");
        assertEquals(activity.getString(R.string.enter_valid_username), ShadowToast.getTextOfLatestToast());
        fill(activity, "acme", "anna", "");
        assertEquals(activity.getString(R.string.enter_valid_password), ShadowToast.getTextOfLatestToast());
        assertTrue(server.sessionsOpened() == 0);
    }

    @Test
    public void asksForTheLocationPermission() {
        // Built without launch, so the permission is not granted and the first started intent is
        // the permission request, which carries the permission name in its extra.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }

    @Test
    public void showPasswordUnmasksIt() {
        LoginActivity activity = launch();
        EditText password = activity.findViewById(R.id.edt_password);
        CheckBox show = activity.findViewById(R.id.show_password);
        // Checking the box drops the password mask, and unchecking it brings back
        // PasswordTransformationMethod.
        show.setChecked(true);
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
