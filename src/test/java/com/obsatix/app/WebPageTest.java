package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.fragment.FourFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wendu.dsbridge.DWebView;

/** The web page screen opened from the home page, and the forum's ranking tab. */
public class WebPageTest extends AppTestBase {

    @Test
    public void homeTapOpensWebPageRunningUrlWithBridge() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = main.get().findViewById(R.id.rvRecyclerView_diy);
        waitUntil("home grid", () -> grid.getChildCount() > 0);
        click(grid.getChildAt(0));

        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = "http://127.0.0.1:" + PORT + "/h5app/pages/user/qiandao";
        assertEquals(url, intent.getStringExtra("url"));

        ActivityController<JsWebViewActivity> page = Robolectric.buildActivity(JsWebViewActivity.class, intent).setup();
        assertEquals("签到", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        DWebView wv = page.get().findViewById(R.id.wv);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        // NativeBridge answers the page.
        assertEquals("{\"code\":0,\"data\":\"androidh5\"}",
                ((DWebView.Bridge) shadowOf(wv).getJavascriptInterface("_dsbridge")).call("plat_from", "{\"data\":null}"));
        click(page.get().findViewById(R.id.rl_back));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void rankingTabLoadsAddressSavedByRecommended() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tv_tab_forum));
        waitUntil("forum/index saved PHBURLValue",
                () -> !MyApplication.spUtils.getString("PHBURLValue", "").isEmpty());
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        assertEquals("排行榜", tabs.getTabAt(3).getText().toString());
        click(tabs.getTabAt(3).view);

        FourFragment four = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                four = (FourFragment) f;
            }
        }
        DWebView wv = four.getView().findViewById(R.id.wv);
        assertEquals("http://127.0.0.1:" + PORT + "/h5app/pages/forum/paihang", shadowOf(wv).getLastLoadedUrl());
        main.pause().stop().destroy();
    }
}
