// Stand-in for a Play-services measurement internal (obfuscated; not on the classpath); only the member called.
package com.google.android.gms.internal.measurement;

public class X3 {
    public static void a() {
    }
}
