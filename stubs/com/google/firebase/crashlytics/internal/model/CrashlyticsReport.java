// Stand-in for Crashlytics' CrashlyticsReport (not on the classpath); used as a cast type only.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
}
