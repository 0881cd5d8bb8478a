// Stand-in for emoji2's package-private EmojiProcessor callback (absent from emoji2-1.2.0 on the classpath); only the members LinkResponseHandler overrides.
package androidx.emoji2.text;

public interface p_2 {
    Object a();

    boolean c(CharSequence input, int start, int end, w_2 metadata);
}
