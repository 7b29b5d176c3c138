/*
 * Binds the share screen's views to ShareWxActivity fields and forwards taps on both title-bar
 * icons to its onClick, which picks the action by view id. The card layout, note name, user name,
 * preview image and QR image are bound as fields only. Every lookup is required, so construction
 * fails if the inflated layout lacks any of these ids. unbind may run once; a second call throws.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class ShareWxActivity_ViewBinding implements Unbinder {
    private ShareWxActivity target;
    /**
     * These two views are kept only so unbind can detach their listeners.
     */
    private View imgLeftView;
    private View imgRightView;

    public ShareWxActivity_ViewBinding(final ShareWxActivity shareWxActivity, View view) {
        this.target = shareWxActivity;
        // The description names both the field and the handler, so a missing or wrongly typed view
        // is reported against them.
        View left = Utils.findRequiredView(view, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        shareWxActivity.imgLeft = Utils.castView(left, R.id.img_left, "field 'imgLeft'", ImageView.class);
        this.imgLeftView = left;
        left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shareWxActivity.onClick(view2);
            }
        });
        View right = Utils.findRequiredView(view, R.id.img_right, "field 'imgRight' and method 'onClick'");
        shareWxActivity.imgRight = Utils.castView(right, R.id.img_right, "field 'imgRight'", ImageView.class);
        this.imgRightView = right;
        // Both icons share one debounced handler, and ShareWxActivity.onClick tells them apart by
        // view id.
        right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shareWxActivity.onClick(view2);
            }
        });
        // Bound as a field only; ShareWxActivity draws this layout into a bitmap when sharing.
        shareWxActivity.clShare = Utils.findRequiredViewAsType(view, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
        shareWxActivity.tvNoteName = Utils.findRequiredViewAsType(view, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
        shareWxActivity.tvUser = Utils.findRequiredViewAsType(view, R.id.tv_user, "field 'tvUser'", TextView.class);
        shareWxActivity.imgContent = Utils.findRequiredViewAsType(view, R.id.img_content, "field 'imgContent'", ImageView.class);
        shareWxActivity.imgEwm = Utils.findRequiredViewAsType(view, R.id.img_ewm, "field 'imgEwm'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareWxActivity shareWxActivity = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (shareWxActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every bound field and then detaches both listeners, leaving no references between
        // binding, activity and icons.
        shareWxActivity.imgLeft = null;
        shareWxActivity.imgRight = null;
        shareWxActivity.clShare = null;
        shareWxActivity.tvNoteName = null;
        shareWxActivity.tvUser = null;
        shareWxActivity.imgContent = null;
        shareWxActivity.imgEwm = null;
        this.imgLeftView.setOnClickListener(null);
        this.imgLeftView = null;
        this.imgRightView.setOnClickListener(null);
        this.imgRightView = null;
    }
}
