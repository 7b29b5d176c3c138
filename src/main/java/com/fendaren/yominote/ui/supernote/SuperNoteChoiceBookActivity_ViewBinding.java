/*
 * Connects SuperNoteChoiceBookActivity to its layout in the Butter Knife way. The constructor
 * finds the required RecyclerView and title view and stores them on the activity. It gives the
 * add, all-notes and close buttons debouncing click listeners that call the matching activity
 * methods. The three button views are kept so that unbind can detach their listeners and clear
 * every reference; target also serves as a guard, so a second unbind throws.
 */
package com.fendaren.yominote.ui.supernote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class SuperNoteChoiceBookActivity_ViewBinding implements Unbinder {
  private SuperNoteChoiceBookActivity target;

  private View createNotebookView;

  private View allNoteView;

  private View closeView;

  public SuperNoteChoiceBookActivity_ViewBinding(final SuperNoteChoiceBookActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes Butter Knife throw with the quoted description, so these ids must exist
    // in the activity's layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.view_title, "field 'mTitleView'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'showCreateNotebookDialog'");
    createNotebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCreateNotebookDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_note, "method 'showAllNote'");
    allNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllNote(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuperNoteChoiceBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call hits the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleView = null;

    createNotebookView.setOnClickListener(null);
    createNotebookView = null;
    allNoteView.setOnClickListener(null);
    allNoteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
