/*
 * Counts, per endpoint, the requests that are queued but not yet finished on the app's Volley
 * queue, so a test can run the main looper until an endpoint has been asked and fully answered.
 */
package com.belrivo.booyahbattle.matches;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiClient;
import testsupport.AppRule;

/**
 * Counts the app's open requests per endpoint (Volley's queued and finished events; finished comes on the main
 * thread after the reply was handed on), so a test can wait for all of a screen's loads: its onCreate and its
 * onResume both load, and the second reply replaces the first one's list.
 */
final class Answers {

    /**
     * Keyed by the URL text after its last slash. Entries are never removed, so a zero means
     * requests were sent and all of them were answered.
     */
    private final Map<String, AtomicInteger> open = new ConcurrentHashMap<>();

    /** Starts counting on the app's request queue (made here when the app has made none yet). */
    Answers() throws ReflectiveOperationException {
        // The accessor is private, hence the reflection. Only events after the listener is added
        // are counted, so build this before the screens under test send their loads.
        Method queue = ApiClient.class.getDeclaredMethod("queue", Context.class);
        queue.setAccessible(true);
        ((RequestQueue) queue.invoke(null, RuntimeEnvironment.getApplication())).addRequestEventListener((request, event) -> {
            String path = request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1);
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                open.computeIfAbsent(path, key -> new AtomicInteger()).incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                open.get(path).decrementAndGet();
            }
        });
    }

    /** Runs the main looper until requests to {@code path} were sent and all of them have been answered. */
    void await(String path) {
        // The key check stops the wait from passing before any request was queued.
        AppRule.await(() -> open.containsKey(path) && open.get(path).get() == 0);
    }
}
