/*
 * Maps a search section POJO to a SearchSectionItem, replacing a null name or label with an empty
 * string so neither domain field holds null.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.document

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.document.SearchSectionPojo
import pl.draribex.foapp.domain.model.search.SearchSectionItem

object SearchSectionConverter : Converter<SearchSectionItem, Nothing, SearchSectionPojo> {
    override fun pojoToDomain(pojoModel: SearchSectionPojo): SearchSectionItem {
        return pojoModel.run {
            // For example, name = null and label = "Films" give name "" and label "Films".
            SearchSectionItem(
                name = name ?: "",
                label = label ?: ""
            )

        }
    }
}
