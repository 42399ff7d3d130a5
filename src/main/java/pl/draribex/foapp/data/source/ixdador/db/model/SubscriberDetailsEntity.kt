/*
 * Room entity mapping one subscriber's profile, contact, payment and status flags to a row of the
 * subscriberDetails table, keyed by id.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * Room can store roles and dateOfBirth only through type converters for List<String> and
 * ZonedDateTime, because SQLite has no column type for them.
 */
@Entity(tableName = "subscriberDetails")
data class SubscriberDetailsEntity(
    @PrimaryKey
    @JvmField val id: Int,
    @JvmField val firstName: String,
    @JvmField val email: String,
    @JvmField val logoutUri: String? = null,
    @JvmField val activeProfileId: Int,
    @JvmField val cardLastDigits: String,
    @JvmField val phone: String,
    @JvmField val crmPaymentSystem: String,
    @JvmField val tenant: String,
    @JvmField val ipressoTenant: String,
    @JvmField val roles: List<String>,
    @JvmField val userAge: Int? = null,
    @JvmField val dateOfBirth: ZonedDateTime? = null,
    @JvmField val gender: GenderTypeEntity? = null,
    @JvmField val statusMissingAgreements: Boolean,
    @JvmField val statusSuspended: Boolean,
    @JvmField val statusDownload: Boolean,
    @JvmField val statusCatchupAvailable: Boolean,
) {

    /**
     * Backs the nullable gender column; renaming a constant can stop rows saved under the old name
     * from loading.
     */
    enum class GenderTypeEntity {
        MALE,
        FEMALE,
        OTHER
    }

}
