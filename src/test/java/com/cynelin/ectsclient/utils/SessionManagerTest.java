/*
 * Runs Session_Manager through a whole session on Robolectric's application. It stores login JSON,
 * reads it back through a second instance over the same app, then logs out, which wipes the stored
 * values and starts the login screen.
 */
package com.cynelin.ectsclient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void sessionIsStoredReadBackAndClearedByLogOut() {
        Application app = RuntimeEnvironment.getApplication();
        Session_Manager session = new Session_Manager(app);
        assertFalse(session.isLoggedIn() && session.isSessionSaved());
        assertEquals("", session.getPermissions());

        session.createLoginSession("{\"USER_ID\":7,\"FIRSTNAME\":\"Amina\",\"permissions\":\"FT_VEHICLES FT_LOCKS\"}");
        session.saveNewTripAlert(true);
        // A second instance proves the data was persisted rather than only held in the first
        // object.
        Session_Manager reread = new Session_Manager(app);
        assertTrue(reread.isLoggedIn() && reread.isSessionSaved());
        assertEquals(7, reread.getUserData().getUSERID());
        assertEquals("Amina", reread.getUserData().getFIRSTNAME());
        assertTrue(reread.getPermissions().contains("FT_LOCKS"));
        assertTrue(reread.isNewTripAlert());

        reread.logOut();
        // The first instance sees the logout done through the other one, so the state isn't cached
        // per object.
        assertFalse(session.isLoggedIn() || session.isSessionSaved());
        assertFalse(session.isNewTripAlert());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cynelin.ectsclient.activities.LogIn", started.getComponent().getClassName());
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
