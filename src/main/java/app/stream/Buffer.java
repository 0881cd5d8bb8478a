/*
 * Grows a byte buffer by linking segments taken from SegmentPool into a ring, so the tail is
 * always head.prev.
 */
package app.stream;

/** Bytes held in a circular list of segments starting at head; size counts the readable bytes. */
public final class Buffer {
    public Segment head;
    public long size;

    /**
     * Returns the tail segment when it has at least minimumCapacity free bytes, else appends a pooled
     * segment (which becomes head when the buffer is empty).
     */
    public Segment writableSegment(int minimumCapacity) {
        // An empty buffer starts a ring of one segment that points to itself in both directions.
        if (head == null) {
            Segment segment = SegmentPool.take();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        Segment tail = head.prev;
        // For example, a tail.limit of 8000 leaves 192 bytes free, so a request for 200 bytes
        // appends a new segment.
        if (Segment.SIZE - tail.limit >= minimumCapacity) {
            return tail;
        }
        Segment segment = SegmentPool.take();
        segment.prev = tail;
        segment.next = head;
        tail.next = segment;
        head.prev = segment;
        return segment;
    }
}
