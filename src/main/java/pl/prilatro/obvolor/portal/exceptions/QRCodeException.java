/*
 * A checked exception whose error code serves as both its message and a nullable field, with an
 * equality test that returns false when no code is set.
 */
package pl.prilatro.obvolor.portal.exceptions;

import org.jetbrains.annotations.Nullable;

public class QRCodeException extends Exception {

    @Nullable
    private final String errorCode;


    public QRCodeException(String errorCode) {

        super(errorCode);

        this.errorCode = errorCode;
    }

    public boolean containsErrorCode(String errorCode) {

        if (this.errorCode == null) {

            return false;
        }

        return this.errorCode.equals(errorCode);
    }
}
