/*
 * Binds TemplateWebActivity's web container and root view by id and routes back-button taps to
 * onBackClick through a debounced listener. A missing view throws with the field or method name,
 * and unbind clears the fields and detaches the listener, throwing if called twice.
 */
package com.fendaren.yominote.ui.template;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class TemplateWebActivity_ViewBinding implements Unbinder {
    private TemplateWebActivity target;

    private View backView;

    public TemplateWebActivity_ViewBinding(final TemplateWebActivity target, View source) {
        this.target = target;

        View view;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'mFrameLayout'", FrameLayout.class);
        // Looked up as a plain View, since the activity only changes its layout height.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view argument is dropped because the activity's onBackClick takes none.
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        TemplateWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.mRootView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
