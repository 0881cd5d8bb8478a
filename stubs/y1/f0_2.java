// Stand-in for the analytics measurement worker (obfuscated; not on the classpath); only the member called.
package y1;

public class f0_2 {
    public void u(Object task) {
    }
}
