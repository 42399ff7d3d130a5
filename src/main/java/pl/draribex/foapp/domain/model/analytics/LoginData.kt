/*
 * Records whether a login was automatic; null leaves this unknown.
 */
package pl.draribex.foapp.domain.model.analytics

data class LoginData (var autoLogin: Boolean?)
