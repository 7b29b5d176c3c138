/*
 * Binds the home fragment's views and click handlers through ButterKnife and releases them again.
 * The constructor runs once per inflated layout. It looks up each required view in source, assigns
 * the typed views to HomeFragment's fields, and attaches debounced listeners that forward clicks
 * to onClick, onSearchSuperNote or onSearchLabelSuperNote. The private View fields keep every
 * clickable view so unbind can detach its listener later. unbind may run only once. It nulls the
 * fragment's fields and then the listeners, so no view keeps a reference to the fragment
 * afterwards.
 */
package com.fendaren.yominote.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; it is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the same pattern holds for every
   * private View field below.
   */
  private View imgRcqd1View;

  private View imgBjfl1View;

  private View tvSuperNoteTitleView;

  private View tvSuperNoteSizeView;

  private View clUserView;

  private View tvMsgTitleView;

  /**
   * The clickViewN fields hold views bound only as click targets, with no matching field on the
   * fragment, numbered in the order they are bound.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View searchSuperNoteView;

  private View searchLabelSuperNoteView;

  /**
   * Every lookup is "required", so a layout missing any of these ids makes ButterKnife throw
   * IllegalStateException here, naming the field or method from the description string.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once as a plain View, then cast, so
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.imgRcqd1, "field 'imgRcqd1' and method 'onClick'");
    target.imgRcqd1 = Utils.castView(view, R.id.imgRcqd1, "field 'imgRcqd1'", ImageView.class);
    imgRcqd1View = view;
    // DebouncingOnClickListener drops repeat clicks until its shared enabled flag is reset on the
    // main thread. Two taps in one frame on any debounced views therefore call the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each anonymous listener captures the final target parameter, so the view holds a
        // reference to the fragment until unbind clears the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBjfl1, "field 'imgBjfl1' and method 'onClick'");
    target.imgBjfl1 = Utils.castView(view, R.id.imgBjfl1, "field 'imgBjfl1'", ImageView.class);
    imgBjfl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field, with no click handler, use findRequiredViewAsType, which
    // combines the lookup and the checked cast.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'imgVip'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSuperNoteTitle, "field 'tvSuperNoteTitle' and method 'onClick'");
    target.tvSuperNoteTitle = Utils.castView(view, R.id.tvSuperNoteTitle, "field 'tvSuperNoteTitle'", TextView.class);
    tvSuperNoteTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSuperNoteSize, "field 'tvSuperNoteSize' and method 'onClick'");
    target.tvSuperNoteSize = Utils.castView(view, R.id.tvSuperNoteSize, "field 'tvSuperNoteSize'", TextView.class);
    tvSuperNoteSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSuperNote = Utils.findRequiredViewAsType(source, R.id.rvSuperNote, "field 'rvSuperNote'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clUser, "field 'clUser' and method 'onClick'");
    target.clUser = Utils.castView(view, R.id.clUser, "field 'clUser'", ConstraintLayout.class);
    clUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsgTitle, "field 'tvMsgTitle' and method 'onClick'");
    target.tvMsgTitle = Utils.castView(view, R.id.tvMsgTitle, "field 'tvMsgTitle'", TextView.class);
    tvMsgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mRootView is filled from the nestedScrollView id and kept as an untyped View.
    target.mRootView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'mRootView'");
    target.mNavRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNavRecyclerView, "field 'mNavRecyclerView'", RecyclerView.class);
    // From here on, views are bound only for clicks. All of them route to the shared onClick,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.imgDraw, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRcqd2, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSds2, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBjfl2, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two search icons use their own handler methods instead of the shared onClick.
    view = Utils.findRequiredView(source, R.id.imgSearch2, "method 'onSearchSuperNote'");
    searchSuperNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchSuperNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch0, "method 'onSearchLabelSuperNote'");
    searchLabelSuperNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchLabelSuperNote(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and fails fast instead of dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRcqd1 = null;
    target.imgBjfl1 = null;
    target.tvName = null;
    target.imgVip = null;
    target.tvId = null;
    target.imgUser = null;
    target.tvSuperNoteTitle = null;
    target.tvSuperNoteSize = null;
    target.rvSuperNote = null;
    target.clUser = null;
    target.tvMsgTitle = null;
    target.mRootView = null;
    target.mNavRecyclerView = null;

    imgRcqd1View.setOnClickListener(null);
    imgRcqd1View = null;
    imgBjfl1View.setOnClickListener(null);
    imgBjfl1View = null;
    tvSuperNoteTitleView.setOnClickListener(null);
    tvSuperNoteTitleView = null;
    tvSuperNoteSizeView.setOnClickListener(null);
    tvSuperNoteSizeView = null;
    clUserView.setOnClickListener(null);
    clUserView = null;
    tvMsgTitleView.setOnClickListener(null);
    tvMsgTitleView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    searchSuperNoteView.setOnClickListener(null);
    searchSuperNoteView = null;
    searchLabelSuperNoteView.setOnClickListener(null);
    searchLabelSuperNoteView = null;
  }
}
