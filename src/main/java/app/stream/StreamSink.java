/*
 * Adapts writes either to a java.io OutputStream or, under a watchdog deadline, to another Sink,
 * and every method switches on kind to pick the mode. Both modes share the two Object fields with
 * different contents. For kind 1, stream holds the OutputStream and timeout holds the Timeout. For
 * kind 0, stream holds the watchdog and timeout holds the wrapped Sink. In kind 0 each delegated
 * call is bracketed by enter() and exit() on the watchdog, and an IOException raised after the
 * deadline fired is replaced by the watchdog's timeout exception.
 */
package app.stream;

import app.timeout.StreamTimeout;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamSink implements Sink {
    public final int kind;
    public final Object stream;
    public final Object timeout;

    /**
     * Direct mode (kind 1): bytes go straight to the OutputStream, with the Timeout checked before
     * each segment is copied.
     */
    public StreamSink(Timeout timeout, OutputStream stream) {
        this.kind = 1;
        this.timeout = timeout;
        this.stream = stream;
    }

    /**
     * Watchdog mode (kind 0) stores the watchdog and the wrapped sink in swapped-looking fields.
     * Every kind 0 branch casts the watchdog to WatchdogTimeout, so it must be one at runtime.
     */
    public StreamSink(StreamTimeout watchdog, StreamSink sink) {
        this.kind = 0;
        this.stream = watchdog;
        this.timeout = sink;
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            case 0:
                WatchdogTimeout watchdogTimeout = (WatchdogTimeout) stream;
                watchdogTimeout.enter();
                try {
                    try {
                        ((Sink) timeout).close();
                    } catch (IOException e) {
                        // cancel() returns true only when the node had already left the queue,
                        // meaning the deadline fired. In that case the failure is reported as a
                        // timeout, with the original exception as its cause.
                        throw watchdogTimeout.cancel() ? watchdogTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    // The first cancel() has already cleared inQueue, so this exit(false) only
                    // makes sure the node leaves the queue and adds no second exception.
                    watchdogTimeout.exit(false);
                    throw e;
                }
                // Reached only on a clean close; it throws the timeout exception if the deadline
                // fired while close was running.
                watchdogTimeout.exit(true);
                return;

            case 1:
            default:
                ((OutputStream) stream).close();
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (kind) {
            case 0:
                WatchdogTimeout watchdogTimeout = (WatchdogTimeout) stream;
                watchdogTimeout.enter();
                try {
                    try {
                        ((Sink) timeout).flush();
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
                ((OutputStream) stream).flush();
        }
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        switch (kind) {
            case 0:
                // byteCount is checked against buffer.size before the segment chain is walked.
                Util.checkOffsetAndCount(buffer.size, 0, byteCount);
                while (byteCount > 0) {
                    // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                    long toWrite = 0;
                    // The 65536 cap is tested before each segment is added, so one chunk can pass
                    // it by up to one segment. With segments of 5000 readable bytes and a larger
                    // byteCount, fourteen segments give 70000. With byteCount 10000 over 8192-byte
                    // segments, the count stops at 10000.
                    for (Segment s = buffer.head; toWrite < 65536; s = s.next) {
                        int segmentSize = s.limit - s.pos;
                        toWrite += segmentSize;
                        if (toWrite >= byteCount) {
                            toWrite = byteCount;
                            break;
                        }
                    }

                    // Emit one write. Only this section is subject to the timeout.
                    WatchdogTimeout watchdogTimeout = (WatchdogTimeout) stream;
                    watchdogTimeout.enter();
                    try {
                        ((Sink) timeout).write(buffer, toWrite);
                        byteCount -= toWrite;
                        watchdogTimeout.exit(true);
                    } catch (IOException e) {
                        throw watchdogTimeout.cancel() ? watchdogTimeout.newTimeoutException(e) : e;
                    } finally {
                        watchdogTimeout.exit(false);
                    }
                }
                break;

            case 1:
            default:
                Util.checkOffsetAndCount(buffer.size, 0, byteCount);
                while (byteCount > 0) {
                    ((Timeout) timeout).throwIfReached();
                    // Each pass copies from the head segment only. For example, byteCount 10000
                    // with 3000 readable bytes in the head writes 3000, recycles that segment, and
                    // continues with 7000.
                    Segment head = buffer.head;
                    int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                    ((OutputStream) stream).write(head.data, head.pos, toCopy);

                    // pos, byteCount and buffer.size move together, so if a later pass throws, the
                    // buffer still reflects exactly what was written.
                    head.pos += toCopy;
                    byteCount -= toCopy;
                    buffer.size -= toCopy;

                    // A fully consumed head is unlinked and returned to the pool, and the result
                    // of its pop() becomes the new head.
                    if (head.pos == head.limit) {
                        buffer.head = head.pop();
                        SegmentPool.recycle(head);
                    }
                }
                break;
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
                // Here timeout holds the wrapped sink, so that sink's own toString is embedded.
                return "AsyncTimeout.sink(" + timeout + ")";

            case 1:
            default:
                return "sink(" + stream + ")";
        }
    }
}
