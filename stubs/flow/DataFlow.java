// Stand-in for a coroutine Flow (library internal); used as a return type only.
package flow;

public interface DataFlow {
}
