/*
 * Wires CampaignFragment's annotated fields. The constructor finds each required view by id in the
 * fragment's root view and casts it, then reads the two toast strings from resources. unbind drops
 * the target reference and nulls the view fields. A second unbind throws IllegalStateException
 * instead of running twice.
 */
package com.selvazo.itop.adv.ui.campaign;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class CampaignFragment_ViewBinding implements Unbinder {
  private CampaignFragment target;

  @UiThread
  public CampaignFragment_ViewBinding(CampaignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_campaign = Utils.findRequiredViewAsType(source, R.id.rv_campaign, "field 'rv_campaign'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once, when binding happens, from the resources of the root view's
    // context.
    target.toast_api_koneksi1 = res.getString(R.string.toast_api_koneksi1);
    target.toast_api_koneksi2 = res.getString(R.string.toast_api_koneksi2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignFragment target = this.target;
    // The target is nulled before the fields are cleared, so any repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_campaign = null;
  }
}
