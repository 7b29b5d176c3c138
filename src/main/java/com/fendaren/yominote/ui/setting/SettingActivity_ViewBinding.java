package com.fendaren.yominote.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.view.SettingView;

/**
 * Binds SettingActivity's fields and sends every click to target.onClick. Each clicked view is
 * also kept here so unbind() can remove its listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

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

    /**
     * findRequiredView throws if an id is missing from source, so the layout must contain every id
     * below. The quoted text names the field or method in that error.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296710, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, 2131296710, "field 'imgLeft'", ImageView.class);
        view2131296710 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvTitle has no click handler, so no view field is kept for it.
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297434, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131296488, "field 'clPhone' and method 'onClick'");
        target.clPhone = Utils.castView(view, 2131296488, "field 'clPhone'", SettingView.class);
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297447, "field 'mUnregisterCancelItem' and method 'onClick'");
        target.mUnregisterCancelItem = Utils.castView(view, 2131297447, "field 'mUnregisterCancelItem'", SettingView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297448, "field 'mUnregisterItem' and method 'onClick'");
        target.mUnregisterItem = Utils.castView(view, 2131297448, "field 'mUnregisterItem'", SettingView.class);
        view2131297448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296501, "field 'mBindWeChatItem' and method 'onClick'");
        target.mBindWeChatItem = Utils.castView(view, 2131296501, "field 'mBindWeChatItem'", SettingView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are bound for clicks only and get no field on the target. onClick
        // must tell them apart by view id.
        view = Utils.findRequiredView(source, 2131296482, "method 'onClick'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296468, "method 'onClick'");
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296480, "method 'onClick'");
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296478, "method 'onClick'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296481, "method 'onClick'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296489, "method 'onClick'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296476, "method 'onClick'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296485, "method 'onClick'");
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
        // unbind() may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call fails the check above instead of clearing
        // again.
        this.target = null;

        target.imgLeft = null;
        target.tvTitle = null;
        target.clPhone = null;
        target.mUnregisterCancelItem = null;
        target.mUnregisterItem = null;
        target.mBindWeChatItem = null;

        // Each listener is removed because the anonymous listeners hold the activity. Clearing
        // them keeps the views from keeping it alive.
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
