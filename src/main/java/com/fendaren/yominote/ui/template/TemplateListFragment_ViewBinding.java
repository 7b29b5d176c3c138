/*
 * Assigns TemplateListFragment's list and refresh layout from the given root by id. A missing view
 * or a wrong type throws with the field's name, and unbind clears both fields.
 */
package com.fendaren.yominote.ui.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class TemplateListFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind throws instead of clearing fields again.
     */
    private TemplateListFragment target;

    public TemplateListFragment_ViewBinding(TemplateListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TemplateListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
