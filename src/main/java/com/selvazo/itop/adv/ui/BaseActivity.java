/*
 * Base class of the screens. It gives them shared helpers: toasts by text or resource, a spinner
 * overlay kept in one field, navigation by class and initials for avatars. Screens call
 * showLoading before a request and hideLoading when it returns, and only one spinner exists at a
 * time.
 */
package com.selvazo.itop.adv.ui;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.obj.User;
import com.google.gson.Gson;

/**
 * What every screen shares: toasts, a progress overlay, moving between screens and the stored user.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shared Gson instance that subclasses use to parse replies.
     */
    protected Gson gson = new Gson();
    /**
     * The spinner now shown, or null; hideLoading uses it to find its parent.
     */
    private ProgressBar progressBar;

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int message) {
        toast(getString(message));
    }

    /**
     * Puts a spinner over the middle of parent until hideLoading.
     */
    public void showLoading(View parent) {
        // Any earlier spinner is removed first, so repeated calls never stack spinners.
        hideLoading();
        progressBar = new ProgressBar(this);
        // CENTER_IN_PARENT takes effect only when parent is a RelativeLayout, and parent must be a
        // ViewGroup or the cast fails.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup) parent).addView(progressBar, params);
    }

    public void hideLoading() {
        if (progressBar != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            progressBar = null;
        }
    }

    public String getText(EditText editText) {
        // Trimmed, so a field of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public void gotoActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void gotoActivityForResult(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(this, activity), requestCode);
    }

    /**
     * Opens the screen as the only one: the back stack is cleared.
     */
    public void gotoActivitySingle(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // NEW_TASK with CLEAR_TASK removes every earlier screen; finish then also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The first letters of the first and the last word, upper-cased: "ab cd ef" gives "AE"; an
     * empty name gives "". The list adapters use it too.
     */
    public static String getInitialUser(String name) {
        // Splitting on single spaces yields empty words between double spaces, but trim keeps the
        // first and last words non-empty unless the name is empty, so "ab  cd" still gives "AC".
        String[] words = name.trim().split(" ");
        StringBuilder initial = new StringBuilder();
        if (!words[0].isEmpty()) {
            initial.append(words[0].charAt(0));
        }
        if (words.length > 1) {
            initial.append(words[words.length - 1].charAt(0));
        }
        return initial.toString().toUpperCase();
    }

    /**
     * The initials of the stored user's company name.
     */
    public String getInitialUser() {
        // Reads the User through DB on each call; nothing is cached here.
        return getInitialUser(DB.init().find(User.class).getCompanyName());
    }
}
