/*
 * Reading counterpart of StreamSink. Kind 1 reads from an InputStream straight into the buffer's
 * tail segment, while kind 0 delegates to another Source under a watchdog deadline. The fields are
 * shared the same way as in StreamSink. For kind 0, stream is the watchdog (cast to
 * WatchdogTimeout) and timeout is the wrapped source. For kind 1, stream is the InputStream and
 * timeout is the Timeout.
 */
package app.stream;

import app.timeout.StreamTimeout;

import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements Source {
    public final int kind;
    public final Object stream;
    public final Object timeout;

    public StreamSource(StreamTimeout watchdog, StreamSource source) {
        this.kind = 0;
        this.stream = watchdog;
        this.timeout = source;
    }

    public StreamSource(Timeout timeout, InputStream stream) {
        this.kind = 1;
        this.timeout = timeout;
        this.stream = stream;
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            case 0:
                WatchdogTimeout watchdogTimeout = (WatchdogTimeout) stream;
                watchdogTimeout.enter();
                try {
                    try {
                        ((Source) timeout).close();
                    } catch (IOException e) {
                        throw watchdogTimeout.cancel() ? watchdogTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    watchdogTimeout.exit(false);
                    throw e;
                }
                watchdogTimeout.exit(true);
                return;

            case 1:
            default:
                ((InputStream) stream).close();
        }
    }

    @Override
    public final Timeout timeout() {
        switch (kind) {
            case 0:
                return (WatchdogTimeout) stream;

            case 1:
            default:
                return (Timeout) timeout;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "AsyncTimeout.source(" + timeout + ")";

            case 1:
            default:
                return "source(" + stream + ")";
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        switch (kind) {
            case 0:
                WatchdogTimeout watchdogTimeout = (WatchdogTimeout) stream;
                watchdogTimeout.enter();
                try {
                    long result = ((Source) this.timeout).read(buffer, byteCount);
                    // exit(true) throws the timeout exception if the deadline fired during a read
                    // that still returned. The finally's exit(false) then finds inQueue already
                    // cleared and does nothing.
                    watchdogTimeout.exit(true);
                    return result;
                } catch (IOException e) {
                    // A read failure after the deadline fired becomes the timeout exception,
                    // keeping the original as its cause.
                    throw watchdogTimeout.cancel() ? watchdogTimeout.newTimeoutException(e) : e;
                } finally {
                    watchdogTimeout.exit(false);
                }

            case 1:
            default:
                try {
                    ((Timeout) this.timeout).throwIfReached();

                    // The timeout is checked once per call, before a single read of at most one
                    // segment's free room. A byteCount of 0 gives maxToCopy 0, and
                    // InputStream.read returns 0 for a zero length.
                    Segment tail = buffer.writableSegment(1);
                    // At most byteCount, and only the free room in the tail segment: with
                    // tail.limit 3000, up to 5192 bytes are read.
                    int maxToCopy = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
                    int bytesRead = ((InputStream) stream).read(tail.data, tail.limit, maxToCopy);
                    // At end of stream, -1 is returned and buffer.size is left unchanged.
                    if (bytesRead == -1) {
                        if (tail.pos == tail.limit) {
                            // We allocated a tail segment, but didn't end up needing it. Recycle!
                            buffer.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                        return -1;
                    }
                    // limit and size grow by what the stream actually delivered, which may be less
                    // than maxToCopy.
                    tail.limit += bytesRead;
                    buffer.size += bytesRead;
                    return bytesRead;
                } catch (AssertionError e) {
                    if (e.getCause() != null && e.getMessage() != null
                            && e.getMessage().contains("getsockname failed")) {
                        throw new IOException(e);
                    }
                    throw e;
                }
        }
    }
}
