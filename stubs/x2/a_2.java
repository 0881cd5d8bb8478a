// Stand-in for an unidentified library interface (obfuscated; not on the classpath); only the member CompositeCallbacks overrides.
package x2;

public interface a_2 {
    void b(c_2 value);
}
