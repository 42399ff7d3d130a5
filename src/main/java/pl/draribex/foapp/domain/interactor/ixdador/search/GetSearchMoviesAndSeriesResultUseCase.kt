/*
 * Searches movies and series by query: it first checks kids mode, then hands that flag and the
 * query to the repository's VOD search.
 */
package pl.draribex.foapp.domain.interactor.ixdador.search

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.kid.CheckIsKidsModeUseCase
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.SearchRepo

class GetSearchMoviesAndSeriesResultUseCase(
    private val searchRepo: SearchRepo,
    private val checkIsKidsModeUseCase: CheckIsKidsModeUseCase
) {

    operator fun invoke(parameter: String): Single<List<IxdaDorItem>> {
        return checkIsKidsModeUseCase()
            .flatMap {
                // Here it is the kids-mode Boolean produced by the check above.
                searchRepo.getSearchVodsResult(parameter, it)
            }
    }
}
