/*
 * Handler base that holds its host through a weak reference, so queued messages do not keep the
 * host alive, and routes each message by whether the host is still reachable.
 */
package com.obsatix.app.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

@SuppressWarnings({"WeakerAccess"})
public abstract class WeakHandler<T> extends Handler {

    private WeakReference<T> host;

    public WeakHandler(T host) {
        this.host = new WeakReference<>(host);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once the host has been collected, the message goes to handleMessageWhenNotServive.
        if (host.get() == null)
            handleMessageWhenNotServive(msg);
        else {
            handleMessageWhenServive(msg, host.get());
        }
    }

    public void handleMessageWhenNotServive(Message msg) {
    }

    public abstract void handleMessageWhenServive(Message msg, T host);
}
