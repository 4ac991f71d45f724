// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) combined listener.
package com.scwang.smartrefresh.layout.listener;

/** Both refresh and load-more in one listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
