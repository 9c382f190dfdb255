package com.zalsavel.institutescrm.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalsavel.institutescrm.sharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    @Test
    public void sessionIsWhatSignInStored() {
        Context context = RuntimeEnvironment.getApplication();
        sharedPreference.writeString(context, sharedPreference.session, "s-42");
        sharedPreference.writeString(context, sharedPreference.CRMUserNameEdt, "anna");
        sharedPreference.writeString(context, sharedPreference.CRMPasswordEdt, "secret");
        sharedPreference.writeString(context, sharedPreference.Userid, "7");
        sharedPreference.writeString(context, sharedPreference.Admin, "on");
        sharedPreference.writeString(context, sharedPreference.UserName, "Anna Berg");

        HashMap<String, String> user = new UserSessionManager(context).getUserDetails();

        assertEquals("s-42", user.get("sessionId"));
        assertEquals("anna", user.get("username"));
        assertEquals("secret", user.get("password"));
        assertEquals("7", user.get("userId"));
        assertEquals("on", user.get("admin"));
        assertEquals("Anna Berg", user.get("last_name"));
    }
}
