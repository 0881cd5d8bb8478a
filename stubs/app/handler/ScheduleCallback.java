// Stand-in for the datatransport schedule callback handed to a send (library internal); only the constructor DispatchHolder calls.
package app.handler;

public class ScheduleCallback {
    public ScheduleCallback(int kind) {
    }
}
