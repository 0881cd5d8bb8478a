// Stand-in for firebase-common's com.google.firebase.platforminfo.LibraryVersionComponent (not on the classpath); only the nested
// version-extractor interface CompositeCallbacks implements.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
