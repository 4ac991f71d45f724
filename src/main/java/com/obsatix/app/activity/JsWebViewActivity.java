package com.obsatix.app.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.obsatix.app.R;
import com.obsatix.app.base.BaseActivity;
import com.obsatix.app.fragment.HelpFragment;

/**
 * The web page screen behind the routes /app/jswebviewactivity, /app/jswebviewactivityupdate,
 * /app/jswebviewactivitygene and /app/jswebviewactivitygeneupdte. Its body is a HelpFragment that
 * shows the title bar and runs the page at url with the JS bridge.
 */
public class JsWebViewActivity extends BaseActivity {

    /**
     * The page's address and title, copied from the "url" and "title" extras by
     * JsWebViewActivity$$ARouter$$Autowired (BaseActivity injects before initView). A missing
     * extra leaves null.
     */
    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    @Override
    protected int initLayout() {
        return R.layout.activity_js_web_view;
    }

    @Override
    protected void initView() {
        // After a re-creation the fragment manager has already restored the fragment in the
        // container, so it is only added when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            HelpFragment helpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            helpFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, helpFragment)
                    .commit();
        }
    }

    @Override
    protected void initData() {

    }
}
