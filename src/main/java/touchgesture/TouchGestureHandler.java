/*
 * Turns raw MotionEvents into scale, drag and fling callbacks on a GestureListener. onTouchEvent
 * passes each event first to a ScaleGestureDetector, which reports pinch scale, and then to
 * processEvent. processEvent follows one active pointer and reports drags once movement passes the
 * touch slop. On release it reports a fling when the tracked velocity is fast enough. The active
 * pointer id, the last position and the VelocityTracker carry over between events, so one gesture
 * needs its events in down, move, up order.
 */
package touchgesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureHandler {
    private Context context;

    private GestureListener listener;

    /**
     * Marks that no pointer is active; it is set on up and cancel.
     */
    private int invalidPointerId = -1;
    private int activePointerId = invalidPointerId;
    /**
     * Refreshed before and after each event is handled, so getActiveX/Y read the index computed
     * for the current event.
     */
    private int activePointerIndex = 0;
    /**
     * Position the next move's delta is measured from; it is set on down and updated only on
     * reported drags.
     */
    private Float lastX = 0f;
    private Float lastY = 0f;

    /**
     * touchSlop and minFlingVelocity are the density-scaled ViewConfiguration values read in the
     * constructor.
     */
    private Float touchSlop = 0f;
    private Float minFlingVelocity = 0f;
    /**
     * Obtained on down, then recycled and nulled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    /**
     * Becomes true once movement passes touchSlop and stays true until the next down.
     */
    private boolean isDragging;

    private ScaleGestureDetector scaleDetector;

    public TouchGestureHandler(Context context, GestureListener gestureListener) {
        this.context = context;
        this.listener = gestureListener;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        touchSlop = (float) configuration.getScaledTouchSlop();

        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped; returning false tells the detector the
                // event was not handled, so the next factor is measured from the last accepted
                // span.
                if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                    return false;
                }
                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to report onScale for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    private boolean processEvent(MotionEvent event) {
        // Uses pointer id 0 when no pointer is active; if the id is absent the index is -1, and
        // getActiveX/Y then fall back when getX rejects it.
        activePointerIndex = event.findPointerIndex(activePointerId != invalidPointerId ? activePointerId : 0);
        int action = (event.getAction() & MotionEvent.ACTION_MASK);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Float x = getActiveX(event);
                Float y = getActiveY(event);
                // With lastX 100, x 103 and dy 4, the distance is 5; if the slop is 8, nothing is
                // reported and lastX stays put, so deltas keep growing from the down point until
                // they reach the slop.
                Float dx = x - lastX;
                Float dy = y - lastY;

                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // The first reported drag therefore covers the whole distance since down, not just
                // the last step.
                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = invalidPointerId;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = invalidPointerId;
                if (isDragging) {
                    if (null != velocityTracker) {
                        // The release point becomes the fling start passed to onFling.
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // A unit of 1000 gives velocities in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final Float vX = velocityTracker.getXVelocity();
                        final Float vY = velocityTracker.getYVelocity();

                        // If the velocity reaches minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Reads the lifted pointer's index from the action bits.
                final int pointerIndex = getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }

        // Recomputed after this event may have changed activePointerId, so later getActiveX/Y
        // calls use the new active pointer.
        activePointerIndex = event.findPointerIndex(activePointerId != invalidPointerId ? activePointerId : 0);
        return true;
    }

    /**
     * If getX rejects activePointerIndex, this falls back to the first pointer's X; getActiveY
     * does the same for Y.
     */
    public Float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public Float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    /**
     * For example, action 0x0106 (pointer up) masked to 0x0100 and shifted by 8 gives index 1.
     */
    public int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Both detectors see every event, scale first. This always returns true, even when an
     * IllegalArgumentException is caught.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return processEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
