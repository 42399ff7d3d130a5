/*
 * Turns app events into Firebase Analytics events, building each parameter bundle from shared
 * device, technical, user and service data plus event-specific extras. Each logging event method
 * calls getEventParamsBundle, may add its own keys, then hands the bundle to addEvent. addEvent
 * strips keys outside the FirebaseAnalyticsParams list and returns a Completable that logs only
 * when subscribed. Device, technical and tenant data are read again from parametersProvider and
 * getTenant for every event. A few interface methods complete without logging anything.
 */
package pl.draribex.foapp.data.source.analytics.google

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.Completable

import pl.draribex.foapp.data.source.analytics.mapper.ChangeProfileDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.DeviceDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.PopupDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.ServiceDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.TechnicalDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.UserDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.VideoAdsDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.VideoDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.VideoTechnicalDataMapper
import pl.draribex.foapp.data.source.analytics.mapper.ViewDataMapper
import pl.draribex.foapp.data.source.utils.addToBundle
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.parameters.ParametersProvider
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.analytics.parameters.ServiceParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.repo.analytics.AnalyticsDelegate

import timber.log.Timber

class FirebaseAnalyticsDelegateImpl(
    private val context: Context,
    private val parametersProvider: ParametersProvider,
    private val getTenant: GetTenantUseCase,
) : AnalyticsDelegate {

    /**
     * First touched inside an addEvent Completable when it is subscribed, so the Firebase instance
     * is obtained from context only at that point.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    /**
     * Completes immediately; no Firebase event is logged for application open, favourites or
     * download state.
     */
    override fun addApplicationOpenEvent(): Completable {
        return Completable.complete()
    }

    override fun addToFavourites(videoMetaData: VideoMetaData): Completable {
        return Completable.complete()
    }

    override fun addDownloadState(videoMetaData: VideoMetaData, eventType: EventType, error: String?): Completable {
        return Completable.complete()
    }

    /**
     * Collects parameters in a fixed order: device, technical, user, then view, ad, video, video
     * technical and service data. View data is added only when both screen name and type are
     * non-empty, so name "home" with type "" adds none. Each optional group whose argument is null
     * yields a null map that is still passed to addToBundle. serviceParameters defaults to a fresh
     * ServiceParameters, so service data is included unless null is passed explicitly.
     */
    private fun getEventParamsBundle(
        screenName: String? = null,
        screenType: String? = null,
        videoAdParameters: VideoAdParameters? = null,
        videoMetaData: VideoMetaData? = null,
        videoTechnicalParameters: VideoTechnicalParameters? = null,
        serviceParameters: ServiceParameters? = ServiceParameters()
    ): Bundle {
        val params = Bundle()

        with(DeviceDataMapper) { parametersProvider.deviceParameters.toMap(null) }.addToBundle(params)
        with(TechnicalDataMapper) { parametersProvider.technicalParameters.toMap() }.addToBundle(params)

        getUserParams().addToBundle(params)

        if (!screenName.isNullOrEmpty() && !screenType.isNullOrEmpty()) {
            ViewDataMapper.getViewParametersToMap(screenName, screenType).addToBundle(params)
        }
        videoAdParameters?.let { with(VideoAdsDataMapper) { it.toMap() } }.addToBundle(params)
        videoMetaData?.let { with(VideoDataMapper) { it.toMap(true) } }.addToBundle(params)
        videoTechnicalParameters?.let { with(VideoTechnicalDataMapper) { it.toMap() } }.addToBundle(params)
        serviceParameters?.let { with(ServiceDataMapper) { it.toMap() } }.addToBundle(params)

        return params

    }

    override fun addViewEvent(
        name: String,
        type: String,
        scrollDepthReference: SectionReference?,
        data: Map<String, Any?>?
    ): Completable {
        // Only name and type reach the bundle; called with empty strings, the event is sent
        // without view parameters.
        val bundle = getEventParamsBundle(name, type)
        return addEvent(
            eventType = EventType.SHOW_APP_VIEW,
            bundle
        )
    }

    /**
     * A blank tenant such as "  " becomes null, and no profile is passed, so user parameters are
     * built from the tenant alone.
     */
    private fun getUserParams() = UserDataMapper.getUserParametersToMap(
        tenant = getTenant().takeIf { it.isNotBlank() },
        profile = null
    )

    override fun addLoginEvent(loginData: LoginData): Completable {
        Timber.d("Sending login event in GA")
        val bundle = getEventParamsBundle()
        // Stored as the string "true" or "false"; param_autologin is on the supported list, so it
        // survives filtering in addEvent.
        bundle.putString("param_autologin", loginData.autoLogin.toString())
        return addEvent(EventType.LOGIN, bundle)
    }

    override fun addLogoutEvent(): Completable {
        val bundle = getEventParamsBundle()
        return addEvent(EventType.LOGOUT, bundle)
    }

    override fun addPlayerEvent(
        eventType: EventType,
        videoMetaData: VideoMetaData,
        technicalParameters: VideoTechnicalParameters,
        adParameters: VideoAdParameters
    ): Completable {
        return addEvent(
            eventType = eventType,
            getEventParamsBundle(
                videoAdParameters = adParameters,
                videoMetaData = videoMetaData,
                videoTechnicalParameters = technicalParameters
            )
        )
    }

    override fun addAdEvent(
        eventType: EventType,
        videoAdMetaData: VideoAdParameters,
        videoMetaData: VideoMetaData
    ): Completable {
        return addEvent(
            eventType,
            getEventParamsBundle(
                videoAdParameters = videoAdMetaData,
                videoMetaData = videoMetaData
            )
        )
    }

    override fun addPopupEvent(
        eventType: EventType,
        popupType: String,
        viewName: String,
        buttonName: String
    ): Completable {
        val bundle = getEventParamsBundle()
        // Popup keys are merged after the common groups; only those whose names appear on the
        // supported list reach Firebase.
        PopupDataMapper.getPopupParametersToMap(viewName, popupType, buttonName).addToBundle(bundle)
        return addEvent(eventType, bundle)
    }

    override fun addShowSignUpFormEvent(): Completable {
        val bundle = getEventParamsBundle()
        return addEvent(EventType.SHOW_SIGN_UP_FORM, bundle)
    }

    override fun addChangeProfileEvent(
        previousProfile: Profile,
        currentProfile: Profile
    ): Completable {
        val bundle = getEventParamsBundle()
        // Profile keys join the common bundle and, like other extras, are dropped in addEvent if
        // their names are not on the list.
        ChangeProfileDataMapper.getUserParametersToMap(currentProfile, previousProfile).addToBundle(bundle)
        return addEvent(EventType.CHANGE_PROFILE, bundle)
    }

    override fun addVideoProgress(progress: Int, videoMetaData: VideoMetaData): Completable {
        val bundle = getEventParamsBundle(videoMetaData = videoMetaData)
        // Progress is stored under param_progress, a supported key, so a value such as 50 is sent
        // with the video metadata.
        addToBundle("param_progress", progress, bundle)
        return addEvent(EventType.VIDEO_PROGRESS, bundle)
    }

    private fun addEvent(
        eventType: EventType,
        data: Bundle = Bundle.EMPTY
    ): Completable {
        // The event name sent to Firebase is the type's api_key value.
        val action = eventType.api_key
        // Filtering runs at call time and yields a separate bundle, so later changes to data do
        // not alter what is logged.
        val params = FirebaseAnalyticsParams.selectParamsForFA(data)
        Timber.d("addEvent to FireBase = $eventType, $params")
        // Nothing is logged until the Completable is subscribed, although the debug line above
        // prints regardless; each further subscription logs the event again.
        return Completable.fromAction { firebaseAnalytics.logEvent(action, params) }
    }
}
