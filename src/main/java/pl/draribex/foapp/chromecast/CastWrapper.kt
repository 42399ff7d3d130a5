/*
 * Keeps the RemoteMediaClient of the current cast session in step with the framework's session
 * manager and loads media requests onto it. The constructor picks up any session that is already
 * running and registers a session listener. Session start and resume install the session's client,
 * while end and suspend clear it. Each change passes through setRemoteMediaClient, which notifies
 * sessionAvailabilityListener only when the client really changes. release detaches the listener
 * and drops the client.
 */
package pl.draribex.foapp.chromecast

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import timber.log.Timber

/**
 * Tracks the remote media client of the current cast session and loads media on it.
 */
@Suppress("TooManyFunctions")
class CastWrapper(
    val castContext: CastContext
) {

    private val sessionListener = SessionListener()
    private var remoteMediaClient: RemoteMediaClient? = null
    var sessionAvailabilityListener: SessionAvailabilityListener? = null

    init {
        val sessionManager = castContext.sessionManager
        // This read happens during construction, before any availability listener can be attached,
        // so the initial state is never reported through onChange and callers must query
        // isCastSessionAvailable.
        setRemoteMediaClient(sessionManager.currentCastSession?.remoteMediaClient)
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    fun isCastSessionAvailable() = remoteMediaClient != null

    fun release() {
        sessionAvailabilityListener = null
        val sessionManager = castContext.sessionManager
        setRemoteMediaClient(null)
        sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }

    fun load(castMediaLoadRequest: MediaLoadRequestData): PendingResult<RemoteMediaClient.MediaChannelResult>? {
        return remoteMediaClient?.let { client ->
            if (client.isPlaying) {
                client.stop()
            }
            client.load(castMediaLoadRequest)
        }
    }

    /**
     * Unlike load, this does not stop current playback, and it also returns null when no session
     * is active.
     */
    fun tryLoad(mediaLoadRequestData: MediaLoadRequestData) =
        remoteMediaClient?.load(mediaLoadRequestData)

    internal fun setRemoteMediaClient(
        client: RemoteMediaClient?
    ) {
        // Identical clients are ignored, so repeated start or resume callbacks for the same
        // session do not fire onChange twice.
        if (remoteMediaClient == client) {
            return
        }

        remoteMediaClient = client
        sessionAvailabilityListener?.onChange(client != null)
    }

    private inner class SessionListener : SimpleSessionManagerListener<CastSession> {

        /**
         * Failures are only logged; the stored client is left untouched.
         */
        override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {
            Timber.e("Session resume failed. Error code " + errorCode + ": " + CastUtils.getLogString(errorCode))
        }

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            setRemoteMediaClient(castSession.remoteMediaClient)
        }

        override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {
            Timber.e("Session start failed. Error code " + errorCode + ": " + CastUtils.getLogString(errorCode))
        }

        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            setRemoteMediaClient(castSession.remoteMediaClient)
        }

        override fun onSessionEnded(castSession: CastSession, errorCode: Int) {
            setRemoteMediaClient(null)
        }

        /**
         * A suspended session counts as unavailable until onSessionResumed installs its client
         * again.
         */
        override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            setRemoteMediaClient(null)
        }
    }
}
