// Stand-in for the Play-services Tasks Task role (library internal); only the members DispatchHolder calls.
package tasks;

public abstract class PendingTask {
    public abstract Exception getFailure();

    public abstract Object getValue();
}
