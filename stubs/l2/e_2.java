// Stand-in for the firebase-components factory interface (obfuscated; not on the classpath); only the member CompositeCallbacks overrides.
package l2;

public interface e_2 {
    Object a(J.e_2 container);
}
