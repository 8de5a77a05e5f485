/*
 * Connects DriverFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields, attaches click listeners that call the fragment's btn_clearText,
 * btn_search and btn_clear handlers, and loads the two toast strings. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.selvazo.itop.adv.ui.driver;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvazo.itop.adv.R;

public class DriverFragment_ViewBinding implements Unbinder {
  private DriverFragment target;

  /**
   * Kept only so that unbind can remove the listener from the clear-text icon; the next two fields
   * do the same for the search and close buttons.
   */
  private View view2131230765;

  private View view2131230777;

  private View view2131230764;

  @UiThread
  public DriverFragment_ViewBinding(final DriverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, naming the field in
    // the message, so a layout without these ids fails at bind time.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_driver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rv_driver'", RecyclerView.class);
    target.mToolbarSearch = Utils.findRequiredViewAsType(source, R.id.mToolbarSearch, "field 'mToolbarSearch'", AppBarLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clearText, "field 'btn_clearText' and method 'btn_clearText'");
    target.btn_clearText = Utils.castView(view, R.id.btn_clearText, "field 'btn_clearText'", ImageView.class);
    view2131230765 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'btn_search'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'btn_clear'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_clear();
      }
    });

    // The strings are read from the view's context, so they follow its current resources and
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.toast_api_koneksi1 = res.getString(R.string.toast_api_koneksi1);
    target.toast_api_koneksi2 = res.getString(R.string.toast_api_koneksi2);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_driver = null;
    target.mToolbarSearch = null;
    target.et_search = null;
    target.btn_clearText = null;

    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
