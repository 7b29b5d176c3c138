/*
 * Callbacks through which TouchGestureHandler reports scale, drag and fling gestures.
 */
package touchgesture;

public interface GestureListener {
    void onScale(Float scaleFactor, Float focusX, Float focusY);

    void onDrag(Float dx, Float dy);

    void onFling(final Float startX, final Float startY, final Float velocityX, final Float velocityY);
}
