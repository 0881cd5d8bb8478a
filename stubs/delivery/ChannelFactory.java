// Stand-in for the datatransport TransportFactory and Transport (library internal); only the members DispatchHolder calls.
package delivery;

import sessions.EventTransformer;
import transport.PayloadFormat;
import transport.QueuedEvent;

public interface ChannelFactory {
    Channel channel(String name, PayloadFormat format, EventTransformer transformer);

    interface Channel {
        void send(QueuedEvent event, Object callback);
    }
}
