package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The home tab (MainFragment) on index/index, as MainActivity opens it. */
public class HomeTabTest extends AppTestBase {

    private ActivityController<MainActivity> screen;

    @After
    public void destroyScreen() {
        if (screen != null) {
            screen.destroy();
        }
    }

    private MainActivity startMain() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return screen.get();
    }

    @Test
    public void homeFilledFromServerAndPullReloads() {
        MainActivity activity = startMain();
        RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
        waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        assertEquals(3, ((Banner<?, ?>) activity.findViewById(R.id.banner_top)).getRealCount());
        assertEquals(3, ((Banner<?, ?>) activity.findViewById(R.id.banner_bootom)).getRealCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecyclerView_diy)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view_three)).getAdapter().getItemCount());
        List<String> texts = texts(activity.findViewById(R.id.srl_control));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("签到", "手工帆布包", "¥59.00", "¥45.90")));
        ImageView ad = activity.findViewById(R.id.iv_bottom);
        waitUntil("bottom ad", () -> ad.getDrawable() != null);
        click(ad);
        assertEquals("http://127.0.0.1:" + PORT + "/h5app/pages/ad/detail?id=51",
                shadowOf(app()).getNextStartedActivity().getStringExtra("url"));

        // A pull on the page reloads it: new adapters from a second answer.
        RecyclerView.Adapter<?> before = goods.getAdapter();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_control);
        pull(refresh);
        waitUntil("reload", () -> goods.getAdapter() != before && goods.getAdapter().getItemCount() == 4);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void tapWithoutDataShowsProblemToast() throws Exception {
        // With the server down the first load fails, so the page never gets its data.
        server.stop();
        try {
            MainActivity activity = startMain();
            waitUntil("network error", () -> "网络错误，请稍后重试！".equals(latestToast()));
            click(activity.findViewById(R.id.iv_search));
            assertEquals("首页数据获取出现问题了！", latestToast());
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            server = StubServer.start(PORT);
        }
    }

    /**
     * A finger's drag down the view from near its top (MotionEvents through its children and their
     * nested scrolling), far enough for a pull to refresh.
     */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            y += view.getResources().getDisplayMetrics().density * 20;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21 * 16, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
