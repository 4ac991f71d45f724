package com.obsatix.app.fragment;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obsatix.app.R;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.manager.NativeBridge;

import wendu.dsbridge.DWebView;

/**
 * The body of the web page screen: the title bar shows the "title" argument, the back button
 * closes the activity, and the page at the "url" argument runs in wv with NativeBridge added, so
 * the page's dsBridge calls reach it.
 */
public class HelpFragment extends BaseFragment {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_clssstable)
    RelativeLayout rlClssstable;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_tongji)
    RelativeLayout rlTongji;
    @BindView(R.id.ll_titlebar)
    LinearLayout llTitlebar;
    @BindView(R.id.wv)
    DWebView wv;
    @BindView(R.id.btn_copy)
    ImageView btnCopy;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fragment)
    LinearLayout mFrameLayout;

    private String url;
    private String title;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white).fitsSystemWindows(true).
                statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_help_layout;
    }

    @Override
    protected void initData() {
        url = getArguments().getString("url");
        title = getArguments().getString("title");

        tvTitle.setText(title);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Without a WebViewClient a link on the page would be handed to an outside browser instead
        // of loading here. DWebView turns JavaScript on itself.
        wv.setWebViewClient(new WebViewClient());
        // The bridge object goes in before the page loads so its first calls find it.
        wv.addJavascriptObject(new NativeBridge(getActivity(), mDialogConfig), null);
        wv.loadUrl(url);
    }

    @Override
    protected void lazyLoad() {

    }
}
