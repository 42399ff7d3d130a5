/*
 * Declares the analytics sink that callers use to report app events, profile and language changes,
 * and playback, ad and download activity. Most members return a Completable so a send can be
 * chained or subscribed to. setCurrentView and setPlaybackReference return nothing and do nothing
 * by default. Only the ten members without a body must be implemented: sign-up form, favourites,
 * profile change, login, logout, download state, ad, view, player and application-open events.
 */
package pl.draribex.foapp.domain.repo.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters

interface AnalyticsDelegate {

    fun addShowSignUpFormEvent(): Completable

    fun addToFavourites(videoMetaData: VideoMetaData): Completable

    fun addChangeProfileEvent(oldProfile: Profile, newProfile: Profile): Completable

    /**
     * Defaults to an already completed Completable, so implementations that ignore language
     * changes need not override it. Every other member with a Completable default works the same
     * way.
     */
    fun addChangeLanguageEvent(iso639_2language: String): Completable = Completable.complete()

    fun addLoginEvent(loginData: LoginData): Completable

    fun addLogoutEvent(): Completable

    fun addDownloadState(videoMetaData: VideoMetaData, eventType: EventType, info: String?): Completable

    fun addAdEvent(eventType: EventType, videoAdParameters: VideoAdParameters, videoMetaData: VideoMetaData): Completable

    /**
     * reference and extras default to null, so callers may pass only name and type. In Kotlin an
     * override cannot redeclare these defaults, so every implementation inherits them.
     */
    fun addViewEvent(name: String, type: String, reference: SectionReference? = null, extras: Map<String, Any?>? = null): Completable

    fun addPlayerEvent(eventType: EventType, videoMetaData: VideoMetaData,
                       videoTechnicalParameters: VideoTechnicalParameters,
                       videoAdParameters: VideoAdParameters): Completable

    /**
     * This is synchronous and a no-op unless overridden; unlike the add methods, it gives callers
     * nothing to subscribe to.
     */
    fun setCurrentView(name: String, type: String, reference: SectionReference? = null) {}

    fun setPlaybackReference(sectionReference: SectionReference) {}

    /**
     * unregister and register complete immediately by default, so implementations without a
     * registration step can skip both.
     */
    fun unregister(): Completable = Completable.complete()

    fun register(): Completable = Completable.complete()

    fun addApplicationOpenEvent(): Completable

    fun updatePushToken(token: String): Completable = Completable.complete()

    fun forceNewSession(): Completable = Completable.complete()

    /**
     * Legacy variants take the video as an untyped map of nullable values rather than a
     * VideoMetaData.
     */
    fun addLegacyReminderEvent(videoData: Map<String, Any?>, reminderTime: String): Completable = Completable.complete()

    fun addLegacyAddToFavoritesEvent(videoData: Map<String, Any?>): Completable = Completable.complete()

    fun addTrailerEvent(title: String): Completable = Completable.complete()

    fun addVideoProgress(progress: Int, videoMetaData: VideoMetaData): Completable = Completable.complete()

    fun addReminderEvent(videoMetaData: VideoMetaData, reminderTime: String): Completable = Completable.complete()

    fun resumeViewEvent(): Completable = Completable.complete()

    fun addSharedEvent(videoData: Map<String, Any?>, title: String): Completable = Completable.complete()

    fun addOfflineLegacyPlayerEvent(eventType: EventType, videoData: Map<String, Any?>,
                                    videoTechnicalParameters: VideoTechnicalParameters): Completable = Completable.complete()

    fun addPopupEvent(eventType: EventType, popupType: String, viewName: String,
                      buttonName: String): Completable = Completable.complete()

    fun ratingChangeEvent(rating: Int, videoData: Map<String, Any?>): Completable = Completable.complete()

    fun sendOfflineLegacyEvent(ipressoActivityAdd: OfflineIpressoActivityAdd): Completable = Completable.complete()
}
