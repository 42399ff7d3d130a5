/*
 * Exposes the sections matching one label as an observable list, delegating straight to the
 * section repository without filtering or mapping.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.section

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.repo.SectionRepo

class GetSectionByLabelUseCase(
    private val sectionRepo: SectionRepo,
) {

    operator fun invoke(
        label: String,
    ): Observable<List<Section>> {
        return sectionRepo.getSectionsByLabel(label)
    }
}
