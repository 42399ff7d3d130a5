/*
 * Sends the app's analytics events to the Galverex NPAW analytics SDK, wrapping each call in an
 * RxJava Completable. register reads the API info and initializes the SDK, which is a global
 * singleton, only if an account code is present. It then starts a fresh session that describes the
 * app, the user and the device, and unregister destroys the SDK instance. Login forces a new
 * session before it reports, and logout re-registers before it reports. Every other event method
 * sends only an event-type key and drops its extra parameters, except addViewEvent, which sends
 * the view name.
 */
package pl.draribex.foapp.data.source.analytics.npaw

import android.app.Application

import com.galverex.player.npawanalytics.GalverexPlayerNpawAnalytics
import com.galverex.player.npawanalytics.model.AnalyticsData
import com.galverex.player.npawanalytics.model.NpawLogLevel

import io.reactivex.Completable

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.model.apiinfo.NpawInfo
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsDelegate

import timber.log.Timber

class NpawDelegateImpl(
    private val application: Application,
    private val getSubscriberDetailUseCase: GetSubscriberDetailUseCase,
    private val deviceInfoRepo: AndroidDeviceInfoRepo,
    private val getApiInfoUseCase: GetApiInfoUseCase
) : AnalyticsDelegate {

    companion object {
        /**
         * Sent as the device-type field of every session's AnalyticsData.
         */
        const val ANDROID_MOBILE_DEVICE_CODE = "Android"
    }

    override fun addLoginEvent(loginData: LoginData): Completable {
        // forceNewSession runs as soon as this is called, so the subscriber is read at call time.
        // Only the SDK calls wait for subscription.
        return forceNewSession().andThen(
            Completable.fromAction {
                GalverexPlayerNpawAnalytics.reportEvent(EventType.LOGIN.api_key)
            }
        )
    }

    override fun addLogoutEvent(): Completable {
        // register runs first, so the session is rebuilt with the subscriber as it is now. If the
        // account code is empty, register completes without initializing and the logout event is
        // still sent.
        return register().andThen(
            Completable.fromAction {
                GalverexPlayerNpawAnalytics.reportEvent(EventType.LOGOUT.api_key)
            }
        )
    }

    override fun forceNewSession(): Completable {
        // Read synchronously when the method is called, not when the returned Completable is
        // subscribed.
        val subscriber = getSubscriberDetailUseCase()
        Timber.d("Npaw forceNewSession, user.id: ${subscriber.id}")

        // Resolves the app's label through its string resource id.
        val appName: String = application.run { getString(applicationInfo.labelRes) }
        // Arguments in order are the app name, a fixed version string, the user id, the device
        // code, the OS name, the OS version and the device id. For a subscriber with id 42 the
        // user id is "42". For an empty user it is "".
        val analyticsData = AnalyticsData(
            appName,
            "1.22.5",
            if (!subscriber.isEmptyUser()) subscriber.id.toString() else "",
            ANDROID_MOBILE_DEVICE_CODE,
            deviceInfoRepo.osName,
            deviceInfoRepo.osVersion,
            deviceInfoRepo.deviceId
        )
        // The session data is built now, but the SDK sees it only on subscribe.
        return Completable.fromAction {
            GalverexPlayerNpawAnalytics.forceNewSession(analyticsData)
        }
    }

    override fun register(): Completable {
        val apiInfo: ApiInfo? = getApiInfoUseCase()
        // A null at any step of this chain, or an empty code, leads to the fallback branch below.
        val npawInfo: NpawInfo? = apiInfo?.npawInfo
        // Only a non-empty account code allows NPAW to be initialized
        return npawInfo?.accountCode?.takeIf { it.isNotEmpty() }?.let { validCode ->
            val logLevel: NpawLogLevel = NpawLogLevel.create(npawInfo.logLevel)

            // The SDK is initialized at most once per instance, so on later register calls the new
            // log level and disabled flag are not applied while it stays initialized.
            if (!GalverexPlayerNpawAnalytics.isInitialized()) {
                GalverexPlayerNpawAnalytics.init(
                    application,
                    validCode,
                    logLevel,
                    apiInfo!!.platformSettings!!.npawAppAnalyticsDisabled
                )
            }
            // A new session is forced on every successful register, even when the SDK was already
            // initialized.
            forceNewSession()
        } ?: let {
            Timber.e("Npaw accountCode is empty at register")
            Completable.complete()
        }
    }

    override fun unregister(): Completable {
        return Completable.fromAction {
            // Does nothing if the SDK was never initialized or has already been destroyed.
            if (GalverexPlayerNpawAnalytics.isInitialized()) {
                GalverexPlayerNpawAnalytics.destroyInstanceAnalytics()
            }
        }
    }

    override fun addAdEvent(
        eventType: EventType,
        videoAdMetaData: VideoAdParameters,
        videoMetaData: VideoMetaData
    ): Completable = Completable.fromAction {
        // The ad and video parameters are not sent; only the event key is reported.
        GalverexPlayerNpawAnalytics.reportEvent(eventType.api_key)
    }

    override fun addApplicationOpenEvent(): Completable = Completable.fromAction {
        GalverexPlayerNpawAnalytics.reportEvent(EventType.APPLICATION_OPEN.api_key)
    }

    override fun addChangeLanguageEvent(iso639_2language: String): Completable =
        Completable.fromAction {
            GalverexPlayerNpawAnalytics.reportEvent(EventType.CHANGE_APP_LANGUAGE.api_key)
        }

    override fun addChangeProfileEvent(
        previousProfile: Profile,
        currentProfile: Profile
    ): Completable = Completable.fromAction {
        GalverexPlayerNpawAnalytics.reportEvent(EventType.CHANGE_PROFILE.api_key)
    }

    override fun addDownloadState(
        videoMetaData: VideoMetaData,
        eventType: EventType,
        errorMessage: String?
    ): Completable = Completable.fromAction {
        // The video data and errorMessage are not forwarded to the SDK.
        GalverexPlayerNpawAnalytics.reportEvent(eventType.api_key)
    }

    override fun addPlayerEvent(
        eventType: EventType,
        videoMetaData: VideoMetaData,
        technicalParameters: VideoTechnicalParameters,
        adParameters: VideoAdParameters
    ): Completable = Completable.fromAction {
        // The technical and ad parameters are dropped here.
        GalverexPlayerNpawAnalytics.reportEvent(eventType.api_key)
    }

    override fun addPopupEvent(
        eventType: EventType,
        popupType: String,
        viewName: String,
        buttonName: String
    ): Completable = Completable.fromAction {
        // Popup type, view name and button name are not sent.
        GalverexPlayerNpawAnalytics.reportEvent(eventType.api_key)
    }

    override fun addReminderEvent(
        videoMetaData: VideoMetaData,
        reminderTime: String
    ): Completable = Completable.fromAction {
        GalverexPlayerNpawAnalytics.reportEvent(EventType.SET_REMINDER.api_key)
    }

    override fun addShowSignUpFormEvent(): Completable = Completable.fromAction {
        GalverexPlayerNpawAnalytics.reportEvent(EventType.SHOW_SIGN_UP_FORM.api_key)
    }

    override fun addToFavourites(videoMetaData: VideoMetaData): Completable =
        Completable.fromAction {
            GalverexPlayerNpawAnalytics.reportEvent(EventType.ADD_TO_FAVOURITES.api_key)
        }

    override fun addViewEvent(
        name: String,
        type: String,
        category: SectionReference?,
        parameters: Map<String, Any?>?
    ): Completable = Completable.fromAction {
        // Reported as a view change rather than an event, and only the name is sent.
        GalverexPlayerNpawAnalytics.reportViewChange(name)
    }

    override fun ratingChangeEvent(rating: Int, videoData: Map<String, Any?>): Completable =
        Completable.fromAction {
            // The rating value and video data are not included.
            GalverexPlayerNpawAnalytics.reportEvent(EventType.RATE_CONTENT.api_key)
        }
}
