// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a text title (the colour switches at once, no blend).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
