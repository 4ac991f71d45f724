// Stand-in for DSBridge-Android's (wendu.dsbridge) DWebView: a WebView whose page calls the
// @JavascriptInterface methods of added Java objects through the "_dsbridge" interface.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The page calls {@code _dsbridge.call(method, argJson)}: method is "name" for an object added
 * with no namespace, else "namespace.name"; argJson is {"data": argument, "_dscbstub": callback}
 * (the callback only in the asynchronous form). The argument reaches the method as a JSONObject
 * when it is an object, else as the plain value. A method (Object) is synchronous: call returns
 * {"code":0,"data":result}. A method (Object, CompletionHandler) is asynchronous: call returns
 * {"code":0,"data":null} and completing the handler evaluates callback({"code":0,"data":result})
 * in the page on the main thread. Errors come back as {"code":-1,"data":message}.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Adds object's @JavascriptInterface methods under namespace (null or "" for bare names). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** The "_dsbridge" object the page calls. */
    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argJson) {
            String namespace = "";
            String name = methodName == null ? "" : methodName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return result(-1, "Java API namespace not found: " + namespace);
            }
            Object arg;
            String callback;
            try {
                JSONObject args = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
                arg = args.opt("data");
                if (arg == JSONObject.NULL) {
                    arg = null;
                }
                callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
            } catch (JSONException e) {
                return result(-1, "bad arguments: " + e.getMessage());
            }
            Method async = findMethod(target, name, Object.class, CompletionHandler.class);
            Method sync = findMethod(target, name, Object.class);
            try {
                if (async != null && (callback != null || sync == null)) {
                    async.invoke(target, arg, new PageCompletionHandler(callback));
                    return result(0, null);
                }
                if (sync != null) {
                    return result(0, sync.invoke(target, arg));
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                Log.e(TAG, "bridge method " + methodName + " failed", cause);
                return result(-1, "call " + methodName + " failed: " + cause);
            } catch (IllegalAccessException e) {
                return result(-1, "call " + methodName + " failed: " + e);
            }
            return result(-1, "Java API not found: " + methodName);
        }
    }

    /** Sends an asynchronous result to the page's callback. */
    private class PageCompletionHandler implements CompletionHandler<Object> {
        private final String callback;

        PageCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null) {
                return;
            }
            final String script = callback + "(" + result(0, retValue) + ")";
            if (Looper.myLooper() == Looper.getMainLooper()) {
                evaluateJavascript(script, null);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        }

        @Override
        public void complete() {
            complete(null);
        }
    }

    /** A public method of that signature carrying @JavascriptInterface, or null. */
    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            // The object's class itself may be anonymous or not public.
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String result(int code, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            // put only fails for a non-finite number
            return "{\"code\":-1,\"data\":null}";
        }
        return result.toString();
    }
}
