// Stand-in for firebase-messaging's MessagingClientEventExtension (not on the classpath); only the member called.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    public byte[] toByteArray() {
        throw new UnsupportedOperationException();
    }
}
