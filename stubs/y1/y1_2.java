// Stand-in for an analytics measurement task (obfuscated; not on the classpath); only the member set.
package y1;

public class y1_2 {
    public i0_2 p;
}
