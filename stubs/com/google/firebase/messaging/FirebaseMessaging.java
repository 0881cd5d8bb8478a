// Stand-in for firebase-messaging's FirebaseMessaging (not on the classpath): the token task is already
// complete and carries a token generated on this device; only the members the app calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // A new random token is made on every call, while Firebase keeps one token until it
        // refreshes.
        return new Task<>(UUID.randomUUID().toString());
    }
}
