package com.obsatix.app;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obsatix.app.application.MyApplication;

import java.lang.reflect.Field;

/**
 * The tests' Application (robolectric.properties). ARouter and ButterKnife keep static state
 * across the tests of one run; this resets it before MyApplication starts, so each test navigates
 * on its own Application and its clicks are not dropped.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        // ARouter stays initialised with the previous test's Application; destroy lets
        // MyApplication's ARouter.init run again for this one. The first test of a run has no
        // ARouter yet, and getInstance throws.
        try {
            ARouter.getInstance().destroy();
        } catch (InitException e) {
            // Not initialised yet.
        }
        // ButterKnife's DebouncingOnClickListener drops clicks until a main-looper task turns
        // them back on; Robolectric drops that task at a test's end, so it is turned on here.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }
}
