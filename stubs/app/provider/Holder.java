// Stand-in for a library-internal provider interface (a javax.inject.Provider-like "get()") that SyncLock implements.
package app.provider;

public interface Holder {
    Object get();
}
