/*
 * Builds RuntimeExceptions for Crashlytics and records them, either alone or as the innermost
 * cause of an existing throwable. prepareIssue creates the exception and trims its stack trace so
 * the first frame is the caller rather than these helpers or Timber. It can also prepend a frame
 * named after the tag. report and reportIssue optionally log through Timber, then record the
 * prepared exception; anything thrown along the way is recorded instead.
 */
package pl.draribex.foapp.apputils.exception

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Tag for the debug lines logged here; CrashlyticsTimberTree skips reporting for this tag so its
 * own reports do not loop.
 */
const val CRASHLYTICS_HELPER_LOG_TAG = "CrashlyticsHelper"

fun prepareIssue(tag: String? = null, message: String? = null, customTag: String? = null): Throwable {

    val setTag = tag?.let { "$it\n" } ?: ""
    val msg = setTag + (message ?: "")
    val exceptionToReport = RuntimeException(msg)

    // remove reporter fileName from stackTrace
    val stackTrace = exceptionToReport.stackTrace
    // Frame 0 is prepareIssue itself, so this file name matches every frame from this helper file,
    // report and reportIssue included, and all of them are dropped.
    val currentFileName = stackTrace[0].fileName
    val reducedStackTrace = stackTrace.filterNot { currentFileName == it.fileName }

    // also remove all other Timber related classes for a better readability of crashlytics stack trace
    val reducedStackTrace2 = reducedStackTrace.filterNot { it.className == CrashlyticsTimberTree::class.qualifiedName }
    val reducedStackTrace3 = reducedStackTrace2.filterNot { it.className.contains(Timber::class.java.name) }

    // keep list from now on
    val finalStackTrace = reducedStackTrace3.toMutableList()

    // Throws IndexOutOfBoundsException if filtering removed every frame; report and reportIssue
    // catch it and record that instead.
    val topTraceElement = finalStackTrace[0]

    // Optimize stackTrace
    val usedSourceFileName = customTag?.let { "${topTraceElement.fileName}($it)" } ?: topTraceElement.fileName

    // Example: tag "Login", customTag "net" and a top frame in Main.kt add a first frame with
    // class "Login", an empty method, file "Main.kt(net)" and the same line number; with customTag
    // but no tag only the top frame's file becomes "Main.kt(net)"; with neither the trace is left
    // as filtered.
    @Suppress("ConvertTwoComparisonsToRangeCheck")
    if (tag.isNullOrEmpty() && customTag != null) {
        // if tag is empty and customTag is set
        // then replace only source on stackTrace at (0)
        finalStackTrace[0] = StackTraceElement(
            topTraceElement.className,
            topTraceElement.methodName,
            usedSourceFileName,
            topTraceElement.lineNumber
        )
    } else if (!tag.isNullOrEmpty()) {
        // otherwise add new stackTrace (0)
        finalStackTrace.add(
            0,
            StackTraceElement(
                tag,
                "",
                usedSourceFileName,
                topTraceElement.lineNumber
            )
        )
    }

    exceptionToReport.stackTrace = finalStackTrace.toTypedArray()

    return exceptionToReport
}


fun Throwable.report(message: String? = null, tag: String? = null, customTag: String? = null, logMessageOnDebug: Boolean = true) {
    try {
        if (logMessageOnDebug) {
            val messageInfo = message?.let { "$it\n" } ?: ""
            val customTagInfo = customTag?.let { "$it\n" } ?: ""
            val tagInfo = tag?.let { "$it\n" } ?: ""
            Timber.tag(CRASHLYTICS_HELPER_LOG_TAG).e(this, "reportToCrashlytics: $messageInfo$customTagInfo$tagInfo")
        }

        // Attaching the prepared issue at the end of the cause chain lets the recorded throwable
        // carry the caller's trimmed frames.
        setRootCause(prepareIssue(message, tag, customTag))
        FirebaseCrashlytics.getInstance().recordException(this)
    } catch (excFailure: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(excFailure)
    }
}

fun reportIssue(title: String, errorDetails: String? = null, customTag: String? = null, logMessageOnDebug: Boolean = true) {
    try {
        if (logMessageOnDebug) {
            val customTagInfo = customTag?.let { "$it\n" }.orEmpty()
            val errorDetailsInfo = errorDetails?.let { "$it\n" }.orEmpty()
            Timber.tag(CRASHLYTICS_HELPER_LOG_TAG)
                .e("reportToCrashlytics: $title\n$customTagInfo$errorDetailsInfo")
        }

        prepareIssue(title, errorDetails, customTag).let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    } catch (excFailure: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(excFailure)
    }
}
