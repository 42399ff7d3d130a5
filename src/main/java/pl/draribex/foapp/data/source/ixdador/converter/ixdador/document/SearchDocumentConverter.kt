/*
 * Builds a SearchDocument by converting the adult and kids section lists separately with
 * SearchSectionConverter.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.document

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.document.SearchDocumentPojo
import pl.draribex.foapp.domain.model.search.SearchDocument

object SearchDocumentConverter : Converter<SearchDocument, Void, SearchDocumentPojo> {

    override fun pojoToDomain(pojoModel: SearchDocumentPojo): SearchDocument {
        // The two lists are converted independently, so one section list has no effect on the
        // other.
        val adultSections = SearchSectionConverter.pojoListToDomainList(pojoModel.adult)
        val kidsSections = SearchSectionConverter.pojoListToDomainList(pojoModel.kids)
        return SearchDocument(
            adultItems = adultSections,
            kidsItems = kidsSections
        )
    }

}
