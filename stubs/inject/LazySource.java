// Stand-in for a javax.inject Provider of the Firebase components (library internal); only the member DispatchHolder calls.
package inject;

public interface LazySource {
    Object get();
}
