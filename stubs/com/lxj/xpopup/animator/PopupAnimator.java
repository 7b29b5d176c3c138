// Stand-in for XPopup (com.lxj:xpopup): the base of the popup animators.
package com.lxj.xpopup.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View target;
    public int duration;
    public PopupAnimation popupAnimation;
    protected boolean isInitialized, isDismissing;

    public PopupAnimator(View target, int duration, PopupAnimation popupAnimation) {
        this.target = target;
        this.duration = duration;
        this.popupAnimation = popupAnimation;
    }

    public abstract void initAnimation();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Marks the dismiss as running until the animator ends. */
    protected ViewPropertyAnimator prepare(ViewPropertyAnimator animator) {
        isDismissing = true;
        return animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissing = false;
            }
        });
    }
}
