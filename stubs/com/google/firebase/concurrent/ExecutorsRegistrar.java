// Stand-in for firebase-common's ExecutorsRegistrar (not on the classpath); only the obfuscated lazies read.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

public class ExecutorsRegistrar {
    public static Lazy a, b, c;
}
