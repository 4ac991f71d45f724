/*
 * Fragment that inflates fragment_activity_layout and gives both system bars a white background
 * with dark status-bar icons; its lazy-load and data-init hooks are left empty, so it loads no
 * data.
 */
package com.obsatix.app.fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.obsatix.app.R;
import com.obsatix.app.base.BaseFragment;

public class ActivityFragment extends BaseFragment {

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows(true) pads the content so it starts below the status bar instead of
        // drawing under it.
        ImmersionBar.with(this).navigationBarColor(R.color.white).fitsSystemWindows(true).
                statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_activity_layout;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

    }
}
