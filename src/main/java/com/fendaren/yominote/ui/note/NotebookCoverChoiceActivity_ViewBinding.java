/*
 * Connects NotebookCoverChoiceActivity to its layout. The constructor finds three required views
 * and stores them in the activity's fields, then attaches click listeners to the two back controls
 * and the create button that forward to backButton and createBook. The clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NotebookCoverChoiceActivity_ViewBinding implements Unbinder {
  private NotebookCoverChoiceActivity target;

  private View viewTitleBack;

  private View viewBack;

  private View viewCreate;

  public NotebookCoverChoiceActivity_ViewBinding(final NotebookCoverChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notebook_cover_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoverReview = Utils.findRequiredViewAsType(source, R.id.cover_review, "field 'mCoverReview'", ImageView.class);
    target.mCoverNameTv = Utils.findRequiredViewAsType(source, R.id.cover_name, "field 'mCoverNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_title_back, "method 'backButton'");
    viewTitleBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which matters
    // for createBook since each call starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'backButton'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_btn, "method 'createBook'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createBook(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotebookCoverChoiceActivity target = this.target;
    // A second unbind throws; target is cleared first so any later call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCoverReview = null;
    target.mCoverNameTv = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
