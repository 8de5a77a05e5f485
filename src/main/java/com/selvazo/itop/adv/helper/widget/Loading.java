/*
 * Owns a single ProgressDialog for a context and shows or hides it, checking isShowing so repeated
 * calls neither stack nor fail.
 */
package com.selvazo.itop.adv.helper.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog per screen; showing it again only changes its message.
 */
public class Loading {
    private final ProgressDialog dialog;

    public Loading(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void showLoading(String message, boolean cancelable) {
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // A dialog that is not showing is left alone, so calling this twice has no further effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
