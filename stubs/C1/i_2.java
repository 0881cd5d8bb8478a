// Stand-in for the Play-services Tasks Task (obfuscated; not on the classpath); used as a parameter type only.
package C1;

public class i_2 {
}
