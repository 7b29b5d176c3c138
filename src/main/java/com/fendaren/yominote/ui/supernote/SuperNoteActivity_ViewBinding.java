/*
 * Butter Knife binding for SuperNoteActivity. The constructor looks up the three required views
 * under the source view, stores them in the activity's fields, and wires the back icon to
 * onBackClick through a debouncing listener. unbind clears those fields and the listener. It can
 * succeed only once, because target is nulled.
 */
package com.fendaren.yominote.ui.supernote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class SuperNoteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private SuperNoteActivity target;

  private View backView;

  public SuperNoteActivity_ViewBinding(final SuperNoteActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the layout, naming the field or
    // method in the message.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFrameLayout'", FrameLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops repeat taps that arrive before the next frame, so a burst of
    // taps starts one unsaved-change check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SuperNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mRootView = null;
    target.mTitleView = null;

    // Keeping the view reference lets unbind detach the click listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
