/*
 * Connects the remote service, the local database and DAOs, and the other repositories to handle
 * login, registration, password, subscriber and API-info flows. Remote calls run on the io
 * scheduler, and their errors are translated by mapNetworkExceptions. Any call that returns a
 * subscriber (login, password reset with autologin, refresh) goes through updateSubscriberDetail.
 * That path rejects suspended accounts, writes the subscriber and profiles to the database, and
 * then refreshes the API info, the menu and paid products. Two BehaviorSubjects hold shared state:
 * the latest ApiInfo fetched by updateApiInfo, and the current subscriber, fed both by direct
 * writes and by the database stream. logoutUser runs its steps one after another and delays
 * errors, so local data is cleared even when the server call fails.
 */
package pl.draribex.foapp.data.source.ixdador

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.CookieStore
import okhttp3.ResponseBody
import pl.draribex.foapp.apputils.exception.report
import pl.draribex.foapp.data.BuildConfig
import pl.draribex.foapp.data.exception.NetworkExceptionParser
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.exception.mapResponseToPojo
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.document.AgreementConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DeeplinkConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.GenderConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.toPojo
import pl.draribex.foapp.data.source.ixdador.converter.ApiInfoConverter
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.dao.BadgeInfoDao
import pl.draribex.foapp.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.foapp.data.source.ixdador.db.dao.TenantDao
import pl.draribex.foapp.data.source.ixdador.keeper.HttpSessionKeeperImpl
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.BirthDateRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.GenderRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.PasswordChangeBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.PasswordResetByTokenBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.RegisterRequestBody
import pl.draribex.foapp.data.source.utils.AboutResponseParser
import pl.draribex.foapp.domain.exception.ExternalLogoutExceptionHandler
import pl.draribex.foapp.domain.exception.NetworkException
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
import pl.draribex.foapp.domain.repo.AuthRepo
import pl.draribex.foapp.domain.repo.BookmarkRepo
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.domain.repo.MainMenuRepo
import pl.draribex.foapp.domain.repo.PaidProductRepo
import pl.draribex.foapp.domain.repo.ProfileRepo
import pl.draribex.foapp.domain.repo.IxdaDorRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import timber.log.Timber
import org.threeten.bp.ZonedDateTime

