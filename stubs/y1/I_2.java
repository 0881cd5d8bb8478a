// Stand-in for the analytics measurement logger (obfuscated; not on the classpath); only the members GenericReceiver uses.
package y1;

public class I_2 {
    public Log i, n;

    public static class Log {
        public void d(String message) {
        }
    }
}
