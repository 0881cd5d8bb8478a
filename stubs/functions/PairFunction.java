// Stand-in for a two-argument function type of the data store (library internal); used as a type only.
package functions;

public interface PairFunction {
}
