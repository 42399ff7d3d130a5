/*
 * One-off results the login screen reacts to: success, closing, an invalid field with its message
 * resource, an API failure, or an SSO page to open in a web view.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import androidx.annotation.StringRes
import pl.prilatro.obvolor.portal.models.ApiError

sealed interface LoginViewEvent {

    object Success: LoginViewEvent
    object Close: LoginViewEvent
    object CloseWebView: LoginViewEvent
    class FieldInvalid(@StringRes val errorStringRes: Int): LoginViewEvent
    class Failure(val apiError: ApiError): LoginViewEvent
    class SSOLogin(val webViewUrl: String): LoginViewEvent
}
