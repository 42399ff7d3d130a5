/*
 * Gets the subcategories for an id as a Single. `singleOrError` fails if the repository stream
 * completes empty or emits more than one list.
 */
package pl.draribex.foapp.domain.interactor.ixdador.categories

import io.reactivex.Single

import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.repo.CategoryRepo

class GetSubCategoriesByIdUseCase(private val repo: CategoryRepo) {
    operator fun invoke(id: Int): Single<List<Category>> =
        repo.getSubCategoriesById(id).singleOrError()
}
