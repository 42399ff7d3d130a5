/*
 * Gives every SessionManagerListener callback an empty default body, so an implementer overrides
 * only the session events it needs and silently ignores the other start, resume, suspend and end
 * notifications.
 */
package pl.draribex.foapp.chromecast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * T is bounded by Session, so one implementation can be typed to whichever Session subtype it is
 * registered for.
 */
interface SimpleSessionManagerListener<T : Session> : SessionManagerListener<T> {

    override fun onSessionEnding(session: T) {

    }

    override fun onSessionResumeFailed(session: T, error: Int) {

    }

    override fun onSessionSuspended(session: T, reason: Int) {

    }

    override fun onSessionResuming(session: T, sessionId: String) {

    }

    override fun onSessionEnded(session: T, error: Int) {

    }

    override fun onSessionStarting(session: T) {

    }

    override fun onSessionStartFailed(session: T, error: Int) {

    }

    override fun onSessionResumed(session: T, wasSuspended: Boolean) {

    }

    override fun onSessionStarted(session: T, sessionId: String) {

    }
}
