// Stand-in for the Play-services Tasks Continuation (obfuscated; not on the classpath); only the member CompositeCallbacks overrides.
package C1;

public interface a_2 {
    Object then(i_2 task);
}
