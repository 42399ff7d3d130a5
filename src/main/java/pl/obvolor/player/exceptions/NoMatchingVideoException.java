/*
 * Checked exception built from a message, optionally with the exception that caused it.
 */
package pl.obvolor.player.exceptions;

public class NoMatchingVideoException extends Exception {
    public NoMatchingVideoException(String message) {
        super(message);
    }

    public NoMatchingVideoException(String message, Exception cause) {
        super(message, cause);
    }
}
