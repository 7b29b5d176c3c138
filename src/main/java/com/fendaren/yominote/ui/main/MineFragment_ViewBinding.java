/*
 * Binds the views of the mine screen layout onto a MineFragment's fields and sends clicks on its
 * eight menu rows to the fragment's onMenuClick. The constructor looks up each view in the given
 * source view and casts it into the target's field. For each menu row it also installs a
 * debouncing click listener and keeps the row in a private field. unbind may run only once after
 * construction; it nulls the target's fields and uses the kept row references to detach the
 * listeners.
 */
package com.fendaren.yominote.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can detach the account row's click listener; the other seven row fields
   * serve the same purpose for their rows.
   */
  private View accountView;

  private View storeView;

  private View vipView;

  private View giftView;

  private View settingView;

  private View helpView;

  private View phoneView;

  private View aboutUsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the raw view, which is then cast into the field,
    // saved and given a listener.
    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout lacking any of these ids cannot be bound; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // The row is first looked up as a plain View because the same instance is needed both for the
    // typed field and for the listener below.
    view = Utils.findRequiredView(source, R.id.cl_account, "field 'clAccount' and method 'onMenuClick'");
    target.clAccount = Utils.castView(view, R.id.cl_account, "field 'clAccount'", ConstraintLayout.class);
    accountView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. All eight rows call the same onMenuClick, which has to tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_store, "field 'clStore' and method 'onMenuClick'");
    target.clStore = Utils.castView(view, R.id.cl_store, "field 'clStore'", ConstraintLayout.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip, "field 'clVip' and method 'onMenuClick'");
    target.clVip = Utils.castView(view, R.id.cl_vip, "field 'clVip'", ConstraintLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gift, "field 'clGift' and method 'onMenuClick'");
    target.clGift = Utils.castView(view, R.id.cl_gift, "field 'clGift'", ConstraintLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting, "field 'clSetting' and method 'onMenuClick'");
    target.clSetting = Utils.castView(view, R.id.cl_setting, "field 'clSetting'", ConstraintLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_help, "field 'clHelp' and method 'onMenuClick'");
    target.clHelp = Utils.castView(view, R.id.cl_help, "field 'clHelp'", ConstraintLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_phone, "field 'clPhone' and method 'onMenuClick'");
    target.clPhone = Utils.castView(view, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about_us, "field 'clAboutUs' and method 'onMenuClick'");
    target.clAboutUs = Utils.castView(view, R.id.cl_about_us, "field 'clAboutUs'", ConstraintLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvUsedDays = Utils.findRequiredViewAsType(source, R.id.tv_used_days, "field 'tvUsedDays'", TextView.class);
    target.tvNoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_note_number, "field 'tvNoteNumber'", TextView.class);
    target.tvCloudSpace = Utils.findRequiredViewAsType(source, R.id.tv_cloud_space, "field 'tvCloudSpace'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // clMain gets no listener, so unlike the rows it needs no private reference for unbind.
    target.clMain = Utils.findRequiredView(source, R.id.cl_main, "field 'clMain'");
  }

  @Override
  public void unbind() {
    // Reads and then clears the target, so a second call throws instead of running on a released
    // fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment let go of its views once the binding is
    // released.
    target.tvTitle = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.clAccount = null;
    target.clStore = null;
    target.clVip = null;
    target.clGift = null;
    target.clSetting = null;
    target.clHelp = null;
    target.clPhone = null;
    target.clAboutUs = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvId = null;
    target.imgLevel = null;
    target.tvUsedDays = null;
    target.tvNoteNumber = null;
    target.tvCloudSpace = null;
    target.tvInviteCode = null;
    target.clMain = null;

    // Removing each listener breaks the reference from the view to the captured fragment; the row
    // fields are then nulled as well.
    accountView.setOnClickListener(null);
    accountView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
