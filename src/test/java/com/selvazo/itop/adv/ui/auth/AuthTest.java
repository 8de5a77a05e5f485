/*
 * Robolectric tests for logging in, the forgot-password screen and the change-password screen, run
 * against the test server. loginScreen starts MainActivity without a session and takes the
 * LoginActivity it starts. type sets a field and clears its error, so after each click the test
 * reads only the errors that click set. Validation errors appear on the fields without any
 * request, while server answers arrive asynchronously as toasts or a dialog that the tests wait
 * for.
 */
package com.selvazo.itop.adv.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvazo.itop.adv.AppTestCase;
import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.obj.User;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.profile.ChangePasswordActivity;
import com.selvazo.itop.adv.ui.profile.ProfileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTestCase {

    private static LoginActivity loginScreen() {
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        // Clearing the old error means an error read after the next click was set by that click.
        field.setError(null);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // null means the field shows no error.
        return error == null ? null : error.toString();
    }

    private static void waitForToast() {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void logInStoresTheUserAndOpensTheTabsAsTheOnlyScreen() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // peek leaves the intent queued, so next() can still take it afterwards.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent intent = shadowOf(login).peekNextStartedActivity();
        // The mask keeps only the two flags, so other flags do not matter; with both set, the
        // login screen's task is replaced and MainActivity becomes the only screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(login.isFinishing());
        MainActivity main = next(login, MainActivity.class);
        assertFalse(main.isFinishing());

        // Login stores the user, including the password and company name, in DB, and marks the
        // session in DBS with the server's id, 1 for this account.
        User user = DB.init().find(User.class);
        assertEquals(EMAIL, user.getEmail());
        assertEquals(PASSWORD, user.getPassword());
        assertEquals("PT Kopi Nusantara Jaya", user.getCompanyName());
        assertTrue(DBS.with(main).isLogin());
        assertEquals(1, DBS.with(main).getId());

        // A new login screen is prefilled with the last email.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(EMAIL, ((EditText) again.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void refusedOrFailedLogInShowsWhyAndStays() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, "not-the-password");
        click(login, R.id.btn_login);
        waitForToast();
        // The server's refusal message is shown exactly as sent.
        assertEquals("Wrong password for " + EMAIL, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With the server stopped, the same click gives toast_disconnect, starts nothing and
        // leaves the session logged out.
        server.stop();
        click(login, R.id.btn_login);
        waitForToast();
        assertEquals(login.getString(R.string.toast_disconnect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DBS.with(login).isLogin());
    }

    @Test
    public void bothFormsRefuseEmptyAndMalformedEmails() {
        LoginActivity login = loginScreen();
        String required = login.getString(R.string.toast_form_wajib);
        String pattern = login.getString(R.string.toast_email_pattern);

        // Checks run in order: an empty email, then an empty password, then an email that fails
        // the pattern.
        click(login, R.id.btn_login);
        assertEquals(required, error(login, R.id.et_email));
        type(login, R.id.et_email, EMAIL);
        click(login, R.id.btn_login);
        assertEquals(required, error(login, R.id.et_password));
        // An address with no dot after the @ is refused by the pattern check.
        type(login, R.id.et_email, "marketing@kopinusantara");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(pattern, error(login, R.id.et_email));

        click(login, R.id.btn_forgot);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        click(forgot, R.id.btn_kirim);
        assertEquals(required, error(forgot, R.id.et_email));
        type(forgot, R.id.et_email, "no at sign");
        click(forgot, R.id.btn_kirim);
        assertEquals(pattern, error(forgot, R.id.et_email));
        assertFalse(forgot.isFinishing());
        // Validation failures make no request, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerAndClosesOnSuccess() {
        LoginActivity login = loginScreen();
        click(login, R.id.btn_forgot);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);

        type(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.btn_kirim);
        waitForToast();
        // For an unknown address the server's message names it, and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nobody@example.com"));
        assertFalse(forgot.isFinishing());

        ShadowToast.reset();
        type(forgot, R.id.et_email, EMAIL);
        click(forgot, R.id.btn_kirim);
        waitForToast();
        assertEquals("A link to reset your password has been sent to " + EMAIL, ShadowToast.getTextOfLatestToast());
        // A successful request shows the server's message and closes the screen.
        assertTrue(forgot.isFinishing());
    }

    private static ChangePasswordActivity changePasswordScreen() {
        // The screen is reached the way a user reaches it: main, then profile, then btn_gantiPass.
        MainActivity main = logIn();
        click(main, R.id.btn_profile);
        ProfileActivity profile = next(main, ProfileActivity.class);
        click(profile, R.id.btn_gantiPass);
        return next(profile, ChangePasswordActivity.class);
    }

    private static void fill(Activity screen, String old, String fresh, String again) {
        type(screen, R.id.et_password_old, old);
        type(screen, R.id.et_password_new, fresh);
        type(screen, R.id.et_password_renew, again);
        // fill always presses save after typing, so every call submits the form.
        click(screen, R.id.btn_simpan);
    }

    @Test
    public void changePasswordStoresTheNewOneAndTheServerTakesOnlyIt() throws Exception {
        ChangePasswordActivity screen = changePasswordScreen();
        fill(screen, PASSWORD, "kopiBaru2026", "kopiBaru2026");
        idleUntil(() -> basicDialog() != null);

        Dialog dialog = basicDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().startsWith("Password changed"));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());

        assertEquals("kopiBaru2026", DB.init().find(User.class).getPassword());
        // apiStatusOfLogin logs in directly through RestClient, so these checks show that the
        // server refuses the old password and accepts only the new one.
        assertEquals(0, apiStatusOfLogin(PASSWORD));
        assertEquals(1, apiStatusOfLogin("kopiBaru2026"));
    }

    private static Dialog basicDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that contains tv_message counts, so any other latest dialog yields null.
        return dialog != null && dialog.findViewById(R.id.tv_message) != null ? dialog : null;
    }

    private static int apiStatusOfLogin(String password) throws Exception {
        String body = RestClient.getClient().login(EMAIL, password, "").execute().body().string();
        // api_status is 1 for an accepted login and 0 for a refused one.
        return new JSONObject(body).getInt("api_status");
    }

    @Test
    public void changePasswordChecksItsFieldsInOrder() {
        ChangePasswordActivity screen = changePasswordScreen();
        String required = screen.getString(R.string.toast_form_wajib);

        // Each call fixes one more field, so each assertion checks the next rule in order: old,
        // new and repeated passwords required, the old one must match the stored one, the new one
        // must differ, the repeat must match, and a minimum length applies.
        fill(screen, "", "", "");
        assertEquals(required, error(screen, R.id.et_password_old));
        fill(screen, PASSWORD, "", "");
        assertEquals(required, error(screen, R.id.et_password_new));
        fill(screen, PASSWORD, "kopiBaru2026", "");
        assertEquals(required, error(screen, R.id.et_password_renew));
        // "kopi00000" differs from the stored PASSWORD, so the error lands on the old-password
        // field.
        fill(screen, "kopi00000", "kopiBaru2026", "kopiBaru2026");
        assertEquals(screen.getString(R.string.toast_password_unmatch), error(screen, R.id.et_password_old));
        fill(screen, PASSWORD, PASSWORD, PASSWORD);
        assertEquals(screen.getString(R.string.toast_password_no_change), error(screen, R.id.et_password_new));
        fill(screen, PASSWORD, "kopiBaru2026", "kopiBaru2027");
        assertEquals(screen.getString(R.string.toast_confirm_password), error(screen, R.id.et_password_renew));
        // The 7-character "kopi123" is refused as too short, while the 12-character "kopiBaru2026"
        // passes.
        fill(screen, PASSWORD, "kopi123", "kopi123");
        assertEquals(screen.getString(R.string.toast_minimal_password), error(screen, R.id.et_password_new));

        // No check reached the server: no dialog opened and the stored password is unchanged.
        assertNull(basicDialog());
        assertEquals(PASSWORD, DB.init().find(User.class).getPassword());
    }
}
