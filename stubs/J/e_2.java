// Stand-in for the firebase-components container (obfuscated; not on the classpath); used as a parameter type only.
package J;

public class e_2 {
}
