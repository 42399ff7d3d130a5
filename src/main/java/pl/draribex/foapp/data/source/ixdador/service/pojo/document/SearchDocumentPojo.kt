/*
 * Holds search sections split into two required lists, adult and kids.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDocumentPojo(
        val adult: List<SearchSectionPojo>,
        val kids: List<SearchSectionPojo>,
)
