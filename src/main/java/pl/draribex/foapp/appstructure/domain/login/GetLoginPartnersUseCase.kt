/*
 * Converts the client's login partners result into Partner models with PartnerConverter. No
 * scheduler is chosen here, so threading is left to the caller.
 */
package pl.draribex.foapp.appstructure.domain.login

import io.reactivex.Single
import pl.prilatro.obvolor.portal.converter.PartnerConverter
import pl.prilatro.obvolor.portal.fragments.loginV2.models.Partner
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class GetLoginPartnersUseCase(
    private val ixdaDorClient: IxdaDorClient
) {
    operator fun invoke(): Single<List<Partner>> {
        return ixdaDorClient.loginPartners.map { PartnerConverter.convert(it) }
    }
}
