// Stand-in for the datatransport Encoding (library internal); only the constructor DispatchHolder calls.
package transport;

public class PayloadFormat {
    public PayloadFormat(String name) {
    }
}
