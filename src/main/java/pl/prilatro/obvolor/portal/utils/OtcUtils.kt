/*
 * Turns an error from a one-time-code or QR flow into a message from Strings. The error's class
 * picks the branch: QR and API exceptions are matched by the error codes they contain, and
 * NetworkException by its error type. Unmatched API and network errors are logged and passed to
 * the caller's onUnhandledError, and any other throwable is logged and mapped to the generic
 * unknown-error text.
 */
package pl.prilatro.obvolor.portal.utils

import pl.draribex.foapp.domain.exception.NetworkException
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.exceptions.QRCodeException
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode

import timber.log.Timber

object OtcUtils {
  fun getOtcErrorMessage(
    strings: Strings,
    error: Throwable,
    onUnhandledError: (Throwable) -> String
  ): String =
    when (error) {
      is QRCodeException -> {
        // Codes are tested in order, so an error that carries both causes gets the region message;
        // UNSPECIFIED_QR_ERROR has no branch and gets the generic QR message.
        when {
          error.containsErrorCode(QRExceptionCause.INVALID_REGION.value) -> strings.get(R.string.subscriber_invalid_email_for_region)
          error.containsErrorCode(QRExceptionCause.INVALID_CODE.value) -> strings.get(R.string.verification_code_invalid)
          else -> strings.get(R.string.incorrect_qr_code)
        }
      }
      is ApiException -> {
        when {
          error.containsErrorCode(ErrorCode.OTC_EXPIRED.value) -> strings.get(R.string.otc_expired)
          error.containsErrorCode(ErrorCode.OTC_NOT_EXISTS.value) -> strings.get(R.string.otc_not_exists)
          error.containsErrorCode(ErrorCode.OTC_TOO_LONG.value) -> strings.get(R.string.otc_too_long)
          error.containsErrorCode(ErrorCode.OTC_TOO_SHORT.value) -> strings.get(R.string.otc_too_short)
          error.containsErrorCode(ErrorCode.HTTP_SESSION_LIMIT_EXCEEDED.value) -> strings.get(
            R.string.error_http_session_limit
          )
          else -> {
            // Wrapping the error in IllegalStateException logs the unmatched code with the
            // original error as its cause before the caller picks the text.
            Timber.e(IllegalStateException("Unhandled case", error))
            onUnhandledError(error)
          }
        }
      }
      is NetworkException -> {
        // This branch maps the same cases as the ApiException branch, but keys them on the parsed
        // error type instead of code strings.
        when (error.errorType) {
          NetworkException.ErrorType.OTC_EXPIRED -> strings.get(R.string.otc_expired)
          NetworkException.ErrorType.OTC_NOT_EXISTS -> strings.get(R.string.otc_not_exists)
          NetworkException.ErrorType.OTC_TOO_LONG -> strings.get(R.string.otc_too_long)
          NetworkException.ErrorType.OTC_TOO_SHORT -> strings.get(R.string.otc_too_short)
          NetworkException.ErrorType.HTTP_SESSION_LIMIT_EXCEEDED -> strings.get(
            R.string.error_http_session_limit
          )
          else -> {
            Timber.e(IllegalStateException("Unhandled case", error))
            onUnhandledError(error)
          }
        }
      }
      else                   -> {
        Timber.e(error)
        strings.get(R.string.error_unknown)
      }
    }

  enum class QRExceptionCause(val value: String) {
    INVALID_REGION("INVALID_REGION"),
    INVALID_CODE("INVALID_CODE"),
    UNSPECIFIED_QR_ERROR("UNSPECIFIED_QR_ERROR")
  }
}
