// Stand-in for the data-store corruption exception (library internal); used as a parameter type only.
package store;

public class StoreFailure {
}
