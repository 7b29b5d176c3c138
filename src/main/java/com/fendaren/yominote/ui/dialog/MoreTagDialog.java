/*
 * A centered popup showing the tag layout. Taps on the view with id ll_click_empty or on the
 * cancel button just call dismiss(), and no result or callback reaches the caller.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.fendaren.yominote.R;

/**
 * 更多操作弹窗
 */
public class MoreTagDialog extends CenterPopupView {
    
    public MoreTagDialog(@NonNull Context context) {
        super(context);
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_blur_dialog_tag_more;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        // These lookups have no null check, so the layout must contain both ids or onCreate
        // throws.
        findViewById(R.id.ll_click_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
    }
    
}
