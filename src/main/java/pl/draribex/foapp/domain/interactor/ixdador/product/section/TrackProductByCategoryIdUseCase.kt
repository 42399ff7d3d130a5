/*
 * Resolves a category by id, then streams the sections whose label equals that category's label.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.section

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.repo.CategoryRepo
import pl.draribex.foapp.domain.repo.SectionRepo

class TrackProductByCategoryIdUseCase(
    private val categoryRepo: CategoryRepo,
    private val sectionRepo: SectionRepo,
) {

    operator fun invoke(
        id: String,
    ): Observable<List<Section>> {
        // flatMap subscribes to a new section stream for every category emission and merges their
        // results, so lists from several categories may interleave.
        return categoryRepo.getCategoryById(id)
            .flatMap { category ->
                sectionRepo.getSectionsByLabel(category.label)
            }
    }
}
