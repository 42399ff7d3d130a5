/*
 * Checked exception wrapping a cause; its message comes from that cause.
 */
package pl.obvolor.player.exceptions;

public class ManifestFetchException extends Exception {
    public ManifestFetchException(Exception cause) {
        super(cause);
    }
}
