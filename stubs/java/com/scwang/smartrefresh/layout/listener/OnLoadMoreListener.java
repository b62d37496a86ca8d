// Stands in for SmartRefreshLayout 1.x's OnLoadMoreListener: called when the user pulls up at (or scrolls to) the
// end of the list to load the next page.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
