/*
 * ButterKnife binding for ForgotPasswordActivity. It finds the parent layout and email field,
 * wires both buttons to their handler methods and reads three strings from resources. unbind
 * clears the views and detaches the click listeners it set.
 */
package com.selvazo.itop.adv.ui.auth;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept so unbind can remove the listener from the button; the target has no field for it.
   */
  private View btnKirimView;

  private View btnBackView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_kirim, "method 'btn_kirim'");
    btnKirimView = view;
    // DebouncingOnClickListener ignores a click that arrives before the view's message queue has
    // run again after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_kirim();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });

    // The three strings are copied into the target once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.toast_form_wajib = res.getString(R.string.toast_form_wajib);
    target.toast_disconnect = res.getString(R.string.toast_disconnect);
    target.toast_email_pattern = res.getString(R.string.toast_email_pattern);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vParent = null;
    target.et_email = null;

    // Listener removal uses the stored button views, because the target's fields do not hold them.
    btnKirimView.setOnClickListener(null);
    btnKirimView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
