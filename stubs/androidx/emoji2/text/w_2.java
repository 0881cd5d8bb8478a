// Stand-in for emoji2's TypefaceEmojiRasterizer (obfuscated; absent from emoji2-1.2.0 on the classpath); only the member used.
package androidx.emoji2.text;

public class w_2 {
    public int c;
}