class IxdaDorRepoImpl(
    private val context: Context,
    private val authRepo: AuthRepo,
    private val tenantDao: TenantDao,
    private val badgeInfoDao: BadgeInfoDao,
    private val paidProductRepo: PaidProductRepo,
    private val languageRepo: LanguageRepo,
    private val mainMenuRepo: MainMenuRepo,
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val serverTimeDao: ServerTimeDao,
    private val analyticsRepo: AnalyticsRepo,
    private val profileRepo: ProfileRepo,
    private val bookmarkRepo: BookmarkRepo,
    private val cookieStore: CookieStore,
    private val externalLogoutExceptionHandler: ExternalLogoutExceptionHandler,
    private val ipressoLocalSource: IpressoLocalSource,
) : IxdaDorRepo {

    /**
     * Holds the last ApiInfo passed through updateApiInfo, and replays it to late subscribers; it
     * stays empty until the first successful fetch.
     */
    private val apiInfoSubject = BehaviorSubject.create<ApiInfo>()

    /**
     * Created on first access, and at that point subscribed to the database stream from
     * trackSubscriberDetail. Until that stream or a login emits a value, readers such as
     * getSubscriberDetail have nothing to receive.
     */
    private val cachedSubscriberDetailSubject by lazy {
        (BehaviorSubject.create<SubscriberDetail>())
            .also<BehaviorSubject<SubscriberDetail>> { untilLogoutSubject ->
                trackSubscriberDetail()
                    .subscribe(untilLogoutSubject)
            }
    }

    override fun getAbout(): Single<String> = ixdaDorRemoteService
        .getAbout()
        .subscribeOn(Schedulers.io())
        .map(ResponseBody::string)
        .map(AboutResponseParser::parse)
        .mapNetworkExceptions()

    override fun getAgreements(type: AgreementsGroupType?) = ixdaDorRemoteService
        .getAgreements(type)
        .subscribeOn(Schedulers.io())
        .map(AgreementConverter::pojoListToDomainList)
        .mapNetworkExceptions()

    /**
     * Turns a non-2xx response into a parsed network exception. A successful response with a
     * missing or empty body fails instead of yielding an empty image.
     */
    override fun getCaptcha(type: CaptchaType, refresh: Boolean): Single<ByteArray> = ixdaDorRemoteService
        .getCaptcha(type.toPojo(), refresh)
        .subscribeOn(Schedulers.io())
        .flatMap { response ->
            if (response.isSuccessful) {
                val responseBody = response.body()?.bytes()
                // Checks both for a null body and for a zero-length byte array, so callers never
                // get an empty ByteArray.
                if (responseBody != null && responseBody.isNotEmpty())
                    Single.just(responseBody)
                else Single.error(RuntimeException("Empty Captcha response body"))
            } else Single.error(NetworkExceptionParser.getNetworkException(HttpException(response)))
        }
        .mapNetworkExceptions()

    override fun getHttpSessionKeeper(): HttpSessionKeeper = HttpSessionKeeperImpl.getInstance(
        ixdaDorRemoteService,
        serverTimeDao
    )

    /**
     * Stores the returned subscriber before converting it. toSingleDefault passes the same pojo on
     * once storing completes, so the caller gets the domain subscriber only after persistence
     * succeeded. A suspended account makes this Single fail.
     */
    private fun login(loginRequestBody: LoginRequestBody) = ixdaDorRemoteService
        .postSubscriberLogin(loginRequestBody)
        .subscribeOn(Schedulers.io())
        .flatMap { subscriberDetailPojo ->
            updateSubscriberDetail(subscriberDetailPojo)
                .toSingleDefault(subscriberDetailPojo)
        }
        .map(SubscriberDetailConverter::pojoToDomain)
        .mapNetworkExceptions()

    override fun loginUsingExternalToken(externalToken: String) = login(
        LoginRequestBody.fromExternalToken(externalToken)
    )

    override fun loginUsingStandardMethod(login: String, password: String) = login(
        LoginRequestBody.fromStandardInput(login, password)
    )

    /**
     * The server logout and the analytics event run in parallel only as far as the flags enable
     * them. A disabled step becomes an already-completed Completable, so the later steps still
     * run.
     */
    override fun logoutUser(logoutFromServer: Boolean): Completable {
        Timber.d("logoutUser()")

        // Each argument starts only after the previous one finishes, and all of them run even if
        // an earlier one fails. For example, if postSubscriberLogout errors, the cache is still
        // reset and the cookies, tokens, tenant, profiles and bookmarks are still cleared; the
        // server error is reported only after updateApiInfo and the menu refresh have run.
        val chain: Completable = concatArrayDelayError(
            Completable.mergeArrayDelayError(
                if (!BuildConfig.IS_STB) analyticsRepo.addLogoutEvent() else Completable.complete(),
                if (logoutFromServer) ixdaDorRemoteService.postSubscriberLogout() else Completable.complete()
            ),
            Completable.fromAction { cachedSubscriberDetailSubject.onNext(SubscriberDetail.EMPTY_USER) },
            Completable.mergeArrayDelayError(
                clearAllCookies(),
                authRepo.clearAllTokens(),
                tenantDao.clear(),
                profileRepo.clearCurrentProfile(),
                ixdaDorDatabase.profileDao().clearAll(),
                ixdaDorDatabase.subscriberDetailsDao().deleteAll(),
                bookmarkRepo.invalidateBookmarks()
            ),
            Completable.fromCallable { setSubscriberDataInCrashlytics(null) },
            updateApiInfo(),
            Completable.mergeArrayDelayError(mainMenuRepo.updateMainMenu())
        ).doOnError {
            Timber.e(it, "Error during logout")
        }.doOnComplete {
            Timber.d("logout process finished successfully")
        }.subscribeOn(Schedulers.io())

        return chain.mapNetworkExceptions()
    }

    /**
     * A full update (used when the subscriber id changed) fetches the API info first, then reloads
     * the menu and paid products in parallel. Otherwise only mainMenuRepo.updateMainMenu(false)
     * runs.
     */
    private fun onSubscriberDetailUpdated(fullUpdate: Boolean): Completable = if (fullUpdate)
        Completable.concatArray(
            updateApiInfo(),
            Completable.mergeArrayDelayError(
                mainMenuRepo.updateMainMenu(),
                paidProductRepo.reloadPaidProducts()
            )
        ) else Completable.mergeArrayDelayError(
        mainMenuRepo.updateMainMenu(false)
    )

    override fun passwordChange(newPassword: String, oldPassword: String, captcha: String) =
        ixdaDorRemoteService
            .passwordChange(PasswordChangeBody(newPassword, oldPassword, captcha))
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()

    /**
     * The pojo returned by the server is stored, with the same suspension check as login, only
     * when autologin is true; otherwise the result is dropped and the call just completes.
     */
    override fun passwordResetByToken(
        newPassword: String,
        passwordResetToken: String,
        autologin: Boolean
    ) = ixdaDorRemoteService
        .passwordResetByToken(PasswordResetByTokenBody(newPassword, passwordResetToken))
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { subscriberDetailPojo ->
            if (autologin) updateSubscriberDetail(subscriberDetailPojo) else Completable.complete()
        }
        .mapNetworkExceptions()

    /**
     * Only the agreement ids are sent. Converting to a set means agreements with equal ids are
     * sent once.
     */
    override fun register(login: String, captcha: String, acceptedAgreements: Set<Agreement>) =
        ixdaDorRemoteService
            .register(
                RegisterRequestBody(
                    login = login,
                    captcha = captcha,
                    agreements = acceptedAgreements.map { agreement -> RegisterRequestBody.AgreementIdDto(agreement.id) }.toSet()
                )
            )
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()

    /**
     * Unlike the other calls, mapNetworkExceptions is applied before subscribeOn. The order does
     * not change which thread runs the request.
     */
    override fun verifyAdultPin(pin: AdultPin) = ixdaDorRemoteService
        .verifyAdultPin(pin)
        .mapNetworkExceptions()
        .subscribeOn(Schedulers.io())

    override fun setBirthDate(birthDate: ZonedDateTime) = ixdaDorRemoteService
        .setBirthDate(
            BirthDateRequestBody(birthDate)
        )
        .subscribeOn(Schedulers.io())
        .mapNetworkExceptions()

    override fun setGender(gender: GenderType) = ixdaDorRemoteService
        .setGender(
            GenderRequestBody(GenderConverter.domainToPojo(gender))
        )
        .subscribeOn(Schedulers.io())
        .mapNetworkExceptions()

    /**
     * removeAll returns a boolean, which fromCallable discards, so this Completable completes
     * whether or not any cookie was removed.
     */
    private fun clearAllCookies(): Completable = Completable.fromCallable(cookieStore::removeAll)

    override fun deeplinkFromString(deeplink: String): Deeplink =
        DeeplinkConverter.pojoToDomain(deeplink)

    override fun deeplinkToString(deeplink: Deeplink): String =
        DeeplinkConverter.domainToEntity(deeplink)

    /**
     * Returns the last emitted ApiInfo, or null if none has been received yet.
     */
    override fun getApiInfo(): ApiInfo? {
        return apiInfoSubject.value
    }

    override fun getBackOfficeBaseUrl(): String = "https://backoffice.example"

    /**
     * Builds each limit from a BadgeInfoDao created from the context, not from the injected
     * badgeInfoDao that updateApiInfo writes to.
     */
    override fun getBadgeInfo(): BadgeInfo =
        BadgeInfo(BadgeInfoDao(context).newDaysLimit, BadgeInfoDao(context).lastChanceDaysLimit)

    /**
     * Blocks the calling thread until the cached subject holds a value. The first call also
     * triggers the lazy subscription to the database stream.
     */
    override fun getSubscriberDetail(): SubscriberDetail =
        cachedSubscriberDetailSubject.blockingFirst()

    override fun getTenant(): String = tenantDao.tenant

    /**
     * Compares the fixed tag with the API default language, ignoring case, so "lv" matches. A
     * mismatch is only logged as an error and never fails the update.
     */
    private fun checkLangConfigConsistency(apiInfo: ApiInfo) {
        val flavourBasedDefaultLanguageTag = "LV"

        if (!flavourBasedDefaultLanguageTag
                .equals(apiInfo.defaultLanguage, ignoreCase = true)
        ) {
            val warningText = "Inconsistency occurred between flavour based and api info lang " +
                    "config: Flavour=%s FlavourBasedDefaultLanguageTag=%s " +
                    "ApiInfo.defaultLanguage=%s"

            val warning = String.format(
                warningText,
                "latvia",
                flavourBasedDefaultLanguageTag,
                apiInfo.defaultLanguage
            )
            Timber.e(IllegalStateException(warning))
        }
    }

    /**
     * Order of steps: store the server time, unwrap the response, push the ApiInfo to
     * apiInfoSubject, apply the language settings, store the badge limits and default tenant, then
     * await the configuration update. An exception thrown in a later doOnSuccess fails the
     * Completable, but the subject already holds the new value.
     */
    override fun updateApiInfo(): Completable = ixdaDorRemoteService
        .getApiInfo()
        .subscribeOn(Schedulers.io())
        .doOnSuccess { responseApiInfo ->
            val dateFromHeader = responseApiInfo.headers().getDate("Date") ?: return@doOnSuccess
            // Date.time gives milliseconds since the epoch, so that is the unit passed to
            // serverTimeDao.
            val currentServerTime = dateFromHeader.time
            serverTimeDao.updateServerTime(currentServerTime)
        }
        .mapResponseToPojo()
        .mapNetworkExceptions()
        .map(ApiInfoConverter::pojoToDomain)
        .doOnSuccess(apiInfoSubject::onNext)
        .doOnSuccess { safeApiInfo ->
            // On STB the language config is only updated for a logged-in user
            if (!BuildConfig.IS_STB || authRepo.hasToken().blockingFirst()) {
                checkLangConfigConsistency(safeApiInfo)
                languageRepo.run {
                    // Both calls block in order on this thread, so the default language is set
                    // before the supported list. Either failure fails updateApiInfo.
                    setDomainLanguage(safeApiInfo.defaultLanguage).blockingAwait()
                    setSupportedLanguages(safeApiInfo.languages).blockingAwait()
                }
            }
        }
        .doOnSuccess { safeApiInfo ->
            badgeInfoDao.newDaysLimit = safeApiInfo.badgeInfo.newDaysLimit
            badgeInfoDao.lastChanceDaysLimit = safeApiInfo.badgeInfo.lastChanceDaysLimit
            // Stores the API default tenant; updateSubscriberSync separately stores the
            // subscriber's own tenant when the pojo carries one.
            tenantDao.postDefaultTenantUid(safeApiInfo.defaultTenant)
        }
        .doOnSuccess {
        }
        .flatMapCompletable { safeApiInfo ->
            ipressoLocalSource.updateIpressoConfiguration(safeApiInfo)
        }

    /**
     * Maps the stored rows to the first subscriber, or to EMPTY_USER when the table is empty.
     * distinctUntilChanged drops repeated equal values, so a rewrite with identical data does not
     * re-emit.
     */
    override fun trackSubscriberDetail(): Observable<SubscriberDetail> = ixdaDorDatabase.subscriberDetailsDao().getAll()
        .map(SubscriberDetailConverter::entityListToDomainList)
        .map { entityList -> entityList.firstOrNull() ?: SubscriberDetail.EMPTY_USER }
        .distinctUntilChanged()
        .doOnNext { subscriberDetail -> cachedSubscriberDetailSubject.onNext(subscriberDetail) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    /**
     * Returns the subject itself, so each new subscriber first receives the latest ApiInfo, if
     * any, and then later updates.
     */
    override fun trackApiInfo(): Observable<ApiInfo> = apiInfoSubject

    /**
     * The id comparison runs eagerly when this method is called, before the Completable is
     * subscribed, and it blocks on getSubscriberDetail. Example: after logout the cache holds
     * EMPTY_USER, so logging in with a real id gives fullUpdate = true; refreshing the same
     * subscriber gives a menu-only update.
     */
    private fun updateSubscriber(subscriberDetailPojo: SubscriberDetailPojo): Completable {
        val subscriberIdHasChanged = getSubscriberDetail().id != subscriberDetailPojo.id
        return Completable.fromCallable {
            updateSubscriberSync(subscriberDetailPojo)
        }.concatWith(
            onSubscriberDetailUpdated(fullUpdate = subscriberIdHasChanged)
        )
    }

    /**
     * Writes the subscriber to the cache before the database, so getSubscriberDetail sees the new
     * value right away. Both tables are then replaced inside one transaction.
     */
    private fun updateSubscriberSync(subscriberDetailPojo: SubscriberDetailPojo) {
        val subscriberDetailsId = subscriberDetailPojo.id

        val profiles = subscriberDetailPojo.profiles
            ?.map { profilePojo ->
                ProfileConverter.pojoToEntity(profilePojo)
                    .apply { this.subscriberDetailsId = subscriberDetailsId }
            }
            ?: emptyList()

        // Only the first profile is offered as the current one, and only if none is set; an empty
        // or null list leaves the current profile untouched.
        if (profiles.isNotEmpty()) {
            profileRepo.postProfileUidIfNotSet(profiles[0].uid)
        }

        val subscriberDetail = SubscriberDetailConverter.pojoToDomain(subscriberDetailPojo)

        cachedSubscriberDetailSubject.onNext(subscriberDetail)

        ixdaDorDatabase.runInTransaction {
            with(ixdaDorDatabase) {
                subscriberDetailsDao().deleteAndInsert(
                    SubscriberDetailConverter.pojoToEntity(subscriberDetailPojo)
                )
                profileDao().deleteAllAndInsert(profiles)
            }
        }

        // A null tenant or token leaves the stored tenant and auth token unchanged.
        subscriberDetailPojo.tenant?.let { subscriberTenant ->
            tenantDao.postTenantUid(subscriberTenant)
        }

        subscriberDetailPojo.token?.let { subscriberToken ->
            authRepo.setAuthToken(subscriberToken)
        }
    }

    /**
     * Only an explicit suspended == true produces an exception. A null status or a null flag
     * counts as not suspended.
     */
    private fun verifySubscriberStatus(subscriberDetailPojo: SubscriberDetailPojo): NetworkException? =
        if (subscriberDetailPojo.status?.suspended == true) {
            NetworkException(errorType = NetworkException.ErrorType.SUBSCRIBER_IS_SUSPENDED)
        } else {
            null
        }

    private fun updateSubscriberDetail(
        subscriberDetailPojo: SubscriberDetailPojo
    ): Completable {
        // Runs before the suspension check, so the Crashlytics key is set even for a rejected
        // subscriber.
        setSubscriberDataInCrashlytics(subscriberDetailPojo)

        val subscriberStatusException = verifySubscriberStatus(subscriberDetailPojo)

        // For a suspended account, the status is reported and the external-logout handler is
        // notified. The error is then returned without writing anything to the cache or database.
        return if (subscriberStatusException != null) {
            val subscriberStatus = subscriberDetailPojo.status.toString()

            subscriberStatusException.report(
                tag = "External logout by subscriber status",
                message = subscriberStatus,
                customTag = subscriberStatus
            )

            externalLogoutExceptionHandler.onExternalLogout(subscriberStatusException)

            Completable.error(subscriberStatusException)
        } else {
            updateSubscriber(subscriberDetailPojo)
        }
    }

    private fun setSubscriberDataInCrashlytics(subscriberDetailPojo: SubscriberDetailPojo?) =
        FirebaseCrashlytics.getInstance().run {
            // A null pojo, as passed during logout, resets the key to the EMPTY_USER id.
            setCustomKey("subscriberId", subscriberDetailPojo?.id ?: SubscriberDetail.EMPTY_USER.id)
        }

    /**
     * Fetches the current subscriber and sends it through the same store, suspension-check and
     * refresh path as login.
     */
    override fun updateSubscriberDetail(): Single<SubscriberDetail> = ixdaDorRemoteService
        .getSubscriberDetail()
        .subscribeOn(Schedulers.io())
        .flatMap { subscriberDetailPojo ->
            updateSubscriberDetail(subscriberDetailPojo)
                .toSingleDefault(subscriberDetailPojo)
        }
        .map(SubscriberDetailConverter::pojoToDomain)
        .mapNetworkExceptions()

    /**
     * With maxConcurrency 1, mergeDelayError subscribes to one source at a time in array order. It
     * collects errors until every source has run, which gives concatenation with delayed errors.
     */
    private fun concatArrayDelayError(vararg sources: CompletableSource): Completable =
        Completable.mergeDelayError(Flowable.fromArray(*sources), 1)

}
