/*
 * Drives the sign-up and login screens under Robolectric and checks outcomes through three
 * signals: the next activity the app started, the accountId value in the accountId shared
 * preferences, and the message of the latest AlertDialog. Requests finish asynchronously, so the
 * tests poll with Host.waitFor before asserting. Each test builds its email addresses from
 * System.nanoTime, so accounts made by other tests or earlier runs do not collide.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.welrolor.cellthreat.activity.LoginActivity;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.SignUpActivity;
import com.welrolor.cellthreat.network.RequestManager;
import com.welrolor.cellthreat.network.request.SignupRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-up and login from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set again before each test, and used for preferences, string resources and the
     * started-activity shadow.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(1001);
    }

    @Test
    public void signUpStoresAccountOpensMainAndRejectsSameEmail() {
        // The address is new for the first submit and repeated for the second, which must hit the
        // duplicate check.
        String email = "new" + System.nanoTime() + "@example.com";
        Activity signUp = Host.launch();
        submit(signUp, "Ann", "Lee", email, "secret");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(accountId().isEmpty());
        // A freshly built sign-up screen is used for the second attempt, with the same four
        // values.
        submit(Robolectric.buildActivity(SignUpActivity.class).setup().get(), "Ann", "Lee", email, "secret");
        Host.waitFor(() -> "This email is already registered".equals(message()));
    }

    @Test
    public void signUpWithoutThePhoneStatePermissionStillRegisters() {
        // Robolectric's TelephonyManager shadow now denies the phone-state permission, and
        // registration must still succeed.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        submit(Host.launch(), "Ann", "Lee", "noid" + System.nanoTime() + "@example.com", "secret");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(accountId().isEmpty());
    }

    @Test
    public void signUpChecksFieldsInOrderAndSendsNothing() {
        Activity signUp = Host.launch();
        // Three fields are invalid at once: an empty first name, a 16-character last name and a
        // malformed email. Only the first-name message is expected, which shows the fields are
        // checked in order.
        submit(signUp, "", "L234567890123456", "bad-email", "secret");
        assertEquals(app.getString(R.string.validate_edit_text, app.getString(R.string.first_name)), message());
        // Focus is moved away first, so the check below proves that OK moves it back to the
        // failing field.
        signUp.findViewById(R.id.edt_password).requestFocus();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(signUp.findViewById(R.id.edt_firstname).isFocused());
        submit(signUp, "Ann", "L234567890123456", "bad-email", "secret");
        // The last name has 16 characters, one over the limit of 15.
        assertEquals(app.getString(R.string.validate_edit_text_max_length_15, app.getString(R.string.last_name)), message());
        submit(signUp, "Ann", "Lee", "bad-email", "secret");
        assertEquals(app.getString(R.string.correct_email_id), message());
        // After three validation failures, no activity was started and no account was stored.
        Host.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", accountId());
    }

    @Test
    public void loginShowsServerErrorThenStoresAccountAndOpensMain() {
        String email = "login" + System.nanoTime() + "@example.com";
        Activity signUp = Host.launch();
        // Creates the account directly with the password "right", without going through the form.
        RequestManager.getInstance(app).send(new SignupRequest("Ann", "Lee", email, "right", "1"), e -> { });
        Host.waitFor(() -> !accountId().isEmpty());
        String id = accountId();
        // Clears the stored id, so the later assertions show that login wrote it.
        app.getSharedPreferences("accountId", 0).edit().clear().commit();
        signUp.findViewById(R.id.btn_login).performClick();
        Activity login = Host.follow();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.edt_loginId)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password shows the server's message and stores no account.
        Host.waitFor(() -> "Invalid email or password".equals(message()));
        assertEquals("", accountId());
        ((EditText) login.findViewById(R.id.edt_password)).setText("right");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Login must store the same id that sign-up produced.
        assertEquals(id, accountId());
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted());
    }

    /**
     * Fills all four fields and taps register. Repeated calls on one screen overwrite the previous
     * values.
     */
    private void submit(Activity signUp, String first, String last, String email, String password) {
        ((EditText) signUp.findViewById(R.id.edt_firstname)).setText(first);
        ((EditText) signUp.findViewById(R.id.edt_lastname)).setText(last);
        ((EditText) signUp.findViewById(R.id.edt_login)).setText(email);
        ((EditText) signUp.findViewById(R.id.edt_password)).setText(password);
        signUp.findViewById(R.id.btn_register).performClick();
    }

    /**
     * Waits until a start is recorded, then removes it with getNextStartedActivity, so each
     * recorded start is returned only once.
     */
    private String nextStarted() {
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Gives an empty string when no account is stored.
     */
    private String accountId() {
        return app.getSharedPreferences("accountId", 0).getString("accountId", "");
    }

    /**
     * Gives null before any dialog has been shown; otherwise String.valueOf turns the message into
     * text for equals.
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
