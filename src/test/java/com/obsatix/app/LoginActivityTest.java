/*
 * Tests LoginActivity, RegistActivity, BindActivity and WXEntryActivity under Robolectric against
 * the stub server. WeChat is faked through AppTestBase fields: sentToWeChat collects the requests
 * the app sends, and weChatAnswer is what a started WXEntryActivity receives, so it must be set
 * before that activity starts. A login counts as done when the screen finishes, the user id and
 * token are saved in MyApplication.spUtils, and MainActivity is started. SMS codes are read back
 * from the server with smsCode, for the mobile and event used.
 */
package com.obsatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obsatix.app.activity.BindActivity;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.activity.RegistActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Logging in (password, SMS code, WeChat with binding through BindActivity) and the server's
 * refusals shown on the login and registration screens.
 */
public class LoginActivityTest extends AppTestBase {

    /**
     * This is the mobile that the stub server knows as user 1 with the password 123456.
     */
    private static final String DEMO_MOBILE = "13800138000";

    @Test
    public void passwordLoginSavesTokenAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.et_phone, DEMO_MOBILE);
        type(login, R.id.et_pw, "123456");
        click(login.findViewById(R.id.bs_login));
        // isFinishing turns true only after the server's reply has been handled.
        waitUntil("login", login::isFinishing);
        assertLoggedInAs(1);
    }

    @Test
    public void wrongPasswordToastsServerMessageAndSavesNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.et_phone, DEMO_MOBILE);
        type(login, R.id.et_pw, "654321");
        assertEquals("手机号或密码错误", clickForToast(login, R.id.bs_login));
        // An empty TokenValue shows that no token was saved.
        assertEquals("", MyApplication.spUtils.getString("TokenValue"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // tv_switch swaps to code login, so the code field is checked and the password field is
        // not.
        click(login.findViewById(R.id.tv_switch));
        type(login, R.id.et_phone, DEMO_MOBILE);
        TextView codeButton = login.findViewById(R.id.tv_yzm);
        assertEquals("验证码发送成功", clickForToast(login, R.id.tv_yzm));
        // The first tick shows 59 or 60 seconds left, depending on how much time the tick took.
        String first = codeButton.getText().toString();
        assertTrue(first, first.equals("59秒") || first.equals("60秒"));
        // idleFor advances the main looper's clock by one second, which runs one countdown tick:
        // 59 becomes 58, or 60 becomes 59.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((Integer.parseInt(first.replace("秒", "")) - 1) + "秒", codeButton.getText().toString());
        // The button stays unclickable while the countdown runs.
        assertFalse(codeButton.isClickable());
        // 59 more seconds reach the end of the countdown whichever value the first tick showed,
        // and then the button is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // The code comes from the stub for this mobile and the login event.
        type(login, R.id.et_yzm, server.smsCode(DEMO_MOBILE, "login"));
        click(login.findViewById(R.id.bs_login));
        waitUntil("login", login::isFinishing);
        assertLoggedInAs(1);
    }

    @Test
    public void emptyFieldsToastFirstMissing() {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // The checks run in order: first the phone, then the password, and after switching modes
        // the code.
        assertEquals("请输入手机号！", clickForToast(login, R.id.bs_login));
        type(login, R.id.et_phone, DEMO_MOBILE);
        assertEquals("请输入密码！", clickForToast(login, R.id.bs_login));
        click(login.findViewById(R.id.tv_switch));
        assertEquals("请输入验证码！", clickForToast(login, R.id.bs_login));
        assertFalse(login.isFinishing());
    }

    /**
     * A new WeChat account goes to BindActivity with its details, registers a mobile there (back
     * to the main screen already open), and the same WeChat code then logs in.
     */
    @Test
    public void weChatLoginBindsNewAccountThenLogsIn() {
        String wxCode = "wxcode21";
        String mobile = "13900000021";
        // MainActivity is opened first, so that the binding returns to it and finishes the login
        // screen.
        startMain();
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        click(login.findViewById(R.id.ll_login_wx));
        assertEquals(1, sentToWeChat.size());
        // The request asks for the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sentToWeChat.get(0)).scope);

        answerFromWeChat(wxCode);
        Intent bind = awaitStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The stub builds openid and unionid from the code with the prefixes wxo_ and wxu_, and it
        // uses the code as the nickname.
        assertEquals("wxo_" + wxCode, bind.getStringExtra("openid"));
        assertEquals("wxu_" + wxCode, bind.getStringExtra("unionid"));
        assertEquals(wxCode, bind.getStringExtra("nickname"));
        assertTrue(bind.getStringExtra("headimgurl").startsWith("http"));

        BindActivity binding = start(BindActivity.class, bind);
        assertEquals("绑定手机号", ((TextView) binding.findViewById(R.id.tv_title)).getText().toString());
        type(binding, R.id.et_phone, mobile);
        assertEquals("验证码发送成功", clickForToast(binding, R.id.tv_yzm));
        type(binding, R.id.et_yzm, server.smsCode(mobile, "register"));
        type(binding, R.id.et_mm_first, "pass21");
        type(binding, R.id.et_mm_second, "pass21");
        type(binding, R.id.et_tgm, "DEMO88");
        click(binding.findViewById(R.id.bs_login));
        waitUntil("registration", binding::isFinishing);
        // Registering through the binding also finishes the login screen behind it.
        assertTrue(login.isFinishing());
        int id = MyApplication.spUtils.getInt("USERID_VALUE");
        assertTrue(id > 0);

        // destroyFinished and clear drop the finished screens and the saved login, so the second
        // answer must log in by itself.
        destroyFinished();
        MyApplication.spUtils.clear();
        LoginActivity again = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        answerFromWeChat(wxCode);
        waitUntil("WeChat login", again::isFinishing);
        // The same WeChat code logs in to the account bound before, with the same user id.
        assertEquals(id, MyApplication.spUtils.getInt("USERID_VALUE"));
    }

    @Test
    public void weChatDenialAndCancelToast() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The same Resp object stays in weChatAnswer, so changing its errCode later changes the
        // answer for the next start.
        weChatAnswer = resp;
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity denied = start(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class));
        assertEquals("授权出错", latestToast());
        assertTrue(denied.isFinishing());
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity cancelled = start(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class));
        assertEquals("取消登录", latestToast());
        assertTrue(cancelled.isFinishing());
        // Neither refusal saves a BASERESP_CODE value.
        assertEquals("", MyApplication.spUtils.getString("BASERESP_CODE"));
    }

    /**
     * Issue 4: registration (reached by the login screen's 注册) refused for a taken mobile (at
     * the SMS request) and for a wrong SMS code, each toasting the server's message.
     */
    @Test
    public void registrationRefusalsToastServerMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        click(login.findViewById(R.id.tv_regist));
        RegistActivity regist = start(RegistActivity.class, awaitStartedActivity());
        TextView codeButton = regist.findViewById(R.id.tv_yzm);
        type(regist, R.id.et_phone, DEMO_MOBILE);
        // The taken mobile is refused at the SMS request, so no countdown starts and the button
        // keeps its text.
        assertEquals("该手机号已注册", clickForToast(regist, R.id.tv_yzm));
        assertEquals("获取验证码", codeButton.getText().toString());

        String mobile = "13900000022";
        type(regist, R.id.et_phone, mobile);
        assertEquals("验证码发送成功", clickForToast(regist, R.id.tv_yzm));
        // Appending 0 gives a code that differs from the one sent.
        type(regist, R.id.et_yzm, server.smsCode(mobile, "register") + "0");
        type(regist, R.id.et_mm_first, "pass22");
        type(regist, R.id.et_mm_second, "pass22");
        assertEquals("验证码错误", clickForToast(regist, R.id.bs_login));
        assertEquals("", MyApplication.spUtils.getString("TokenValue"));
    }

    /** BaseActivity's helpers: a toast asked for off the UI thread shows; the keyboard opens for the focused field. */
    @Test
    public void toastFromAnyThreadAndKeyboardForFocusedField() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // showToast is called from a non-UI thread; the join with a 5-second limit and the isAlive
        // check make sure the call returned.
        Thread worker = new Thread(() -> login.showToast("后台消息"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        // Idling the main looper lets a toast posted from the worker thread show.
        shadowOf(getMainLooper()).idle();
        assertEquals("后台消息", ShadowToast.getTextOfLatestToast());

        // The shadow sets the current focus directly, so showSoftInput has a focused field to open
        // the keyboard for.
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.et_phone));
        login.showSoftInput();
        assertTrue(shadowOf(login.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    /** Clicks the view and returns the text of the toast that follows (local or server's). */
    private static String clickForToast(Activity activity, int id) {
        // Counting toasts before the click tells a new toast apart from an earlier one with the
        // same text.
        int before = ShadowToast.shownToastCount();
        click(activity.findViewById(id));
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > before);
        return latestToast();
    }

    /** WeChat answers the login request with an auth code: it starts WXEntryActivity. */
    private void answerFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        weChatAnswer = resp;
        // WXEntryActivity must finish once it has handled the answer.
        assertTrue(start(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class)).isFinishing());
    }

    private Intent awaitStartedActivity() {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled, because getNextStartedActivity
        // removes that intent from the queue.
        waitUntil("a started activity", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    private void assertLoggedInAs(int id) {
        assertEquals(id, MyApplication.spUtils.getInt("USERID_VALUE"));
        assertFalse(MyApplication.spUtils.getString("TokenValue").isEmpty());
        // MainActivity must be the next activity started after the login.
        assertEquals(MainActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }
}
