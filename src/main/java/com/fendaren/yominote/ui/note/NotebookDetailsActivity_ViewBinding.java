/*
 * Binds NotebookDetailsActivity's views and click handlers. Two controls are both stored in fields
 * and wired to handlers, six more views are only stored, and the title back icon only gets a
 * handler. unbind reverses this, nulling every field and removing all three listeners.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NotebookDetailsActivity_ViewBinding implements Unbinder {
  private NotebookDetailsActivity target;

  private View viewBackHome;

  private View viewMenu;

  private View viewTitleBack;

  public NotebookDetailsActivity_ViewBinding(final NotebookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: castView checks that the view is an ImageView before it goes
    // into mBackHomeBtn, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'mBackHomeBtn' and method 'onBackHome'");
    target.mBackHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'mBackHomeBtn'", ImageView.class);
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackHome(v);
      }
    });
    // Same pattern as the home button: the menu icon is stored in mMenuIv and its clicks go to
    // onMenuClick.
    view = Utils.findRequiredView(source, R.id.menu_iv, "field 'mMenuIv' and method 'onMenuClick'");
    target.mMenuIv = Utils.castView(view, R.id.menu_iv, "field 'mMenuIv'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mReviewVP = Utils.findRequiredViewAsType(source, R.id.review_vp, "field 'mReviewVP'", ViewPager2.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // Stored as a plain View with no type check, unlike the fields above.
    target.mIncludeTitle = Utils.findRequiredView(source, R.id.include_title, "field 'mIncludeTitle'");
    // ic_title_back has no matching field, so only the reference kept in viewTitleBack lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ic_title_back, "method 'onBackClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotebookDetailsActivity target = this.target;
    // Guards against a double unbind; target is cleared before the fields, so a repeated call
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackHomeBtn = null;
    target.mMenuIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mReviewVP = null;
    target.mIndicator = null;
    target.mTitleTv = null;
    target.mIncludeTitle = null;

    // Detaching listeners drops the anonymous classes that capture the activity, and nulling the
    // fields makes the views unreachable from here.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
