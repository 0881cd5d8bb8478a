// Stand-in for the image loader's utilities (obfuscated; not on the classpath); only the member read.
package U2;

public class I_2 {
    public static StringBuilder a;
}
