/*
 * Which step the login screen shows; the password step defaults to email as the user identifier.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

sealed class LoginViewState {
    object CHOOSE_METHOD : LoginViewState()
    class WITH_PASSWORD(val userIdentifier: UserIdentifier = UserIdentifier.EMAIL) : LoginViewState()
    object WITH_SOCIAL : LoginViewState()
    object WITH_PARTNERS : LoginViewState()
}
