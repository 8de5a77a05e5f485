/*
 * Looks up each view a CampaignListAdapter.MyViewHolder needs from its row view and stores it in
 * the holder's fields, then clears those fields again on unbind. The constructor must run before
 * unbind, and unbind may run only once per binding.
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

public class CampaignListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CampaignListAdapter.MyViewHolder target;

  @UiThread
  public CampaignListAdapter$MyViewHolder_ViewBinding(CampaignListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type,
    // and the quoted field name appears in that message.
    target.tv_adv = Utils.findRequiredViewAsType(source, R.id.tv_adv, "field 'tv_adv'", TextView.class);
    target.tv_startDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tv_startDate'", TextView.class);
    target.tv_endDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_campaign = Utils.findRequiredViewAsType(source, R.id.iv_campaign, "field 'iv_campaign'", CircleImageView.class);
    target.btn_detCampaign = Utils.findRequiredViewAsType(source, R.id.btn_detCampaign, "field 'btn_detCampaign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignListAdapter.MyViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_adv = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_status = null;
    target.iv_campaign = null;
    target.btn_detCampaign = null;
  }
}
