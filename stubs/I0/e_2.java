// Stand-in for an unidentified library interface CompositeCallbacks implements (not on the classpath); no member is used.
package I0;

public interface e_2 {
}
