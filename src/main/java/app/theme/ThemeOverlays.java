package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {

    /**
     * Prefers android:theme over the library theme attribute. 0 means neither is set.
     */
    private static int readThemeResource(Context context, AttributeSet attrs) {
        int[] attrsToCheck = new int[] {
                android.R.attr.theme, // Primary theme reference
                R.attr.theme // Fallback theme reference
        };

        TypedArray a = context.obtainStyledAttributes(attrs, attrsToCheck);
        int themeId = a.getResourceId(0, 0);
        int appCompatThemeId = a.getResourceId(1, 0);

        a.recycle();

        // Return the primary theme if its defined, otherwise return the fallback theme.
        return themeId != 0 ? themeId : appCompatThemeId;
    }

    /**
     * The overlay can come from the view attributes, the default style attribute or the default
     * style resource. It is 0 when none sets it.
     */
    private static int readOverlayResource(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, new int[] {R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlayThemeId = a.getResourceId(0, 0);
        a.recycle();

        return overlayThemeId;
    }

    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
        int overlayThemeId = readOverlayResource(context, attrs, defStyleAttr, defStyleRes);
        // Already wrapped with this same overlay id, so wrapping again would stack the overlay a
        // second time.
        boolean contextWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId;
        // Only wrap contexts once by the same overlay.
        if (overlayThemeId != 0 && !contextWrapped) {
            // Create a new context by applying the overlay ID to the given context.
            Context themedContext = new ContextThemeWrapper(context, overlayThemeId);
            // Check if the user provided a theme via the android:theme attribute and apply it to the
            // new context if so.
            int themeId = readThemeResource(context, attrs);
            if (themeId != 0) {
                // Applied after the overlay with force=true, so the explicit theme wins over
                // overlay values.
                themedContext.getTheme().applyStyle(themeId, /* force= */ true);
            }
            return themedContext;
        }
        return context;
    }
}
