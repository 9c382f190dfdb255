package com.zalsavel.institutescrm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import crmserver.CrmServer;

/**
 * Runs each test against a fresh CRM server stand-in, with the app's server address pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected CrmServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = CrmServer.start(0);
        System.setProperty("crm.url", server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("crm.url");
    }

    /** Stores what sign-in stores for a seeded user (an admin), as LoginActivity does. */
    protected void signIn(String userid, String username) {
        sharedPreference.writeBoolean(context, sharedPreference.Login_Result, true);
        sharedPreference.writeString(context, sharedPreference.Userid, userid);
        sharedPreference.writeString(context, sharedPreference.CRMUserNameEdt, username);
        sharedPreference.writeString(context, sharedPreference.CRMCompanyname, "acme");
        sharedPreference.writeString(context, sharedPreference.Admin, "on");
        sharedPreference.writeString(context, sharedPreference.BaseUrl, server.url());
        sharedPreference.writeString(context, sharedPreference.session, server.openSession(userid));
    }

    /** Runs the main looper until the condition holds or the time is up; asserts nothing. */
    protected static void idleUpTo(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> condition.getAsBoolean() || System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
