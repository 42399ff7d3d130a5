/*
 * Wraps one repository call that returns the catalog sections for a label and an optional
 * sub-label as an observable stream.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.section

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.repo.CatalogRepo

class GetCatalogByLabelUseCase(
    private val sectionRepo: CatalogRepo,
) {

    operator fun invoke(
        label: String,
        subLabel: String?,
    ): Observable<List<Section>> {
        // A null sub-label is passed through unchanged.
        return sectionRepo.getCatalog(label, subLabel)
    }
}
