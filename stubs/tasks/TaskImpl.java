// Stand-in for the Play-services Tasks task implementation (library internal); only the member DispatchHolder reads.
package tasks;

public abstract class TaskImpl extends PendingTask {
    public boolean cancelled;
}
