/*
 * Input end of the segment streams: fills a Buffer's tail and has its own Timeout and close.
 */
package app.stream;

import java.io.IOException;

/** Supplies bytes appended to the tail of a Buffer. */
public interface Source {
    /** Appends up to byteCount bytes to buffer; returns the count read, or -1 at end of stream. */
    long read(Buffer buffer, long byteCount) throws IOException;

    Timeout timeout();

    void close() throws IOException;
}
