/*
 * Checks MainActivity's home tab against the stub server. A full load fills the banners and lists,
 * and a pull replaces their adapters. A load without the bottom ad leaves a tap on it inert, and a
 * failed load makes a tap show an error toast instead of opening a page. Tests that change or stop
 * the server restore it in a finally block, so later tests start from the default data.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The home tab (MainFragment) on index/index, as MainActivity opens it. */
public class HomeTabTest extends AppTestBase {

    @Test
    public void homeFilledFromServerAndPullReloads() {
        MainActivity activity = startMain();
        RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
        // Once the goods list has its 4 items, the other views are read without waiting.
        waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        // getRealCount counts the banner's own items, which is 3 for each banner.
        assertEquals(3, ((Banner<?, ?>) activity.findViewById(R.id.banner_top)).getRealCount());
        assertEquals(3, ((Banner<?, ?>) activity.findViewById(R.id.banner_bootom)).getRealCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecyclerView_diy)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view_three)).getAdapter().getItemCount());
        List<String> texts = texts(activity.findViewById(R.id.srl_control));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("签到", "手工帆布包", "¥59.00", "¥45.90")));
        ImageView ad = activity.findViewById(R.id.iv_bottom);
        // The click waits until the ad's image has been set.
        waitUntil("bottom ad", () -> ad.getDrawable() != null);
        click(ad);
        assertEquals(BASE + "h5app/pages/ad/detail?id=51",
                shadowOf(app()).getNextStartedActivity().getStringExtra("url"));

        // A pull on the page reloads it: new adapters from a second answer.
        RecyclerView.Adapter<?> before = goods.getAdapter();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_control);
        pull(refresh);
        // A different adapter with 4 items shows that the second answer was bound, rather than the
        // first being left in place.
        waitUntil("reload", () -> goods.getAdapter() != before && goods.getAdapter().getItemCount() == 4);
        // The refresh indicator must have stopped once the reload ends.
        assertFalse(refresh.isRefreshing());
    }

    /** A home page without its bottom ad shows the rest; a tap on the empty ad opens nothing. */
    @Test
    public void homeWithoutBottomAd() throws Exception {
        // The edit empties index_ad_tree in the home data before the restart.
        restartServerWith(data -> data.getAsJsonObject("home").add("index_ad_tree", new JsonArray()));
        try {
            MainActivity activity = startMain();
            RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
            waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
            click(activity.findViewById(R.id.iv_bottom));
            // No activity is started, so a tap on the empty ad does nothing.
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            restartServerWith(data -> { });
        }
    }

    @Test
    public void tapWithoutDataShowsProblemToast() throws Exception {
        // With the server down the first load fails, so the page never gets its data.
        server.stop();
        try {
            MainActivity activity = startMain();
            // The failed load's toast must appear before the tap, so the page has truly missed its
            // data.
            awaitToast("网络错误，请稍后重试！");
            click(activity.findViewById(R.id.iv_search));
            // The search tap finds no home data and shows this toast instead of opening a page.
            assertEquals("首页数据获取出现问题了！", latestToast());
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            // The server restarts on PORT so that later tests find it.
            server = StubServer.start(PORT);
        }
    }
}
