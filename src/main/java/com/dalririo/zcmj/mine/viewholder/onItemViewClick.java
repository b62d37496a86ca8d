/*
 * Callback contract reporting a tapped item's position together with its view.
 */
package com.dalririo.zcmj.mine.viewholder;

import android.view.View;

public interface onItemViewClick {
    void onClick(int pos, View view);
}
