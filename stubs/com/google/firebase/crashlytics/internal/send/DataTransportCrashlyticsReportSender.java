// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (not on the classpath); only the obfuscated static called.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static Object a(CrashlyticsReport report) {
        throw new UnsupportedOperationException();
    }
}
