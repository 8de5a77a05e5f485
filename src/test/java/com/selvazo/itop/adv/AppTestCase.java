/*
 * Base class for the app's Robolectric tests. Before each test it starts a fresh API server,
 * points the app at it, clears the two database singletons and registers Picasso's provider; after
 * the test it stops the server. The static helpers drive the app as a person does: idleUntil runs
 * the main looper until a condition holds, click and next move between screens, screen reads the
 * visible texts, and logIn chains the launcher, login and main screens. Subclasses read
 * server.baseUrl() when they build expected URLs.
 */
package com.selvazo.itop.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.auth.LoginActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own stand-in API server and a fresh app: no stored user, no preferences.
 * It does the device's part that Robolectric leaves out (Picasso's provider) and nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Account of the seed's first advertiser, used by the no-argument logIn.
     */
    public static final String EMAIL = "marketing@kopinusantara.example.com";
    public static final String PASSWORD = "kopi12345";
    /** The seed's second advertiser: no logo, a campaign across a new year, one without drivers. */
    public static final String MITRA_EMAIL = "ads@mitraelektronik.example.com";
    public static final String MITRA_PASSWORD = "mitra12345";
    protected ApiServer server;

    @Before
    public void startApp() throws Exception {
        // else Robolectric's Spinner.setSelection calls the listener itself, then the real one does
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = ApiServer.start(0);
        // Set before any activity is built, so each test's app talks to this test's server.
        System.setProperty("api.url", server.baseUrl());
        // Clearing the static instances makes the next init build a new store instead of reusing
        // the previous test's.
        reset(DB.class);
        reset(DBS.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Needs a static field named instance; a class without one makes setup fail with
     * NoSuchFieldException.
     */
    private static void reset(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper, with short real pauses for the server's answers, until done holds. The
     * clock moves on too: Picasso hands photos over in batches after 200 ms of it.
     */
    public static void idleUntil(BooleanSupplier done) {
        // The wait is bounded by ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round moves the looper clock 100 ms, so a 200 ms Picasso batch goes out by the
            // second round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets the server's threads answer; idling the looper alone does
                // not wait for them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Clicks as a user does: ButterKnife ignores a second click until the looper has run.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity that the given one opened, as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        // setup drives the new activity through create, start and resume until it is visible.
        return controller.setup().get();
    }

    /**
     * The texts on the screen, one a line, as a person reads them.
     */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, so an empty field with hint Email gives
            // "[Email]"; a view with neither text nor hint writes nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                out.append(shown).append('\n');
            }
        }
        // Children follow in index order, depth first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in on the login screen as a user does and returns the main screen it opens.
     */
    public static MainActivity logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
        // peek leaves the intent in place so that next can take it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /**
     * Logs in as the seed's first advertiser, from the login screen that the launcher shows.
     */
    public static MainActivity logIn() {
        return logIn(EMAIL, PASSWORD);
    }

    /**
     * Logs in with the given account, from the login screen that the launcher shows.
     */
    public static MainActivity logIn(String email, String password) {
        // next fails unless launching MainActivity started LoginActivity.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        return logIn(next(launcher, LoginActivity.class), email, password);
    }
}
