/*
 * Looks up the eight views a DriverAdapter.MyViewHolder needs from its row view and stores them in
 * the holder's fields, then clears them again on unbind. The constructor must run before unbind,
 * and unbind works only once per binding.
 */
package com.selvazo.itop.adv.ui.campaign.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DriverAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DriverAdapter.MyViewHolder target;

  @UiThread
  public DriverAdapter$MyViewHolder_ViewBinding(DriverAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // message.
    target.tv_namaDriver = Utils.findRequiredViewAsType(source, R.id.tv_namaDriver, "field 'tv_namaDriver'", TextView.class);
    target.tv_idDriver = Utils.findRequiredViewAsType(source, R.id.tv_idDriver, "field 'tv_idDriver'", TextView.class);
    // btn_detCampaign is looked up as a TextView to match the holder field's type, so a view of
    // another type under that id makes this lookup throw.
    target.btn_detCampaign = Utils.findRequiredViewAsType(source, R.id.btn_detCampaign, "field 'btn_detCampaign'", TextView.class);
    target.tv_campaignPeriod = Utils.findRequiredViewAsType(source, R.id.tv_campaignPeriod, "field 'tv_campaignPeriod'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn_detDriver = Utils.findRequiredViewAsType(source, R.id.btn_detDriver, "field 'btn_detDriver'", LinearLayout.class);
    target.iv_driver_pic = Utils.findRequiredViewAsType(source, R.id.iv_driver_pic, "field 'iv_driver_pic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a repeat unbind fails here.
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
  }
}
