// Stand-in for a coroutine CancellableContinuation (library internal); only the members DispatchHolder calls.
package pending;

public interface AwaitHandle {
    void cancel(Throwable cause);

    void resume(Object value);
}
