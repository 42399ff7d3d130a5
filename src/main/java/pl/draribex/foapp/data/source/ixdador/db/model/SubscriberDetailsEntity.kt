package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * Column names come from the property names, so renaming a property changes the schema and needs a
 * Room migration. Room also needs type converters for roles and dateOfBirth.
 */
@Entity(tableName = "subscriberDetails")
data class SubscriberDetailsEntity(
    @PrimaryKey
    val id: Int,
    val firstName: String,
    val email: String,
    val logoutUri: String? = null,
    val activeProfileId: Int,
    val cardLastDigits: String,
    val phone: String,
    val crmPaymentSystem: String,
    val tenant: String,
    val ipressoTenant: String,
    val roles: List<String>,
    val userAge: Int? = null,
    val dateOfBirth: ZonedDateTime? = null,
    val gender: GenderTypeEntity? = null,
    val statusMissingAgreements: Boolean,
    val statusSuspended: Boolean,
    val statusDownload: Boolean,
    val statusCatchupAvailable: Boolean,
) {

    /**
     * Stored rows depend on these constants, so renaming or reordering them can break data already
     * saved.
     */
    enum class GenderTypeEntity {
        MALE,
        FEMALE,
        OTHER
    }

}
