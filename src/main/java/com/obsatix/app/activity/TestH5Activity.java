/*
 * Shows a web page inside the layout's container view and gives that page's JavaScript a Java
 * bridge named "native". The parent container, start address, and progress-indicator colour and
 * height are all supplied through overridden methods. Key presses go to the web content first. The
 * page title appears in the title bar, shortened to at most ten characters plus an ellipsis.
 */
package com.obsatix.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obsatix.app.R;
import com.obsatix.app.base.BaseAgentWebActivity;
import com.obsatix.app.manager.AndroidInterface;

public class TestH5Activity extends BaseAgentWebActivity {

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
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound here, so the fields and the container exist before the
        // bridge is added and before any title arrives.
        setContentView(R.layout.test_h5_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white_color)
                .init();

        if (mAgentWeb != null) {
            // The bridge is added only when mAgentWeb exists, because the call needs its
            // JavaScript interface holder.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("native", new AndroidInterface(mAgentWeb, this));
        }

    }


    @Override
    protected ViewGroup getAgentWebParent() {
        // The web content is placed inside this container.
        return findViewById(R.id.container);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the web content uses the key, for example to go back in its history, the event stops
        // here. Otherwise default handling runs.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getUrl() {
        // Fixed start page that is loaded in the container.
        return "http://app.example/h5app/pages/index/index";

    }

    @Override
    protected int getIndicatorColor() {
        // The progress indicator is drawn in solid red, 3 units high.
        return Color.parseColor("#ff0000");
    }

    @Override
    protected void setTitle(WebView view, String title) {
        super.setTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            // Example: a 12-character title keeps its first 10 characters and gains "...", giving
            // 13. An empty or null title is set unchanged.
            if (title.length() > 10) {
                title = title.substring(0, 10).concat("...");
            }
        }
        tvTitle.setText(title);
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
    }
}
