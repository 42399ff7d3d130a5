/*
 * Runs a search query across all item kinds by first checking kids mode, then passing that flag
 * with the query to the repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador.search

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.kid.CheckIsKidsModeUseCase
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.SearchRepo

class GetAllSearchItemsUseCase(
    private val repo: SearchRepo,
    private val isKidsModeUseCase: CheckIsKidsModeUseCase
) {

    operator fun invoke(query: String): Single<List<IxdaDorItem>> {
        return isKidsModeUseCase()
            .flatMap {
                // Here it is the kids-mode Boolean; the repository search starts only after the
                // check succeeds, and an error from the check skips the search.
                repo.getAllSearchItem(query, it)
            }
    }
}
