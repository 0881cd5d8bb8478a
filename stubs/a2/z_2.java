// Stand-in for an unidentified library interface CompositeCallbacks implements (not on the classpath); no member is used.
package a2;

public interface z_2 {
}
