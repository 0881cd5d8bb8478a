/*
 * Background thread that repeatedly asks WatchdogTimeout, under the class lock, for the next
 * expired entry. It calls timedOut() on that entry outside the lock.
 */
package app.stream;

/**
 * Takes timed-out nodes off the WatchdogTimeout queue and calls timedOut() on each; ends after the queue
 * has stayed empty for the idle period.
 */
public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                WatchdogTimeout timedOut;
                synchronized (WatchdogTimeout.class) {
                    timedOut = WatchdogTimeout.takeNext();
                    if (timedOut == null) {
                        continue;
                    }
                    // Getting head itself back means stop: head is reset to null and the thread
                    // exits.
                    if (timedOut == WatchdogTimeout.head) {
                        WatchdogTimeout.head = null;
                        return;
                    }
                }
                // timedOut runs outside the lock, so a slow callback does not block other changes
                // to the queue.
                timedOut.timedOut();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
