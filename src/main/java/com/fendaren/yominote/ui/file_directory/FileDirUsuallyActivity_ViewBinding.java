/*
 * Wires FileDirUsuallyActivity's views and click handlers in the ButterKnife style. The
 * constructor looks up each required view in the source layout, stores it in the activity's
 * fields, and routes three buttons to the home, back and create-folder methods. unbind reverses
 * this by clearing the fields and listeners, so the activity's views are no longer held here.
 */
package com.fendaren.yominote.ui.file_directory;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class FileDirUsuallyActivity_ViewBinding implements Unbinder {
  private FileDirUsuallyActivity target;

  private View backHomeView;

  private View backView;

  private View createDirView;

  public FileDirUsuallyActivity_ViewBinding(final FileDirUsuallyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field or method when its id is missing from
    // the layout.
    target.mNavHostFragment = Utils.findRequiredViewAsType(source, R.id.nav_host_fragment, "field 'mNavHostFragment'", FragmentContainerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.ll_title, "field 'mTitleLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onBackHome'");
    backHomeView = view;
    // Debouncing listeners ignore rapid repeated clicks, so one tap runs onBackHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_dir, "method 'onCreateDirBtnClick'");
    createDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDirBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileDirUsuallyActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavHostFragment = null;
    target.mTitleView = null;
    target.mTitleLayout = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
    backView.setOnClickListener(null);
    backView = null;
    createDirView.setOnClickListener(null);
    createDirView = null;
  }
}
