/*
 * Holds a document's optional title and content text, each defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentPojo(
        val title: String? = null,
        val content: String? = null,
)
