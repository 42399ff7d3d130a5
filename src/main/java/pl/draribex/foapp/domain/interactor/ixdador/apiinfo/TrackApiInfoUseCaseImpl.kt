/*
 * Backs the ApiInfo stream interface with the repository, adding no mapping, filtering, caching or
 * scheduling of its own.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class TrackApiInfoUseCaseImpl(private val ixdaDorRepo: IxdaDorRepo) : TrackApiInfoUseCase {

    /**
     * Delegates directly; emission timing, errors and completion follow
     * ixdaDorRepo.trackApiInfo.
     */
    override operator fun invoke(): Observable<ApiInfo> {
        return ixdaDorRepo.trackApiInfo()
    }
}
