/*
 * Drives the app with Robolectric from its launcher. With no stored session, the launcher opens
 * LogIn, and after AppRunner.signIn it opens MapPanel. Each test fills EditTexts through type and
 * clicks a button. It then waits with waitUntil until the activity finishes or the expected text
 * shows, and reads Session_Manager to see whether a login was stored.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.ADMIN;
import static com.cynelin.ectsclient.AppRunner.PASSWORD;
import static com.cynelin.ectsclient.AppRunner.next;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.utils.Session_Manager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch, log in and forgot password, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLogInTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own Backend rule run
     * around it.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    @Test
    public void launchOpensLogInWithoutASessionAndTheMapWithOne() throws Exception {
        // The two launch calls return different screens, so the session set by signIn is what
        // picks the route.
        assertTrue(AppRunner.launch() instanceof LogIn);
        AppRunner.signIn(ADMIN);
        assertTrue(AppRunner.launch() instanceof MapPanel);
    }

    @Test
    public void goodCredentialsOpenTheMap() throws Exception {
        LogIn logIn = (LogIn) AppRunner.launch();
        type(logIn, R.id.user_name, ADMIN);
        type(logIn, R.id.user_password, PASSWORD);
        logIn.findViewById(R.id.log_in_btn).performClick();
        // The login reply is handled asynchronously, so waiting for isFinishing makes sure the
        // session is written before it is checked.
        waitUntil(() -> logIn.isFinishing());
        assertTrue(new Session_Manager(logIn).isLoggedIn());
        assertTrue(next() instanceof MapPanel);
    }

    @Test
    public void anEmptyFieldIsRequiredAndSendsNothing() throws Exception {
        LogIn logIn = (LogIn) AppRunner.launch();
        type(logIn, R.id.user_name, ADMIN);
        // Three spaces count as empty, so only the password gets the Required error. The spinner
        // never starts, which is how the test sees that no request went out.
        type(logIn, R.id.user_password, "   ");
        logIn.findViewById(R.id.log_in_btn).performClick();
        assertEquals("Required", ((EditText) logIn.findViewById(R.id.user_password)).getError().toString());
        assertNull(((EditText) logIn.findViewById(R.id.user_name)).getError());
        assertFalse(logIn.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LogIn logIn = (LogIn) AppRunner.launch();
        type(logIn, R.id.user_name, ADMIN);
        type(logIn, R.id.user_password, "wrong");
        logIn.findViewById(R.id.log_in_btn).performClick();
        // The server's refusal text must reach the visible view tree, while the screen stays open
        // and no session is stored.
        waitUntil(() -> visibleText(logIn.getWindow().getDecorView()).contains("Wrong username or password"));
        assertFalse(logIn.isFinishing());
        assertFalse(new Session_Manager(logIn).isLoggedIn());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndReturnsToLogIn() throws Exception {
        LogIn logIn = (LogIn) AppRunner.launch();
        logIn.findViewById(R.id.forgot_password).performClick();
        Activity forgot = next();
        // A value that is not an email address fails locally with Invalid Email. ADMIN then
        // passes, the screen finishes and it starts LogIn.
        type(forgot, R.id.user_email, "not-an-email");
        forgot.findViewById(R.id.retrieve_btn).performClick();
        assertEquals("Invalid Email", ((EditText) forgot.findViewById(R.id.user_email)).getError().toString());

        type(forgot, R.id.user_email, ADMIN);
        forgot.findViewById(R.id.retrieve_btn).performClick();
        waitUntil(forgot::isFinishing);
        assertEquals(LogIn.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets an EditText's text by view id; the cast fails if the id names another kind of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
