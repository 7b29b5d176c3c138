/*
 * Binds AgreementActivity's container and title views from an inflated layout and sends clicks on
 * the left image to its onBackClick. unbind reverses this. The constructor must run once against
 * the activity's root view before those fields are read. unbind may run only once; a second call
 * throws because target is already null.
 */
package com.fendaren.yominote.ui.agreement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public final class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    /**
     * Kept separately because the activity has no field for this view, yet unbind still needs it
     * to detach the listener.
     */
    private View viewImgLeft;

    public AgreementActivity_ViewBinding(final AgreementActivity target, final View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_activity_agreement, "field 'containerView'", FrameLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onBackClick'");
        this.viewImgLeft = view;
        // Taps reach onBackClick through a debounced listener, so a quick burst of taps is handled
        // once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        final AgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerView = null;
        target.titleTv = null;

        // Clearing the listener drops the anonymous class's reference to the activity captured in
        // the constructor.
        this.viewImgLeft.setOnClickListener(null);
        this.viewImgLeft = null;
    }
}
