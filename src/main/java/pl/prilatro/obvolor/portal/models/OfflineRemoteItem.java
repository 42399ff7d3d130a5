package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

/**
 * A download as the API records it for the subscriber.
 */
public class OfflineRemoteItem {

    private int id;
    private Instant createdAt;

    public int getId() {
        return id;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }
}
