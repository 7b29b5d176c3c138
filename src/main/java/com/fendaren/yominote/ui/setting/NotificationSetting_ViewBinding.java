/*
 * Binds NotificationSetting to its layout. It fills three SettingView rows and the title TextView
 * by id, and sends clicks on the img_left view through a debouncing listener to onBackClick.
 * unbind nulls those fields, detaches the listener and may run only once.
 */
package com.fendaren.yominote.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.fendaren.yominote.view.SettingView;

public final class NotificationSetting_ViewBinding implements Unbinder {
  private NotificationSetting target;

  private View backView;

  public NotificationSetting_ViewBinding(final NotificationSetting target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type, so a layout without any of
    // these rows fails at bind time.
    target.globalNotifySw = Utils.findRequiredViewAsType(source, R.id.sv_global_notification, "field 'globalNotifySw'", SettingView.class);
    target.scheduleNotifySw = Utils.findRequiredViewAsType(source, R.id.sv_schedule_notification, "field 'scheduleNotifySw'", SettingView.class);
    target.scheduleDetailedSw = Utils.findRequiredViewAsType(source, R.id.sc_schedule_detailed, "field 'scheduleDetailedSw'", SettingView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    // The back view is not stored in a field of the target; it is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSetting target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalNotifySw = null;
    target.scheduleNotifySw = null;
    target.scheduleDetailedSw = null;
    target.titleView = null;

    // Detaching the listener releases the anonymous class that refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
