/*
 * Kind of login a partner uses.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import androidx.annotation.Keep

@Keep
enum class LoginType {
    SSO,
    DEFAULT;

    companion object {

        /**
         * Only the exact, case-sensitive text SSO yields SSO; null or any other text yields
         * DEFAULT.
         */
        fun createLoginType(type: String?): LoginType {
            return if (type == "SSO") {
                SSO
            } else {
                DEFAULT
            }
        }
    }
}
