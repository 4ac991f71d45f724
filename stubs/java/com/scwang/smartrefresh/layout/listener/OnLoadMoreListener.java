// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the list inside the layout has reached its end and more may be loaded. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
