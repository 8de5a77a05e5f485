/*
 * Connects DetDriverActivity to its layout. The two-argument constructor looks up each required
 * view by id under source, checks its type and assigns it to the matching target field, and it
 * wires the five image views and the back button to the target's click methods through
 * DebouncingOnClickListener. Those six clickable views are also held in the view-numbered fields
 * so that unbind can detach their listeners. unbind clears every target field and listener and may
 * run once; a second call throws IllegalStateException.
 */
package com.selvazo.itop.adv.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetDriverActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and uses that to reject a repeated call.
   */
  private DetDriverActivity target;

  /**
   * Holds the iv_driver view so that unbind can remove its click listener.
   */
  private View view2131230859;

  /**
   * The following fields hold, in order, the front, right, rear and left vehicle image views and
   * the back button.
   */
  private View view2131230864;

  private View view2131230867;

  private View view2131230866;

  private View view2131230865;

  private View view2131230762;

  @UiThread
  public DetDriverActivity_ViewBinding(DetDriverActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetDriverActivity_ViewBinding(final DetDriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_driver, "field 'iv_driver' and method 'iv_driver'");
    // castView checks that the found view is a CircleImageView before assigning it to the field.
    target.iv_driver = Utils.castView(view, R.id.iv_driver, "field 'iv_driver'", CircleImageView.class);
    // Only clickable views are stored, because only they need their listeners removed later.
    view2131230859 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_driver();
      }
    });
    // Text views get a lookup and type check only. They have no listener, so no reference is kept
    // here.
    target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_idDriver = Utils.findRequiredViewAsType(source, R.id.tv_idDriver, "field 'tv_idDriver'", TextView.class);
    target.tv_startDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tv_startDate'", TextView.class);
    target.tv_endDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_vehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicleType, "field 'tv_vehicleType'", TextView.class);
    target.tv_vehiclePlate = Utils.findRequiredViewAsType(source, R.id.tv_vehiclePlate, "field 'tv_vehiclePlate'", TextView.class);
    target.tv_vehicleBrand = Utils.findRequiredViewAsType(source, R.id.tv_vehicleBrand, "field 'tv_vehicleBrand'", TextView.class);
    target.tv_vehicleType2 = Utils.findRequiredViewAsType(source, R.id.tv_vehicleType2, "field 'tv_vehicleType2'", TextView.class);
    target.tv_vehicleYear = Utils.findRequiredViewAsType(source, R.id.tv_vehicleYear, "field 'tv_vehicleYear'", TextView.class);
    target.tv_vehicleColor = Utils.findRequiredViewAsType(source, R.id.tv_vehicleColor, "field 'tv_vehicleColor'", TextView.class);
    target.tv_campaignName = Utils.findRequiredViewAsType(source, R.id.tv_campaignName, "field 'tv_campaignName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vehicleFront, "field 'iv_vehicleFront' and method 'iv_vehicleFront'");
    target.iv_vehicleFront = Utils.castView(view, R.id.iv_vehicleFront, "field 'iv_vehicleFront'", ImageView.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_vehicleFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicleRight, "field 'iv_vehicleRight' and method 'iv_vehicleRight'");
    target.iv_vehicleRight = Utils.castView(view, R.id.iv_vehicleRight, "field 'iv_vehicleRight'", ImageView.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_vehicleRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicleRear, "field 'iv_vehicleRear' and method 'iv_vehicleRear'");
    target.iv_vehicleRear = Utils.castView(view, R.id.iv_vehicleRear, "field 'iv_vehicleRear'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_vehicleRear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicleLeft, "field 'iv_vehicleLeft' and method 'iv_vehicleLeft'");
    target.iv_vehicleLeft = Utils.castView(view, R.id.iv_vehicleLeft, "field 'iv_vehicleLeft'", ImageView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_vehicleLeft();
      }
    });
    // Spinners are bound the same way as text views, and each lookup is independent of the others,
    // so the order here does not matter.
    target.pb_profile = Utils.findRequiredViewAsType(source, R.id.pb_profile, "field 'pb_profile'", ProgressBar.class);
    target.pb_front = Utils.findRequiredViewAsType(source, R.id.pb_front, "field 'pb_front'", ProgressBar.class);
    target.pb_right = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pb_right'", ProgressBar.class);
    target.pb_rear = Utils.findRequiredViewAsType(source, R.id.pb_rear, "field 'pb_rear'", ProgressBar.class);
    target.pb_left = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pb_left'", ProgressBar.class);
    // The back button has no field in the target. It is bound only for its click method, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    view2131230762 = view;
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
    // A local copy keeps the fields reachable after this.target is set to null, which marks the
    // binding as cleared before any field is touched.
    DetDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is the case the null checks in its
    // Picasso callbacks look for.
    target.iv_driver = null;
    target.tv_driver = null;
    target.tv_idDriver = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_km = null;
    target.tv_vehicleType = null;
    target.tv_vehiclePlate = null;
    target.tv_vehicleBrand = null;
    target.tv_vehicleType2 = null;
    target.tv_vehicleYear = null;
    target.tv_vehicleColor = null;
    target.tv_campaignName = null;
    target.iv_vehicleFront = null;
    target.iv_vehicleRight = null;
    target.iv_vehicleRear = null;
    target.iv_vehicleLeft = null;
    target.pb_profile = null;
    target.pb_front = null;
    target.pb_right = null;
    target.pb_rear = null;
    target.pb_left = null;

    // Detaching each listener drops the anonymous objects that refer to the activity, and nulling
    // the field releases the view itself.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
