/*
 * Binds the product detail screen by finding seven views in the inflated source view and storing
 * them in the activity's fields, then sending clicks on two of those views to the activity's
 * onViewClick. Each lookup throws if its id is absent or the view has another type, so the layout
 * must already contain all of them. unbind reverses the constructor by clearing the fields and
 * both listeners, and it may run only once.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.fendaren.yominote.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as cleared, which the guard in unbind
   * checks.
   */
  private ProductDetailActivity target;

  /**
   * Kept so that unbind can detach the listener set on create_orders_btn.
   */
  private View view2131296533;

  /**
   * Kept so that unbind can detach the listener set on img_left.
   */
  private View view2131296710;

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message when the view is missing or has
    // the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mBannerIndicatorTv = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicatorTv'", TextView.class);
    target.mBottomBuyLayout = Utils.findRequiredView(source, R.id.bottom_buy_layout, "field 'mBottomBuyLayout'");
    // Both clickable views forward to the same onViewClick, which receives the clicked view and
    // has to tell img_left from create_orders_btn by that view.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClick'");
    view2131296710 = view;
    // The debouncing listener swallows rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_orders_btn, "method 'onViewClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call to unbind fails here instead of running on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBannerView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleLayout = null;
    target.mBannerIndicatorTv = null;
    target.mBottomBuyLayout = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // stop referencing the activity.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
