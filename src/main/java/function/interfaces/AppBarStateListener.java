/*
 * Turns raw AppBarLayout offsets into three states and reports only the transitions to
 * onStateChanged.
 */
package function.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * appBar 的状态切换的监听
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public final static int EXPANDED = 1;
    public final static int MIDDLE = 2;
    public final static int COLLAPSED = 3;

    /**
     * Starts at 0, which matches no state constant, so the first offset received always fires a
     * callback.
     */
    private int mCurrentState;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != EXPANDED) {
                onStateChanged(appBarLayout, EXPANDED);
            }
            mCurrentState = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != COLLAPSED) {
                onStateChanged(appBarLayout, COLLAPSED);
            }
            mCurrentState = COLLAPSED;
        } else {
            if (mCurrentState != MIDDLE) {
                onStateChanged(appBarLayout, MIDDLE);
            }
            mCurrentState = MIDDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
