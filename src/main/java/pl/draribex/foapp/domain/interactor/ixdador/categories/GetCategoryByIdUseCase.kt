/*
 * Loads one sport category by id from the repository and returns its Single unchanged, so errors
 * reach the caller directly.
 */
package pl.draribex.foapp.domain.interactor.ixdador.categories

import io.reactivex.Single

import pl.draribex.foapp.domain.model.category.CategorySport
import pl.draribex.foapp.domain.repo.CategoryRepo

class GetCategoryByIdUseCase(
    private val repo: CategoryRepo
) {
    operator fun invoke(id: Int): Single<CategorySport> =
        repo.getCategoryById(id)
}
