package com.obsatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.maning.mndialoglibrary.MProgressDialog;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.utils.RetrofitUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * What the app's tests share: the server stand-in on the port the app's setting names (a fresh one
 * per test class), a clean start per test (preferences, EventBus, a fake WeChat), started screens
 * destroyed after it, waiting for replies that arrive on the main looper, clicks, pulls, and the
 * texts on screen and in toasts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final int PORT = 18765;
    protected static final String BASE = "http://127.0.0.1:" + PORT + "/";
    protected static StubServer server;

    private final List<ActivityController<?>> started = new ArrayList<>();
    /** What the app sent to WeChat, and the answer WeChat hands WXEntryActivity. */
    protected final List<BaseReq> sentToWeChat = Collections.synchronizedList(new ArrayList<>());
    protected BaseResp weChatAnswer;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        server = StubServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Restarts the server on a copy of its data file that edit changed (data -> { }: the plain file). */
    protected static void restartServerWith(Consumer<JsonObject> edit) throws IOException {
        server.stop();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/content.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path copy = Files.createTempFile("content", ".json");
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", copy.toString());
        try {
            server = StubServer.start(PORT);
        } finally {
            System.clearProperty("stubserver.data");
        }
    }

    /**
     * SPUtils' instance and EventBus' default outlive the test's Application: activities that
     * earlier tests left alive would also take the events posted here. WeChat is a fake.
     */
    @Before
    public void cleanStart() throws ReflectiveOperationException {
        MyApplication.spUtils.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            sentToWeChat.add((BaseReq) args[0]);
                            return true;
                        case "handleIntent":
                            ((IWXAPIEventHandler) args[1]).onResp(weChatAnswer);
                            return true;
                        default:
                            throw new AssertionError("unexpected IWXAPI call " + method.getName());
                    }
                });
        Field field = MyApplication.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(null, api);
    }

    @After
    public void releaseScreensAndSingletons() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        Glide.tearDown();
        EventBus.clearCaches();
    }

    /** Starts the screen with the intent (null: the plain one), destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Destroys the started screens that have finished, as Android does. */
    protected void destroyFinished() {
        for (ActivityController<?> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** MainActivity, once the home tab's load has ended (its progress dialog blocks the screen till then). */
    protected MainActivity startMain() {
        MainActivity activity = start(MainActivity.class, null);
        awaitLoaded();
        return activity;
    }

    /** Waits until the progress dialog of the load that the last step started is gone. */
    public static void awaitLoaded() {
        waitUntil("the progress dialog to close", () -> !MProgressDialog.isShowing());
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A finger's drag down the view from near its top (MotionEvents through its children and their
     * nested scrolling), far enough for a pull to refresh.
     */
    public static void pull(View view) {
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

    public static void awaitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(latestToast()));
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs the demo user in on the server and saves its token as the login screen does. */
    public static void logInDemo() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("user_mobile", "13800138000");
        map.put("user_pass", "123456");
        MyApplication.spUtils.put("TokenValue", RetrofitUtils.getApiUrl().login(map).blockingFirst().data.utoken);
    }

    /** The text of the latest toast: utilcode's ToastUtils shows a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = texts(toast.getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
