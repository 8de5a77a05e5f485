/*
 * Wires DetCampaignActivity's annotated fields and click handlers. The constructor looks up each
 * required view by id under the given source, sets the fields, and attaches debouncing click
 * listeners that call iv_campaign() and btn_back(). Then it reads the two toast strings. The two
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * target's views. A second unbind throws IllegalStateException.
 */
package com.selvazo.itop.adv.ui.campaign;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetCampaignActivity_ViewBinding implements Unbinder {
  private DetCampaignActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivCampaignView;

  private View btnBackView;

  @UiThread
  public DetCampaignActivity_ViewBinding(DetCampaignActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetCampaignActivity_ViewBinding(final DetCampaignActivity target, View source) {
    this.target = target;

    target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
    // A single lookup serves both the field and the click method. The message names both, so a
    // missing id reports which binding needed it.
    View view = Utils.findRequiredView(source, R.id.iv_campaign, "field 'iv_campaign' and method 'iv_campaign'");
    target.iv_campaign = Utils.castView(view, R.id.iv_campaign, "field 'iv_campaign'", CircleImageView.class);
    ivCampaignView = view;
    // The DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the preview
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_campaign();
      }
    });
    target.tv_namaCampaign = Utils.findRequiredViewAsType(source, R.id.tv_namaCampaign, "field 'tv_namaCampaign'", TextView.class);
    target.tv_subtitleCampaign = Utils.findRequiredViewAsType(source, R.id.tv_subtitleCampaign, "field 'tv_subtitleCampaign'", TextView.class);
    target.tv_startDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tv_startDate'", TextView.class);
    target.tv_endDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
    target.tv_targetDriver = Utils.findRequiredViewAsType(source, R.id.tv_targetDriver, "field 'tv_targetDriver'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.rv_driver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rv_driver'", RecyclerView.class);
    // btn_back has no field on the target. The view is kept only in btnBackView so its listener
    // can be cleared later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    // The strings are loaded last, once, from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.toast_api_koneksi1 = res.getString(R.string.toast_api_koneksi1);
    target.toast_api_koneksi2 = res.getString(R.string.toast_api_koneksi2);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetCampaignActivity target = this.target;
    // Guards against a second call. The target is nulled right after the check, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vParent = null;
    target.iv_campaign = null;
    target.tv_namaCampaign = null;
    target.tv_subtitleCampaign = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_targetDriver = null;
    target.tv_status = null;
    target.tv_description = null;
    target.rv_driver = null;

    // Removing the listeners drops the views' references to the target activity through the click
    // handlers.
    ivCampaignView.setOnClickListener(null);
    ivCampaignView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
