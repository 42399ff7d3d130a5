/*
 * Maps an agreement response, together with its optional nested agreement document, into the
 * domain Agreement. Missing ids become 0, missing text becomes "", and a missing obligatory flag
 * becomes false.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.document

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.agreement.AgreementPojo
import pl.draribex.foapp.domain.model.agreement.Agreement
import pl.draribex.foapp.domain.model.agreement.AgreementDocument

object AgreementConverter : Converter<Agreement, Void, AgreementPojo> {

    override fun pojoToDomain(pojoModel: AgreementPojo): Agreement {
        val id = pojoModel.id ?: 0
        val name = pojoModel.name ?: ""
        val description = pojoModel.description ?: ""
        val content = pojoModel.content ?: ""
        val obligatory = pojoModel.obligatory ?: false
        // Unlike the other fields, the accepted value is passed through without a fallback.
        val value = pojoModel.value
        // The nested document is converted only when it is present, so a missing one leaves
        // agreementDocument null instead of creating an empty document.
        val agreementDocument = pojoModel.agreement?.let { it.toDomain() }

        return Agreement(
            id = id,
            name = name,
            description = description,
            content = content,
            isObligatory = obligatory,
            isAccepted = value,
            agreementDocument = agreementDocument
        )
    }

    /**
     * This extension is declared inside the object, so it can be called only where
     * AgreementConverter is the receiver in scope, as in pojoToDomain above. A missing rank
     * becomes 0.
     */
    fun AgreementPojo.AgreementDocumentPojo.toDomain(): AgreementDocument {
        val id = this.id ?: 0
        val name = this.name ?: ""
        val description = this.description ?: ""
        val content = this.content ?: ""
        val obligatory = this.obligatory ?: false
        val rank = this.rank ?: 0

        return AgreementDocument(
            id = id,
            name = name,
            description = description,
            content = content,
            isObligatory = obligatory,
            rank = rank
        )
    }


}
