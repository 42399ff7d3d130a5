/*
 * Loads catalog sections from the remote service for a label and an optional category id, always
 * with recommendations. The request runs on the IO scheduler, network errors are mapped, and the
 * response is converted to domain sections.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.SectionConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.repo.CatalogRepo

/**
 * Implementation class for CatalogRepo interface. Performs actions regarding of catalog data.
 */
class CatalogRepoImpl(
        private val ixdaDorRemoteService: IxdaDorRemoteService
): CatalogRepo {
    override fun getCatalog(label: String, id: String?): Observable<List<Section>> {
        // A null, empty or blank id counts as absent. For example, label "movies" with id "12"
        // requests section "movies_catalog" with category "12"; with id " " it requests "movies"
        // with no category.
        val validId = id.takeIf { !it.isNullOrBlank() }
        val labelValidId = validId?.let { "${label}$CATALOG_SUFFIX" } ?: label
        return ixdaDorRemoteService.getCatalogByLabelAndId(
                        sectionLabel = labelValidId,
                        categoryId = validId,
                        recommendations = true)
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map { SectionConverter.pojoListToDomainList(it) }
    }
}
