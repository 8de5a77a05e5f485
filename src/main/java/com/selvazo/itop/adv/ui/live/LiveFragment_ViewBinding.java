/*
 * Wires LiveFragment's ButterKnife fields to the inflated layout: four views, the profile button's
 * click and three string resources. unbind clears the view fields and the click listener but
 * leaves the strings in place.
 */
package com.selvazo.itop.adv.ui.live;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;
import com.google.android.gms.maps.MapView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View btnProfileView;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Each required view throws if the layout lacks its id or it has the wrong type, and the field
    // name in the message shows which one failed.
    target.vp_statisic = Utils.findRequiredViewAsType(source, R.id.vp_statisic, "field 'vp_statisic'", ViewPager.class);
    target.sp_campaign = Utils.findRequiredViewAsType(source, R.id.sp_campaign, "field 'sp_campaign'", Spinner.class);
    target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'btn_profile'");
    btnProfileView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the profile
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_profile();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are resolved once, at bind time, from the source view's resources.
    target.toast_api_koneksi1 = res.getString(R.string.toast_api_koneksi1);
    target.toast_api_koneksi2 = res.getString(R.string.toast_api_koneksi2);
    target.toast_api_loading = res.getString(R.string.toast_api_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_statisic = null;
    target.sp_campaign = null;
    target.vParent = null;
    target.mapView = null;

    // Removing the listener stops the button from holding a reference back to the fragment.
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
  }
}
