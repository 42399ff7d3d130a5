/*
 * Maps partner responses into login Partner models, turning each null string field into an empty
 * string and resolving the login type through LoginType.createLoginType.
 */
package pl.prilatro.obvolor.portal.converter

import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginType
import pl.prilatro.obvolor.portal.fragments.loginV2.models.Partner
import pl.prilatro.obvolor.portal.models.response.PartnersResponse

object PartnerConverter {
    fun convert(partnersResponse: PartnersResponse): Partner =
            Partner(
                name = partnersResponse.name ?: "",
                label = partnersResponse.label ?: "",
                iconUrl = partnersResponse.icon ?: "",
                type = LoginType.createLoginType(partnersResponse.loginType),
                urlName = partnersResponse.urlName ?: ""
            )

    /**
     * Keeps list order; an empty list gives an empty list.
     */
    fun convert(partners: List<PartnersResponse>) = partners.map { convert(it) }
}
