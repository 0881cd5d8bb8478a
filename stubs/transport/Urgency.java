// Stand-in for the datatransport Priority (library internal); only the constant DispatchHolder reads.
package transport;

public enum Urgency {
    DEFAULT
}
