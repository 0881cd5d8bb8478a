// Stand-in for an HTTP disk cache of the image loader's stack (library internal); only the constructor DispatchHolder calls.
package http;

import java.io.File;

public class HttpDiskCache {
    public HttpDiskCache(File directory, long maxSize) {
    }
}
