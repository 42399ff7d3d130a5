/*
 * Turns a NetworkException into an ErrorUiModel. Its errorType picks a single string resource for
 * the title, and the subtitle is always null. The model also keeps the exception's errorId, its
 * code and a type name. One type shows HTML text carried by the exception instead, and any type
 * without a branch produces no title.
 */
package pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception

import android.text.Spanned
import androidx.core.text.HtmlCompat
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.exception.NetworkException.ErrorType
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel

object NetworkExceptionUiMapper : BaseExceptionUiMapper<NetworkException>() {

    override fun toErrorMessage(e: NetworkException): Pair<Spanned?, Spanned?> {
        // Because of the else branch, new ErrorType values compile without change and fall to
        // null, which resIdsToErrorMessage turns into a pair of null texts.
        return when (e.errorType) {
            ErrorType.AGREEMENTS_NOT_ALL_ACCEPTED ->
                R.string.agreements_not_accepted_message
            ErrorType.ITEM_NOT_FOUND,
            ErrorType.ITEM_NOT_EXISTS ->
                R.string.error_item_not_exists
            ErrorType.ITEM_NOT_AVAILABLE ->
                R.string.error_item_not_available
            ErrorType.ITEM_NOT_PAID ->
                R.string.upgrade_your_subscription_plan
            ErrorType.HTTP_SESSION_LIMIT_EXCEEDED ->
                R.string.error_http_session_limit
            ErrorType.COMMON_INVALID_EMAIL ->
                R.string.common_invalid_email
            ErrorType.COMMON_INVALID_MSISDN ->
                R.string.common_invalid_msisdn
            ErrorType.AUTHENTICATION_REQUIRED ->
                R.string.error_unauthorized
            ErrorType.SUBSCRIBER_PASSWORD_BLANK ->
                R.string.subscriber_password_blank
            ErrorType.SUBSCRIBER_PASSWORD_RESET_REQUIRED ->
                R.string.subscriber_errors_subscriberPasswordResetRequired
            ErrorType.SUBSCRIBER_INVALID_REGION ->
                R.string.subscriber_errors_subscriberInvalidRegion
            ErrorType.SUBSCRIBER_LOGIN_BLANK ->
                R.string.subscriber_login_blank
            ErrorType.SUBSCRIBER_LOGIN_INVALID ->
                R.string.subscriber_login_invalid
            ErrorType.SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD ->
                R.string.subscriber_invalid_login_or_password
            ErrorType.SUBSCRIBER_IS_SUSPENDED ->
                R.string.subscriber_is_suspended_title
            // Both geo-IP failures share one message.
            ErrorType.GEOIP_FILTER_FAILED,
            ErrorType.GEOIP_FILTER_OUTSIDE_EU_AND_EEA ->
                R.string.geoip_verify_error
            ErrorType.VIDEO_SESSION_EXPIRED ->
                R.string.error_session_limit_exceeded
            ErrorType.VIDEO_NOT_EXISTS ->
                R.string.error_video_not_exists
            // This return leaves before resIdsToErrorMessage and uses the exception's errorMessage
            // parsed as HTML. A null message gives an empty title rather than a null one.
            ErrorType.BUNDLE_UPSELL_UNAVAILABLE -> return HtmlCompat.fromHtml(
                e.errorMessage ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ) to null
            else -> null
        }.resIdsToErrorMessage()
    }

    override fun toUiModel(e: NetworkException): ErrorUiModel {
        val errorMessages = toErrorMessage(e)
        // errorType uses the enum's toString for known types and falls back to rawErrorType for
        // UNKNOWN; for example, UNKNOWN with raw type "FOO_BAR" gives "FOO_BAR".
        return ErrorUiModel(
            title = errorMessages.first,
            subtitle = errorMessages.second,
            errorId = e.errorId,
            errorType = e.errorType.takeIf { it != ErrorType.UNKNOWN }?.toString() ?: e.rawErrorType,
            errorNumber = e.code
        )
    }
}
