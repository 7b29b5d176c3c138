package ui.decoration;

import android.content.Context;

@Deprecated
public class DimenUtils {
    public static int dpToPxCompat(Context context, float fdp) {
        // Returns the value truncated toward zero. The context is not read.
        int result = (int) fdp;
        return result;
    }
}
