// Stand-in for firebase-common's ExecutorsRegistrar (not on the classpath); only the obfuscated lazies read.
package com.google.firebase.concurrent;

import l2.m_2;

public class ExecutorsRegistrar {
    public static m_2 a, b, c;
}
