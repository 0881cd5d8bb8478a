/*
 * Loads the native library once, when the class is first initialised, and gives PrefsUtil the
 * application context in onCreate. The static native methods are backed by that library, which the
 * static block has loaded before any of them can run.
 */
package com.belrivo.booyahbattle.helper;

import android.app.Application;

import prefs.PrefsUtil;

public class Test extends Application {

    // Used to load the 'native-lib' library on application startup.
    static {
        System.loadLibrary("native-lib");
    }
    public static final int zeroCode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so PrefsUtil is set up before
        // screens use it.
        PrefsUtil.init(this);
    }

    public static native String gvl();
    public static  native boolean gbool();

    public static native String gpp();

    public static native String gdm();
    public static native int gx();
    public static native String gxz();

    public static native String gxy();

    public static native String gsk();
    public static native String gsp();
    public static native String gsu();
    public static native String gtd();
    public static native String gsf();

}
