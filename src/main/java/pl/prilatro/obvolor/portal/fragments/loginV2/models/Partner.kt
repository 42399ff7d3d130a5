/*
 * A login partner entry with a display label, icon URL, login type and URL name.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

import androidx.annotation.Keep

@Keep
data class Partner(
    val name: String,
    val label: String,
    val iconUrl: String,
    val type: LoginType,
    val urlName: String
)
