/*
 * Checked exception with the three standard constructors (message with cause, message alone, cause
 * alone); callers must catch or declare it.
 */
package pl.prilatro.obvolor.portal.models;

public class NoSourceProvidedException extends Exception {
    private static final long serialVersionUID = 7788091455251260373L;

    public NoSourceProvidedException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoSourceProvidedException(String detailMessage) {
        super(detailMessage);
    }

    public NoSourceProvidedException(Throwable cause) {
        super(cause);
    }
}
