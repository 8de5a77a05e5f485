/*
 * Wires a DetailMarkerActivity to its layout: it fills the activity's widget fields and routes
 * clicks on the driver photo, the four vehicle photos and the back button to the activity's
 * methods of the same names. The constructor looks up each widget by resource id, checks its type,
 * stores it on the activity, and keeps each clickable view here as well. unbind reverses this
 * once: it nulls the activity's widget fields and removes the click listeners, and a second call
 * throws.
 */
package com.selvazo.itop.adv.ui.live;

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

public class DetailMarkerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DetailMarkerActivity target;

  /**
   * These view fields hold the six clickable views so that unbind can remove their listeners,
   * including btn_back, which is not stored on the activity.
   */
  private View view2131230859;

  private View view2131230864;

  private View view2131230867;

  private View view2131230866;

  private View view2131230865;

  private View view2131230762;

  @UiThread
  public DetailMarkerActivity_ViewBinding(DetailMarkerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMarkerActivity_ViewBinding(final DetailMarkerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error, and castView then rejects a view that is not a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_driver, "field 'iv_driver' and method 'iv_driver'");
    target.iv_driver = Utils.castView(view, R.id.iv_driver, "field 'iv_driver'", CircleImageView.class);
    view2131230859 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls iv_driver only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_driver();
      }
    });
    // Display-only widgets: findRequiredViewAsType does the lookup and the type check in one call,
    // and no listener is attached.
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
    // The four vehicle photos follow the same pattern as the driver photo: each is stored on the
    // activity, kept in its own field here and given a click handler.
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
    // One progress bar per photo (profile and the four vehicle sides), bound without click
    // handling.
    target.pb_profile = Utils.findRequiredViewAsType(source, R.id.pb_profile, "field 'pb_profile'", ProgressBar.class);
    target.pb_front = Utils.findRequiredViewAsType(source, R.id.pb_front, "field 'pb_front'", ProgressBar.class);
    target.pb_right = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pb_right'", ProgressBar.class);
    target.pb_rear = Utils.findRequiredViewAsType(source, R.id.pb_rear, "field 'pb_rear'", ProgressBar.class);
    target.pb_left = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pb_left'", ProgressBar.class);
    // The back button is bound only for its click method, so the activity holds no field for it.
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
    // Copying the target to a local and clearing the field before any other work makes a second
    // unbind fail fast with IllegalStateException instead of repeating the cleanup.
    DetailMarkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its widgets after unbinding.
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

    // Removing each listener cuts the link from the view to the anonymous listener that holds the
    // activity, so later clicks no longer reach it.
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
