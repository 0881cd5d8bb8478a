/*
 * Output end of the segment streams: consumes bytes from a Buffer's head and has its own Timeout,
 * flush and close.
 */
package app.stream;

import java.io.IOException;

/** Receives bytes taken from the head of a Buffer. */
public interface Sink {
    /** Writes byteCount bytes from the head of buffer, removing them from it. */
    void write(Buffer buffer, long byteCount) throws IOException;

    void flush() throws IOException;

    Timeout timeout();

    void close() throws IOException;
}
