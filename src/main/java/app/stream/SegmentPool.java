/*
 * A singly linked stack of free segments, shared by all threads under the class lock. take pops a
 * segment or makes a new one. recycle pushes a segment unless the pool is full.
 */
package app.stream;

/** Keeps up to 64 KiB of drained segments for reuse. */
public final class SegmentPool {
    public static final long MAX_SIZE = 64 * 1024;
    public static Segment next;
    public static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }
        return new Segment();
    }

    public static void recycle(Segment segment) {
        synchronized (SegmentPool.class) {
            // With 8192-byte segments the cap of 65536 bytes holds eight; a ninth is not kept and
            // is left to the garbage collector.
            if (byteCount + Segment.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += Segment.SIZE;
            segment.pos = 0;
            segment.limit = 0;
            segment.next = next;
            next = segment;
        }
    }
}
