package app.timeout;

import app.stream.WatchdogTimeout;

/** The watchdog timeout that StreamSink and StreamSource hold when they wrap another stream. */
public class StreamTimeout extends WatchdogTimeout {
}
