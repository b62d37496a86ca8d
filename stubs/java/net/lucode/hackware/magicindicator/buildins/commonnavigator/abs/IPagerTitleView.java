// Stands in for MagicIndicator's IPagerTitleView: a title view of a CommonNavigator (implemented by views), told
// when its page gets selected or deselected and, while the pager scrolls, how far its page is entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * MagicIndicator's onLeave and onEnter also take a leftToRight flag, which these lack.
     */
    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
