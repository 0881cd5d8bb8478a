// Stand-in for the Play-services Tasks OnCompleteListener role merged into DispatchHolder (library internal); only the member DispatchHolder overrides.
package tasks;

public interface CompletionListener {
    void onTaskComplete(PendingTask task);
}
