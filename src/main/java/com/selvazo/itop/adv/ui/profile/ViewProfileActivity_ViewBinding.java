/*
 * Wires ViewProfileActivity's seven text views and its back button to views found under a root
 * view, and unbind undoes it. The constructor must run after the activity's layout is set, and
 * unbind may run only once. A click on the back button calls target.btn_back().
 */
package com.selvazo.itop.adv.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class ViewProfileActivity_ViewBinding implements Unbinder {
  private ViewProfileActivity target;

  private View btnBackView;

  @UiThread
  public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
    // The window's decor view is the root, so every bound id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewProfileActivity_ViewBinding(final ViewProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_businessType = Utils.findRequiredViewAsType(source, R.id.tv_businessType, "field 'tv_businessType'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_subDirectory = Utils.findRequiredViewAsType(source, R.id.tv_subDirectory, "field 'tv_subDirectory'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    // Kept so unbind can still detach the listener after the target reference is cleared.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewProfileActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_companyName = null;
    target.tv_pic = null;
    target.tv_email = null;
    target.tv_businessType = null;
    target.tv_username = null;
    target.tv_subDirectory = null;
    target.tv_address = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
