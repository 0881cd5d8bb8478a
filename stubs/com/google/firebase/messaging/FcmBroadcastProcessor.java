// Stand-in for firebase-messaging's FcmBroadcastProcessor (not on the classpath); only the obfuscated statics called.
package com.google.firebase.messaging;

import C1.i_2;

public class FcmBroadcastProcessor {
    public static Object c(i_2 task) {
        throw new UnsupportedOperationException();
    }

    public static Object d(i_2 task) {
        throw new UnsupportedOperationException();
    }
}
