/*
 * Sends analytics events to the Ipresso, Google Analytics and Npaw delegates, which are resolved
 * from Koin by name. Most methods fan one event out to all three. Each delegate's Completable is
 * merged into one, and the merged Completable is subscribed and observed on the io scheduler. Some
 * methods reach only one delegate. Nothing is sent until the caller subscribes to the returned
 * Completable, except the plain forwarding methods, which call their delegate at once.
 */
package pl.draribex.foapp.domain.repo.analytics

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters

class AnalyticsRepo : KoinComponent {

    /**
     * These names must match the qualifiers the delegates are bound under in the Koin module;
     * otherwise injection fails the first time the delegate is used.
     */
    companion object {
        const val IPRESSO_DELEGATE = "Ipresso"
        const val GOOGLE_DELEGATE = "GoogleAnalytics"
        const val NPAW_DELEGATE = "NpawAnalytics"
    }

    /**
     * Koin's inject is lazy, so each delegate is resolved only on first access, from analyticsList
     * or from a direct call below.
     */
    private val ipressoDelegate: AnalyticsDelegate by inject(named(IPRESSO_DELEGATE))
    private val googleDelegate: AnalyticsDelegate by inject(named(GOOGLE_DELEGATE))
    private val npawDelegate: AnalyticsDelegate by inject(named(NPAW_DELEGATE))

    /* All delegates that receive the broadcast events. */
    private val analyticsList: List<AnalyticsDelegate> by lazy {
        // Reading this list resolves all three delegates, and they are iterated in this order:
        // Ipresso, Google, Npaw.
        mutableListOf<AnalyticsDelegate>(ipressoDelegate, googleDelegate, npawDelegate)
    }

