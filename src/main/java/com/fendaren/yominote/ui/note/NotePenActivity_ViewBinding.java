/*
 * Butter Knife binding for NotePenActivity: the constructor finds each required view in source,
 * assigns the typed ones to the activity's fields, and gives nine views a debouncing click
 * listener that forwards to the activity's onCLick. Three of those clickable views (fabAdd,
 * add_container_id and fabSearching) have no field on the activity and are held here only so their
 * listeners can be removed later. unbind nulls every activity field and every listener, and throws
 * if called a second time.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NotePenActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is how unbind detects that it
   * already ran.
   */
  private NotePenActivity target;

  /**
   * Each of the nine View fields below holds a clicked view only so unbind can call
   * setOnClickListener(null) on it.
   */
  private View singleScrollBtnView;

  private View multipleScrollBtnView;

  private View horizontalScrollBtnView;

  private View clTopView;

  private View imgLeftView;

  private View connectBtnView;

  private View connectBtnTopView;

  private View nextPageView;

  private View prevPageView;

  public NotePenActivity_ViewBinding(NotePenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_list_vertical_single_scroll_btn, "field 'mListVerticalSingleScrollBtn' and method 'onCLick'");
    // castView checks the found view against FrameLayout and throws if the layout uses another
    // type for this id.
    target.mListVerticalSingleScrollBtn = Utils.castView(view, R.id.ll_list_vertical_single_scroll_btn, "field 'mListVerticalSingleScrollBtn'", FrameLayout.class);
    singleScrollBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_vertical_multiple_scroll_btn, "field 'mListVerticalMultipleScrollBtn' and method 'onCLick'");
    target.mListVerticalMultipleScrollBtn = Utils.castView(view, R.id.ll_list_vertical_multiple_scroll_btn, "field 'mListVerticalMultipleScrollBtn'", FrameLayout.class);
    multipleScrollBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_horizontal_scroll_btn, "field 'mListHorizontalScrollBtn' and method 'onCLick'");
    target.mListHorizontalScrollBtn = Utils.castView(view, R.id.ll_list_horizontal_scroll_btn, "field 'mListHorizontalScrollBtn'", FrameLayout.class);
    horizontalScrollBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The three scroll-mode images get no listener; taps reach onCLick only through the
    // FrameLayouts around them.
    target.mListVerticalSingleScrollImg = Utils.findRequiredViewAsType(source, R.id.img_list_vertical_single_scroll, "field 'mListVerticalSingleScrollImg'", ImageView.class);
    target.mListVerticalMultipleScrollImg = Utils.findRequiredViewAsType(source, R.id.img_list_vertical_multiple_scroll, "field 'mListVerticalMultipleScrollImg'", ImageView.class);
    target.mListHorizontalScrollImg = Utils.findRequiredViewAsType(source, R.id.img_list_horizontal_scroll, "field 'mListHorizontalScrollImg'", ImageView.class);
    // Bound as a plain View with no cast, so ll_enpty_view may be any view type.
    target.mEnptyView = Utils.findRequiredView(source, R.id.ll_enpty_view, "field 'mEnptyView'");
    // The whole top container also forwards to onCLick, so the activity must tell it apart from
    // the other sources by view id.
    view = Utils.findRequiredView(source, R.id.cl_top, "field 'clTop' and method 'onCLick'");
    target.clTop = Utils.castView(view, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    clTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onCLick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // These pen status views are display-only and take no listener.
    target.mPenNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pen_name, "field 'mPenNameTv'", TextView.class);
    target.mPenBatterySizeTv = Utils.findRequiredViewAsType(source, R.id.tv_pen_battery_size, "field 'mPenBatterySizeTv'", TextView.class);
    target.mPenStorageSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_pen_storage_size, "field 'mPenStorageSizeTv'", TextView.class);
    target.mPenStateTv = Utils.findRequiredViewAsType(source, R.id.tv_pen_state, "field 'mPenStateTv'", TextView.class);
    target.mPenStateIv = Utils.findRequiredViewAsType(source, R.id.iv_pen_state, "field 'mPenStateIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_btn, "field 'mConnectBtn' and method 'onCLick'");
    target.mConnectBtn = Utils.castView(view, R.id.tv_connect_btn, "field 'mConnectBtn'", TextView.class);
    connectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mPageIndexTv = Utils.findRequiredViewAsType(source, R.id.page_index_tv, "field 'mPageIndexTv'", TextView.class);
    // fabAdd is bound by method only: no activity field receives it, and its view is kept in
    // connectBtnTopView.
    view = Utils.findRequiredView(source, R.id.fabAdd, "method 'onCLick'");
    connectBtnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // add_container_id is bound by method only and its view is kept in nextPageView.
    view = Utils.findRequiredView(source, R.id.add_container_id, "method 'onCLick'");
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // fabSearching is bound by method only and its view is kept in prevPageView.
    view = Utils.findRequiredView(source, R.id.fabSearching, "method 'onCLick'");
    prevPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotePenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops it from holding the views after unbind.
    target.mListVerticalSingleScrollBtn = null;
    target.mListVerticalMultipleScrollBtn = null;
    target.mListHorizontalScrollBtn = null;
    target.mListVerticalSingleScrollImg = null;
    target.mListVerticalMultipleScrollImg = null;
    target.mListHorizontalScrollImg = null;
    target.mEnptyView = null;
    target.clTop = null;
    target.tvTitle = null;
    target.imgLeft = null;
    target.mPenNameTv = null;
    target.mPenBatterySizeTv = null;
    target.mPenStorageSizeTv = null;
    target.mPenStateTv = null;
    target.mPenStateIv = null;
    target.mRecyclerView = null;
    target.mConnectBtn = null;
    target.mPageIndexTv = null;

    // Every listener captured the activity through target, so each one is removed before its view
    // reference is dropped.
    singleScrollBtnView.setOnClickListener(null);
    singleScrollBtnView = null;
    multipleScrollBtnView.setOnClickListener(null);
    multipleScrollBtnView = null;
    horizontalScrollBtnView.setOnClickListener(null);
    horizontalScrollBtnView = null;
    clTopView.setOnClickListener(null);
    clTopView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    connectBtnView.setOnClickListener(null);
    connectBtnView = null;
    connectBtnTopView.setOnClickListener(null);
    connectBtnTopView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
    prevPageView.setOnClickListener(null);
    prevPageView = null;
  }
}
