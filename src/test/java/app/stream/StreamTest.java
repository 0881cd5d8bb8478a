/*
 * Tests StreamSource, which reads an InputStream into Buffer segments, and StreamSink, which
 * writes a Buffer to an OutputStream. Each is tried wrapped in a second adapter that carries a
 * StreamTimeout watchdog. The timeout tests check two things: a blocked read becomes an
 * InterruptedIOException, and a passed deadline stops a read or write before any byte moves.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.timeout.StreamTimeout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job 25: bytes copied through Buffer segments, and the watchdog / deadline timeouts. */
public class StreamTest {

    /**
     * A 5-second limit, far longer than the copy tests need, so the watchdog never fires there.
     */
    private static StreamTimeout watchdog() {
        StreamTimeout timeout = new StreamTimeout();
        timeout.timeoutNanos = TimeUnit.SECONDS.toNanos(5);
        return timeout;
    }

    @Test
    public void copiesStreamToStreamThroughSegments() throws Exception {
        // 100000 bytes: several segments and two sink writes (65536 + 34464); 16384: two full segments,
        // so the read at end of stream leaves an empty tail segment that must be unlinked again.
        for (int length : new int[] {100000, 16384}) {
            byte[] data = new byte[length];
            // Seeding with the length gives the same bytes on every run.
            new Random(length).nextBytes(data);
            Source source = new StreamSource(watchdog(),
                    new StreamSource(new Timeout(), new ByteArrayInputStream(data)));
            Buffer buffer = new Buffer();
            while (source.read(buffer, 8192) != -1) {
            }
            source.close();
            assertEquals(length, buffer.size);
            int segments = 0;
            Segment s = buffer.head;
            // The segments form a ring, so the walk ends back at head, and each segment must hold
            // at least one byte.
            do {
                assertTrue(s.limit > s.pos);
                segments++;
                s = s.next;
            } while (s != buffer.head);
            // This rounds up: 100000 bytes need 13 segments, since 12 full ones hold only 98304,
            // while 16384 bytes need exactly 2.
            assertEquals((length + 8191) / 8192, segments);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Sink sink = new StreamSink(watchdog(), new StreamSink(new Timeout(), out));
            sink.write(buffer, buffer.size);
            sink.flush();
            sink.close();
            assertArrayEquals(data, out.toByteArray());
            assertEquals(0, buffer.size);
            // The sink consumes what it writes, so no segment is left.
            assertNull(buffer.head);
        }
    }

    @Test
    public void readsTakeNoMoreThanTheByteCount() throws Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[100]);
        Buffer buffer = new Buffer();
        // Both sources read one stream: 3 bytes and then 2 go into one buffer, leaving 95 unread.
        assertEquals(3, new StreamSource(watchdog(), new StreamSource(new Timeout(), in)).read(buffer, 3));
        assertEquals(2, new StreamSource(new Timeout(), in).read(buffer, 2));
        assertEquals(5, buffer.size);
        assertEquals(95, in.available());
    }

    @Test(timeout = 10000)
    public void watchdogTurnsBlockedReadIntoTimeout() throws Exception {
        final Thread reader = Thread.currentThread();
        // The piped stream never gets data, so the read blocks until timedOut interrupts the
        // reader; the piped read then throws InterruptedIOException.
        StreamTimeout timeout = new StreamTimeout() {
            @Override
            public void timedOut() {
                reader.interrupt();
            }
        };
        timeout.timeoutNanos = TimeUnit.MILLISECONDS.toNanos(100);
        PipedOutputStream writer = new PipedOutputStream();
        Source source = new StreamSource(timeout,
                new StreamSource(new Timeout(), new PipedInputStream(writer)));
        try {
            source.read(new Buffer(), 1);
            fail();
        } catch (InterruptedIOException e) {
            assertEquals("timeout", e.getMessage());
            // The outer exception reports the timeout and keeps the stream's own interruption as
            // its cause.
            assertTrue(e.getCause() instanceof InterruptedIOException);
        } finally {
            // Clears the interrupt flag so it cannot leak into a later test on this thread.
            Thread.interrupted();
        }
    }

    @Test
    public void passedDeadlineStopsPlainStreamsBeforeAnyByte() throws Exception {
        Timeout expired = new Timeout();
        expired.hasDeadline = true;
        // One nanosecond before now, so the deadline has already passed.
        expired.deadlineNanoTime = System.nanoTime() - 1;

        Buffer buffer = new Buffer();
        new StreamSource(new Timeout(), new ByteArrayInputStream(new byte[10])).read(buffer, 10);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new StreamSink(expired, out).write(buffer, 10);
            fail();
        } catch (InterruptedIOException e) {
            assertEquals("timeout", e.getMessage());
        }
        // The refused write sent nothing and left all 10 bytes in the buffer.
        assertEquals(0, out.size());
        assertEquals(10, buffer.size);

        try {
            new StreamSource(expired, new ByteArrayInputStream(new byte[10])).read(buffer, 10);
            fail();
        } catch (InterruptedIOException e) {
            assertEquals("timeout", e.getMessage());
        }
        // The buffer still has a single segment, so the refused read linked no new one.
        assertSame(buffer.head, buffer.head.next);
        assertEquals(10, buffer.size);
    }
}
