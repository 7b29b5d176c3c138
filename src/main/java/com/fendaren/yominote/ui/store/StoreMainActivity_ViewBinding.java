/*
 * Binds the store activity's pager, back icon, title text, title container and bottom bar from the
 * inflated source view into its fields, throwing if any id is missing or the view has another
 * type. The activity uses these fields in initViews and setStatusBar, so binding must finish
 * before those run. unbind sets all five fields to null once, and a later call throws.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class StoreMainActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, so the guard can tell a live binding from a cleared one.
   */
  private StoreMainActivity target;

  public StoreMainActivity_ViewBinding(StoreMainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIncludeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mIncludeTitle'", ConstraintLayout.class);
    target.mBottomNavLayout = Utils.findRequiredViewAsType(source, R.id.bottom_nav_layout, "field 'mBottomNavLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreMainActivity target = this.target;
    // Unbinding twice fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mIncludeTitle = null;
    target.mBottomNavLayout = null;
  }
}
