// Stand-in for the firebase-components Lazy (obfuscated; not on the classpath); only the member called.
package l2;

public interface m_2 {
    Object get();
}
