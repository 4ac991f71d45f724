package com.obsatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatix.app.application.MyApplication;
import com.obsatix.app.bean.MessageEvent;
import com.obsatix.app.bean.WxshareEvent;
import com.obsatix.app.fragment.CategoryFragment;
import com.obsatix.app.fragment.ForumFragment;
import com.obsatix.app.fragment.MainFragment;
import com.obsatix.app.fragment.MineFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainActivityTest extends AppTestBase {

    /**
     * EventBus is a JVM-wide singleton: activities that earlier tests left alive would also take
     * the events posted here, so each test gets a fresh default bus.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void startsOnHomeTabFilledFromServer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
        waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "论坛", "帮助中心", "我的")));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecyclerView_diy)).getAdapter().getItemCount());
        controller.destroy();
    }

    /** NativeBridge's jumpBbs, jumpHelp, jumpUser and jumpIndex: the tab's fragment alone shows, its tab selected. */
    @Test
    public void webPageTabJumpsShowThatTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Class<?>[] fragments = {MainFragment.class, ForumFragment.class, CategoryFragment.class, MineFragment.class};
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_forum, R.id.tv_tab_help, R.id.tv_tab_mine};
        for (int position : new int[]{1, 2, 3, 0}) {
            EventBus.getDefault().post(new MessageEvent("论坛", position));
            shadowOf(getMainLooper()).idle();
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.fl_main && fragment.isVisible()) {
                    shown.add(fragment.getClass());
                }
            }
            assertEquals("position " + position, java.util.Collections.singletonList(fragments[position]), shown);
            for (int i = 0; i < tabs.length; i++) {
                assertEquals("tab " + i + " at position " + position, i == position, activity.findViewById(tabs[i]).isSelected());
            }
        }
        controller.destroy();
    }

    /** NativeBridge's two shares: type 0 goes to a chat, 1 to the timeline, as a web page with its texts and thumbnail. */
    @Test
    public void wxShareEventsSendWebpageToTheirScene() throws Exception {
        Map<Integer, SendMessageToWX.Req> sent = new ConcurrentHashMap<>();
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        SendMessageToWX.Req req = (SendMessageToWX.Req) args[0];
                        sent.put(req.scene, req);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        Field api = MyApplication.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, recorder);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String base = "http://127.0.0.1:" + PORT + "/";
        EventBus.getDefault().post(new WxshareEvent(0, "好友标题", "好友描述", base + "img/a.png", base + "h5app/a.html"));
        EventBus.getDefault().post(new WxshareEvent(1, "朋友圈标题", "朋友圈描述", base + "img/b.png", base + "h5app/b.html"));
        waitUntil("both shares", () -> sent.size() == 2);

        SendMessageToWX.Req session = sent.get(SendMessageToWX.Req.WXSceneSession);
        assertEquals(base + "h5app/a.html", ((WXWebpageObject) session.message.mediaObject).webpageUrl);
        assertEquals("好友标题", session.message.title);
        assertEquals("好友描述", session.message.description);
        assertTrue(session.message.thumbData != null && session.message.thumbData.length > 0);
        SendMessageToWX.Req timeline = sent.get(SendMessageToWX.Req.WXSceneTimeline);
        assertEquals(base + "h5app/b.html", ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
        assertEquals("朋友圈标题", timeline.message.title);
        assertEquals("朋友圈描述", timeline.message.description);
        controller.destroy();
    }
}
