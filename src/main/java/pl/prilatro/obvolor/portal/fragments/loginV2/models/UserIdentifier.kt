/*
 * Whether the user signs in by email or by phone, and which invalid-input message resource fits
 * each.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import androidx.annotation.StringRes
import pl.prilatro.obvolor.portal.R

enum class UserIdentifier {
    EMAIL,
    PHONE;

    companion object {

        @StringRes
        fun mapToErrorStringRes(userIdentifier: UserIdentifier): Int {
            return when (userIdentifier) {
                EMAIL -> R.string.common_invalid_email
                PHONE -> R.string.subscriber_errors_common_invalid_msisdn
            }
        }
    }
}
