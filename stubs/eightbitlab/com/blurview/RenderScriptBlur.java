// Stand-in for BlurView (eightbitlab.com.blurview): the blur algorithm handed to BlurView.setupWith.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
