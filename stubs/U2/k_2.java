// Stand-in for the image loader's dispatcher (obfuscated; not on the classpath); only the member read.
package U2;

import android.os.Handler;

public class k_2 {
    public Handler h;
}
