// Stand-in for an HTTP connection route (library internal); used as a parameter type only.
package http;

public class ConnectionRoute {
}
