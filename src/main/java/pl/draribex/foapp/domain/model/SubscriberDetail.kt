/*
 * Holds a subscriber's account details together with flags derived from its roles and a sentinel
 * empty instance. The three role flags are read from roles once, when the instance is built. The
 * empty user is recognised only by its loginUri marker and not by its id. Status has its own
 * all-false empty value, which the empty user uses.
 */
package pl.draribex.foapp.domain.model

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.payment.PaymentSystem
import pl.draribex.foapp.domain.model.subscriber.GenderType

data class SubscriberDetail (
    val id: Int,
    val loginUri: String,
    val email: String,
    val phone: String,
    val cardLastDigits: String,
    val crmPaymentSystem: PaymentSystem,
    val tenant: String,
    val ipressoTenant: String,
    val roles: Set<Role>,
    val status: Status,
    val userAge: Int?,
    val dateOfBirth: ZonedDateTime?,
    val gender: GenderType?,
    val profiles: List<Profile>,
    val activeProfileId: Int
) {
    /**
     * Set in the initializer, so a copy() with different roles runs the constructor again and gets
     * fresh flags.
     */
    val isTester: Boolean = roles.contains(Role.TESTER)

    val isDemoAccount: Boolean = roles.contains(Role.DEMO)

    val isNoAds: Boolean = roles.contains(Role.NO_ADS)

    /**
     * Compares loginUri only, so any instance carrying the marker counts as empty whatever its id.
     */
    fun isEmptyUser(): Boolean = loginUri == IS_EMPTY_USER

    enum class Role {
        VIEWER, TESTER, DEMO, NO_ADS
    }

    data class Status(
        val missingAgreements: Boolean,
        val suspended: Boolean,
        val download: Boolean,
        val catchupAvailable: Boolean
    ) {
        companion object {
            /**
             * Exposes the getter as a static method to Java callers.
             */
            @JvmStatic
            val EMPTY_STATUS = Status(
                missingAgreements = false,
                suspended = false,
                download = false,
                catchupAvailable = false
            )
        }
    }

    companion object {
        const val NO_ID = -123
        const val IS_EMPTY_USER = "EMPTY_USER!@#"

        /**
         * Uses NO_ID and an activeProfileId of -12, and leaves every string except loginUri empty.
         */
        val EMPTY_USER = SubscriberDetail(
            id = NO_ID,
            loginUri = IS_EMPTY_USER,
            email = "",
            phone = "",
            cardLastDigits = "",
            crmPaymentSystem = PaymentSystem.NOT_SET,
            tenant = "",
            ipressoTenant = "",
            roles = setOf(),
            status = Status.EMPTY_STATUS,
            userAge = null,
            dateOfBirth = null,
            gender = null,
            profiles = listOf(),
            activeProfileId = -12
        )
    }
}
