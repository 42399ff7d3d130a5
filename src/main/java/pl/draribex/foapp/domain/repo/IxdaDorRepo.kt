/*
 * Declares account and session operations: login by credentials or external token, registration
 * with agreements, logout, captcha images, API info and subscriber detail in tracked, synchronous
 * and refreshing forms, adult PIN checks, password change and reset, gender and birth date, and
 * conversion of deeplinks to and from strings.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.interactor.manager.HttpSessionKeeper
import pl.draribex.foapp.domain.model.AdultPin
import pl.draribex.foapp.domain.model.CaptchaType
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.model.agreement.Agreement
import pl.draribex.foapp.domain.model.agreement.AgreementsGroupType
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.model.apiinfo.BadgeInfo
import pl.draribex.foapp.domain.model.subscriber.GenderType

interface IxdaDorRepo {
    fun getHttpSessionKeeper(): HttpSessionKeeper

    /**
     * info defaults to true, so a plain logoutUser() call passes true.
     */
    fun logoutUser(info: Boolean = true): Completable

    fun loginUsingStandardMethod(username: String, password: String): Single<SubscriberDetail>

    fun loginUsingExternalToken(token: String): Single<SubscriberDetail>

    fun register(username: String, password: String, agreements: Set<Agreement>): Completable

    /**
     * Returns the captcha image as raw bytes; forced defaults to false.
     */
    fun getCaptcha(type: CaptchaType, forced: Boolean = false): Single<ByteArray>

    fun trackApiInfo(): Observable<ApiInfo>

    /**
     * Nullable synchronous read, unlike getSubscriberDetail, which returns a non-null value.
     */
    fun getApiInfo(): ApiInfo?

    fun updateApiInfo(): Completable

    fun trackSubscriberDetail(): Observable<SubscriberDetail>

    fun getSubscriberDetail(): SubscriberDetail

    fun updateSubscriberDetail(): Single<SubscriberDetail>

    fun verifyAdultPin(pin: AdultPin): Completable

    fun getBadgeInfo(): BadgeInfo

    fun passwordChange(oldPassword: String, newPassword: String, verifyNewPassword: String): Completable

    /**
     * verifyNewPassword is a Boolean defaulting to true here, whereas passwordChange takes it as a
     * String.
     */
    fun passwordResetByToken(token: String, newPassword: String, verifyNewPassword: Boolean = true): Completable

    fun getTenant(): String

    fun getAbout(): Single<String>

    fun getAgreements(type: AgreementsGroupType?): Single<List<Agreement>>

    /**
     * deeplinkToString and deeplinkFromString convert synchronously between a Deeplink and its
     * String form.
     */
    fun deeplinkToString(deeplink: Deeplink): String

    fun deeplinkFromString(input: String): Deeplink

    fun setGender(gender: GenderType): Completable

    fun setBirthDate(birthDate: ZonedDateTime): Completable

    fun getBackOfficeBaseUrl(): String
}
