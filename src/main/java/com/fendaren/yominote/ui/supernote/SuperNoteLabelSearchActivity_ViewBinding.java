/*
 * Binds the label search activity's edit text and result list from the root view, and routes
 * clicks on the back icon to its onBackClick through a debouncing listener. unbind reverses this
 * by clearing the activity's fields, the listener and its own references.
 */
package com.fendaren.yominote.ui.supernote;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fendaren.yominote.R;

public class SuperNoteLabelSearchActivity_ViewBinding implements Unbinder {

    private SuperNoteLabelSearchActivity target;
    private View backView;

    public SuperNoteLabelSearchActivity_ViewBinding(SuperNoteLabelSearchActivity activity, View root) {
        this.target = activity;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        activity.mEditText = Utils.findRequiredViewAsType(
                root, R.id.search_edt, "field 'mEditText'", EditText.class
        );
        activity.mResultRv = Utils.findRequiredViewAsType(
                root, R.id.recycler_view, "field 'mResultRv'", RecyclerView.class
        );
        backView = Utils.findRequiredView(root, R.id.img_left, "method 'onBackClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                activity.onBackClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SuperNoteLabelSearchActivity activity = target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.mEditText = null;
            activity.mResultRv = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
