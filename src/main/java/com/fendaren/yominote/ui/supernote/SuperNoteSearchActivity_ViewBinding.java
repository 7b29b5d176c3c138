/*
 * Binds the note search activity's edit text, history list, result list and history group from the
 * root view, and routes back icon clicks to onBackClick through a debouncing listener. unbind
 * clears each of these fields, the listener and its own references.
 */
package com.fendaren.yominote.ui.supernote;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fendaren.yominote.R;

public class SuperNoteSearchActivity_ViewBinding implements Unbinder {

    private SuperNoteSearchActivity target;
    private View backView;

    public SuperNoteSearchActivity_ViewBinding(SuperNoteSearchActivity activity, View root) {
        this.target = activity;
        // Each required lookup throws if its id is missing or the view is not of the requested
        // type, and names the field in the message; the Group is looked up the same way as the
        // other views.
        activity.mEditText = Utils.findRequiredViewAsType(
                root, R.id.search_edt, "field 'mEditText'", EditText.class
        );
        activity.mHistoryRv = Utils.findRequiredViewAsType(
                root, R.id.search_history_rv, "field 'mHistoryRv'", RecyclerView.class
        );
        activity.mResultRv = Utils.findRequiredViewAsType(
                root, R.id.search_result_rv, "field 'mResultRv'", RecyclerView.class
        );
        activity.mHistoryGroup = Utils.findRequiredViewAsType(
                root, R.id.history_group, "field 'mHistoryGroup'", Group.class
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
        SuperNoteSearchActivity activity = target;
        // Calling unbind again after the first time throws, because target is already null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.mEditText = null;
            activity.mHistoryRv = null;
            activity.mResultRv = null;
            activity.mHistoryGroup = null;
            // The listener is removed before the reference is dropped, so the back icon no longer
            // calls into the activity.
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
