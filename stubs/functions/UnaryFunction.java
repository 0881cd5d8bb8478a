// Stand-in for a one-argument function type of the data store (library internal); only the member DispatchHolder calls.
package functions;

public interface UnaryFunction {
    Object apply(Object input);
}
