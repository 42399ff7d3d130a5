/*
 * Reports the outcome of a payment check as a validity flag plus an error code, and gathers string
 * constants for error codes and two account page paths.
 */
package pl.prilatro.obvolor.portal.models;

public class PaymentInfoResponse {

    public static final String GEOIP_FILTER_FAILED = "GEOIP_FILTER_FAILED";
    public static final String GEOIP_FILTER_EU_AND_NOT_VERIFIED = "GEOIP_FILTER_EU_AND_NOT_VERIFIED";
    public static final String GEOIP_FILTER_OUTSIDE_EU_AND_EEA = "GEOIP_FILTER_OUTSIDE_EU_AND_EEA";
    public static final String SUBSCRIBER_PIN_BLANK = "SUBSCRIBER_PIN_BLANK";
    public static final String SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS = "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS";
    public static final String CRM_ADD_TVOD_ERROR = "CRM_ADD_TVOD_ERROR";

    public static final String SUBSCRIBER_MSISDN_INVALID = "SUBSCRIBER_MSISDN_INVALID";
    public static final String ITEM_NOT_AVAILABLE = "ITEM_NOT_AVAILABLE";
    public static final String VIDEO_NOT_EXISTS = "VIDEO_NOT_EXISTS";
    /**
     * The stored value differs from the constant's name, so matching against response text must
     * use "BLACKOUT_CONTENT", not the name.
     */
    public static final String NETWORK_RESTRICTED_CONTENT = "BLACKOUT_CONTENT";

    /**
     * Relative paths with a fragment after #; they are plain strings, and nothing in this class
     * builds or checks them.
     */
    public static final String URL_GEOIP_FILTER_EU_AND_NOT_VERIFIED = "/subscriber/my-account#phone";
    public static final String URL_CRM_ERROR_SUBSCRIBERS_PAYMENTS = "/subscriber/my-account#payments";

    private String errorCode;
    private boolean valid;

    /**
     * valid and errorCode are stored independently, so a response can be valid with a code or
     * invalid with none.
     */
    public PaymentInfoResponse(String errorCode, boolean valid) {
        this.errorCode = errorCode;
        this.valid = valid;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public boolean isValid() {
        return this.valid;
    }
}
