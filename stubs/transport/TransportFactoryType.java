// Stand-in for the datatransport factory provider type (library internal); used as a cast type only.
package transport;

public interface TransportFactoryType {
}
