// Stand-in for firebase-messaging's FcmBroadcastProcessor (not on the classpath); only the obfuscated statics called.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    public static Object c(Task task) {
        throw new UnsupportedOperationException();
    }

    public static Object d(Task task) {
        throw new UnsupportedOperationException();
    }
}
