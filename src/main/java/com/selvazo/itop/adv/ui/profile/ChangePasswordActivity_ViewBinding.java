/*
 * Wires ChangePasswordActivity to its layout. The constructor finds each required view by id under
 * the given root, assigns it to the matching activity field, and attaches click listeners that
 * call btn_back and validateInput. unbind reverses all of this. The one-argument constructor uses
 * the window's decor view as the root, so it works only after setContentView.
 */
package com.selvazo.itop.adv.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private ChangePasswordActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners later.
   */
  private View view2131230762;

  private View view2131230778;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // naming the field in the message.
    target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'etOldPass'", TextInputEditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etNewPass'", TextInputEditText.class);
    target.etRetypeNewPass = Utils.findRequiredViewAsType(source, R.id.et_password_renew, "field 'etRetypeNewPass'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    view2131230762 = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap on save does not start
    // two password updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'validateInput'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateInput();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vParent = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etRetypeNewPass = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
