/*
 * Timber tree that sends ERROR and ASSERT logs to Crashlytics. isLoggable always returns false, so
 * Timber's base log only stores the call's tag in currentCustomTag and goes no further. The
 * overridden log reads that field afterwards to pick the custom tag and to skip its own logs.
 * Every e, wtf and log overload funnels into log(priority, t, message, args), which reports a
 * throwable through report or a bare message through reportIssue.
 */
package pl.draribex.foapp.apputils.exception

import android.util.Log.ASSERT
import android.util.Log.ERROR
import timber.log.Timber

class CrashlyticsTimberTree : Timber.Tree() {

    /**
     * Written by isLoggable during super.log and read right after it, so the field's value belongs
     * to the latest log call.
     */
    @JvmField
    var currentCustomTag: String? = null

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        currentCustomTag = tag
        return false
    }

    // Uses String.format(..) to resolve the message (used only with Syntax like: d("log line=%d", 123))
    fun formatMsg(message: String?, vararg args: Any?): String? {
        // Formats only when args exist, for example "line=%d" with 123 gives "line=123"; a bad
        // pattern is reported and the raw message with the args appended is returned.
        if (message != null && args.isNotEmpty()) {
            val msg =
                try {
                    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
                    message!!.format(*args)
                } catch (exc: Throwable) {
                    exc.report("Exception while formatting error log", "message=$message args=${args.contentToString()}", currentCustomTag)
                    "$message, args=${args.contentToString()}"
                }

            return msg
        }

        return message
    }

    // ======================================================
    // Logging fun(ctions)

    override fun e(t: Throwable?) {
        log(ERROR, t)
    }

    override fun log(priority: Int, t: Throwable?) {
        log(priority, t, null)
    }

    override fun wtf(t: Throwable?) {
        log(ASSERT, t)
    }

    override fun e(message: String?, vararg args: Any?) {
        log(ERROR, message, *args)
    }

    override fun log(priority: Int, message: String?, vararg args: Any?) {
        log(priority, null as Throwable?, message, *args)
    }

    override fun wtf(message: String?, vararg args: Any?) {
        log(ASSERT, message, *args)
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        log(ERROR, t, message, *args)
    }

    override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {

        // send info to debug window
        super.log(ERROR, t, message, *args)

        // handle report to crashlytics
        if (priority >= ERROR && currentCustomTag != CRASHLYTICS_HELPER_LOG_TAG) { // is ERROR or ASSERT

            // The tag check above drops logs written by report and reportIssue under
            // CRASHLYTICS_HELPER_LOG_TAG; passing false here keeps them from logging again.
            val msg = formatMsg(message, *args)

            if (t != null) {
                t.report(msg, null, currentCustomTag, false)
            } else {
                reportIssue(msg ?: "", null, currentCustomTag, false)
            }
        }
    }

    override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
        log(ASSERT, t, message, *args)
    }

    /**
     * Unreachable while isLoggable returns false, so reaching it is itself reported.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // never called! :) [important]
        reportIssue("CrashlyticsTimberTree.log() should never get called!")
    }
}
