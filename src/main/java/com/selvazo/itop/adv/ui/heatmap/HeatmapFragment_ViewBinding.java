/*
 * Connects HeatmapFragment's annotated fields and click handler to its inflated layout and string
 * resources, and undoes that in unbind. The constructor looks up each view by id, failing if a
 * required one is missing, routes clicks on btn_profile to btn_profile(), and copies three strings
 * from the source view's resources. unbind clears the view fields and the click listener, and can
 * run only once.
 */
package com.selvazo.itop.adv.ui.heatmap;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;
import com.google.android.gms.maps.MapView;

public class HeatmapFragment_ViewBinding implements Unbinder {
    private HeatmapFragment target;

    /**
     * Holds the profile button so unbind can detach its click listener.
     */
    private View view2131230776;

    @UiThread
    public HeatmapFragment_ViewBinding(final HeatmapFragment target, View source) {
        this.target = target;

        View view;
        target.sp_campaign = Utils.findRequiredViewAsType(source, R.id.sp_campaign, "field 'sp_campaign'", Spinner.class);
        target.vParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'vParent'", RelativeLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.view_legend = Utils.findRequiredViewAsType(source, R.id.view_legend, "field 'view_legend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_profile, "method 'btn_profile'");
        view2131230776 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls btn_profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_profile();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.toast_api_loading = res.getString(R.string.toast_api_loading);
        target.toast_api_koneksi1 = res.getString(R.string.toast_api_koneksi1);
        target.toast_api_koneksi2 = res.getString(R.string.toast_api_koneksi2);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeatmapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.sp_campaign = null;
        target.vParent = null;
        target.mapView = null;
        target.view_legend = null;

        view2131230776.setOnClickListener(null);
        view2131230776 = null;
    }
}
