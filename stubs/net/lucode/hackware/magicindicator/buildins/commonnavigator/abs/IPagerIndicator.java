// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the indicator under the titles of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The titles, in order, to measure positions from. */
    void onPositionDataProvide(List<View> titles);
}
