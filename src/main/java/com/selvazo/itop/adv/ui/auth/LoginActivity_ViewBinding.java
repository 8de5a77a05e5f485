/*
 * ButterKnife binding for LoginActivity. It fills the parent layout, the email and password fields
 * and their TextInputLayouts, wires the login and forgot buttons to btn_login and btn_forgot, and
 * loads three resource strings. unbind reverses all of it and can run only once.
 */
package com.selvazo.itop.adv.ui.auth;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View btnForgotView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // ilEmail and ilPass come from il_email and il_password; a layout without them makes binding
    // throw.
    target.ilEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'ilEmail'", TextInputLayout.class);
    target.ilPass = Utils.findRequiredViewAsType(source, R.id.il_password, "field 'ilPass'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    btnLoginView = view;
    // Debounced: a click arriving before the view has processed its queue after a previous click
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot, "method 'btn_forgot'");
    btnForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_forgot();
      }
    });

    // Resource strings are copied into fields here, once per bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.toast_form_wajib = res.getString(R.string.toast_form_wajib);
    target.toast_disconnect = res.getString(R.string.toast_disconnect);
    target.toast_email_pattern = res.getString(R.string.toast_email_pattern);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vParent = null;
    target.et_email = null;
    target.et_password = null;
    target.ilEmail = null;
    // The fields are nulled, so after unbind the target no longer references these views.
    target.ilPass = null;

    // After unbind the buttons keep no listener, so a later tap does nothing.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgotView.setOnClickListener(null);
    btnForgotView = null;
  }
}
