/*
 * Binds the notebook choice fragment's views from an inflated root. It assigns the RecyclerView
 * field and gives the create, show-all and close views debounced click listeners that forward to
 * the fragment's handler methods. unbind clears the field and detaches those listeners. A second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.fendaren.yominote.ui.supernote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class SuperNoteChoiceBookFragment_ViewBinding implements Unbinder {
  private SuperNoteChoiceBookFragment target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View viewCreateNotebook;

  private View viewShowAll;

  private View viewClose;

  @UiThread
  public SuperNoteChoiceBookFragment_ViewBinding(final SuperNoteChoiceBookFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, so the layout must contain all
    // four ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vCreateNoteBook, "method 'showCreateNotebookDialog'");
    viewCreateNotebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCreateNotebookDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vShowAll, "method 'showAllNote'");
    viewShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllNote(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperNoteChoiceBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching the cleared
    // views.
    this.target = null;

    target.mRecyclerView = null;

    viewCreateNotebook.setOnClickListener(null);
    viewCreateNotebook = null;
    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
