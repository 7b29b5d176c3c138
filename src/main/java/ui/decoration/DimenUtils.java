/*
 * Returns the dp value truncated to an int with no density scaling, so 2.7 gives 2.
 */
package ui.decoration;

import android.content.Context;

@Deprecated
public class DimenUtils {
    public static int dpToPxCompat(Context context, float fdp) {
        return (int) fdp;
    }
}
