// Stand-in for an HTTP client of the image loader's stack (library internal); only the constructor DispatchHolder calls.
package http;

public class WebClient {
    public WebClient(ClientBuilder builder) {
    }
}
