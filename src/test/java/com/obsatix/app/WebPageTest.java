/*
 * Checks two flows from the main screen with Robolectric. Tapping the first home grid item must
 * start JsWebViewActivity with a url extra; that same Intent then starts the page to check its
 * title, loaded address, the _dsbridge reply and the back button. Opening the forum tab must save
 * a non-empty PHBURLValue in MyApplication.spUtils, after which choosing the fourth tab must make
 * FourFragment's DWebView load the ranking page.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.fragment.FourFragment;

import org.junit.Test;

import wendu.dsbridge.DWebView;

/** The web page screen opened from the home page, and the forum's ranking tab. */
public class WebPageTest extends AppTestBase {

    @Test
    public void homeTapOpensWebPageRunningUrlWithBridge() {
        RecyclerView grid = startMain().findViewById(R.id.rvRecyclerView_diy);
        // The tap needs a first child, so the test waits through waitUntil until the grid has one.
        waitUntil("home grid", () -> grid.getChildCount() > 0);
        click(grid.getChildAt(0));

        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = BASE + "h5app/pages/user/qiandao";
        assertEquals(url, intent.getStringExtra("url"));

        // Robolectric only records the started Intent without launching it, so the page is started
        // here from that Intent.
        JsWebViewActivity page = start(JsWebViewActivity.class, intent);
        assertEquals("签到", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        DWebView wv = page.findViewById(R.id.wv);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        // NativeBridge answers the page.
        assertEquals("{\"code\":0,\"data\":\"androidh5\"}",
                ((DWebView.Bridge) shadowOf(wv).getJavascriptInterface("_dsbridge")).call("plat_from", "{\"data\":null}"));
        click(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void rankingTabLoadsAddressSavedByRecommended() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_forum));
        // The ranking tab loads the address that this saved value holds, so the test waits for the
        // value before choosing the tab at index 3, the fourth.
        waitUntil("forum/index saved PHBURLValue",
                () -> !MyApplication.spUtils.getString("PHBURLValue", "").isEmpty());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("排行榜", tabs.getTabAt(3).getText().toString());
        click(tabs.getTabAt(3).view);

        DWebView wv = fragment(main, FourFragment.class).getView().findViewById(R.id.wv);
        assertEquals(BASE + "h5app/pages/forum/paihang", shadowOf(wv).getLastLoadedUrl());
    }
}
