/*
 * Holds one agreement with its consent flags and optional linked document, plus list aliases for
 * both types.
 */
package pl.draribex.foapp.domain.model.agreement

typealias AgreementDocuments = List<AgreementDocument>

typealias Agreements = List<Agreement>

data class Agreement(val id: Int, val name: String, val description: String, val content: String, val isObligatory: Boolean,
                     val isAccepted: Boolean?, val agreementDocument: AgreementDocument?)
