/*
 * Loads the search document and returns either its kids or its adult section list, chosen by the
 * kids-mode flag, which is checked before the document is fetched.
 */
package pl.draribex.foapp.domain.interactor.ixdador.search

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.kid.CheckIsKidsModeUseCase
import pl.draribex.foapp.domain.model.search.SearchDocument
import pl.draribex.foapp.domain.model.search.SearchSectionItem
import pl.draribex.foapp.domain.repo.SearchRepo

class GetSearchDocumentUseCase(
    private val repo: SearchRepo,
    private val isKidsModeUseCase: CheckIsKidsModeUseCase
) {

    operator fun invoke(): Single<List<SearchSectionItem>> {
        // The document fetch sits inside the flag lookup so that isKids is still in scope when the
        // result is mapped.
        return isKidsModeUseCase().flatMap { isKids ->
            repo.getSearchDocument()
                .map {
                    map(it, isKids)
                }
        }
    }

    private fun map(document: SearchDocument, isKids: Boolean): List<SearchSectionItem> {
        // Only one list is returned: if isKids is true, kidsItems is returned and adultItems is
        // ignored.
        return if (isKids) document.kidsItems else document.adultItems
    }
}
