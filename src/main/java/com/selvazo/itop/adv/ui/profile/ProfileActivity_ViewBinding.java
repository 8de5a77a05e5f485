/*
 * Connects ProfileActivity's six view fields and five click handlers to its layout. The
 * constructor finds each view by id under the root, assigns fields, and attaches debounced
 * listeners that call the matching activity methods. The avatar is both a field and a click
 * target, so it is looked up once and used for both. unbind clears the fields, detaches every
 * listener and drops the target, and it may run only once. The one-argument constructor uses the
 * window's decor view, so the content view must already be set.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, which unbind checks first.
   */
  private ProfileActivity target;

  /**
   * Each of these fields keeps one clicked view only so unbind can detach its listener.
   */
  private View view2131230903;

  private View view2131230779;

  private View view2131230769;

  private View view2131230762;

  private View view2131230770;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with the quoted field name if the id is missing or
    // the type differs.
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    target.tv_picPhone = Utils.findRequiredViewAsType(source, R.id.tv_picPhone, "field 'tv_picPhone'", TextView.class);
    target.tv_versionApps = Utils.findRequiredViewAsType(source, R.id.tv_versionApps, "field 'tv_versionApps'", TextView.class);
    // The avatar is fetched as a plain View, then castView checks it is a CircleImageView for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'profile_image'");
    target.profile_image = Utils.castView(view, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view2131230903 = view;
    // Debounced so a quick double tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile_image();
      }
    });
    // These buttons have no activity fields, so only their listeners and the references for unbind
    // are kept.
    view = Utils.findRequiredView(source, R.id.btn_viewProfile, "method 'btn_viewProfile'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_viewProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gantiPass, "method 'btn_gantiPass'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_gantiPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    // A debounced tap opens a single logout confirmation dialog, not two.
    view = Utils.findRequiredView(source, R.id.btn_keluar, "method 'btn_keluar'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_keluar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.tv_companyName = null;
    target.tv_email = null;
    target.tv_pic = null;
    target.tv_picPhone = null;
    target.tv_versionApps = null;
    target.profile_image = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
