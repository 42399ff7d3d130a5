/*
 * Turns the code strings of API error bodies into constants. Each constant keeps its exact string
 * in value, fromString finds a constant by scanning all of them, and equals(String) tests a
 * constant against a raw code.
 */
package pl.prilatro.obvolor.portal.network.ixdador;

/**
 * Error codes the portal API sends in the "code" field of an error body. value is the code as
 * sent; any code not listed here reads as ERROR_UNSPECIFIED.
 */
public enum ErrorCode {
    ERROR_UNSPECIFIED("ERROR_UNSPECIFIED"),
    BACKOFFICE_UNAVAILABLE("BACKOFFICE_UNAVAILABLE"),
    COMMON_INVALID_EMAIL("COMMON_INVALID_EMAIL"),
    COMMON_INVALID_MSISDN("COMMON_INVALID_MSISDN"),
    DOWNLOAD_ITEMS_LIMIT_EXCEEDED("DOWNLOAD_ITEMS_LIMIT_EXCEEDED"),
    HTTP_SESSION_LIMIT_EXCEEDED("HTTP_SESSION_LIMIT_EXCEEDED"),
    ITEM_NOT_AVAILABLE("ITEM_NOT_AVAILABLE"),
    ITEM_NOT_AVAILABLE_ON_PLATFORM("ITEM_NOT_AVAILABLE_ON_PLATFORM"),
    ITEM_NOT_EXISTS("ITEM_NOT_EXISTS"),
    ITEM_NOT_PAID("ITEM_NOT_PAID"),
    OTC_EXPIRED("OTC_EXPIRED"),
    OTC_NOT_EXISTS("OTC_NOT_EXISTS"),
    OTC_TOO_LONG("OTC_TOO_LONG"),
    OTC_TOO_SHORT("OTC_TOO_SHORT"),
    PARENTAL_CONTROL_LOGIN_REQUIRED("PARENTAL_CONTROL_LOGIN_REQUIRED"),
    PROFILE_ALREADY_EXISTS("PROFILE_ALREADY_EXISTS"),
    PROFILE_LIMIT_EXCEEDED("PROFILE_LIMIT_EXCEEDED"),
    PROFILE_NAME_LENGTH_LIMIT_EXCEEDED("PROFILE_NAME_LENGTH_LIMIT_EXCEEDED"),
    SSO_LOGIN_ERROR("SSO_LOGIN_ERROR"),
    SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD("SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD"),
    SUBSCRIBER_INVALID_REGION("SUBSCRIBER_INVALID_REGION"),
    SUBSCRIBER_IS_SUSPENDED("SUBSCRIBER_IS_SUSPENDED"),
    SUBSCRIBER_LOGIN_BLANK("SUBSCRIBER_LOGIN_BLANK"),
    SUBSCRIBER_LOGIN_INVALID("SUBSCRIBER_LOGIN_INVALID"),
    SUBSCRIBER_PASSWORD_BLANK("SUBSCRIBER_PASSWORD_BLANK"),
    SUBSCRIBER_PASSWORD_RESET_REQUIRED("SUBSCRIBER_PASSWORD_RESET_REQUIRED");

    /**
     * Lookups match on this string, not on the constant's name, so a constant can be renamed as
     * long as its value stays.
     */
    public final String value;

    ErrorCode(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "OTC_EXPIRED" gives OTC_EXPIRED, while "otc_expired",
     * an unknown code or null matches nothing and falls back to ERROR_UNSPECIFIED.
     */
    public static ErrorCode fromString(String code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.value.equals(code)) {
                return errorCode;
            }
        }
        return ERROR_UNSPECIFIED;
    }

    /**
     * Compares with a code as the server sends it, e.g. ApiException.getErrorCode().
     */
    public boolean equals(String code) {
        // An overload, not Object.equals: it is chosen only when the argument's static type is
        // String, and a null code gives false.
        return value.equals(code);
    }
}
