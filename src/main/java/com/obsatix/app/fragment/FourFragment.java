package com.obsatix.app.fragment;

import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.manager.NativeBridge;

import wendu.dsbridge.DWebView;

/**
 * The forum's fourth tab, 排行榜: the ranking web page whose address OneFragment saved as
 * PHBURLValue, run in a DWebView with NativeBridge added. ForumFragment creates the view when the
 * tab is first selected, after OneFragment has loaded, and the page is loaded then.
 */
public class FourFragment extends BaseFragment {

    @BindView(R.id.wv)
    DWebView wv;

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.four_tab_layout;
    }

    @Override
    protected void initData() {
        // Links on the page load here rather than in an outside browser.
        wv.setWebViewClient(new WebViewClient());
        wv.addJavascriptObject(new NativeBridge(getActivity(), mDialogConfig), null);
        wv.loadUrl(MyApplication.spUtils.getString("PHBURLValue", ""));
    }

    @Override
    protected void lazyLoad() {

    }
}
