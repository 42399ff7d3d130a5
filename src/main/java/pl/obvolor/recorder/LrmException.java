/*
 * An unchecked exception, with or without a cause; RecHelper throws it from its thread check.
 */
package pl.obvolor.recorder;

public class LrmException extends RuntimeException {
    public LrmException(String message) {
        super(message);
    }

    public LrmException(String message, Throwable cause) {
        super(message, cause);
    }
}
