/*
 * Maps subscriber account data between the service response, the stored database entity and the
 * domain model. Response data goes either straight to the domain model or into the entity for
 * storage, and stored entities come back out as domain models. Missing response fields become
 * empty strings, false, empty collections or -12, so the results hold non-null values.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.db.model.SubscriberDetailsEntity
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.model.payment.PaymentSystem

/**
 * Stateless singleton implementing Converter for these three types, so callers need no setup.
 */
object SubscriberDetailConverter : Converter<SubscriberDetail, SubscriberDetailsEntity, SubscriberDetailPojo> {

    /**
     * Rebuilds the domain model from stored columns. The payment system string is parsed here.
     * Role names matching no Role constant are dropped, and duplicates collapse in the set. The
     * age is returned as pojoToEntity saved it, not recomputed. Profiles are always empty on this
     * path.
     */
    override fun entityToDomain(entityModel: SubscriberDetailsEntity): SubscriberDetail =
        SubscriberDetail(
            id = entityModel.id,
            loginUri = entityModel.logoutUri ?: "",
            email = entityModel.email,
            phone = entityModel.phone,
            cardLastDigits = entityModel.cardLastDigits,
            crmPaymentSystem = PaymentSystem.fromString(entityModel.crmPaymentSystem),
            tenant = entityModel.tenant,
            ipressoTenant = entityModel.ipressoTenant,
            roles = entityModel.roles.mapNotNull { roleName ->
                SubscriberDetail.Role.values().find { it.name == roleName }
            }.toSet(),
            status = SubscriberDetail.Status(
                missingAgreements = entityModel.statusMissingAgreements,
                suspended = entityModel.statusSuspended,
                download = entityModel.statusDownload,
                catchupAvailable = entityModel.statusCatchupAvailable
            ),
            userAge = entityModel.userAge,
            dateOfBirth = entityModel.dateOfBirth,
            gender = entityModel.gender?.let { GenderConverter.entityToDomain(it) },
            profiles = emptyList(),
            activeProfileId = entityModel.activeProfileId
        )

    /**
     * Converts a response directly, with profiles mapped through ProfileConverter. A missing
     * status block makes all four flags false, and a missing active profile id becomes -12, the
     * same as in pojoToEntity.
     */
    override fun pojoToDomain(pojoModel: SubscriberDetailPojo): SubscriberDetail =
        SubscriberDetail(
            id = pojoModel.id,
            loginUri = pojoModel.logoutUri ?: "",
            email = pojoModel.email ?: "",
            phone = pojoModel.msisdn ?: "",
            cardLastDigits = pojoModel.cardLastDigits ?: "",
            crmPaymentSystem = PaymentSystem.fromString(pojoModel.crmPaymentSystem),
            tenant = pojoModel.tenant ?: "",
            ipressoTenant = pojoModel.ipressoTenant ?: "",
            roles = pojoModel.roles?.mapNotNull { rolePojo ->
                SubscriberDetail.Role.values().find { it.name == rolePojo.name }
            }?.toSet() ?: emptySet(),
            status = SubscriberDetail.Status(
                missingAgreements = pojoModel.status?.missingAgreements ?: false,
                suspended = pojoModel.status?.suspended ?: false,
                download = pojoModel.status?.download ?: false,
                catchupAvailable = pojoModel.status?.catchupAvailable ?: false
            ),
            userAge = calculateUserAge(pojoModel.dateOfBirth),
            dateOfBirth = pojoModel.dateOfBirth,
            gender = pojoModel.gender?.let { GenderConverter.pojoToDomain(it) },
            profiles = pojoModel.profiles?.map { ProfileConverter.pojoToDomain(it) } ?: emptyList(),
            activeProfileId = pojoModel.activeProfileId ?: -12
        )

    /**
     * Flattens the response into columns, keeping role names and the payment system as raw
     * strings; entityToDomain parses them later. Profiles are not stored.
     */
    override fun pojoToEntity(pojoModel: SubscriberDetailPojo): SubscriberDetailsEntity =
        SubscriberDetailsEntity(
            id = pojoModel.id,
            activeProfileId = pojoModel.activeProfileId ?: -12,
            firstName = pojoModel.firstName ?: "",
            email = pojoModel.email ?: "",
            cardLastDigits = pojoModel.cardLastDigits ?: "",
            phone = pojoModel.msisdn ?: "",
            crmPaymentSystem = pojoModel.crmPaymentSystem ?: "",
            tenant = pojoModel.tenant ?: "",
            ipressoTenant = pojoModel.ipressoTenant ?: "",
            roles = pojoModel.roles?.mapNotNull { it.name } ?: listOf(),
            userAge = calculateUserAge(pojoModel.dateOfBirth),
            dateOfBirth = pojoModel.dateOfBirth,
            gender = pojoModel.gender?.let { GenderConverter.pojoToEntity(it) },
            statusMissingAgreements = pojoModel.status?.missingAgreements ?: false,
            statusSuspended = pojoModel.status?.suspended ?: false,
            statusDownload = pojoModel.status?.download ?: false,
            statusCatchupAvailable = pojoModel.status?.catchupAvailable ?: false
        )


    /**
     * Returns whole years from the birth date to today, or null when no birth date is given.
     */
    fun calculateUserAge(dateOfBirth: ZonedDateTime?): Int? {
        // The birth date becomes a calendar date in its own zone, while today uses the device's
        // default zone.
        return dateOfBirth?.toLocalDate()?.let {
            // Only completed years count: someone turning 30 tomorrow yields 29, and a birth date
            // after today yields zero or a negative value.
            val age = Period.between(it, LocalDate.now(ZoneId.systemDefault()))
            // This returns from calculateUserAge itself, which works because let is inline.
            return age.years
        }
    }
}
