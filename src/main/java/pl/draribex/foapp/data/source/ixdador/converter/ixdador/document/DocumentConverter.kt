/*
 * Maps a document response into the domain Document, using empty strings for a missing title or
 * content.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.document

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.document.DocumentPojo
import pl.draribex.foapp.domain.model.Document

object DocumentConverter : Converter<Document, Void, DocumentPojo> {

    override fun pojoToDomain(pojoModel: DocumentPojo): Document {
        val title = pojoModel.title ?: ""
        val content = pojoModel.content ?: ""

        // The response's title becomes the domain field called name.
        return Document(
            name = title,
            content = content
        )

    }

}
