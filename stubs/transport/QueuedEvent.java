// Stand-in for the datatransport Event (library internal); only the constructor DispatchHolder calls.
package transport;

import sessions.SessionPayload;

public class QueuedEvent {
    public QueuedEvent(SessionPayload payload, Urgency priority, Object productData) {
    }
}
