/*
 * Binds NotebookSearchActivity's input, both lists and the history group to its fields, and
 * forwards clicks on the title back icon to onBackClick. unbind nulls those fields and removes
 * that one listener.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NotebookSearchActivity_ViewBinding implements Unbinder {
  private NotebookSearchActivity target;

  private View viewTitleBack;

  public NotebookSearchActivity_ViewBinding(final NotebookSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mHistoryRv'", RecyclerView.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mResultRv'", RecyclerView.class);
    target.mHistoryGroup = Utils.findRequiredViewAsType(source, R.id.hot_group, "field 'mHistoryGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.ic_title_back, "method 'onBackClick'");
    viewTitleBack = view;
    // Debounced so rapid repeat clicks are filtered; onBackClick goes through onBackPressed, which
    // may only clear the input rather than leave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotebookSearchActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mHistoryRv = null;
    target.mResultRv = null;
    target.mHistoryGroup = null;

    // The back icon keeps no field in the activity, so this stored reference is the only way to
    // detach its listener.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
