/*
 * A fixed 8 KiB block with read and write offsets and ring links. Buffer uses it, and SegmentPool
 * reuses it.
 */
package app.stream;

/**
 * One block of a Buffer: readable bytes are data[pos..limit). The segments of a buffer form a circular
 * list, so head.prev is the tail.
 */
public final class Segment {
    public static final int SIZE = 8192;
    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    /** Unlinks this segment and returns the one after it, or null if it was the only one. */
    public Segment pop() {
        // Both links are read before they are cleared, so the neighbours join up around this
        // segment.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
