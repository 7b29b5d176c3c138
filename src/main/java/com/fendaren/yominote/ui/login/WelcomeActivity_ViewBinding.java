/*
 * Connects WelcomeActivity's three view fields to the views in its inflated layout and routes taps
 * on btn_login to its onClick method. The constructor does the binding, and unbind undoes it so
 * the activity no longer holds its views.
 */
package com.fendaren.yominote.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds null and throws.
     */
    private WelcomeActivity target;

    /**
     * The button is kept here so unbind can remove its click listener.
     */
    private View targetView;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;
        View view;
        // The description string names the field and method in the error raised when btn_login is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_login, "field 'btnBottom'", Button.class);
        targetView = view;
        // DebouncingOnClickListener drops some closely repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Calling unbind twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBottom = null;
        target.imgLogo = null;
        target.clMain = null;

        // The listener holds a reference to the activity, so clearing it releases the activity
        // from the button.
        targetView.setOnClickListener(null);
        targetView = null;
    }
}
