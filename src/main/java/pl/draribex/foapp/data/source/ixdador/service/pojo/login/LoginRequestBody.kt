/*
 * Holds the credentials sent to log in, either a login and password or an external token, with
 * rememberMe defaulting to true.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestBody(
    val login: String? = null,
    val password: String? = null,
    val externalToken: String? = null,
    val rememberMe: Boolean = true
) {
    /**
     * Each factory fills only one kind of credential and leaves the other fields null.
     */
    companion object {
        internal fun fromExternalToken(externalToken: String, rememberMe: Boolean = true) =
            LoginRequestBody(externalToken = externalToken, rememberMe = rememberMe)

        internal fun fromStandardInput(login: String, password: String, rememberMe: Boolean = true) =
            LoginRequestBody(login = login, password = password, rememberMe = rememberMe)
    }
}
