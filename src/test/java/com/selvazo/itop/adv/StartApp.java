/*
 * Runs as a single test that launches the app against a fresh API server and prints each screen's
 * visible texts. When credentials are given as system properties, it also logs in first.
 */
package com.selvazo.itop.adv;

import android.app.Activity;
import android.content.Intent;

import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.auth.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stand-in API server and launches the launcher activity
 * as a device would, then prints what the screen shows. With -Demail=... -Dpassword=... it also
 * logs in on the login screen and prints the main screen.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        System.out.println("API server stand-in at " + server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // If MainActivity finishes right away, it has sent the user to the login screen, and that
        // screen is the one printed.
        Activity shown = main.isFinishing() ? next(main, LoginActivity.class) : main;
        print(shown);

        String email = System.getProperty("email");
        if (email != null && shown instanceof LoginActivity) {
            // A missing password property becomes an empty string.
            Activity home = logIn((LoginActivity) shown, email, System.getProperty("password", ""));
            // Waits until the campaign picker's placeholder item is on screen before printing the
            // main screen.
            idleUntil(() -> screen(home.getWindow().getDecorView()).contains("-Pilih Campaign-"));
            print(home);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(screen(activity.getWindow().getDecorView()));
    }
}
