// Stand-in for the analytics measurement flag list (obfuscated; not on the classpath); only the member read.
package y1;

public class v_2 {
    public static Object C0;
}
