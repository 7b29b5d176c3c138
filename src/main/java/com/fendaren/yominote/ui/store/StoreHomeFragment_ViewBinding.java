/*
 * Binds the store home fragment's banner image, tab indicator and pager from the inflated source
 * view into its fields, throwing if an id is missing or the view has another type. unbind sets the
 * fields to null so the fragment drops its view references, and a second call throws.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  public StoreHomeFragment_ViewBinding(StoreHomeFragment target, View source) {
    this.target = target;

    target.mTopBannerImg = Utils.findRequiredViewAsType(source, R.id.top_banner_img, "field 'mTopBannerImg'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    StoreHomeFragment target = this.target;
    // Guards against unbinding twice; the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBannerImg = null;
    target.mIndicator = null;
    target.mViewPager2 = null;
  }
}
