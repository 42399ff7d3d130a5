/*
 * Passes an ApiInfo to the local analytics source to update its configuration, returning that
 * source's Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource

class SetIpressoCredentialsUseCase(private val ipressoLocalSource: IpressoLocalSource) {

    operator fun invoke(apiInfo: ApiInfo): Completable {
        return ipressoLocalSource.updateIpressoConfiguration(apiInfo)
    }
}
