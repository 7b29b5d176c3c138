/*
 * Binds DetailedListActivity's views and click handling to a given root view. Each required view
 * is looked up by id and cast into the activity's fields. imgLeft, imgAdd and toolbar each get a
 * DebouncingOnClickListener that forwards to the activity's onClick. The three clickable views are
 * kept so unbind can detach their listeners, and unbind also nulls the activity's view fields.
 */
package com.fendaren.yominote.ui.detailed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class DetailedListActivity_ViewBinding implements Unbinder {
  private DetailedListActivity target;

  private View imgLeftView;

  private View imgAddView;

  /**
   * The toolbar has a click handler but no field in the activity, so this reference is the only
   * hold on it for unbind.
   */
  private View extraClickView;

  public DetailedListActivity_ViewBinding(final DetailedListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the lookup failure message
    // says what required this id.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvDetailed = Utils.findRequiredViewAsType(source, R.id.rvDetailed, "field 'rvDetailed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onClick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailedListActivity target = this.target;
    // A second call throws because the first call cleared target, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.rvDetailed = null;
    target.imgAdd = null;
    target.clMain = null;

    // Clearing each listener stops the kept views from calling onClick on the activity after
    // unbind.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
