/*
 * Binds a SettingActivity to its inflated layout. The constructor copies six views into the
 * activity's fields and gives thirteen views a debounced click listener; each listener forwards to
 * target.onClick, so the activity tells the views apart by id. This binder also keeps every view
 * that got a listener in its own private fields, because unbind needs them to detach the
 * listeners. unbind runs once after the constructor: it nulls the activity's fields and removes
 * the listeners, and a second call throws.
 */
package com.fendaren.yominote.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.fendaren.yominote.view.SettingView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
     * already ran.
     */
    private SettingActivity target;

    /**
     * These thirteen fields keep each view that got a click listener, so unbind can remove the
     * listeners later. Eight of these views have no matching field in the activity, so only this
     * binder holds them.
     */
    private View view2131296710;
    private View view2131296488;
    private View view2131297447;
    private View view2131297448;
    private View view2131296501;
    private View view2131296482;
    private View view2131296468;
    private View view2131296480;
    private View view2131296478;
    private View view2131296481;
    private View view2131296489;
    private View view2131296476;
    private View view2131296485;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The description string names both
        // the field and the method, so the error message says what needed the view.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        // castView checks that the found view is an ImageView before it is stored, and fails with
        // the field name if it is not.
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view2131296710 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is bound without a listener, so no view of it is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_phone, "field 'clPhone' and method 'onClick'");
        target.clPhone = Utils.castView(view, R.id.cl_phone, "field 'clPhone'", SettingView.class);
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unregister_cancel_item, "field 'mUnregisterCancelItem' and method 'onClick'");
        target.mUnregisterCancelItem = Utils.castView(view, R.id.unregister_cancel_item, "field 'mUnregisterCancelItem'", SettingView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unregister_item, "field 'mUnregisterItem' and method 'onClick'");
        target.mUnregisterItem = Utils.castView(view, R.id.unregister_item, "field 'mUnregisterItem'", SettingView.class);
        view2131297448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_wechat, "field 'mBindWeChatItem' and method 'onClick'");
        target.mBindWeChatItem = Utils.castView(view, R.id.cl_wechat, "field 'mBindWeChatItem'", SettingView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are bound only for clicks and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.cl_logout, "method 'onClick'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_about, "method 'onClick'");
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_help, "method 'onClick'");
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_common, "method 'onClick'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_hide, "method 'onClick'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pwd, "method 'onClick'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_clear, "method 'onClick'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_news_setting, "method 'onClick'");
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Rejects a second unbind; clearing this.target on the next line is what makes this check
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views that are being torn down.
        target.imgLeft = null;
        target.tvTitle = null;
        target.clPhone = null;
        target.mUnregisterCancelItem = null;
        target.mUnregisterItem = null;
        target.mBindWeChatItem = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped; otherwise a view that lives on would keep the activity reachable through its
        // listener.
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297448.setOnClickListener(null);
        view2131297448 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
    }
}
