// Stand-in for XPopup (com.lxj:xpopup): a popup shown in a full-screen dialog over its activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleEventObserver {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public Dialog dialog;
    private boolean created;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    /** Makes the container the implementation layout goes into; the subclasses place it. */
    protected FrameLayout createContainer() {
        return this;
    }

    /** Runs once, before the first show: the layout is put in place, then onCreate. */
    protected void init() {
        FrameLayout container = createContainer();
        if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        onCreate();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Returns true when the popup handled the back key itself. */
    protected boolean onBackPressed() {
        return false;
    }

    /** Called when the host's lifecycle ends, or after a dismiss with isDestroyOnDismiss. */
    public void onDestroy() {
    }

    protected void beforeShow() {
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        popupStatus = PopupStatus.Showing;
        if (dialog == null) {
            // A Dialog is used even when popupInfo.isViewMode is set, unlike XPopup, which in that
            // mode adds the popup to the activity's window as a plain view.
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
            dialog.getWindow().setLayout(-1, -1);
            dialog.setOnDismissListener(d -> afterDialogDismiss());
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed() && popupInfo.isDismissOnBackPressed) dismiss();
                return true;
            });
            Lifecycle lifecycle = popupInfo.customHostLifecycle != null ? popupInfo.customHostLifecycle
                    : getActivity() instanceof LifecycleOwner ? ((LifecycleOwner) getActivity()).getLifecycle() : null;
            if (lifecycle != null) lifecycle.addObserver(this);
        }
        if (!created) {
            created = true;
            init();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
        beforeShow();
        // The popup appears at once and dismiss hides it at once, since this stub never reads
        // animationDuration, unlike XPopup, which animates popups in and out over that duration.
        dialog.show();
        popupStatus = PopupStatus.Show;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (popupStatus != PopupStatus.Show) return;
        popupStatus = PopupStatus.Dismissing;
        dialog.dismiss();
    }

    /** Dismisses, then runs the given action. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    private void afterDialogDismiss() {
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) r.run();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            onDestroy();
        }
    }

    /** A touch outside the content dismisses the popup when the settings allow it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) dismiss();
        return true;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The window of the activity the popup shows over. */
    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity != null ? activity.getWindow() : dialog.getWindow();
    }

    /** A container of the given gravity and width, holding its content to getMaxWidth/getMaxHeight. */
    protected FrameLayout newContainer(int gravity, int width) {
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(clamp(widthSpec, getMaxWidth()), clamp(heightSpec, getMaxHeight()));
            }
        };
        container.setClickable(true);
        addView(container, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    private static int clamp(int spec, int max) {
        return max <= 0 ? spec : MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), MeasureSpec.AT_MOST);
    }
}
