/*
 * Opens JsWebViewActivity on a stub-server page and invokes bridge methods through the _dsbridge
 * interface that the WebView shadow records. It then checks the returned JSON, the activities
 * started or finished, the stored token, the WeChat requests in sentToWeChat and the saved
 * picture. Each bridge call returns synchronously to the test; effects that finish later are
 * awaited with waitUntil, awaitToast or awaitLoaded.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import wendu.dsbridge.DWebView;

/** NativeBridge's calls, made as a page makes them: through the DWebView's _dsbridge object. */
public class NativeBridgeTest extends AppTestBase {

    /**
     * Used as the url extra; the URL jump tests append query strings to it.
     */
    private static final String PAGE = BASE + "h5app/pages/index/index";

    private JsWebViewActivity openPage() {
        return start(JsWebViewActivity.class, new Intent(app(), JsWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "页面"));
    }

    /** The page's _dsbridge.call(method, {"data": data, "_dscbstub": "cb"}). */
    private static String call(JsWebViewActivity page, String method, String data) {
        DWebView wv = page.findViewById(R.id.wv);
        // Fetches the object the DWebView registered under _dsbridge and casts it, so the test can
        // call it the way the page's JavaScript does.
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(wv).getJavascriptInterface("_dsbridge");
        // data is spliced in raw, so callers pass ready JSON: a quoted string, an object or null.
        // The stub name cb is what the bridge's answers are addressed to.
        return bridge.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
    }

    private static String jump(JsWebViewActivity page, String type, String more) {
        // more goes inside the object, so it must start with a comma. For example, type userLogin
        // with an empty more gives {"type":"userLogin"}.
        return call(page, "jump", "{\"type\":\"" + type + "\"" + more + "}");
    }

    @Test
    public void syncCallsAnswerThePage() {
        // The token is stored before the page opens, so utoken has a value to return.
        MyApplication.spUtils.put("TokenValue", "tok-demo");
        JsWebViewActivity page = openPage();
        // A sync call's return value is the JSON reply itself, code 0 with data; testSyn appends a
        // fixed suffix to its argument.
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
        // MainActivity is started first so that logging out can be seen finishing it as well as
        // the page.
        MainActivity main = startMain();
        JsWebViewActivity page = openPage();
        // userLogin starts LoginActivity but leaves the page open.
        jump(page, "userLogin", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!page.isFinishing());

        jump(page, "userLoginOut", "");
        assertEquals("", MyApplication.spUtils.getString("TokenValue"));
        // Both finishing shows that logout closes every screen, not only the page.
        assertTrue(page.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUrlJumpsAndTheHandlerAnswersThePage() {
        JsWebViewActivity page = openPage();
        String[] types = {"commonJumpUrl", "commonSelfJumpUrl"};
        // Each pass uses a distinct from query, so an intent left over from another pass can't
        // match the url check.
        for (String type : types) {
            String url = PAGE + "?from=" + type;
            jump(page, type, ",\"url\":\"" + url + "\"");
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // jump started.
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(JsWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(url, next.getStringExtra("url"));
        }
        // handler.complete() calls the page's callback.
        assertEquals("cb({\"code\":0,\"data\":null})", shadowOf((DWebView) page.findViewById(R.id.wv)).getLastEvaluatedJavascript());

        // commonBack finishes the page itself.
        jump(page, "commonBack", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void tabJumpsClosePageAndSwitchMainTab() {
        MainActivity main = startMain();
        // types and tabs line up by index, each jump type with the tab it should select.
        String[] types = {"jumpBbs", "jumpHelp", "jumpUser", "jumpIndex"};
        int[] tabs = {R.id.tv_tab_forum, R.id.tv_tab_help, R.id.tv_tab_mine, R.id.tv_tab_home};
        for (int i = 0; i < types.length; i++) {
            // A fresh page each pass, because every jump finishes the page it came from.
            JsWebViewActivity page = openPage();
            jump(page, types[i], "");
            assertTrue(types[i], page.isFinishing());
            assertTrue(types[i], main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void sharesReachWeChat() {
        startMain();
        JsWebViewActivity page = openPage();
        // The same fields serve both share types; img names a picture on the stub server.
        String share = ",\"title\":\"标题\",\"description\":\"说明\",\"img\":\"" + BASE
                + "img/share.png\",\"url\":\"" + PAGE + "\"";
        String[] types = {"commonWeixinShareSession", "commonWeixinShareTimeline"};
        for (int i = 0; i < types.length; i++) {
            // Cleared each pass so that get(0) is the request from this jump.
            sentToWeChat.clear();
            jump(page, types[i], share);
            waitUntil("sendReq", () -> !sentToWeChat.isEmpty());
            // The loop index is the expected scene: WeChat's session scene is 0 and its timeline
            // scene is 1.
            assertEquals(types[i], i, ((SendMessageToWX.Req) sentToWeChat.get(0)).scene);
        }
    }

    @Test
    public void downFileSavesPictureAndTellsGallery() {
        JsWebViewActivity page = openPage();
        // The picture is fetched from the stub server and saved; success shows up as a toast and a
        // media-scanner broadcast.
        jump(page, "downFile", ",\"filePath\":\"" + BASE + "img/poster.png\"");
        awaitToast("图片保存成功！");
        Intent scan = null;
        // Keeps the last scan-file broadcast; if none was sent, scan stays null and the test fails
        // at getData.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                scan = i;
            }
        }
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath(), saved.length() > 0);
        assertTrue(saved.getPath().startsWith(android.os.Environment.getExternalStorageDirectory().getPath()));
    }

    /** A picture that can't be fetched, or a save folder that can't be made: 图片保存失败！ and the dialog closes. */
    @Test
    public void downFileFailureToldAndDialogClosed() throws Exception {
        JsWebViewActivity page = openPage();
        // First case: a path the stub server has nothing at.
        jump(page, "downFile", ",\"filePath\":\"" + BASE + "no/such/poster.png\"");
        awaitToast("图片保存失败！");
        // awaitLoaded waits for the dialog to close after the failure.
        awaitLoaded();

        // Reset so the first failure's toast can't satisfy the second awaitToast.
        ShadowToast.reset();
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "your_picture_save_path");
        // A plain file is made where the save folder goes, so the folder can't be created even
        // though the picture downloads.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        jump(page, "downFile", ",\"filePath\":\"" + BASE + "img/poster.png\"");
        awaitToast("图片保存失败！");
        awaitLoaded();
    }
}
