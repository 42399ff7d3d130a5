/*
 * Keeps one video session alive by pinging it on a fixed interval, and deletes it when stopped.
 * startKeepAlive always calls stop first, which cancels any previous pinging and sends a delete
 * for the previous session. It then stores the new session id, prolong URL and listener in this
 * singleton's shared fields. A periodic Rx stream pings with those fields and retries errors
 * through retryWhen, using a counter that each successful ping resets. When retrying ends, the
 * error reaches the listener on the main thread.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.videosession

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.apputils.exception.report
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.DeleteVideoSessionUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.PingVideoSessionUseCase
import pl.draribex.foapp.domain.model.player.VideoSession
import timber.log.Timber

object VideoSessionKeeper : KoinComponent {

    /**
     * Holds the single keep-alive subscription; stop clears it, so a new start replaces the old
     * stream instead of adding to it.
     */
    private val disposables = CompositeDisposable()

    private val pingVideoSessionUseCase: PingVideoSessionUseCase by inject()
    private val deleteVideoSessionUseCase: DeleteVideoSessionUseCase by inject()

    /**
     * A blank id means there is no session, and stop then sends no delete.
     */
    private var sessionId = ""
    private var prolongUrl = ""

    private var expiredListener: (Throwable) -> Unit = {}

    fun startKeepAlive(session: VideoSession, videoSessionExpiredListener: (Throwable) -> Unit) {

        Timber.d("startKeepAlive() $session")

        // Runs before validation, so even an empty or invalid session ends the previous one.
        stop()

        // In milliseconds, going by the minute and second formatting below; it is used only for
        // the zero check and logging.
        val timeout = (session.till - session.now)

        if (session == VideoSession.EMPTY) {
            return
        }

        if (timeout == 0L) {
            return
        }

        if (session.id.isBlank()) {
            return
        }

        sessionId = session.id
        prolongUrl = session.prolongUrl
        expiredListener = videoSessionExpiredListener

        Timber.d("startKeepAlive() timeout=${timeout / 60000} min. ${timeout / 1000 % 60} sec.")
        Timber.d(
            "startKeepAlive() prolongInterval=${session.prolongInterval / 60} min. ${session.prolongInterval % 60} sec."
        )
        Timber.d(
            "startKeepAlive() errorInterruptTime=${session.errorInterruptTime / 60} min. ${session.errorInterruptTime % 60} sec."
        )

        // Both values are in seconds, and integer division applies: errorInterruptTime 120 with
        // prolongInterval 30 gives 4.
        val maxRetry = session.errorInterruptTime / session.prolongInterval

        val retryTries = AtomicInteger()

        Timber.d("params: maxRetry=$maxRetry")

        var isFirstSkipped = false

        // The first tick fires immediately and is skipped; later ticks ping the session
        Observable.interval(0, session.prolongInterval.toLong(), TimeUnit.SECONDS)
            .flatMapCompletable {
                if (!isFirstSkipped) {
                    isFirstSkipped = true
                    Completable.complete()
                } else {
                    // The counter is reset after every successful ping.
                    pingVideoSessionUseCase.invoke(sessionId, prolongUrl)
                        .doOnComplete { retryTries.set(0) }
                }
            }
            .retryWhen {
                // Emitting a timer value resubscribes the whole interval chain. Because
                // isFirstSkipped stays true, the restarted interval's immediate tick pings at
                // once. Emitting an error ends the stream in pingFailed.
                it.flatMap { e ->
                    Timber.w("retry: exception: ${e.javaClass.name} tries: $retryTries / $maxRetry")
                    // getAndIncrement returns the previous count. With maxRetry 4, counts 0 to 3
                    // retry and the fifth failure in a row stops.
                    val tries = retryTries.getAndIncrement()

                    // The cap is checked first, so timeouts and IO errors also stop once tries are
                    // used up.
                    when {
                        (tries >= maxRetry) -> {
                            Timber.w("retry: attempts till now: $retryTries / $maxRetry")
                            reportToCrashlytics(e, session)
                            Flowable.error<Unit?>(e)
                        }
                        // This also covers SocketTimeoutException. The wait is a quarter interval,
                        // rounded down, so 30 s gives 7 s.
                        e is TimeoutException || e is IOException -> {
                            Timber.w(
                                "retry: due to exception: ${e::class.java.simpleName} next attempt: ${(session.prolongInterval.toLong()) / 4} sec. "
                            )
                            Flowable.timer(
                                (session.prolongInterval.toLong()) / 4,
                                TimeUnit.SECONDS
                            )
                        }
                        // A bad request stops pinging at once, whatever tries remain.
                        e is NetworkException && e.isBadRequest() -> {
                            Timber.w("retry: no retry: exception ${e::class.java.simpleName} stops!")
                            reportToCrashlytics(e, session)
                            Flowable.error<Unit?>(e)
                        }
                        else -> {
                            Timber.w("retry: default behavior: stats: $retryTries / $maxRetry")
                            // Any other error, including other NetworkExceptions, waits a full
                            // interval.
                            Flowable.timer(session.prolongInterval.toLong(), TimeUnit.SECONDS)
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pingSuccess() }, { pingFailed(it) })
            .addTo(disposables)

    }

    private fun reportToCrashlytics(e: Throwable, session: VideoSession) {
        if (e is NetworkException && e.errorType == NetworkException.ErrorType.VIDEO_SESSION_EXPIRED) {
            // an expired session is not reported
            return
        }

        when {
            e is NetworkException -> {
                e.report(
                    "VideoSession ping - unexpected network exception",
                    "session=$session",
                    e.toShortString()
                )
            }

            // Checked before IOException because SocketTimeoutException is a subclass of it and
            // would otherwise fall into that branch.
            e is SocketTimeoutException -> {
                e.report("VideoSession ping timed out (socket timeout)", "session=$session")
            }

            e is IOException -> {
                e.report("VideoSession ping failed - IOException", "session=$session")
            }

            else -> {
                e.report(
                    "VideoSession ping - unexpected exception",
                    "session=$session",
                    e::class.java.simpleName
                )
            }
        }
    }

    fun pingSuccess() {
        Timber.d("pingSuccess")
    }

    /**
     * Gets the final error once retrying ends. It calls whatever listener is current, which is a
     * no-op after stop.
     */
    fun pingFailed(throwable: Throwable) {

        Timber.w("pingFailed ${throwable.message}")

        expiredListener(throwable)
    }

    fun stop() {
        Timber.d("stop $sessionId")

        // The listener and subscription are cleared before the delete is sent, so the stopped
        // stream cannot notify the caller.
        expiredListener = {}
        disposables.clear()

        if (sessionId.isNotBlank()) {
            // The delete is not awaited. It uses the stored id and URL before they are blanked
            // below.
            deleteVideoSessionUseCase.invoke(sessionId, prolongUrl).fireAndForget()
        }

        sessionId = ""
        prolongUrl = ""
    }

}
