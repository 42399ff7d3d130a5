// Stand-in for the maker's tracking library (com.ixdador.tracking), for building and running here: only the
// members the app calls.
// A session sends its init beacon to the tracking server of the player configuration, and each play,
// pause and error as an event beacon (TrackingRemoteService).
package com.ixdador.tracking.redgalaxyplayer

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.listener.OnPlayWhenReadyChangedListener
import com.ixdador.tracking.model.TrackingEventData
import com.ixdador.tracking.model.TrackingSessionConfig
import com.ixdador.tracking.service.TrackingRemoteService
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

object IxdaDorTracking {
    private const val ERROR_EVENT = "error"
    private const val PLAY_EVENT = "play"
    private const val PAUSE_EVENT = "pause"

    private var session: Session? = null

    private class Session(
        val config: TrackingSessionConfig,
        val player: IxdaDorPlayer,
        val service: TrackingRemoteService,
        val startedAt: Long = SystemClock.elapsedRealtime(),
    ) {
        val offsetSec get() = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        val playListener = OnPlayWhenReadyChangedListener { addEvent(this, if (it) PLAY_EVENT else PAUSE_EVENT, 0) }
    }

    @SuppressLint("HardwareIds")
    fun startSession(config: TrackingSessionConfig, player: IxdaDorPlayer) {
        val baseUrl = config.trackingServerUrl.let { if (it.endsWith("/")) it else "$it/" }
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TrackingRemoteService::class.java)
        endSession()
        val newSession = Session(config, player, service)
        session = newSession
        player.addPlayWhenReadyChangedListener(newSession.playListener)
        val content = config.contentData
        service.sendSessionInitRequest(
            endpoint = TrackingRemoteService.SESSION_INIT_ENDPOINT,
            sessionId = config.sessionId,
            deviceId = Settings.Secure.getString(ActivityThread.currentApplication().contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            customerId = config.customerId,
            duration = content.duration,
            subscriberId = config.subscriberId,
            subscriberProfileId = config.profileId,
            productId = content.productId.toString(),
            productType = content.productType,
            productTitle = content.title,
            url = content.sourceUrl,
            rendererType = content.sourceType,
            platform = "ANDROID",
            playerVersion = null,
            os = "Android",
            osVersion = Build.VERSION.RELEASE,
            maker = Build.MANUFACTURER,
            agent = Build.MODEL,
            version = config.appVersion,
        ).send()
    }

    fun endSession() {
        session?.apply { player.removePlayWhenReadyChangedListener(playListener) }
        session = null
    }

    fun addErrorEvent(errorCode: Int) {
        addEvent(session ?: return, ERROR_EVENT, errorCode)
    }

    private fun addEvent(current: Session, type: String, value: Int) {
        val event = TrackingEventData(type, current.offsetSec, ((current.player.currentPosition ?: 0) / 1000).toInt(), value)
        current.service.sendEvents(
            endpoint = TrackingRemoteService.EVENTS_ENDPOINT,
            sessionId = current.config.sessionId,
            customerId = current.config.customerId,
            version = current.config.appVersion,
            sessionDuration = current.offsetSec,
            events = TrackingRemoteService.serializeEvents(listOf(event)),
        ).send()
    }

    private fun Completable.send() {
        subscribeOn(Schedulers.io()).subscribe({}, Timber::e)
    }
}
