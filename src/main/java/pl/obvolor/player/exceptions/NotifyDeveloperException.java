/*
 * Checked exception whose only constructor takes a message and a cause.
 */
package pl.obvolor.player.exceptions;

public class NotifyDeveloperException extends Exception {
    public NotifyDeveloperException(String message, Throwable cause) {
        super(message, cause);
    }
}
