/*
 * Models a failed network call as a Throwable that carries the HTTP code, a parsed error type, and
 * the server's raw type, id and message. The secondary constructor turns the raw type string into
 * an ErrorType and falls back to UNKNOWN. The primary constructor takes a type directly, with code
 * defaulting to FAKE_CODE. Helpers sort the code into HTTP ranges and format it compactly.
 */
package pl.draribex.foapp.domain.exception

class NetworkException(
  val code: Int = FAKE_CODE,
  val errorType: ErrorType,
  val rawErrorType: String? = null,
  val errorId: String? = null,
  val errorMessage: String? = null
) : Throwable("http.code=$code errorType=$errorType rawErrorType=$rawErrorType") {

  /**
   * For when only the raw type string is known: a raw value of "FOO", which is not an enum name,
   * yields errorType UNKNOWN but keeps "FOO" in rawErrorType.
   */
  constructor(
    code: Int,
    rawErrorType: String?,
    errorId: String?,
    errorMessage: String?
  ) : this(
    code = code,
    errorType = parseRawType(rawErrorType),
    rawErrorType = rawErrorType,
    errorId = errorId,
    errorMessage = errorMessage
  )

  fun toShortString(): String {
    // Prefers the raw server string over the enum name. Code 401 with raw
    // "AUTHENTICATION_REQUIRED" gives "401:AUTHENTICATION_REQUIRED", and ITEM_NOT_FOUND below
    // gives "0:ITEM_NOT_FOUND".
    return "$code:${rawErrorType ?: errorType.name}"
  }

  fun isBadRequest(): Boolean {
    return code in 400..499
  }

  fun isServerSide(): Boolean {
    return code in 500..599
  }

  companion object {

    /**
     * This code falls outside both the 400..499 and 500..599 ranges, so neither isBadRequest nor
     * isServerSide holds for it.
     */
    const val FAKE_CODE = 0

    private fun parseRawType(rawType: String?): ErrorType {
      return try {
        // A null rawType skips the lookup. valueOf is case-sensitive and throws for unknown names,
        // and the catch turns that into UNKNOWN.
        rawType?.let(ErrorType::valueOf) ?: ErrorType.UNKNOWN
      } catch (t: Throwable) {
        println("not know error type $rawType fallback to UNKNOWN")
        ErrorType.UNKNOWN
      }
    }

    /**
     * A getter, so each access builds a new instance with its own stack trace.
     */
    val ITEM_NOT_FOUND: NetworkException
      get() = NetworkException(errorType = ErrorType.ITEM_NOT_FOUND)
  }

  enum class ErrorType {
    AGREEMENTS_NOT_ALL_ACCEPTED,
    AUTHENTICATION_REQUIRED,
    COMMON_INVALID_EMAIL,
    COMMON_INVALID_MSISDN,
    DEVICE_NOT_EXISTS,
    DEVICE_LOGGED_OUT,
    GEOIP_FILTER_OUTSIDE_EU_AND_EEA,
    GEOIP_FILTER_FAILED,
    GEOIP_FILTER_EU_AND_NOT_VERIFIED,
    HTTP_SESSION_EXPIRED,
    HTTP_SESSION_LIMIT_EXCEEDED,
    ITEM_NOT_FOUND,
    ITEM_NOT_AVAILABLE,
    ITEM_NOT_EXISTS,
    ITEM_NOT_PAID,
    MSISDN_COUNRTY_PREFIX_INVALID,
    MSISDN_PAYMENT_INVALID,
    PAYMENT_EXISTS,
    OTC_NOT_VERIFIED,
    PROFILE_ALREADY_EXISTS,
    PROFILE_LIMIT_EXCEEDED,
    PROFILE_NAME_LENGTH_LIMIT_EXCEEDED,
    SERVER_SIDE_ERROR,
    SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD,
    SUBSCRIBER_INVALID_PIN,
    SUBSCRIBER_INVALID_REGION,
    SUBSCRIBER_IS_SUSPENDED,
    SUBSCRIBER_LOGIN_BLANK,
    SUBSCRIBER_LOGIN_INVALID,
    SUBSCRIBER_DATE_OF_BIRTH_BLANK,
    SUBSCRIBER_DATE_OF_BIRTH_INVALID,
    SUBSCRIBER_GENDER_BLANK,
    SUBSCRIBER_GENDER_INVALID,
    SUBSCRIBER_NOT_ACTIVE,
    SUBSCRIBER_NOT_EXISTS,
    SUBSCRIBER_EMAIL_EXISTS,
    SUBSCRIBER_MSISDN_EXISTS,
    SUBSCRIBER_PASSWORD_BLANK,
    SUBSCRIBER_PASSWORD_RESET_REQUIRED,
    SUBSCRIBER_PASSWORD_TOKEN_BLANK,
    SUBSCRIBER_PASSWORD_TOKEN_NOT_EXISTS,
    SUBSCRIBER_PASSWORD_TOKEN_EXPIRED,
    PASSWORD_INVALID_LENGTH,
    PASSWORD_TOO_LESS_UNIQUE_CHARACTERS,
    PASSWORD_EQUIVALENT,
    PASSWORD_COMMON,
    SSO_PASSWORD_POLICY,
    SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS,
    VIDEO_NOT_EXISTS,
    VIDEO_SESSION_EXPIRED,
    CAPTCHA_BLANK,
    CAPTCHA_MISMATCH,
    DOWNLOAD_ITEM_NOT_EXISTS,
    BUNDLE_UPSELL_UNAVAILABLE,
    OTC_EXPIRED,
    OTC_NOT_EXISTS,
    OTC_TOO_LONG,
    OTC_TOO_SHORT,
    UNKNOWN;
  }
}
