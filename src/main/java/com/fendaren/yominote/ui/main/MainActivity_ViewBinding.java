/*
 * Binds MainActivity's bottom-bar views and pager through ButterKnife. The constructor looks up
 * each required view, fills the activity's fields, and sends clicks on the add button and the two
 * tab containers to MainActivity.onClick through debounced listeners. unbind may run only once. It
 * nulls the fields and removes those three listeners so the views stop referencing the activity.
 */
package com.fendaren.yominote.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the add button's listener. clickView1 and clickView2 do the same for
   * the home and mine tab containers, which have no field on the activity.
   */
  private View imgBottomAddView;

  private View clickView1;

  private View clickView2;

  /**
   * A missing id in the inflated layout makes ButterKnife throw here, naming the field or method
   * in the description string.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBottomAdd, "field 'imgBottomAdd' and method 'onClick'");
    target.imgBottomAdd = Utils.castView(view, R.id.imgBottomAdd, "field 'imgBottomAdd'", ImageView.class);
    imgBottomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'imgMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHome, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBottomAdd = null;
    target.viewPager = null;
    target.imgHome = null;
    target.tvHome = null;
    target.imgMine = null;
    target.tvMine = null;

    imgBottomAddView.setOnClickListener(null);
    imgBottomAddView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
