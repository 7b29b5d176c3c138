/*
 * Binds the three text views and attaches a DebouncingOnClickListener to back_iv that forwards
 * clicks to onBackClick(). The back view is kept in backClickView so that unbind() can detach the
 * listener. unbind() also clears the view fields and the stored target.
 */
package com.fendaren.yominote.ui.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NotifyPreviewActivity_ViewBinding implements Unbinder {

    private NotifyPreviewActivity target;
    private View backClickView;

    public NotifyPreviewActivity_ViewBinding(NotifyPreviewActivity target, View source){
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mMsgTitleTv'", TextView.class);
        target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'mMsgContentTv'", TextView.class);
        View view = Utils.findRequiredView(source,R.id.back_iv,"method 'onBackClick'");
        // Kept so unbind() can remove the listener; the local view is out of scope by then.
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NotifyPreviewActivity target1 = this.target;
        // The first unbind() nulls the target, so a second call reaches this branch and throws.
        if(target1 == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target1.mTitleTv = null;
            target1.mMsgTitleTv = null;
            target1.mMsgContentTv = null;
            // Detaching the listener stops late clicks from calling into an activity whose fields
            // are now null.
            backClickView.setOnClickListener(null);
            backClickView = null;
        }
    }
}
