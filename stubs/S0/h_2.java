// Stand-in for a transform-function interface of the datatransport/Firebase libraries (not on the classpath); only the member CompositeCallbacks overrides.
package S0;

public interface h_2 {
    Object apply(Object input);
}
