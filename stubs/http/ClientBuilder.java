// Stand-in for an HTTP client builder of the image loader's stack (library internal); only the member DispatchHolder sets.
package http;

public class ClientBuilder {
    public HttpDiskCache cache;
}
