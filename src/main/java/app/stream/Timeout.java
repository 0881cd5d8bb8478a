/*
 * Holds a per-call timeout and an optional absolute deadline as plain public fields.
 */
package app.stream;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * timeoutNanos limits each call (0 = none); deadlineNanoTime is an absolute System.nanoTime() deadline,
 * valid only when hasDeadline is set.
 */
public class Timeout {
    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public long deadlineNanotime() {
        if (!hasDeadline) {
            // Reading the deadline when none is set is an error, not a zero.
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    /** Throws once the deadline has passed; called before each segment of blocking I/O. */
    public void throwIfReached() throws IOException {
        // Subtracting before comparing keeps the check correct even when nanoTime wraps past
        // Long.MAX_VALUE.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("timeout");
        }
    }
}
