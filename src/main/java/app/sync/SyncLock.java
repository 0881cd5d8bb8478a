/*
 * Holds one monitor object, exposed by get(), that touch() waits on. The no-argument constructor
 * makes its own lock and also builds a main-looper Handler whose callback is a HandlerCallback of
 * kind 0 given this holder.
 */
package app.sync;

import app.handler.HandlerCallback;
import app.provider.Holder;

import android.os.Handler;
import android.os.Looper;

public final class SyncLock implements Holder {
    public static SyncLock instance;

    public final Object lock;

    public SyncLock(Object lock) {
        this.lock = lock;
    }

    /** Blocks until the lock is free. */
    public void touch() {
        synchronized (lock) {
        }
    }

    @Override
    public Object get() {
        return lock;
    }

    public SyncLock() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
    }
}
