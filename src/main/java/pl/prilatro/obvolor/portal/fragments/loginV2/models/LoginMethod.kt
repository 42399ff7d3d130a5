/*
 * Lists the login choices offered on the method screen, each with its label, image and highlight
 * flag.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.prilatro.obvolor.portal.R

sealed class LoginMethod(
    @StringRes val textResId: Int,
    @DrawableRes val imgResId: Int,
    val highlighted: Boolean
) {

    object PASSWORD : LoginMethod(R.string.subscriber_log_in_with_password, R.drawable.log_in, false)
    object PARTNERS : LoginMethod(R.string.subscriber_log_in_with_partners, R.drawable.partners, false)
    object SOCIAL : LoginMethod(R.string.subscriber_log_in_with_social, R.drawable.ic_share, false)

    companion object {
        /**
         * Returns a new array in the order password, partners, social; none of them is
         * highlighted.
         */
        fun values() = arrayOf(PASSWORD, PARTNERS, SOCIAL)
    }
}
