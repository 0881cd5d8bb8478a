// Stand-in for Play services' com.google.android.gms.tasks.Task (not on the classpath): a task that is
// already complete with its result; only the members the app calls.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // Here success means a non-null result, while Play services also counts a null result as
        // successful.
        return result != null;
    }

    public TResult getResult() {
        return result;
    }

    /** The task is complete, so the listener is called at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
