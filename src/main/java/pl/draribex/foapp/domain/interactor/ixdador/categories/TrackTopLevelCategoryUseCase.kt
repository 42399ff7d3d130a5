/*
 * Exposes the repository's Observable of top-level categories unchanged, so each emitted list
 * reaches the subscriber directly.
 */
package pl.draribex.foapp.domain.interactor.ixdador.categories

import io.reactivex.Observable

import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.repo.CategoryRepo

class TrackTopLevelCategoryUseCase(
    private val categoryRepo: CategoryRepo
) {
    operator fun invoke(): Observable<List<Category>> = categoryRepo.getTopLevelCategories()
}
