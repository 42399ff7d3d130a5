/*
 * Buffers tracking records as one growing string in the format shown below. The controller appends
 * records, checks isEmpty and hasSurpassedSendThreshold to decide when to upload, then reads the
 * text and clears the buffer.
 */
package pl.prilatro.obvolor.portal.managers.tracking;

/**
 * Item of the format: (eventType,timestamp,movieOffset,bitrate|errorCode;)*
 */
public class TrackingEventQueue {
    /**
     * Only the initial capacity; the StringBuilder grows past this if records keep arriving.
     */
    public static final int MAXIMAL_QUEUE_LENGTH = 1024;
    /**
     * Counted in characters, not records, so how many events fit depends on how many digits each
     * record has.
     */
    public static final int QUEUE_SEND_THRESHOLD = 1000;

    public final StringBuilder queue = new StringBuilder(MAXIMAL_QUEUE_LENGTH);

    /**
     * Example: appendEvent(0, 12, 30, 2500) adds "0,12,30,2500;".
     */
    public void appendEvent(int eventType, int timestamp, int movieOffset, int bitrateOrErrorCode) {
        queue.append(eventType);
        queue.append(',');
        queue.append(timestamp);
        queue.append(',');
        queue.append(movieOffset);
        queue.append(',');
        queue.append(bitrateOrErrorCode);
        queue.append(';');
    }

    public void clearQueue() {
        queue.setLength(0);
    }

    public String getCurrentSerializedQueue() {
        return queue.toString();
    }

    public boolean isEmpty() {
        return queue.length() == 0;
    }

    public boolean hasSurpassedSendThreshold() {
        return queue.length() >= QUEUE_SEND_THRESHOLD;
    }
}
