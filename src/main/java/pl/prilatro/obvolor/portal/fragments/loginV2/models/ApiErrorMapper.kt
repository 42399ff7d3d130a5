/*
 * Turns an API error from a login attempt into an instruction for the screen: show an inline error
 * or show a toast. The error code is parsed from the error's content field. Its id field is passed
 * to the message formatter together with a localized string. The caller supplies the string
 * lookup, so the mapper holds no context.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.fragments.loginV2.models.ErrorHandlingMethod.ShowError
import pl.prilatro.obvolor.portal.fragments.loginV2.models.ErrorHandlingMethod.ShowToast
import pl.prilatro.obvolor.portal.models.ApiError
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode
import pl.prilatro.obvolor.portal.utils.Strings

internal object ApiErrorMapper {

    /**
     * Validation and credential codes become ShowError. Session-limit, SSO and every unmatched
     * code become ShowToast, tagged with an ErrorCode value.
     */
    fun map(apiError: ApiError, getString: (res: Int) -> String): ErrorHandlingMethod {
        val errorCode = ErrorCode.fromString(apiError.content)
        val content = apiError.id
        // Any code not listed falls to the last branch, which shows the no-network text tagged as
        // unspecified.
        return when (errorCode) {
            ErrorCode.SUBSCRIBER_INVALID_REGION ->
                ShowError(Strings.formatErrorMessage(content, getString(R.string.subscriber_errors_subscriberInvalidRegion)))
            ErrorCode.SUBSCRIBER_LOGIN_BLANK ->
                ShowError(Strings.formatErrorMessage(content, getString(R.string.subscriber_login_blank)))
            // The blank-password message is used as is, without going through the formatter with
            // the error id.
            ErrorCode.SUBSCRIBER_PASSWORD_BLANK -> ShowError(getString(R.string.subscriber_password_blank))
            ErrorCode.SUBSCRIBER_LOGIN_INVALID -> ShowError(Strings.formatErrorMessage(content, getString(R.string.subscriber_login_invalid)))
            ErrorCode.SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD -> ShowError(Strings.formatErrorMessage(content, getString(R.string.subscriber_invalid_login_or_password)))
            ErrorCode.SUBSCRIBER_PASSWORD_RESET_REQUIRED -> ShowError(Strings.formatErrorMessage(content, getString(R.string.subscriber_password_reset_required)))
            ErrorCode.COMMON_INVALID_EMAIL -> ShowError(Strings.formatErrorMessage(content, getString(R.string.common_invalid_email)))
            ErrorCode.COMMON_INVALID_MSISDN -> ShowError(Strings.formatErrorMessage(content, getString(R.string.common_invalid_msisdn)))
            ErrorCode.HTTP_SESSION_LIMIT_EXCEEDED -> ShowToast(
                Strings.formatErrorMessage(content, getString(R.string.error_http_session_limit)),
                ErrorCode.HTTP_SESSION_LIMIT_EXCEEDED.value
            )
            // Uses the generic unknown-error text without formatting.
            ErrorCode.SSO_LOGIN_ERROR -> ShowToast(getString(R.string.error_unknown), ErrorCode.SSO_LOGIN_ERROR.value)
            else -> ShowToast(
                Strings.formatErrorMessage(content, getString(R.string.error_no_network)),
                ErrorCode.ERROR_UNSPECIFIED.value
            )
        }
    }
}
