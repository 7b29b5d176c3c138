/*
 * Wires DetailedTaskListActivity to its layout: the constructor looks up each annotated view by id
 * in source and stores it in the activity's field. The three clickable views also get debouncing
 * listeners that all call the activity's single onClick. Those views are kept in fields so unbind
 * can later remove the listeners, null every field and detach from the activity.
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

public class DetailedTaskListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private DetailedTaskListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view later.
   */
  private View imgLeftView;

  private View imgAddView;

  private View mTypeTvView;

  public DetailedTaskListActivity_ViewBinding(final DetailedTaskListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error if the id is missing from source; the found view
    // is both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Clicks pass through DebouncingOnClickListener to the activity's shared onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mTypeTv, "field 'mTypeTv' and method 'onClick'");
    target.mTypeTv = Utils.castView(view, R.id.mTypeTv, "field 'mTypeTv'", TextView.class);
    mTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailedTaskListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.rvList = null;
    target.imgAdd = null;
    target.clMain = null;
    target.mTypeTv = null;

    // Listeners are removed from the saved views so they drop the callbacks that reference target.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    mTypeTvView.setOnClickListener(null);
    mTypeTvView = null;
  }
}
