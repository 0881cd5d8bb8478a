// Stand-in for the data-store corruption handler (library internal); only the member DispatchHolder overrides.
package store;

public interface FailureHandler {
    Object resolve(StoreFailure failure);
}
