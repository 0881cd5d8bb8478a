// Stand-in for the Firebase UI-thread executor singleton (obfuscated; not on the classpath); only the member used.
package m2;

public enum i_2 {
    INSTANCE
}