    /**
     * The fan-out pattern repeated below works like this. fromIterable emits each delegate, and
     * flatMapCompletable calls the delegate method and subscribes to its Completable. The merged
     * Completable completes only after all three complete. If one errors, for example Google, the
     * result errors, and any inner work still running is disposed. If Google's error is raised
     * synchronously, Npaw is never called.
     */
    fun addAdEvent(
        eventType: EventType,
        videoAdParameters: VideoAdParameters,
        videoMetaData: VideoMetaData
    ): Completable = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            // The delegate method runs at subscription time on an io thread, not when addAdEvent
            // is called.
            it.addAdEvent(eventType, videoAdParameters, videoMetaData)
        }.schedule()

    fun addApplicationOpenEvent() = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addApplicationOpenEvent()
        }.schedule()

    fun addChangeLanguageEvent(iso639_2language: String) = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addChangeLanguageEvent(iso639_2language)
        }.schedule()

    fun addChangeProfileEvent(previousProfile: Profile, currentProfile: Profile) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.addChangeProfileEvent(previousProfile, currentProfile)
            }.schedule()

    fun addDownloadsState(
        videoData: VideoMetaData,
        eventType: EventType,
        errorCode: String?
    ) = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addDownloadState(videoData, eventType, errorCode)
        }.schedule()

    fun addLoginEvent(loginData: LoginData) = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addLoginEvent(loginData)
        }.schedule()

    fun addLogoutEvent() = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addLogoutEvent()
        }.schedule()

    fun addOfflineLegacyPlayerEvent(
        eventType: EventType, videoData: Map<String, Any>,
        videoTechnicalParameters: VideoTechnicalParameters
    ) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.addOfflineLegacyPlayerEvent(eventType, videoData, videoTechnicalParameters)
            }.schedule()


    fun addPlayerEvent(
        eventType: EventType,
        videoMetaData: VideoMetaData,
        videoTechnicalParameters: VideoTechnicalParameters,
        adParameters: VideoAdParameters
    ) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.addPlayerEvent(
                    eventType,
                    videoMetaData,
                    videoTechnicalParameters,
                    adParameters
                )
            }.schedule()

    /**
     * The delegate receives viewName third and buttonType fourth, which is the reverse of this
     * method's parameter order.
     */
    fun addPopupEvent(eventType: EventType, popupType: String, buttonType: String, viewName: String) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.addPopupEvent(eventType, popupType, viewName, buttonType)
            }.schedule()


    fun addRatingEvent(rating: Int, videoData: Map<String, Any>) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                // This call goes to the delegate's ratingChangeEvent, so each delegate's
                // implementation of that method handles ratings.
                it.ratingChangeEvent(rating, videoData)
            }.schedule()


    fun addShowSignUpFormEvent() = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addShowSignUpFormEvent()
        }.schedule()

    fun addToFavourites(videoData: VideoMetaData) = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.addToFavourites(videoData)
        }.schedule()

    fun addViewEvent(
        name: String,
        type: String,
        sectionReference: SectionReference?,
        videoData: Map<String, Any?>?
    ) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.addViewEvent(name, type, sectionReference, videoData)
            }.schedule()

    /**
     * This is called the same way as the events. Each delegate's register Completable runs on io,
     * and the first failure fails the whole call.
     */
    fun register(): Completable = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.register()
        }.schedule()

    fun sendOfflineEvent(ipressoActivityAdd: OfflineIpressoActivityAdd) =
        Observable.fromIterable(analyticsList)
            .flatMapCompletable {
                it.sendOfflineLegacyEvent(ipressoActivityAdd)
            }.schedule()

    fun updatePushToken(newToken: String) = Observable.fromIterable(analyticsList)
        .flatMapCompletable {
            it.updatePushToken(newToken)
        }.schedule()

    /**
     * This and the next two methods go only to Ipresso. The delegate method is invoked right away,
     * while its Completable is still scheduled on io.
     */
    fun addLegacyAddToFavoritesEvent(videoData: Map<String, Any>) =
        ipressoDelegate.addLegacyAddToFavoritesEvent(videoData).schedule()

    fun addLegacyReminderEvent(videoData: Map<String, Any>, reminderTime: String) =
        ipressoDelegate.addLegacyReminderEvent(videoData, reminderTime).schedule()

    fun addReminderEvent(videoMetaData: VideoMetaData, reminderTime: String) =
        ipressoDelegate.addReminderEvent(videoMetaData, reminderTime).schedule()

    /**
     * This returns the delegate's result as is, with no io scheduling applied here.
     */
    fun addTrailerEvent(title: String) = ipressoDelegate.addTrailerEvent(title)

    /**
     * This is a synchronous call on the caller's thread, and only the Ipresso delegate receives
     * the current view.
     */
    fun setCurrentView(name: String, type: String) {
        ipressoDelegate.setCurrentView(name, type)
    }

    fun addShareEvent(videoData: Map<String, Any>, title: String) =
        ipressoDelegate.addSharedEvent(videoData, title)

    /**
     * The playback reference is stored only on the Ipresso delegate. It is applied synchronously,
     * with no Completable.
     */
    fun setPlaybackReference(sectionReference: SectionReference) {
        ipressoDelegate.setPlaybackReference(sectionReference)
    }

    /**
     * Progress in seconds goes only to the Google delegate.
     */
    fun addVideoProgressEvent(secondsPlayed: Int, videoMetaData: VideoMetaData) =
        googleDelegate.addVideoProgress(secondsPlayed, videoMetaData).schedule()

    /**
     * These three act only on the Npaw delegate. "Refreshing the instance" calls its unregister,
     * and "refreshing the session" calls its register. None of them applies the io scheduling.
     */
    fun refreshNpawInstance() = npawDelegate.unregister()
    fun refreshNpawSession() = npawDelegate.register()
    fun forceNewNpawSession() = npawDelegate.forceNewSession()

    /**
     * subscribeOn moves the subscription, and so the delegate calls, onto io. observeOn also
     * delivers completion and errors on io, so callers that touch the UI must switch threads
     * themselves.
     */
    private fun Completable.schedule(): Completable = this.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}
