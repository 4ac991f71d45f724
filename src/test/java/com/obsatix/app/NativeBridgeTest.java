package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wendu.dsbridge.DWebView;

/** NativeBridge's calls, made as a page makes them: through the DWebView's _dsbridge object. */
public class NativeBridgeTest extends AppTestBase {

    private static final String PAGE = "http://127.0.0.1:" + PORT + "/h5app/pages/index/index";
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private JsWebViewActivity openPage() {
        return start(JsWebViewActivity.class, new Intent(app(), JsWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "页面"));
    }

    /** The page's _dsbridge.call(method, {"data": data, "_dscbstub": "cb"}). */
    private static String call(JsWebViewActivity page, String method, String data) {
        DWebView wv = page.findViewById(R.id.wv);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(wv).getJavascriptInterface("_dsbridge");
        return bridge.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
    }

    private static String jump(JsWebViewActivity page, String type, String more) {
        return call(page, "jump", "{\"type\":\"" + type + "\"" + more + "}");
    }

    @Test
    public void syncCallsAnswerThePage() {
        MyApplication.spUtils.put("TokenValue", "tok-demo");
        JsWebViewActivity page = openPage();
        assertEquals("{\"code\":0,\"data\":\"hi［syn call］\"}", call(page, "testSyn", "\"hi\""));
        assertEquals("{\"code\":0,\"data\":\"userLogin\"}", call(page, "testOpen", "{\"type\":\"userLogin\"}"));
        assertEquals("{\"code\":0,\"data\":\"tok-demo\"}", call(page, "utoken", "null"));
        // The manifest's versionName.
        assertEquals("{\"code\":0,\"data\":\"1.0.0\"}", call(page, "version", "null"));
        assertEquals("{\"code\":0,\"data\":\"androidh5\"}", call(page, "plat_from", "null"));
    }

    @Test
    public void loginJumpsOpenLoginAndLogOutClosesEveryScreen() {
        MyApplication.spUtils.put("TokenValue", "tok-demo");
        MainActivity main = start(MainActivity.class, null);
        JsWebViewActivity page = openPage();
        jump(page, "userLogin", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!page.isFinishing());

        jump(page, "userLoginOut", "");
        assertEquals("", MyApplication.spUtils.getString("TokenValue"));
        assertTrue(page.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUrlJumpsAndTheHandlerAnswersThePage() {
        JsWebViewActivity page = openPage();
        String[] types = {"commonJumpUrl", "commonSelfJumpUrl"};
        for (String type : types) {
            String url = PAGE + "?from=" + type;
            jump(page, type, ",\"url\":\"" + url + "\"");
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(JsWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(url, next.getStringExtra("url"));
        }
        // handler.complete() calls the page's callback.
        assertEquals("cb({\"code\":0,\"data\":null})", shadowOf((DWebView) page.findViewById(R.id.wv)).getLastEvaluatedJavascript());

        jump(page, "commonBack", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void tabJumpsClosePageAndSwitchMainTab() {
        MainActivity main = start(MainActivity.class, null);
        String[] types = {"jumpBbs", "jumpHelp", "jumpUser", "jumpIndex"};
        int[] tabs = {R.id.tv_tab_forum, R.id.tv_tab_help, R.id.tv_tab_mine, R.id.tv_tab_home};
        for (int i = 0; i < types.length; i++) {
            JsWebViewActivity page = openPage();
            jump(page, types[i], "");
            assertTrue(types[i], page.isFinishing());
            assertTrue(types[i], main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void sharesReachWeChat() throws Exception {
        List<Integer> scenes = Collections.synchronizedList(new ArrayList<>());
        Field api = MyApplication.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        scenes.add(((SendMessageToWX.Req) args[0]).scene);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        start(MainActivity.class, null);
        JsWebViewActivity page = openPage();
        String share = ",\"title\":\"标题\",\"description\":\"说明\",\"img\":\"http://127.0.0.1:" + PORT
                + "/img/share.png\",\"url\":\"" + PAGE + "\"";
        String[] types = {"commonWeixinShareSession", "commonWeixinShareTimeline"};
        for (int i = 0; i < types.length; i++) {
            scenes.clear();
            jump(page, types[i], share);
            waitUntil("sendReq", () -> !scenes.isEmpty());
            assertEquals(types[i], i, (int) scenes.get(0));
        }
    }

    @Test
    public void downFileSavesPictureAndTellsGallery() {
        JsWebViewActivity page = openPage();
        jump(page, "downFile", ",\"filePath\":\"http://127.0.0.1:" + PORT + "/img/poster.png\"");
        waitUntil("saved toast", () -> "图片保存成功！".equals(latestToast()));
        Intent scan = null;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                scan = i;
            }
        }
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath(), saved.length() > 0);
        assertTrue(saved.getPath().startsWith(android.os.Environment.getExternalStorageDirectory().getPath()));
    }
}
