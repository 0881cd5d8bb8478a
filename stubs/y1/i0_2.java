// Stand-in for the analytics measurement core (obfuscated; not on the classpath); only the members GenericReceiver uses.
package y1;

public class i0_2 {
    public I_2 i;
    public Config g;
    public f0_2 j;

    public static void i(Object component) {
    }

    public static class Config {
        public boolean w(Object name, Object flag) {
            return false;
        }
    }
}
