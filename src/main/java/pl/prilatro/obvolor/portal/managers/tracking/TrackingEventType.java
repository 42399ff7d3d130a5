/*
 * Codes are ordinals, so reordering constants changes what is sent: PLAYING is 0 and ERROR is 8.
 */
package pl.prilatro.obvolor.portal.managers.tracking;

public enum TrackingEventType {
    PLAYING, BUFFERING, PAUSED, SEEKING, TRACK_CHANGED, COMPLETED, STOPPED, CLOSED, ERROR;
    public int getEncoding() {
        return ordinal();
    }
}
