/*
 * Checks that SyncLock.touch blocks while another thread holds the monitor of the object that get
 * returns, and that it finishes once that monitor is released.
 */
package app.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** Job 27: touch() waits while another thread holds the lock that get() hands out. */
public class SyncLockTest {

    @Test
    public void touchWaitsForTheLock() throws Exception {
        SyncLock syncLock = new SyncLock(new Object());
        CountDownLatch holding = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The holder keeps the monitor until release is counted down, and holding tells the test
        // it has taken it.
        Thread holder = new Thread(() -> {
            synchronized (syncLock.get()) {
                holding.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        holder.start();
        holding.await();
        Thread toucher = new Thread(syncLock::touch);
        toucher.start();
        toucher.join(200);
        // Still running after 200 ms means touch is waiting for the monitor; this is a timing
        // check.
        assertTrue(toucher.isAlive());
        release.countDown();
        toucher.join(5000);
        assertFalse(toucher.isAlive());
    }
}
