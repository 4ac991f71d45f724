package com.obsatix.app.base;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

/**
 * Base of the AgentWeb pages. Setting the content view builds mAgentWeb: a web view put into
 * getAgentWebParent() with a progress indicator of getIndicatorColor() and getIndicatorHeight(),
 * loading getUrl(). Page titles arrive at setTitle(WebView, String).
 */
public abstract class BaseAgentWebActivity extends AppCompatActivity {

    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The parent view exists only once the layout is set, so the web view is built here.
        buildAgentWeb();
    }

    protected void buildAgentWeb() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    // Passes each page title the web view receives on to setTitle.
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(view, title);
        }
    };

    /**
     * Called with the title of each page loaded. Does nothing here.
     */
    protected void setTitle(WebView view, String title) {

    }

    /**
     * The view group the web view is added to.
     */
    protected abstract ViewGroup getAgentWebParent();

    /**
     * The address loaded first. None here.
     */
    protected String getUrl() {
        return null;
    }

    /**
     * The progress indicator's colour.
     */
    protected int getIndicatorColor() {
        return Color.parseColor("#1E88E5");
    }

    /**
     * The progress indicator's height in dp.
     */
    protected int getIndicatorHeight() {
        return 2;
    }
}
