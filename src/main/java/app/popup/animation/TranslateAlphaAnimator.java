/*
 * Animates a popup in by sliding it from one side by its own measured size while fading it in, and
 * out along the same path while fading it out. initAnimation must run before either animation. It
 * records the resting translation and then the hidden offset, and the later animations move
 * between these two stored points.
 */
package app.popup.animation;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAlphaAnimator extends PopupAnimator {
    private float originX, originY;
    private float hiddenX, hiddenY;

    public TranslateAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimation() {
        originX = target.getTranslationX();
        originY = target.getTranslationY();
        target.setAlpha(0f);
        // Sets the offset directly instead of adding to the current translation, so the hidden
        // point ignores any resting offset on that axis. Example: a measured width of 300 from the
        // left gives translationX -300.
        translateOutOfScreen();
        hiddenX = target.getTranslationX();
        hiddenY = target.getTranslationY();
    }

    @Override
    public void animateShow() {
        target
                .animate()
                .translationX(originX).translationY(originY).alpha(1)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(duration)
                .withLayer()
                .start();
    }

    @Override
    public void animateDismiss() {
        // A dismissal already in progress is not started again.
        if (isDismissing) return;
        prepare(
                target
                        .animate()
                        .translationX(hiddenX).translationY(hiddenY).alpha(0.f)
                        .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setDuration(duration)
                        .withLayer()
        ).start();
    }

    private void translateOutOfScreen() {
        switch (popupAnimation) {
            case TranslateAlphaFromLeft:
                target.setTranslationX(-target.getMeasuredWidth());

                break;
            case TranslateAlphaFromTop:
                target.setTranslationY(-target.getMeasuredHeight());
                break;
            case TranslateAlphaFromRight:
                target.setTranslationX(target.getMeasuredWidth());
                break;
            case TranslateAlphaFromBottom:
                target.setTranslationY(target.getMeasuredHeight());
                break;
            // For other animation kinds the hidden point equals the origin, so only the alpha
            // changes.
            default:
                break;
        }
    }
}
