/*
 * Robolectric tests for the profile screen, opened from btn_profile on the Live tab. They check
 * the stored user's details, the logo or initials shown, the screens it opens and a logout that
 * asks first. drawnText and drawsABitmap pass a Canvas subclass that records draw calls, so the
 * tests see what is painted and not only which drawable is set. The location permissions are
 * granted before every test, so the only started activities are the ones the tests expect.
 */
package com.selvazo.itop.adv.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvazo.itop.adv.AppTestCase;
import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.obj.SpinnerPos;
import com.selvazo.itop.adv.ui.ImagePreviewActivity;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.auth.LoginActivity;
import com.selvazo.itop.adv.ui.live.LiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    private static LiveFragment live(MainActivity main) {
        // The first LiveFragment among MainActivity's fragments; an AssertionError is thrown when
        // there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFragment) {
                return (LiveFragment) fragment;
            }
        }
        throw new AssertionError("no LiveFragment");
    }

    /** The Live tab's btn_profile, as the user taps it, and the profile screen it opens. */
    private static ProfileActivity openProfile(MainActivity main) {
        live(main).getView().findViewById(R.id.btn_profile).performClick();
        // Idling runs the click's work, so the started ProfileActivity is queued before next()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, ProfileActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a drawable draws. */
    private static String drawnText(Drawable drawable) {
        StringBuilder drawn = new StringBuilder();
        // A fixed 100 by 100 bound gives the drawable an area to draw into.
        drawable.setBounds(0, 0, 100, 100);
        // Only drawText is overridden; every string drawn is appended in call order, and other
        // calls keep Canvas's behaviour.
        drawable.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    /** Whether the view paints a bitmap: CircleImageView draws a circle with a bitmap shader. */
    private static boolean drawsABitmap(View view) {
        // A one-element array lets the anonymous Canvas set the result.
        boolean[] drawn = {false};
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // |= keeps the result true once any circle has been painted with a bitmap shader.
                drawn[0] |= paint.getShader() instanceof BitmapShader;
            }
        });
        return drawn[0];
    }

    @Before
    public void grantLocation() {
        // without it MainActivity asks for it, and that request is a started activity too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void profileShowsTheStoredUserAndOpensItsScreens() {
        ProfileActivity profile = openProfile(logIn());

        assertEquals("PT Kopi Nusantara Jaya", text(profile, R.id.tv_companyName));
        assertEquals(EMAIL, text(profile, R.id.tv_email));
        assertEquals("Rina Wijaya | ", text(profile, R.id.tv_pic));
        assertEquals("081234567801", text(profile, R.id.tv_picPhone));
        assertEquals("iTOP Advertiser v.1.0.0", text(profile, R.id.tv_versionApps));
        ImageView image = profile.findViewById(R.id.profile_image);
        // The logo downloads asynchronously; a BitmapDrawable shows that it has arrived.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(drawsABitmap(image));

        click(profile, R.id.profile_image);
        // getNextStartedActivity consumes the intent, so later reads see only newer starts.
        Intent preview = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.baseUrl() + "photos/logo1.png", preview.getStringExtra(Cons.KEY_PHOTO));

        click(profile, R.id.btn_viewProfile);
        String details = screen(next(profile, ViewProfileActivity.class).getWindow().getDecorView());
        // The details are checked by containment, so labels and order around them do not matter.
        for (String shown : new String[]{"PT Kopi Nusantara Jaya", "Rina Wijaya", EMAIL,
                "Food & Beverage", "Jl. Jend. Sudirman No. 12, Jakarta Pusat"}) {
            assertTrue(shown + " missing in\n" + details, details.contains(shown));
        }

        click(profile, R.id.btn_gantiPass);
        next(profile, ChangePasswordActivity.class);

        // Opening the sub-screens leaves the profile open; only btn_back finishes it.
        assertFalse(profile.isFinishing());
        click(profile, R.id.btn_back);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withoutLogoTheProfileShowsTheCompanyInitialsAndTheImageOpensNothing() {
        MainActivity main = logIn(MITRA_EMAIL, MITRA_PASSWORD);
        ProfileActivity profile = openProfile(main);

        assertEquals("CV Mitra Elektronik", text(profile, R.id.tv_companyName));
        // Idle first, so the image has its drawable set.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = profile.findViewById(R.id.profile_image);
        assertTrue(image.getDrawable() instanceof TextDrawable);
        // "CV Mitra Elektronik" gives C from the first word and E from the last.
        assertEquals("CE", drawnText(image.getDrawable()));
        // The initials drawable is also painted through the bitmap shader of the circular image.
        assertTrue("the initials are not painted", drawsABitmap(image));

        click(profile, R.id.profile_image);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void logOutAsksFirstThenClearsTheSessionAndShowsOnlyTheLogin() {
        MainActivity main = logIn();
        // choosing a campaign on the Live tab stores its SpinnerPos
        Spinner campaigns = live(main).getView().findViewById(R.id.sp_campaign);
        idleUntil(() -> campaigns.getCount() > 1);
        campaigns.setSelection(1);
        // The wait lasts until the selection has been saved, so the logout's deletion of it can be
        // checked.
        idleUntil(() -> DB.init().isExist(SpinnerPos.class));
        ProfileActivity profile = openProfile(main);
        SharedPreferences prefs = profile.getSharedPreferences(Cons.PREF_NAME, Context.MODE_PRIVATE);

        click(profile, R.id.btn_keluar);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's theme id is read through reflection, as the public API does not expose it.
        int theme = ReflectionHelpers.callInstanceMethod(ask.getContext(), "getThemeResId");
        assertEquals(R.style.Dialog, theme);
        assertEquals(profile.getString(R.string.alert_logout), ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(profile.getString(R.string.btn_logout), ((TextView) ask.findViewById(R.id.btn_positive)).getText().toString());
        assertEquals(profile.getString(R.string.btn_batal), ((TextView) ask.findViewById(R.id.btn_negative)).getText().toString());

        // Cancel only closes the dialog: the session, the stored SpinnerPos and the login flag all
        // remain.
        ask.findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(DB.init().isExist(SpinnerPos.class));
        assertTrue(prefs.getBoolean("login", false));

        click(profile, R.id.btn_keluar);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Each tap on btn_keluar builds a new dialog.
        assertNotSame(ask, confirm);
        confirm.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(confirm.isShowing());
        // Confirming deletes the stored SpinnerPos, empties the preferences, and starts
        // LoginActivity as the only screen.
        assertFalse(DB.init().isExist(SpinnerPos.class));
        assertTrue(prefs.getAll().isEmpty());
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
        assertTrue(profile.isFinishing());

        // A freshly started MainActivity now routes to login, which keeps the email but not the
        // password.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity again = next(launcher, LoginActivity.class);
        assertEquals(EMAIL, ((EditText) again.findViewById(R.id.et_email)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }
}
