/*
 * Copies each view in the row layout into the matching field of a DriverListAdapter.MyViewHolder,
 * then clears those fields again on request. The constructor does all the lookups once, in field
 * order, against the inflated row. unbind nulls the same nine fields and drops the holder
 * reference, so a binding can be undone only once.
 */
package com.selvazo.itop.adv.ui.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DriverListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private DriverListAdapter.MyViewHolder target;

  @UiThread
  public DriverListAdapter$MyViewHolder_ViewBinding(DriverListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // field name serves only for the error raised when the id is absent or the view has another
    // type.
    target.tv_namaDriver = Utils.findRequiredViewAsType(source, R.id.tv_namaDriver, "field 'tv_namaDriver'", TextView.class);
    target.tv_idDriver = Utils.findRequiredViewAsType(source, R.id.tv_idDriver, "field 'tv_idDriver'", TextView.class);
    target.btn_detCampaign = Utils.findRequiredViewAsType(source, R.id.btn_detCampaign, "field 'btn_detCampaign'", TextView.class);
    target.tv_campaignPeriod = Utils.findRequiredViewAsType(source, R.id.tv_campaignPeriod, "field 'tv_campaignPeriod'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn_detDriver = Utils.findRequiredViewAsType(source, R.id.btn_detDriver, "field 'btn_detDriver'", LinearLayout.class);
    target.iv_driver_pic = Utils.findRequiredViewAsType(source, R.id.iv_driver_pic, "field 'iv_driver_pic'", CircleImageView.class);
    target.pb_profile = Utils.findRequiredViewAsType(source, R.id.pb_profile, "field 'pb_profile'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListAdapter.MyViewHolder target = this.target;
    // Reading target and clearing it before the fields are nulled makes a second unbind throw
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_namaDriver = null;
    target.tv_idDriver = null;
    target.btn_detCampaign = null;
    target.tv_campaignPeriod = null;
    target.tv_km = null;
    target.tv_status = null;
    target.btn_detDriver = null;
    target.iv_driver_pic = null;
    target.pb_profile = null;
  }
}
