// Stands in for MagicIndicator's IPagerIndicator: the mark under the current title of a CommonNavigator (implemented
// by views), given the laid-out titles and the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /**
     * MagicIndicator's indicator gets PositionData through onPositionDataProvide, not the title
     * views themselves.
     */
    void onTitlesLaidOut(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
