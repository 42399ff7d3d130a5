/*
 * Holds subscriber details that Moshi parses from JSON, with nested role and status types; every
 * property has a default, so keys missing from the JSON leave id at 0 and the rest null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo

/**
 * Moshi has no built-in ZonedDateTime adapter, so the generated adapter reads dateOfBirth through
 * whichever one the Moshi instance supplies.
 */
@JsonClass(generateAdapter = true)
data class SubscriberDetailPojo(
    val id: Int = 0,
    val token: String? = null,
    val firstName: String? = null,
    val email: String? = null,
    val roles: List<RolePojo>? = null,
    val profiles: List<ProfilePojo>? = null,
    val status: StatusPojo? = null,
    val lang: String? = null,
    val logoutUri: String? = null,
    val httpSession: HttpSessionPojo? = null,
    val activeProfileId: Int? = null,
    val tenant: String? = null,
    val ipressoTenant: String? = null,
    val cardLastDigits: String? = null,
    val msisdn: String? = null,
    val crmPaymentSystem: String? = null,
    val dateOfBirth: ZonedDateTime? = null,
    val gender: GenderTypePojo? = null,
) {
    @JsonClass(generateAdapter = true)
    data class RolePojo(val name: String? = null)

    /**
     * Each flag is nullable, so a missing key stays distinct from false.
     */
    @JsonClass(generateAdapter = true)
    data class StatusPojo(
        val missingAgreements: Boolean? = null,
        val suspended: Boolean? = null,
        val download: Boolean? = null,
        val catchupAvailable: Boolean? = null,
    )
}
