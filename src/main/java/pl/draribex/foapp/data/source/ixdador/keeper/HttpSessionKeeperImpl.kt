/*
 * Keeps a server HTTP session alive by calling putHttpSession on an io-scheduler timer. start arms
 * a heartbeat at once. Each success schedules the next one at half the time left until the
 * session's till, measured on the server clock kept in serverTimeDao. Each failure either retries
 * with growing delays or stops and hands the error to the handler given to start. The synchronized
 * methods share isRunning, retryAttempt and the listener, and stop cancels pending work so that
 * late callbacks do nothing.
 */
package pl.draribex.foapp.data.source.ixdador.keeper

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.min
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.manager.HttpSessionKeeper
import timber.log.Timber

/**
 * It's responsible for keeping the HTTP session active by periodically updating it.
 * How "periodically" depends on the session expiry time reported by the server.
 */
class HttpSessionKeeperImpl(
	private val ixdaDorRemoteService: IxdaDorRemoteService,
	private val serverTimeDao: ServerTimeDao,
) : HttpSessionKeeper {

	/**
	 * Returns the first instance created; later calls ignore their arguments.
	 */
	companion object {
		private var instance: HttpSessionKeeperImpl? = null

		fun getInstance(
			ixdaDorRemoteService: IxdaDorRemoteService,
			serverTimeDao: ServerTimeDao
		) = instance ?: HttpSessionKeeperImpl(
			ixdaDorRemoteService,
			serverTimeDao
		).also { instance = it }
	}

	private val disposables = CompositeDisposable()
	/**
	 * Retry delays indexed by attempt: attempt 1 waits 1 s, and attempt 6 and beyond stay at 15
	 * min.
	 */
	private val RETRY_INTERVALS_MS = arrayOf(1_000, 60_000, 180_000, 300_000, 600_000, 900_000)
	private var retryAttempt = 0
	private var isRunning = false

	private var errorListener: (Throwable) -> Unit = {}

	@Synchronized
	override fun start(errorHandler: (Throwable) -> Unit) {
		Timber.d("start()")
		errorListener = errorHandler

		// A repeated start only swaps the error handler and leaves the current schedule alone.
		if (!isRunning) {
			isRunning = true
			Timber.d("start() - fresh start")
			retryAttempt = 0
			scheduleNextHeartbeat(0L, true)
		} else {
			Timber.d("start() - already started")
		}
	}

	@Synchronized
	override fun stop() {
		Timber.d("stop() isRunning=$isRunning")
		isRunning = false
		errorListener = {}
		disposables.clear()
	}

	private fun scheduleNextHeartbeat(delayMillis: Long, isStart: Boolean = false) {
		Timber.d("scheduleNextHeartbeat next=${delayMillis/1000/60}min ${delayMillis/1000%60}sec")
		// Clearing first keeps at most one pending heartbeat.
		disposables.clear()
		disposables.add(Observable
			.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
			.flatMap { ixdaDorRemoteService.putHttpSession() }
			.mapNetworkExceptions()
			.subscribe(
				{ session -> updateSessionSuccess(session) },
				{ error -> updateSessionError(error, isStart) }
			)
		)
	}

	@Synchronized
	private fun updateSessionError(error: Throwable, isStart: Boolean) {
		Timber.w("updateSessionError ${error::class.java.simpleName} ${error.message} isRunning=$isRunning")
		if (!isRunning) return
		// Only a NetworkException that is a bad request stops the keeper, unless it is server side
		// or an expired session on the start heartbeat.
		val isRetryConfirmed = when(error) {
			is SocketTimeoutException,
			is UnknownHostException,
			is NoRouteToHostException -> true
			is NetworkException -> when {
				error.isServerSide() -> true
				error.errorType == NetworkException.ErrorType.HTTP_SESSION_EXPIRED && isStart -> true
				error.isBadRequest() -> false
				else -> true
			}
			else -> true
		}
		if (isRetryConfirmed) {
			++retryAttempt
			// Example: attempt 3 gives min(3, 6) - 1 = 2, so 180,000 ms; attempt 9 gives index 5,
			// so 900,000 ms.
			val delayMillis = RETRY_INTERVALS_MS[min(retryAttempt, RETRY_INTERVALS_MS.size) - 1]
			Timber.w("updateSessionError - retry ($retryAttempt) after ${delayMillis}ms")
			scheduleNextHeartbeat(delayMillis.toLong())
		} else {
			Timber.w("updateSessionError - propagating error and stopping keep-alive")
			isRunning = false
			errorListener.invoke(error)
		}
	}

	@Synchronized
	private fun updateSessionSuccess(session: HttpSessionPojo) {
		Timber.d("updateSessionSuccess " +
				session.till
		)
		// Results that arrive after stop are dropped.
		if (!isRunning) return
		retryAttempt = 0
		session.now?.let {
			serverTimeDao.updateServerTime(it)
		}
		session.till?.let {
			val now = serverTimeDao.currentTimeInMillis()
			// Waits half the remaining lifetime: a till 3,600,000 ms ahead of now waits 1,800,000
			// ms. Without a till, no further heartbeat is scheduled.
			val delayMillis = (it - now) / 2L
			scheduleNextHeartbeat(delayMillis)
		}
	}
}
