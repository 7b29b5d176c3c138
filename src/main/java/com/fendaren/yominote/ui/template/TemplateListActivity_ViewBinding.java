/*
 * Connects TemplateListActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each view by id, and ButterKnife's required lookups throw, naming
 * the field or method, when a view is missing or has the wrong type. Cancel and back get debounced
 * listeners that forward to the activity's handlers. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.fendaren.yominote.ui.template;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings were already cleared.
     */
    private TemplateListActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners.
     */
    private View cancelView;
    private View backView;

    public TemplateListActivity_ViewBinding(final TemplateListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVP = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVP'", ViewPager2.class);
        target.mListGroup = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'mListGroup'", Group.class);
        target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
        cancelView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
        // double tap runs onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TemplateListActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSearchEdt = null;
        target.mIndicator = null;
        target.mVP = null;
        target.mListGroup = null;
        target.mSearchContainer = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
