// Stand-in for firebase-common's FirebaseCommonRegistrar (not on the classpath); only the obfuscated static called.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        throw new UnsupportedOperationException();
    }
}
