/*
 * Drives MainActivity under Robolectric against the stub server from AppTestBase. One test waits
 * for the home list to fill. The others post EventBus events and check three outcomes: which
 * fragment and tab end up shown, which WeChat share requests land in sentToWeChat, and whether a
 * failed pull-to-refresh on each page stops its spinner. Server replies arrive asynchronously, so
 * main-looper work is either flushed with idle() or polled for with waitUntil.
 */
package com.obsatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsatix.app.bean.MessageEvent;
import com.obsatix.app.bean.WxshareEvent;
import com.obsatix.app.fragment.CategoryFragment;
import com.obsatix.app.fragment.ForumFragment;
import com.obsatix.app.fragment.MainFragment;
import com.obsatix.app.fragment.MineFragment;
import com.obsatix.app.fragment.OneFragment;
import com.obsatix.app.fragment.ThreeFragment;
import com.obsatix.app.fragment.TwoFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnHomeTabFilledFromServer() {
        // Server data lands after startMain returns, so nothing is checked until the goods list
        // has an adapter holding items.
        MainActivity activity = startMain();
        RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
        waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "论坛", "帮助中心", "我的")));
        // The diy grid must hold exactly four entries once the home data is in.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecyclerView_diy)).getAdapter().getItemCount());
    }

    /** NativeBridge's jumpBbs, jumpHelp, jumpUser and jumpIndex: the tab's fragment alone shows, its tab selected. */
    @Test
    public void webPageTabJumpsShowThatTab() {
        MainActivity activity = startMain();
        // fragments and tabs are indexed by the event's position: 0 home, 1 forum, 2 help, 3 mine.
        Class<?>[] fragments = {MainFragment.class, ForumFragment.class, CategoryFragment.class, MineFragment.class};
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_forum, R.id.tv_tab_help, R.id.tv_tab_mine};
        // Ends on 0 so that a return to the home tab, already selected at start, is also checked
        // after it has been left.
        for (int position : new int[]{1, 2, 3, 0}) {
            // The string is the same in every pass and only the int varies, so here the int alone
            // picks the tab.
            EventBus.getDefault().post(new MessageEvent("论坛", position));
            // Runs the posted event's main-thread work, fragment transaction included, before the
            // fragment list is read.
            shadowOf(getMainLooper()).idle();
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Filtering on the fl_main container and on visibility leaves out fragments hosted
                // elsewhere or hidden.
                if (fragment.getId() == R.id.fl_main && fragment.isVisible()) {
                    shown.add(fragment.getClass());
                }
            }
            // The list must be exactly the one expected class, so a second visible fragment in
            // fl_main fails the comparison.
            assertEquals("position " + position, java.util.Collections.singletonList(fragments[position]), shown);
            for (int i = 0; i < tabs.length; i++) {
                // Exactly the tab at position must be selected and every other tab unselected.
                assertEquals("tab " + i + " at position " + position, i == position, activity.findViewById(tabs[i]).isSelected());
            }
        }
    }

    /** NativeBridge's two shares: type 0 goes to a chat, 1 to the timeline, as a web page with its texts and thumbnail. */
    @Test
    public void wxShareEventsSendWebpageToTheirScene() {
        startMain();
        EventBus.getDefault().post(new WxshareEvent(0, "好友标题", "好友描述", BASE + "img/a.png", BASE + "h5app/a.html"));
        EventBus.getDefault().post(new WxshareEvent(1, "朋友圈标题", "朋友圈描述", BASE + "img/b.png", BASE + "h5app/b.html"));
        // Both requests are sent after the posting calls return, so the test polls until both are
        // in sentToWeChat.
        waitUntil("both shares", () -> sentToWeChat.size() == 2);

        // Each request is looked up by scene rather than by index, because arrival need not follow
        // posting order.
        SendMessageToWX.Req session = sent(SendMessageToWX.Req.WXSceneSession);
        assertEquals(BASE + "h5app/a.html", ((WXWebpageObject) session.message.mediaObject).webpageUrl);
        assertEquals("好友标题", session.message.title);
        assertEquals("好友描述", session.message.description);
        // Only checks that some thumbnail bytes were attached, not their content.
        assertTrue(session.message.thumbData != null && session.message.thumbData.length > 0);
        SendMessageToWX.Req timeline = sent(SendMessageToWX.Req.WXSceneTimeline);
        assertEquals(BASE + "h5app/b.html", ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
        assertEquals("朋友圈标题", timeline.message.title);
        assertEquals("朋友圈描述", timeline.message.description);
    }

    /** A pull on each tab's page while the server is down ends: the spinner stops. */
    @Test
    public void failedPullOnEveryTabStopsTheSpinner() throws IOException {
        MainActivity activity = startMain();
        // The home tab is current at start, so its page can be pulled at once.
        pullFails(fragment(activity, MainFragment.class).getView());
        click(activity.findViewById(R.id.tv_tab_forum));
        // Waits for the forum page to finish loading, so the pull doesn't race the first load.
        awaitLoaded();
        pullFails(fragment(activity, OneFragment.class).getView());
        // Inner positions 1 and 2 hold TwoFragment and ThreeFragment; each list needs its first
        // page in place before its pull.
        for (int position = 1; position <= 2; position++) {
            View tab = ForumTabTest.openTab(activity, position, position == 1 ? TwoFragment.class : ThreeFragment.class);
            RecyclerView list = tab.findViewById(R.id.rvRecyclerView);
            waitUntil("page 1", () -> list.getAdapter() != null);
            pullFails(tab);
        }
        click(activity.findViewById(R.id.tv_tab_help));
        awaitLoaded();
        pullFails(fragment(activity, CategoryFragment.class).getView());
        click(activity.findViewById(R.id.tv_tab_mine));
        // With no token stored, opening this tab shows a toast. It is awaited first so it can't be
        // taken for the pull's failure toast, which pullFails counts from its own starting number.
        awaitToast("请先登录");
        pullFails(fragment(activity, MineFragment.class).getView());
    }

    /**
     * Stops the stub server, pulls, and takes any new toast as the sign that the failed request
     * was handled; the spinner must then be off.
     */
    private static void pullFails(View page) throws IOException {
        SwipeRefreshLayout refresh = page.findViewById(R.id.srl_control);
        // The count is read before the server stops, so only toasts shown after it count as the
        // failure.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        try {
            pull(refresh);
            waitUntil("the pull's failure", () -> ShadowToast.shownToastCount() > toasts);
            assertFalse(refresh.isRefreshing());
        } finally {
            // Restarted in finally on the same PORT, replacing the shared server field, so later
            // steps and tests reach a server even after a failed assertion.
            server = StubServer.start(PORT);
        }
    }

    /** The share request sent to the scene. */
    private SendMessageToWX.Req sent(int scene) {
        // findFirst().get() throws NoSuchElementException when no request has the scene, which
        // fails the test.
        return sentToWeChat.stream().map(r -> (SendMessageToWX.Req) r).filter(r -> r.scene == scene).findFirst().get();
    }
}
