/*
 * Turns each analytics call into one iPresso activity: the public methods build a parameter map
 * and pass it with an event type to addActivity. addActivity resolves the contact, merges common
 * device and user parameters with the event's own, drops null values, stamps the time and sends
 * the result to the reports endpoint. sendActivity maps an IOException to INTERNET_DISCONNECTED,
 * the one error addActivity turns into an offline insert. State persists between calls:
 * setPlaybackReference stores a reference that later player events carry, and setCurrentView
 * stores the view's name and type.
 */
package pl.draribex.foapp.data.source.analytics.ipresso

import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.data.source.analytics.ipresso.converter.ContactDataConverter
import pl.draribex.foapp.data.source.analytics.ipresso.dao.IpressoContactDao
import pl.draribex.foapp.data.source.analytics.ipresso.service.IpressoRemoteService
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.activity.IpressoActivityAdd
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoBaseRequest
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.push.IpressoSetMobilePushToken
import pl.draribex.foapp.data.source.analytics.mapper.DeviceDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.SectionReferenceDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.UserDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.VideoDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.ViewDataMapper
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.analytics.ContactData
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.parameters.ParametersProvider
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.repo.OfflineEventsRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsDelegate
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import pl.draribex.foapp.domain.utils.analytics.IpressoAction

/**
 * Reports app events as iPresso activities of the app's contact. The contact is created
 * anonymously on the first event. An activity that can't be sent for lack of internet is kept in
 * the offline events and sent later (sendOfflineLegacyEvent).
 */
