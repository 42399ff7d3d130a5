/*
 * Fetches the login section on the IO scheduler and converts only its first element into a map of
 * keys to cover lists. An empty result makes first() throw inside map, which fails the Single.
 */
package pl.draribex.foapp.appstructure.domain.login

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.prilatro.obvolor.portal.models.Cover
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class GetLoginBannerUseCase(
    private val ixdaDorClient: IxdaDorClient
) {
    operator fun invoke(): Single<Map<String, List<Cover>>> {
        return ixdaDorClient.loginSection.subscribeOn(Schedulers.io())
            .map { SectionBannerConverter.convert(it.first()) }
    }
}
