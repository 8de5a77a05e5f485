/*
 * Builds an AlertDialog around the dialog_basic layout and exposes its message and two buttons
 * through setters that return this, so calls can be chained. Both constructors go through init,
 * which inflates the view, creates the dialog and sends both button clicks to onClick. onClick
 * picks the positive or negative ButtonClickListener by view id and passes it this BasicDialog. A
 * listener must be set for each visible button before that button is clicked. Resource-id
 * overloads resolve their text through the dialog view's context and delegate to the CharSequence
 * versions.
 */
package com.selvazo.itop.adv.helper.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvazo.itop.adv.R;

public class BasicDialog implements View.OnClickListener{
    private View dialogView;
    private TextView messageView;
    private Dialog dialog;
    private AppCompatButton btnPositive;
    private AppCompatButton btnNegative;
    private ButtonClickListener buttonPositiveClickListener;
    private ButtonClickListener buttonNegativeClickListener;

    public BasicDialog(Context context) {
        init(new AlertDialog.Builder(context));
    }

    public BasicDialog(Context context, int themeResId) {
        init(new AlertDialog.Builder(context, themeResId));
    }

    private void init(AlertDialog.Builder dialogBuilder) {
        // The builder's context carries any theme given to the constructor, so the inflated views
        // use it.
        this.dialogView = LayoutInflater.from(dialogBuilder.getContext()).inflate(R.layout.dialog_basic, null);
        // The dialog is created here, so every later setter edits views of an already built
        // dialog, not builder state.
        this.dialog = dialogBuilder.setView(dialogView).create();
        this.messageView = this.dialogView.findViewById(R.id.tv_message);
        this.btnPositive = this.dialogView.findViewById(R.id.btn_positive);
        this.btnNegative = this.dialogView.findViewById(R.id.btn_negative);
        this.btnPositive.setOnClickListener(this);
        this.btnNegative.setOnClickListener(this);
    }

    public BasicDialog setAlert(@StringRes int message, @StringRes int btnPositive, @StringRes int btnNegative) {
        return this.setAlert(this.string(message), this.string(btnPositive), this.string(btnNegative));
    }

    /**
     * Shows the message and both buttons again, which undoes a prior setSingleButton hide; the
     * single-button background set there stays.
     */
    public BasicDialog setAlert(CharSequence message, CharSequence btnPositive, CharSequence btnNegative) {
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(message);
        this.btnPositive.setVisibility(View.VISIBLE);
        this.btnPositive.setText(btnPositive);
        this.btnNegative.setVisibility(View.VISIBLE);
        this.btnNegative.setText(btnNegative);
        return this;
    }

    public BasicDialog setButtonPositiveClickListener(ButtonClickListener listener) {
        this.buttonPositiveClickListener = listener;
        return this;
    }

    public BasicDialog setButtonNegativeClickListener(ButtonClickListener listener) {
        this.buttonNegativeClickListener = listener;
        return this;
    }

    public BasicDialog setMessage(@StringRes int message) {
        return this.setMessage(this.string(message));
    }

    public BasicDialog setMessage(CharSequence message) {
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(message);
        return this;
    }

    /**
     * Call after setAlert or setNegativeButton, since either makes the negative button visible
     * again.
     */
    public BasicDialog setSingleButton() {
        this.btnNegative.setVisibility(View.GONE);
        this.btnPositive.setBackgroundResource(R.drawable.bg_btn_dialog_positive_single);
        return this;
    }

    public BasicDialog setPositiveButton(@StringRes int message) {
        return this.setPositiveButton(this.string(message));
    }

    public BasicDialog setPositiveButton(CharSequence message) {
        this.btnPositive.setVisibility(View.VISIBLE);
        this.btnPositive.setText(message);
        return this;
    }

    public BasicDialog setNegativeButton(@StringRes int message) {
        return this.setNegativeButton(this.string(message));
    }

    public BasicDialog setNegativeButton(CharSequence message) {
        this.btnNegative.setVisibility(View.VISIBLE);
        this.btnNegative.setText(message);
        return this;
    }

    public BasicDialog setMessageGravity(int gravity) {
        this.messageView.setGravity(gravity);
        return this;
    }

    public BasicDialog setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * False before show and after dismiss.
     */
    boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    protected String string(@StringRes int res) {
        return this.dialogView.getContext().getString(res);
    }

    /**
     * Lets subclasses look up other views of the inflated layout by id.
     */
    protected <ViewClass extends View> ViewClass findView(int id) {
        return this.dialogView.findViewById(id);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Returns the underlying Dialog so callers can attach their own listeners.
     */
    public Dialog show() {
        this.dialog.show();
        return this.dialog;
    }

    /**
     * If the matching listener was never set, a click throws NullPointerException.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_negative:
                this.buttonNegativeClickListener.clicked(this);
            break;
            case R.id.btn_positive:
                this.buttonPositiveClickListener.clicked(this);
            break;
        }
    }

    /**
     * Receives the BasicDialog rather than the Android Dialog, so a handler can call dismiss on
     * it.
     */
    public interface ButtonClickListener {
        void clicked(BasicDialog dialog);
    }
}
