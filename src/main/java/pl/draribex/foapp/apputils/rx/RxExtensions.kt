package pl.draribex.foapp.apputils.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmOverloads
import pl.draribex.foapp.apputils.exception.report
import pl.draribex.foapp.apputils.exception.setRootCause
import timber.log.Timber

/**
 * Utility which allows to capture current stack record and retrieving it back from point in future
 */
private fun captureStackRecord(): Exception {
    // The trace is taken at construction; frames from this file are dropped, so the first
    // remaining frame is the code that called fireAndForget.
    val exception = Exception()
    exception.stackTrace = exception.stackTrace.let { stackTrace ->
        val filename = stackTrace[0].fileName
        stackTrace.filterNot { it.fileName == filename }.toTypedArray()
    }
    return exception
}

//Completable

/**
 * This method will run on IO thread and all exceptions occurred will be reported.
 */
fun Completable.doAsync(): Disposable = subscribeOn(Schedulers.io()).fireAndForget()

/**
 * Due to lack of callstacks this exception will add caller stack trace to not lose information
 */
@JvmOverloads
fun Completable.fireAndForget(logMessage: String? = null): Disposable {
    // Captured now, on the calling thread, because the error callback later runs with only
    // scheduler frames on its stack.
    val stackRecord = captureStackRecord()
    return subscribe(
        { logMessage?.let { Timber.d(logMessage) } },
        { e -> reportWithStack(e, stackRecord) }
    )
}

/**
 * Workaround of missing stack traces. It will allow to add caller stack information instead of complex lambdas callstack
 */
private fun reportWithStack(throwable: Throwable, stackRecord: Exception) {
    val stackRecordFirstEntry = stackRecord.stackTrace[0]
    val className =
        stackRecordFirstEntry.run { className + "." + methodName + " - " + fileName + ":" + lineNumber }
    // The caller's trace becomes the root cause of the reported error.
    throwable.setRootCause(stackRecord)
    throwable.report(className, tag = "fireAndForget")
}

//Single

/**
 * This method will run on IO thread and all exceptions occurred will be reported.
 */
fun <T> Single<T>.doAsync(): Disposable = subscribeOn(Schedulers.io()).fireAndForget()

/**
 * Due to lack of callstacks this exception will add caller stack trace to not lose information
 */
@JvmOverloads
fun <T> Single<T>.fireAndForget(logMessage: String? = null): Disposable {
    val stackRecord = captureStackRecord()
    return subscribe(
        { logMessage?.let { Timber.d(logMessage) } },
        { e -> reportWithStack(e, stackRecord) }
    )
}

//Observable

/**
 * This method will run on IO thread and all exceptions occurred will be reported.
 */
fun <T> Observable<T>.doAsync(): Disposable = subscribeOn(Schedulers.io()).fireAndForget()

/**
 * Due to lack of callstacks this exception will add caller stack trace to not lose information
 */
@JvmOverloads
fun <T> Observable<T>.fireAndForget(logMessage: String? = null): Disposable {
    val stackRecord = captureStackRecord()
    return subscribe(
        { logMessage?.let { Timber.d(logMessage) } },
        { e -> reportWithStack(e, stackRecord) }
    )
}


/**
 * The lambda runs on each subscription, not when asCompletable is called.
 */
fun (() -> Unit).asCompletable(): Completable = Completable.fromAction { this() }

/**
 * Runs the lambda on each subscription; its return value becomes the Single's value.
 */
fun <T> (() -> T).asSingle(): Single<T> = Single.fromCallable { this() }
