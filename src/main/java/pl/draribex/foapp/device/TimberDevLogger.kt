/*
 * Routes the app's DevLogger calls to Timber, with one override for each level and for each
 * throwable variant.
 */
package pl.draribex.foapp.device

import pl.draribex.foapp.domain.DevLogger
import timber.log.Timber

/**
 * DevLogger that writes through Timber, under the given tag.
 */
class TimberDevLogger : DevLogger {

    /**
     * Each call sets a one-shot Timber tag, which applies only to the log call that follows it.
     */
    override fun i(tag: String, message: String) {
        Timber.tag(tag).i(message)
    }

    override fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    override fun v(tag: String, message: String) {
        Timber.tag(tag).v(message)
    }

    override fun w(tag: String, message: String) {
        Timber.tag(tag).w(message)
    }

    override fun e(tag: String, message: String) {
        Timber.tag(tag).e(message)
    }

    /**
     * Logs only the throwable; Timber builds the message from its stack trace.
     */
    override fun e(tag: String, e: Throwable) {
        Timber.tag(tag).e(e)
    }

    override fun e(tag: String, e: Throwable, message: String) {
        Timber.tag(tag).e(e, message)
    }
}
