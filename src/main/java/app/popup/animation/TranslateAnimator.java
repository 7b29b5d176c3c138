/*
 * Slides a popup in from one edge of its parent and back out, without fading. initAnimation
 * records the resting translation in startX/startY, pushes the view just past the chosen edge, and
 * records that position in endX/endY. animateShow slides the view back to the start along one
 * axis. animateDismiss recomputes the edge offset from the current layout before sliding out. The
 * four fields are public, so other code can read or change them between calls.
 */
package app.popup.animation;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    public float startY, endY;
    public float startX, endX;

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimation() {
        // The base class's isInitialized flag keeps a second call from recording the already
        // shifted position as the start.
        if (!isInitialized) {
            startX = target.getTranslationX();
            startY = target.getTranslationY();
            moveOutOfScreen();
            endX = target.getTranslationX();
            endY = target.getTranslationY();
        }
    }

    @Override
    public void animateShow() {

        ViewPropertyAnimator animator = null;

        // Animation kinds outside the four Translate values leave animator null, so nothing
        // animates.
        switch (popupAnimation) {
            case TranslateFromLeft:
            case TranslateFromRight:
                animator = target.animate().translationX(startX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                animator = target.animate().translationY(startY);
                break;
        }

        if (animator != null)
            animator
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setDuration(duration)
                    .withLayer()
                    .start();

        // Logs the current Y translation next to the Y target, at error level, on every show.
        Log.e("part", "start: " + target.getTranslationY() + "  endy: " + startY);
    }

    @Override
    public void animateDismiss() {
        if (isDismissing) return;
        ViewPropertyAnimator animator = null;
        switch (popupAnimation) {
            case TranslateFromLeft:
                // Example: a view whose right edge is at 400 gets endX -400, which places its
                // right edge on the parent's left edge.
                endX = -target.getRight();
                animator = target.animate().translationX(endX);
                break;
            case TranslateFromTop:
                endY = -target.getBottom();
                animator = target.animate().translationY(endY);
                break;
            case TranslateFromRight:
                // Example: a parent width of 1080 and a left edge at 100 give endX 980, which puts
                // the view's left edge on the parent's right edge.
                endX = ((View) target.getParent()).getMeasuredWidth() - target.getLeft();
                animator = target.animate().translationX(endX);
                break;
            case TranslateFromBottom:
                endY = ((View) target.getParent()).getMeasuredHeight() - target.getTop();
                animator = target.animate().translationY(endY);
                break;
        }

        // Dismissal runs at 80% of the show duration. With a duration of 400 it takes 320 ms.
        if (animator != null)
            prepare(animator
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setDuration((long) (duration * 0.8))
                    .withLayer())
                    .start();
    }

    private void moveOutOfScreen() {
        switch (popupAnimation) {
            case TranslateFromLeft:
                // Shifts the view left by its layout right edge from where it currently is. With
                // right 400 and translation 0 the result is -400. With translation 20 it is -380,
                // which is still a 400-pixel move.
                target.setTranslationX(-target.getRight() + target.getTranslationX());
                break;
            case TranslateFromTop:
                target.setTranslationY(-target.getBottom() + target.getTranslationY());
                break;
            case TranslateFromRight:
                target.setTranslationX(((View) target.getParent()).getMeasuredWidth() - target.getLeft() + target.getTranslationX());
                break;
            case TranslateFromBottom:
                target.setTranslationY(((View) target.getParent()).getMeasuredHeight() - target.getTop() + target.getTranslationY());
                break;
        }
    }
}