class IpressoDelegateImpl(
    private val remoteService: IpressoRemoteService,
    private val localSource: IpressoLocalSource,
    private val contactDao: IpressoContactDao,
    private val offlineEventsRepo: OfflineEventsRepo,
    private val parametersProvider: ParametersProvider,
    private val getTenant: GetTenantUseCase,
    private val getCurrentProfile: GetCurrentProfileUseCase,
    private val logger: DevLogger,
) : AnalyticsDelegate {

    private var currentViewName: String? = null
    private var currentViewType: String? = null
    /**
     * Null until setPlaybackReference is first called, so player events before that carry no
     * reference.
     */
    private var playbackReference: SectionReference? = null

    override fun addShowSignUpFormEvent() = addActivity(EventType.SHOW_SIGN_UP_FORM, emptyMap())

    override fun addToFavourites(videoMetaData: VideoMetaData) =
        addActivity(EventType.ADD_TO_FAVOURITES, videoMetaData.toMap())

    /**
     * The activity carries the new profile's name under PARAM_PROFILE.
     */
    override fun addChangeProfileEvent(oldProfile: Profile, newProfile: Profile) =
        addActivity(EventType.CHANGE_PROFILE, mapOf(PARAM_PROFILE to newProfile.name))

    override fun addChangeLanguageEvent(iso639_2language: String) =
        addActivity(EventType.CHANGE_APP_LANGUAGE, mapOf(PARAM_LANGUAGE to iso639_2language))

    override fun addLoginEvent(loginData: LoginData) = addActivity(EventType.LOGIN, emptyMap())

    override fun addLogoutEvent() = addActivity(EventType.LOGOUT, emptyMap())

    /**
     * The caller's eventType becomes the activity key, so one method serves every download state.
     */
    override fun addDownloadState(videoMetaData: VideoMetaData, eventType: EventType, info: String?) =
        addActivity(eventType, videoMetaData.toMap())

    override fun addAdEvent(eventType: EventType, videoAdParameters: VideoAdParameters, videoMetaData: VideoMetaData) =
        addActivity(eventType, videoMetaData.toMap())

    /**
     * Later puts overwrite earlier keys: view parameters go in first, then the section reference,
     * then extras. An extra that reuses a view parameter's key wins.
     */
    override fun addViewEvent(name: String, type: String, reference: SectionReference?, extras: Map<String, Any?>?): Completable {
        val parameters = mutableMapOf<String, Any?>()
        parameters.putAll(ViewDataMapper.getViewParametersToMap(name, type))
        reference?.let { parameters.putAll(with(SectionReferenceDataMapper) { it.toMap() }) }
        extras?.let { parameters.putAll(it) }
        return addActivity(EventType.SHOW_APP_VIEW, parameters)
    }

    override fun addPlayerEvent(
        eventType: EventType,
        videoMetaData: VideoMetaData,
        videoTechnicalParameters: VideoTechnicalParameters,
        videoAdParameters: VideoAdParameters
    ): Completable {
        // toMutableMap makes a new map, so merging the playback reference leaves the mapper's
        // result untouched.
        val parameters = videoMetaData.toMap().toMutableMap()
        // The reference from the last setPlaybackReference call is attached to every later player
        // event.
        playbackReference?.let {
            parameters.putAll(with(SectionReferenceDataMapper) { it.toPlaybackReferenceMap() })
        }
        return addActivity(eventType, parameters)
    }

    /**
     * Only records state; no activity is sent.
     */
    override fun setCurrentView(name: String, type: String, reference: SectionReference?) {
        currentViewName = name
        currentViewType = type
    }

    /**
     * Stays in effect until the next call replaces it.
     */
    override fun setPlaybackReference(sectionReference: SectionReference) {
        playbackReference = sectionReference
    }

    override fun addApplicationOpenEvent() = addActivity(EventType.APPLICATION_OPEN, emptyMap())

    /**
     * Map plus pair returns a new map; a PARAM_REMINDER_TIME key already in videoData is replaced
     * by reminderTime.
     */
    override fun addLegacyReminderEvent(videoData: Map<String, Any?>, reminderTime: String) =
        addActivity(EventType.SET_REMINDER, videoData + (PARAM_REMINDER_TIME to reminderTime))

    override fun addLegacyAddToFavoritesEvent(videoData: Map<String, Any?>) =
        addActivity(EventType.ADD_TO_FAVOURITES, videoData)

    override fun addTrailerEvent(title: String) = addActivity(EventType.TRAILER, mapOf(PARAM_TITLE to title))

    override fun addReminderEvent(videoMetaData: VideoMetaData, reminderTime: String) =
        addActivity(EventType.SET_REMINDER, videoMetaData.toMap() + (PARAM_REMINDER_TIME to reminderTime))

    override fun addSharedEvent(videoData: Map<String, Any?>, title: String) =
        addActivity(EventType.SHARED_CLICKED, videoData + (PARAM_TITLE to title))

    override fun addOfflineLegacyPlayerEvent(
        eventType: EventType,
        videoData: Map<String, Any?>,
        videoTechnicalParameters: VideoTechnicalParameters
    ) = addActivity(eventType, videoData)

    /**
     * The rating is a non-null Int, so nonNull keeps it and it is always sent.
     */
    override fun ratingChangeEvent(rating: Int, videoData: Map<String, Any?>) =
        addActivity(EventType.RATE_CONTENT, videoData + (PARAM_RATING to rating))

    /**
     * Sends an activity kept while offline; an activity still without internet stays kept.
     */
    override fun sendOfflineLegacyEvent(ipressoActivityAdd: OfflineIpressoActivityAdd): Completable =
        ipressoActivityAdd.run {
            // The stored parameters and original date are sent as they are. They skip the common
            // parameters and the offline fallback of addActivity, so any error, including
            // INTERNET_DISCONNECTED, reaches the caller. nonNull drops null values and leaves a
            // null map null.
            sendActivity(IpressoActivityAdd(idCustomer, typeContact, idContact, key, parameter.nonNull(), date))
        }

    /**
     * Registers the push token with the contact, passing on the token it replaces.
     */
    override fun updatePushToken(token: String): Completable = getContact().flatMapCompletable { contact ->
        val oldToken = localSource.getPushToken().takeIf { it.isNotBlank() }
        // A blank stored token goes out as a null oldToken. The new token is saved only after the
        // call succeeds, so after a failure the previous token is still the one sent as oldToken
        // next time.
        remoteService.setMobilePushToken(
            IpressoSetMobilePushToken(
                token = token,
                oldToken = oldToken,
                tokenType = IpressoRemoteService.TOKEN_TYPE_MOBILE_PUSH,
                idCustomer = localSource.getCustomerId(),
                system = IpressoRemoteService.SYSTEM_NAME,
                typeContact = contact.type.id,
                idContact = contact.idContact
            )
        ).doOnSuccess { localSource.setPushToken(token) }.ignoreElement()
    }

    /**
     * The contact comes first, and the activity is built only once it is known. In
     * commonParameters() + parameters, event parameters override common ones with the same key,
     * and then nonNull drops null values. The date is the current time in ISO offset format, with
     * the zone offset included.
     */
    private fun addActivity(eventType: EventType, parameters: Map<String, Any?>): Completable =
        getContact().flatMapCompletable { contact ->
            val activity = IpressoActivityAdd(
                idCustomer = localSource.getCustomerId(),
                typeContact = contact.type.id,
                idContact = contact.idContact,
                key = eventType.api_key,
                parameter = (commonParameters() + parameters).nonNull(),
                date = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            )
            // Only a lost connection becomes a stored offline event, and the result then completes
            // when the insert does. Any other error fails the caller's Completable.
            sendActivity(activity).onErrorResumeNext { error ->
                if (error is AppException && error.type == AppException.Type.INTERNET_DISCONNECTED) {
                    // The stored event keeps the same parameter map and date as the failed send,
                    // so a later sendOfflineLegacyEvent replays it with its original time.
                    offlineEventsRepo.insertEvent(activity.run {
                        OfflineIpressoActivityAdd(0, idCustomer, typeContact, idContact, key, parameter, date)
                    })
                } else {
                    Completable.error(error)
                }
            }
        }

    /**
     * defer reads the endpoint at each subscription, not when the Completable is built. Any
     * IOException from the call becomes INTERNET_DISCONNECTED, the type addActivity checks for.
     */
    private fun sendActivity(activity: IpressoActivityAdd): Completable = Completable.defer {
        remoteService.activityAdd(localSource.getEndpoint(IpressoAction.REPORTS) + ACTIVITY_ADD, activity)
            .ignoreElement()
            .onErrorResumeNext { error ->
                Completable.error(
                    if (error is java.io.IOException) AppException(AppException.Type.INTERNET_DISCONNECTED, cause = error)
                    else error
                )
            }
    }

    /**
     * The stored contact, or a new anonymous one that is stored for next time.
     */
    private fun getContact(): Single<ContactData> = Single.defer {
        // Only id and type decide whether a stored contact is used. email is read here so it can
        // be written back with a new contact.
        val (id, type, email) = contactDao.getContactData()
        // A contact counts as stored only when its type is not NONE and its id is not blank.
        // Otherwise each call asks the service for a new anonymous contact until one is saved.
        if (type != ContactData.Type.NONE && id.isNotBlank()) {
            Single.just(ContactData(id, type))
        } else {
            // A missing body or data reaches the converter as null.
            remoteService.contactAnonymousCreate(IpressoBaseRequest(localSource.getCustomerId()))
                .map { ContactDataConverter.pojoToDomain(it.body()?.data) }
                .doOnSuccess {
                    logger.d(LOG_TAG, "anonymous contact ${it.idContact}")
                    // The new contact is saved with the email and phone already held, so later
                    // calls can take the stored branch without creating another contact.
                    contactDao.setContact(it.idContact, it.type, email, contactDao.getContactPhone())
                }
        }
    }

    /**
     * The device and user parameters that every activity carries.
     */
    private fun commonParameters(): Map<String, Any?> =
        with(DeviceDataMapper) { parametersProvider.deviceParameters.toMap() } +
            UserDataMapper.getUserParametersToMap(getTenant().takeIf { it.isNotBlank() }, getCurrentProfile())

    private fun VideoMetaData.toMap(): Map<String, Any?> = with(VideoDataMapper) { toMap() }

    /**
     * The unchecked cast holds because filterValues has removed every null value; a null receiver
     * stays null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>?.nonNull(): Map<String, Any>? =
        this?.filterValues { it != null } as Map<String, Any>?

    private companion object {
        const val LOG_TAG = "IpressoDelegate"
        // Appended to the reports endpoint from localSource to form the activity URL.
        const val ACTIVITY_ADD = "activityAdd"
        const val PARAM_PROFILE = "param_profile_name"
        const val PARAM_LANGUAGE = "param_language"
        const val PARAM_REMINDER_TIME = "param_reminder_time"
        const val PARAM_TITLE = "param_title"
        const val PARAM_RATING = "param_rating"
    }
}
