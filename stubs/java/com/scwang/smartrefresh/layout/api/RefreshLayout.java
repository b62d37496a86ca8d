// Stands in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api): the type the
// refresh and load-more listeners receive. Callers only pass it on, so it declares nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
