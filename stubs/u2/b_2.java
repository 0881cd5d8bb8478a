// Stand-in for the firebase-common library-version extractor interface (obfuscated; not on the classpath); no member is used.
package u2;

public interface b_2 {
}
