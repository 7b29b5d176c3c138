/*
 * Looks up the container and title views in the given source view and assigns them to the
 * activity's public fields; findRequiredViewAsType fails if an id is missing or has the wrong
 * type. unbind() clears both fields and the stored target.
 */
package com.fendaren.yominote.ui.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public final class AnnouncementActivity_ViewBinding implements Unbinder{
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'containerView'", FrameLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // The first unbind() nulls the target, so a second call reaches this branch and throws.
        if(target == null){
           throw new IllegalStateException("Bindings already cleared.");

        }else{
            this.target = null;
            target.containerView = null;
            target.titleTv = null;
        }
    }
}
