/*
 * Times calls bracketed by enter() and exit(), using a static singly linked queue ordered by
 * deadline. The queue's sentinel head, along with a daemon watchdog thread, is created by the
 * first enter() that has a timeout or deadline. enter() inserts this node, takeNext() unlinks the
 * earliest node once its deadline passes, and cancel() unlinks the node when the call ends. A node
 * already missing at cancel time therefore means it expired. All queue changes happen while
 * holding the WatchdogTimeout.class monitor, which is also the object takeNext() waits on and
 * enter() notifies.
 */
package app.stream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class WatchdogTimeout extends Timeout {
    public static final long IDLE_NANOS;
    public static WatchdogTimeout head;
    public static final long TIMEOUT_MILLIS;
    public boolean inQueue;
    public WatchdogTimeout next;
    public long deadline;

    static {
        // 60 seconds is the idle wait in takeNext(); IDLE_NANOS is the same span, 60,000,000,000
        // ns.
        TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
        IDLE_NANOS = TimeUnit.MILLISECONDS.toNanos(TIMEOUT_MILLIS);
    }

    /**
     * Must be called while holding the WatchdogTimeout.class monitor, as Object.wait requires. It
     * returns the sentinel head when the queue stayed empty for a whole idle period, null when the
     * caller should check again, or an expired node already unlinked.
     */
    public static WatchdogTimeout takeNext() throws InterruptedException {
        WatchdogTimeout node = head.next;

        if (node == null) {
            long startNanos = System.nanoTime();
            WatchdogTimeout.class.wait(TIMEOUT_MILLIS);
            return ((head.next != null) || (System.nanoTime() - startNanos < IDLE_NANOS))
                    ? null
                    : head;
        }

        long waitNanos = node.deadline - System.nanoTime();

        if (waitNanos > 0) {
            long waitMillis = waitNanos / 1000000L;
            // waitNanos is split into milliseconds and leftover nanoseconds, so 2,500,000 ns waits
            // 2 ms plus 500,000 ns.
            WatchdogTimeout.class.wait(waitMillis, (int) (waitNanos - (1000000L * waitMillis)));
            return null;
        }

        head.next = node.next;
        node.next = null;
        return node;
    }

    public final void enter() {
        if (this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With neither a timeout nor a deadline the node is never queued, so a later cancel()
        // returns false and exit() never throws.
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        this.inQueue = true;

        synchronized (WatchdogTimeout.class) {
            if (head == null) {
                head = new WatchdogTimeout();
                Thread newThread = new WatchdogThread("Okio Watchdog");
                newThread.setDaemon(true);
                newThread.start();
            }
            long startNanos = System.nanoTime();
            if (timeoutNanos != 0 && hasDeadline) {
                // The earlier limit wins: a 5 s timeout with a deadline 2 s away gives startNanos
                // + 2 s.
                this.deadline = startNanos + Math.min(timeoutNanos, deadlineNanotime() - startNanos);
            } else if (timeoutNanos != 0) {
                this.deadline = startNanos + timeoutNanos;
            } else if (hasDeadline) {
                this.deadline = deadlineNanotime();
            } else {
                throw new AssertionError();
            }

            // Insert into the queue, which is ordered by remaining time.
            long remainingNanos = this.deadline - startNanos;
            WatchdogTimeout prev = head;
            while (true) {
                WatchdogTimeout node = prev.next;
                // Remaining times are compared as differences from startNanos because
                // System.nanoTime values are only meaningful relative to each other. Equal times
                // go after the nodes already queued.
                if (node == null || remainingNanos < node.deadline - startNanos) {
                    this.next = prev.next;
                    prev.next = this;
                    if (prev == head) {
                        // Only a new earliest node changes how long the waiting thread should
                        // sleep, so only that case wakes it.
                        WatchdogTimeout.class.notify();
                    }
                    break;
                } else {
                    prev = node;
                }
            }
        }
    }

    public final void exit(boolean throwOnTimeout) throws IOException {
        if (cancel() && throwOnTimeout) {
            throw newTimeoutException(null);
        }
    }

    public final boolean cancel() {
        if (!this.inQueue) {
            return false;
        }
        // inQueue is cleared before the search, so a repeated cancel() returns false at once.
        this.inQueue = false;
        synchronized (WatchdogTimeout.class) {
            WatchdogTimeout prev = head;
            while (prev != null) {
                WatchdogTimeout node = prev.next;
                // Still linked means the deadline was not reached.
                if (node == this) {
                    prev.next = this.next;
                    this.next = null;
                    return false;
                }
                prev = node;
            }
            // The node is no longer linked, which the queue code here causes only in takeNext()
            // after its deadline passed.
            return true;
        }
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException ioe = new InterruptedIOException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    public void timedOut() {
    }
}
