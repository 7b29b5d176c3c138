/*
 * Wires an AccountActivity to the views in its layout. The constructor looks up each required view
 * by id and assigns it to the matching activity field. For the back image and the four clickable
 * rows (user, name, sex, account), it also attaches a debouncing click listener that forwards to
 * target.onClick. Those five views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind clears every activity field and listener, and calling it a
 * second time throws IllegalStateException.
 */
package com.fendaren.yominote.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; the first unbind sets it to null, which is how
   * a repeat call is detected.
   */
  private AccountActivity target;

  /**
   * Kept separately from target.imgLeft so the listener can still be removed after the activity
   * field has been cleared.
   */
  private View viewImgLeft;

  private View viewClUser;

  private View viewClName;

  private View viewClSex;

  private View viewClAccount;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that includes the description string when the id is not
    // found under source, so a layout without img_left cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvUsedDays = Utils.findRequiredViewAsType(source, R.id.tv_used_days, "field 'tvUsedDays'", TextView.class);
    target.tvNoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_note_number, "field 'tvNoteNumber'", TextView.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    // All four rows share the activity's single onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.cl_user, "field 'clUser' and method 'onClick'");
    target.clUser = Utils.castView(view, R.id.cl_user, "field 'clUser'", ConstraintLayout.class);
    viewClUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_name, "field 'clName' and method 'onClick'");
    target.clName = Utils.castView(view, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    viewClName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sex, "field 'clSex' and method 'onClick'");
    target.clSex = Utils.castView(view, R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
    viewClSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_account, "field 'clAccount' and method 'onClick'");
    target.clAccount = Utils.castView(view, R.id.cl_account, "field 'clAccount'", ConstraintLayout.class);
    viewClAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field named tvOrganizationLayout is bound to cl_organization as a ConstraintLayout, not
    // a TextView, and it gets no click listener.
    target.tvOrganizationLayout = Utils.findRequiredViewAsType(source, R.id.cl_organization, "field 'tvOrganizationLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields below can still be nulled
    // through it.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAccount = null;
    target.tvOrganization = null;
    target.tvUsedDays = null;
    target.tvNoteNumber = null;
    target.tvCloud = null;
    target.tvVip = null;
    target.clMain = null;
    target.clUser = null;
    target.clName = null;
    target.clSex = null;
    target.clAccount = null;
    target.tvOrganizationLayout = null;

    // Listeners are removed through the saved view references, because the activity fields above
    // are already null at this point.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewClUser.setOnClickListener(null);
    viewClUser = null;
    viewClName.setOnClickListener(null);
    viewClName = null;
    viewClSex.setOnClickListener(null);
    viewClSex = null;
    viewClAccount.setOnClickListener(null);
    viewClAccount = null;
  }
}
