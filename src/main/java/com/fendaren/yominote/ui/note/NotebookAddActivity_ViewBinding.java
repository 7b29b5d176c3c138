/*
 * Finds the add-notebook screen's title, back button and notebook list in a source view, stores
 * them on a NotebookAddActivity, and sends back-button clicks through a debouncing listener to
 * onClick.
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

public class NotebookAddActivity_ViewBinding implements Unbinder {
  private NotebookAddActivity target;

  private View viewImgLeft;

  public NotebookAddActivity_ViewBinding(final NotebookAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    // Kept only so unbind can remove the click listener; the title and the list get no listener.
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotebookAddActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgLeft = null;
    target.rvBook = null;

    // Detaching the listener stops it from calling onClick on the activity after unbind.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
