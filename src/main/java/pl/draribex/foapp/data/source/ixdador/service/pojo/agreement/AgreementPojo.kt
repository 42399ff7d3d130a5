/*
 * Describes an agreement read from JSON. Every property is nullable and defaults to null, so any
 * subset of members may be absent. The nested document type carries similar fields plus a rank.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementPojo(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val content: String? = null,
    val obligatory: Boolean? = null,
    val value: Boolean? = null,
    val agreement: AgreementDocumentPojo? = null
) {
    @JsonClass(generateAdapter = true)
    data class AgreementDocumentPojo(
        val id: Int? = null,
        val name: String? = null,
        val description: String? = null,
        val content: String? = null,
        val obligatory: Boolean? = null,
        val rank: Int? = null
    )
}
