// Stand-in for an unidentified library type (obfuscated; not on the classpath); used as a parameter type only.
package x2;

public class c_2 {
}
