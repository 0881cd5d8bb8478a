// Stand-in for a coroutine Continuation (library internal); used as a parameter type only.
package resume;

public interface ResumeCallback {
}
